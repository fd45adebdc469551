// Stand-in for AndroidX ViewModelProvider (androidx.lifecycle.ViewModelProvider); BaseHolder also names it as a GMS result type.
package com.google.android.gms.internal.ads;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.W_2;

import extras.ClickListenerIndex;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class pd {
    private final ViewModelStore store;
    private final W_2 factory;
    private final ClickListenerIndex extras;

    public pd(ViewModelStore store, W_2 factory, ClickListenerIndex extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    /** get(key, modelClass): the stored model under key, or a new one from the factory. */
    public final ViewModel i(KClass<?> modelClass, String key) {
        Class<? extends ViewModel> javaClass = JvmClassMappingKt.getJavaClass(modelClass).asSubclass(ViewModel.class);
        ViewModel model = store.get(key);
        if (javaClass.isInstance(model)) {
            return model;
        }
        model = factory.create(javaClass, extras);
        store.put(key, model);
        return model;
    }
}
