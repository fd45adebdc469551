// Stand-in for Firebase measurement component base (com.google.android.gms.measurement.internal), compile-level only.
package base;

public class HostedComponent {
    public Object host;
}
