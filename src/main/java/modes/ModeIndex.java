/*
 * Example: mode 1 gives 0 and mode 3 gives 2; mode 0 has no ordinal, and throw null raises
 * NullPointerException.
 */
package modes;

/**
 * Turns a 1-based mode number into its 0-based ordinal; 0 is no mode.
 */
public final class ModeIndex {

    public static int ordinal(int mode) {
        if (mode == 0) {
            throw null;
        }
        return mode - 1;
    }
}
