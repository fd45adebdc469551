// Stand-in for merged UMP internals (com.google.android.ump internal): a form-load failure listener and a dagger DelegateFactory.
package C0;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import consent.Provider;

public class y_2 {
    public final Object callback;
    public final int kind;
    /** The delegate provider. */
    public Object s;

    public y_2(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public y_2(int kind) {
        this(null, kind);
    }

    /** The form failed to load: the callback gets the error. */
    public void l(FormError error) {
        ((ConsentForm.OnConsentFormDismissedListener) callback).onConsentFormDismissed(error);
    }

    public Object a_3() {
        return ((Provider) s).get();
    }
}
