/*
 * Mutable holder with no methods: callers read and write its public fields directly, so it
 * enforces no ranges or order of its own.
 */
package app.listeners;

/**
 * The focused field's text and selection, and the copy of them that undo restores; fields stay
 * false, 0 or null until set.
 */
public final class SelectionState {
    public boolean sameField;

    public int undoStart;
    public int undoEnd;
    public int startIndex;
    public int endIndex;

    public String text;

    public String undoText;
}
