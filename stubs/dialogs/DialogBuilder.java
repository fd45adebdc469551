// Stand-in for AppCompat AlertDialog.Builder (androidx.appcompat.app.AlertDialog.Builder).
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import base.DialogParams;

import h.j_2;

public class DialogBuilder {
    /** A base.DialogParams; every field set there shows in the dialog. */
    public final Object params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    private DialogParams p() {
        return (DialogParams) params;
    }

    public DialogBuilder setTitle(int titleId) {
        p().title = p().context.getText(titleId);
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        p().message = p().context.getText(messageId);
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        p().positiveText = p().context.getText(textId);
        p().positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        p().negativeText = p().context.getText(textId);
        p().negativeListener = listener;
        return this;
    }

    public j_2 create() {
        final DialogParams p = p();
        final j_2 dialog = new j_2(p.context);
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

    public j_2 show() {
        j_2 dialog = create();
        dialog.show();
        return dialog;
    }
}
