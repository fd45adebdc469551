// Stand-in for a GMA debug-message callback binder stub (com.google.android.gms.internal.ads), compile-level only.
package adsclient;

public abstract class MessageCallbackStub {
    public abstract void onMessage(MessageInfo messageInfo);
}
