/*
 * Limits edited text to identifier characters. Spaces become underscores, text inserted at the
 * start must begin with a letter or underscore, and after that only letters, digits and
 * underscores are kept.
 */
package app.billing;

import android.text.InputFilter;
import android.text.Spanned;

public final class IdentifierInputFilter implements InputFilter {
    public IdentifierInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean isStart = true;
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (ch == ' ') {
                ch = '_';
            }

            // For input at position 0, characters are dropped until the first letter or
            // underscore. For example, typing 9 ab into an empty field gives _ab: 9 is dropped,
            // and the space becomes the leading underscore.
            if (dstart != 0 || !isStart) {
                if (Character.isLetterOrDigit(ch) || ch == '_') {
                    sb.append(ch);
                }
            } else {
                if (Character.isLetter(ch) || ch == '_') {
                    isStart = false;
                    sb.append(ch);
                }
            }
        }
        // Always returns a new string, so even unchanged input replaces the source text and loses
        // any spans.
        return sb.toString();
    }
}
