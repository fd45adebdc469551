// Stand-in for a Firebase measurement user property parcel (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class UserPropertyParcel {
    public Value value;
    public String packageName;

    public static class Value {
        public Object getValue() {
            return null;
        }
    }
}
