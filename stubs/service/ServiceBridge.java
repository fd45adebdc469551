// Stand-in for Firebase measurement job service bridge (com.google.android.gms.measurement.internal), compile-level only.
package service;

public class ServiceBridge {
    public Object service;
}
