// Stand-in for Firebase measurement's logger (com.google.android.gms.measurement.internal), compile-level only.
package measurement;

public class EventLog {
}
