package app.listeners;

/**
 * Callbacks to select an item by index, then commit, cancel or reset.
 */
public interface InputActionCallback {
    void setSelectedIndex(int index);

    void reset();

    void commit();

    void cancel();
}
