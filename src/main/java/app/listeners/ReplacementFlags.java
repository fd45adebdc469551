package app.listeners;

/**
 * Plain mutable holder; fields stay false, 0 or null until set.
 */
public final class ReplacementFlags {
    public boolean sameField;

    public int undoStart;
    public int undoEnd;
    public int startIndex;
    public int endIndex;

    public String text;

    public String undoText;
}
