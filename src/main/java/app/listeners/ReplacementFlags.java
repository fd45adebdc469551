package app.listeners;

/**
 * Plain mutable holder; fields stay false, 0 or null until set.
 */
public final class ReplacementFlags {
    public boolean enabled;

    public int color;
    public int size;
    public int startIndex;
    public int endIndex;

    public String text;

    public String label;
}
