// Stand-in for Firebase measurement consent types (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public enum ConsentType {
    ANALYTICS_STORAGE
}
