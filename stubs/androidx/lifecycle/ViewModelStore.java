// Stand-in for AndroidX ViewModelStore (androidx.lifecycle.ViewModelStore).
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> map = new HashMap<>();

    public final ViewModel get(String key) {
        return map.get(key);
    }

    public final void put(String key, ViewModel model) {
        ViewModel old = map.put(key, model);
        if (old != null) {
            // AndroidX calls ViewModel.clear here, which first closes attached Closeables; this
            // stub only calls onCleared.
            old.onCleared();
        }
    }

    public final void clear() {
        for (ViewModel model : map.values()) {
            model.onCleared();
        }
        map.clear();
    }
}
