// Stand-in for Firebase measurement app metadata parcel (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class AppMetadata {
}
