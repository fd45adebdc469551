/*
 * Implemented by the activity hosting ReplacementDialogFragment, which casts its activity to this
 * type.
 */
package common;

/**
 * A screen whose replacement list is read again after a replacement is saved.
 */
public interface RefreshListener {
    void reloadCursor();
}
