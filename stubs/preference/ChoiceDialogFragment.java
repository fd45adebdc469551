// Stand-in for AndroidX ListPreferenceDialogFragmentCompat (androidx.preference), compile-level only.
package preference;

public class ChoiceDialogFragment {
    public int chosen;
    public int pending;
}
