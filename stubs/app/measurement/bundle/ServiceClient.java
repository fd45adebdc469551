// Stand-in for Firebase measurement service client (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import android.content.ComponentName;

import java.util.concurrent.ScheduledExecutorService;

import base.HostedComponent;

public class ServiceClient extends HostedComponent {
    public RemoteMeasurementService service;
    public ScheduledExecutorService reconnectExecutor;

    public boolean isRemoteEnabled() {
        return false;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public void runOnService(Runnable task) {
    }

    public boolean isServiceAvailable() {
        return false;
    }

    public AppMetadata buildAppMetadata(boolean full) {
        return new AppMetadata();
    }

    public void recordServiceCall() {
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    public void handleConnectionLost() {
    }
}
