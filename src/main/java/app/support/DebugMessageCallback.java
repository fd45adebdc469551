/*
 * Receives messages from the ads client and shows each non-null one through the static
 * DebugMessageHelper.showMessage, using the Context stored at construction.
 */
package app.support;

import adsclient.MessageCallbackStub;
import adsclient.MessageInfo;

import android.content.Context;

public final class DebugMessageCallback extends MessageCallbackStub {
    public final Context context;
    public final DebugMessageHelper owner;

    public DebugMessageCallback(DebugMessageHelper debugMessageHelper, Context context) {
        this.context = context;
        this.owner = debugMessageHelper;

    }

    @Override
    public final void onMessage(MessageInfo messageInfo) {
        // Null info is ignored; otherwise the message is shown with both flags set to true.
        if (messageInfo == null) {
            return;
        }

        // getClass() works as a null check on owner, throwing NullPointerException before the
        // static call.
        owner.getClass();
        DebugMessageHelper.showMessage(this.context, messageInfo.message, true, true);
    }
}
