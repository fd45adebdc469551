// Stand-in for Firebase measurement session component (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import base.HostedComponent;

public class SessionComponent extends HostedComponent {
}
