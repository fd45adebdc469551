// Stand-in for a UMP form factory (com.google.android.ump internal), compile-level only.
package consent;

public class FormFactory {
    public ConsentComponent component;
}
