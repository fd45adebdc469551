// Stand-in for Firebase measurement's config (com.google.android.gms.measurement.internal), compile-level only.
package options;

public class Options {
}
