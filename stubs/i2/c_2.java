// Stand-in for a UMP form factory (com.google.android.ump internal), compile-level only.
package i2;

public class c_2 {
    public b_2 a;
}
