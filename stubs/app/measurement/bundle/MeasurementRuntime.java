// Stand-in for Firebase measurement runtime (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import android.content.Context;

public class MeasurementRuntime {
    public Context context;
    public SessionComponent sessionComponent;
    public PersistedConfig persistedConfig;
    public Logger logger;
    public MeasurementUtils utils;
    public MeasurementFrontend frontend;

    public static void ensureComponentInitialized(Object component) {
    }

    public static void ensureInitialized(Object component) {
    }

    public static void ensureLoggerInitialized(Logger logger) {
    }

    public ServiceClient getServiceClient() {
        return null;
    }

    public IdStore getIdStore() {
        return null;
    }
}
