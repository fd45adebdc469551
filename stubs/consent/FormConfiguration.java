// Stand-in for a UMP consent form configuration (com.google.android.ump internal), compile-level only.
package consent;

public class FormConfiguration {
}
