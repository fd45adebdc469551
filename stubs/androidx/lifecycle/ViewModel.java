// Stand-in for AndroidX ViewModel (androidx.lifecycle.ViewModel).
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
