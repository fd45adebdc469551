/*
 * Handles taps on the note screen's toolbar buttons by switching on an action id fixed at
 * construction. Most branches call back into the host fragment to insert characters, move focus or
 * restore the selection. Others open system settings, send an analytics event and open a store
 * page, toggle the case of the word at the cursor, or force the soft keyboard open.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int actionId;
    public final SpeechNoteFragment host;

    public ToolbarClickListener(SpeechNoteFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Ids 0, 1 and any id above 8 insert a period, a comma and a newline; the remaining ids
        // are handled one case at a time below.
        switch (actionId) {
            case 0: {
                host.insertChar('.');
                break;
            }
            case 1: {
                host.insertChar(',');
                break;
            }
            case 2: {
                // The notification-policy settings screen is opened only on API 23 (M) or later;
                // on older versions the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent i = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                    try {
                        host.startActivity(i);
                        return;
                    } catch (Exception ex) {
                        // Any failure to start the activity is shown to the user as a long toast
                        // with the exception's text.
                        Toast.makeText(host.requireActivity(), ex.toString(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            }
            case 3: {
                Bundle params = new Bundle();
                String brand = Build.BRAND;
                String model = Build.MODEL;
                boolean useTts = DeviceFlags.useTtsService;
                // The item id joins brand, model and the flag, with no separator between the model
                // and "btnInstallGoogle". For example, brand Acme and model X1 give
                // "Acme|X1btnInstallGoogle|true".
                params.putString("item_id", brand + "|" + model + "btnInstallGoogle|" + useTts);
                params.putString("content_type", "btnInstallGoogle");
                host.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                host.permissionDenied = true;
                String pkg;
                // The flag picks which package's store page is opened.
                if (useTts) {
                    pkg = "com.google.android.tts";
                } else {
                    pkg = "com.google.android.googlequicksearchbox";
                }
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    host.startActivity(i);
                    return;
                } catch (ActivityNotFoundException ex) {
                    host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
                }
                return;
            }
            case 4: {
                View focus = host.requireActivity().getCurrentFocus();
                if (focus instanceof SpeechEditText) {
                    SpeechEditText edit = (SpeechEditText) focus;
                    StringBuilder sb = new StringBuilder(edit.getText());
                    int sel = edit.getSelectionStart();
                    if (sel >= 1) {
                        // Finds where the word before the cursor starts by taking the later of the
                        // last space and the last newline before it, or -1 if neither exists. With
                        // "hello world" and the cursor at 11, the space at 5 wins and index 6,
                        // 'w', becomes 'W'.
                        int space = sb.lastIndexOf(" ", sel - 1);
                        int nl = sb.lastIndexOf("\n", sel - 1);
                        if (space > nl) {
                            nl = space;
                        }
                        // Toggle the case of the first letter of the word before the cursor
                        if (sb.length() >= nl + 2) {
                            char c = sb.charAt(nl + 1);
                            // A character that equals its own upper case is lowered, so digits and
                            // punctuation pass through unchanged.
                            if (Character.toUpperCase(c) == c) {
                                c = Character.toLowerCase(c);
                            } else {
                                c = Character.toUpperCase(c);
                            }
                            sb.setCharAt(nl + 1, c);
                            // setText replaces the content, so the saved cursor position is
                            // restored right after.
                            edit.setText(sb);
                            edit.setSelection(sel);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                View focus = host.requireActivity().getCurrentFocus();
                if (focus != null) {
                    ((InputMethodManager) host.requireActivity().getSystemService("input_method")).showSoftInput(focus, InputMethodManager.SHOW_FORCED);
                    return;
                }
                return;
            }
            case 6: {
                host.restoreSelection();
                break;
            }
            case 7: {
                host.moveFocus(1);
                return;
            }
            case 8: {
                host.moveFocus(-1);
                return;
            }
            default: {
                host.insertChar('\n');
                break;
            }
        }
    }
}
