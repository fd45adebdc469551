// Stand-in for a UMP component dependency (com.google.android.ump internal), compile-level only.
package consent;

public class ComponentDependency {
}
