// Stand-in for AndroidX ComponentActivity (androidx.activity.ComponentActivity), handing on to the framework Activity.
package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

public class ComponentActivity extends Activity {
    private ViewModelStore viewModelStore;

    /** The activity's ViewModel store; it is handed on to the instance recreated after a configuration change. */
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return getViewModelStore();
    }

    /** Creates a ViewModel through its public no-arg constructor. */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This factory calls only a no-argument constructor; AndroidX's default factory,
        // SavedStateViewModelFactory, also accepts constructors taking an Application or a
        // SavedStateHandle.
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                try {
                    return modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }

    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras, unlike AndroidX, which adds the Application and the intent's
        // extras as default arguments.
        return new CreationExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }
}
