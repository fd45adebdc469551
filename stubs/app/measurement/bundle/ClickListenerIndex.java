// Stand-in for a Firebase measurement user property parcel (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class ClickListenerIndex {
    public Value value;
    public String packageName;

    public static class Value {
        public Object getValue() {
            return null;
        }
    }
}
