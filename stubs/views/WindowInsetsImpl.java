// Stand-in for AndroidX WindowInsetsControllerCompat.Impl (androidx.core.view.WindowInsetsControllerCompat.Impl).
package views;

public abstract class WindowInsetsImpl {
    /** setAppearanceLightStatusBars */
    public abstract void K(boolean light);

    /** setAppearanceLightNavigationBars */
    public abstract void J(boolean light);
}
