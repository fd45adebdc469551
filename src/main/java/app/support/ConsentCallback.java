package app.support;

import adsclient.MessageCallbackStub;
import adsclient.MessageInfo;

import android.content.Context;

public final class ConsentCallback extends MessageCallbackStub {
    public final Context context;
    public final ConsentHelper owner;

    public ConsentCallback(ConsentHelper consentHelper, Context context) {
        this.context = context;
        this.owner = consentHelper;

    }

    @Override
    public final void onMessage(MessageInfo messageInfo) {
        // Null info is ignored; otherwise the message is shown with both flags set to true.
        if (messageInfo == null) {
            return;
        }

        owner.getClass();
        ConsentHelper.showMessage(this.context, messageInfo.message, true, true);
    }
}
