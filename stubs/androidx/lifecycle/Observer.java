// Stand-in for AndroidX Observer (androidx.lifecycle.Observer).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
