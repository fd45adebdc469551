// Stand-in for AndroidX ViewModelProvider (androidx.lifecycle.ViewModelProvider).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final Factory factory;
    private final CreationExtras extras;

    public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    /** get(key, modelClass): the stored model under key, or a new one from the factory. */
    public final ViewModel get(KClass<?> modelClass, String key) {
        Class<? extends ViewModel> javaClass = JvmClassMappingKt.getJavaClass(modelClass).asSubclass(ViewModel.class);
        ViewModel model = store.get(key);
        if (javaClass.isInstance(model)) {
            return model;
        }
        model = factory.create(javaClass, extras);
        store.put(key, model);
        return model;
    }

    /** Stand-in for AndroidX ViewModelProvider.Factory (androidx.lifecycle.ViewModelProvider.Factory). */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras);
    }
}
