// Stand-in for AndroidX DialogFragment (androidx.fragment.app.DialogFragment), compile-level only.
package fragment;

import android.app.Dialog;
import android.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    /** mDialog */
    public Dialog dialog;
}
