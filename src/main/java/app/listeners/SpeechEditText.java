/*
 * EditText subclass whose only change is the style passed by its three-argument constructor, which
 * lets layout code tell form fields apart by their type.
 */
package app.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A field of the voice form; only fields inside the form's layout have this type.
 */
public class SpeechEditText extends EditText {

    public SpeechEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr 0 would skip editTextStyle and leave the field unfocusable by touch.
        super(context, attrs, defStyleAttr == 0 ? android.R.attr.editTextStyle : defStyleAttr);
    }
}
