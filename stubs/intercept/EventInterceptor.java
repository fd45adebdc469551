// Stand-in for Firebase measurement EventInterceptor (com.google.android.gms.measurement.internal), compile-level only.
package intercept;

public interface EventInterceptor {
}
