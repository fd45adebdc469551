// Stand-in for a GMA debug message parcel (com.google.android.gms.internal.ads), compile-level only.
package adsclient;

public class MessageInfo {
    public String message;
}
