// Stand-in for AppCompat AlertDialog (androidx.appcompat.app.AlertDialog), handing on to the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    /** Stand-in for AppCompat AlertDialog.Builder (androidx.appcompat.app.AlertDialog.Builder). */
    public static class Builder {
        /** Every field set here shows in the dialog. */
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public Builder setTitle(int titleId) {
            P.title = P.context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            P.message = P.context.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.positiveText = P.context.getText(textId);
            P.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            P.negativeText = P.context.getText(textId);
            P.negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            final AlertController.AlertParams p = P;
            // The dialog takes the framework's default alert theme for the context, while
            // AppCompat's Builder resolves the alertDialogTheme attribute and builds an
            // AppCompat-styled dialog.
            final AlertDialog dialog = new AlertDialog(p.context);
            if (p.title != null) {
                dialog.setTitle(p.title);
            }
            if (p.iconId != 0) {
                dialog.setIcon(p.iconId);
            }
            if (p.message != null) {
                dialog.setMessage(p.message);
            }
            if (p.adapter != null) {
                ListView list = new ListView(p.context);
                list.setAdapter(p.adapter);
                if (p.isSingleChoice) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    if (p.checkedItem >= 0) {
                        list.setItemChecked(p.checkedItem, true);
                        list.setSelection(p.checkedItem);
                    }
                }
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (p.onClickListener != null) {
                        p.onClickListener.onClick(dialog, position);
                    }
                    if (!p.isSingleChoice) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(list);
            } else if (p.view != null) {
                dialog.setView(p.view);
            }
            if (p.positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
            }
            if (p.negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeText, p.negativeListener);
            }
            if (p.neutralText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, p.neutralText, p.neutralListener);
            }
            dialog.setCancelable(p.cancelable);
            if (p.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
