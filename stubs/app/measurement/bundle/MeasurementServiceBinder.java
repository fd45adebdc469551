// Stand-in for Firebase measurement service binder (com.google.android.gms.measurement.internal.zzjc), compile-level only.
package app.measurement.bundle;

public class MeasurementServiceBinder {
    public MeasurementEngine engine;
}
