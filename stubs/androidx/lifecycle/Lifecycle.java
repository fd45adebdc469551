// Stand-in for AndroidX Lifecycle/LifecycleRegistry (androidx.lifecycle.LifecycleRegistry), reduced to three states.
package androidx.lifecycle;

import java.util.ArrayList;

public class Lifecycle {
    public static final int DESTROYED = 0;
    public static final int CREATED = 1;
    public static final int STARTED = 2;

    private int state = CREATED;
    private final ArrayList<Runnable> observers = new ArrayList<>();

    public final int getCurrentState() {
        return state;
    }

    /** The runnable runs after every state change; observers are dropped once destroyed. */
    public final void addObserver(Runnable observer) {
        observers.add(observer);
    }

    /**
     * Observers run even when the state is unchanged, which LifecycleRegistry skips; any change
     * after DESTROYED is dropped.
     */
    public final void setCurrentState(int newState) {
        if (state == DESTROYED) {
            return;
        }
        state = newState;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
        if (newState == DESTROYED) {
            observers.clear();
        }
    }
}
