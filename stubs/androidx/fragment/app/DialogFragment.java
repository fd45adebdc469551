// Stand-in for AndroidX DialogFragment (androidx.fragment.app.DialogFragment), compile-level only.
package androidx.fragment.app;

import android.app.Dialog;

/**
 * Extends the framework class; AndroidX's extends Fragment.
 */
public class DialogFragment extends android.app.DialogFragment {
    /** mDialog */
    public Dialog dialog;
}
