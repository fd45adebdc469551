// Stand-in for Firebase measurement service connection (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class ServiceConnectionHandler {
    public ServiceClient client;
}
