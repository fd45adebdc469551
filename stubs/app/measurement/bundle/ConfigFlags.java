// Stand-in for Firebase measurement config flags (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public final class ConfigFlags {
    public static final Flag reconnectDelay = new Flag(60000L);

    public static class Flag {
        private final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return defaultValue;
        }
    }
}
