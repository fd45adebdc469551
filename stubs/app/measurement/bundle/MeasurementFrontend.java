// Stand-in for Firebase measurement frontend (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import java.util.ArrayList;
import java.util.Collection;

import base.HostedComponent;
import intercept.EventInterceptor;

public class MeasurementFrontend extends HostedComponent {
    public EventInterceptor eventInterceptor;

    public void updateEnabled(Boolean enabled, boolean persist) {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public Collection getPendingEntries() {
        return new ArrayList();
    }

    public void flushPendingEntries() {
    }
}
