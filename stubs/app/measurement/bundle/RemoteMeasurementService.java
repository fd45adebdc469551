// Stand-in for Firebase measurement IMeasurementService (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import android.os.RemoteException;

public interface RemoteMeasurementService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
