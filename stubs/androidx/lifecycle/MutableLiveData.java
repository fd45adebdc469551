// Stand-in for AndroidX MutableLiveData (androidx.lifecycle.MutableLiveData).
// An observer gets the latest value once its owner is started (at once if it already is), and again
// after every setValue(); it is dropped when its owner is destroyed.
package androidx.lifecycle;

import java.util.ArrayList;

public class MutableLiveData<T> {
    private T value;
    private int version = -1;
    private final ArrayList<Binding> bindings = new ArrayList<>();

    public MutableLiveData() {
    }

    public MutableLiveData(T value) {
        this.value = value;
        version = 0;
    }

    public void setValue(T newValue) {
        value = newValue;
        version++;
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.dispatch();
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.DESTROYED) {
            return;
        }
        // The same observer added twice is bound twice here and gets each value twice; AndroidX
        // ignores a second add with the same owner and throws with another owner.
        Binding binding = new Binding(lifecycle, observer);
        bindings.add(binding);
        lifecycle.addObserver(binding);
        binding.dispatch();
    }

    private final class Binding implements Runnable {
        final Lifecycle lifecycle;
        final Observer<? super T> observer;
        int lastVersion = -1;

        Binding(Lifecycle lifecycle, Observer<? super T> observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        void dispatch() {
            if (lifecycle.getCurrentState() == Lifecycle.STARTED && lastVersion < version) {
                lastVersion = version;
                observer.onChanged(value);
            }
        }

        @Override
        public void run() {
            if (lifecycle.getCurrentState() == Lifecycle.DESTROYED) {
                bindings.remove(this);
            } else {
                dispatch();
            }
        }
    }
}
