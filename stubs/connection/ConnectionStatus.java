// Stand-in for GMS ConnectionResult (com.google.android.gms.common.ConnectionResult), compile-level only.
package connection;

public class ConnectionStatus {
    public int errorCode;
}
