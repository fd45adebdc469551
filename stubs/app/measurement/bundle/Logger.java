// Stand-in for Firebase measurement logger (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class Logger {
    public final Channel debug = new Channel();
    public final Channel error = new Channel();
    public final Channel info = new Channel();
    public final Channel notice = new Channel();

    public static class Channel {
        public void log(String message) {
        }

        public void logWithValue(Object value, String message) {
        }
    }
}
