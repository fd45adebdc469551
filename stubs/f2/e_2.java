// Stand-in for a UMP component dependency (com.google.android.ump internal), compile-level only.
package f2;

public class e_2 {
}
