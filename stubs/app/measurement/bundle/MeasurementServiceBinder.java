// Stand-in for Firebase measurement service binder (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class MeasurementServiceBinder {
    public MeasurementEngine engine;
}
