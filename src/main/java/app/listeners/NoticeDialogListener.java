/*
 * A host implements this single-method callback to receive a chosen language string.
 */
package app.listeners;

public interface NoticeDialogListener {
     void onLanguageChosen(String language);
}
