// Stand-in for AndroidX ListPreferenceDialogFragmentCompat, compile-level only.
package androidx.preference;

/**
 * Unlike AndroidX, this is not a dialog fragment and holds only the two fields.
 */
public class ListPreferenceDialogFragmentCompat {
    public int mClickedDialogEntryIndex;
    public int mWhichButtonClicked;
}
