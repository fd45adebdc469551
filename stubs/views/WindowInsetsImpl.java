// Stand-in for AndroidX WindowInsetsControllerCompat.Impl (androidx.core.view.WindowInsetsControllerCompat.Impl); named y1_2 in UiUtils, which is apart from the CSV helper y1_2.
package views;

public abstract class WindowInsetsImpl {
    /** setAppearanceLightStatusBars */
    public abstract void K(boolean light);

    /** setAppearanceLightNavigationBars */
    public abstract void J(boolean light);
}
