// Stand-in for AndroidX ViewModelProvider.Factory (androidx.lifecycle.ViewModelProvider.Factory).
package androidx.lifecycle;

import extras.ClickListenerIndex;

public interface W_2 {
    <T extends ViewModel> T create(Class<T> modelClass, ClickListenerIndex extras);
}
