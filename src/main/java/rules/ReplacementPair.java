/*
 * A plain mutable holder; the constructor sets nothing, so both fields start null.
 */
package rules;

/**
 * One replacement rule of a language: the spoken phrase and its replacement text or command.
 */
public final class ReplacementPair {
    public String from;
    public String to;

    public ReplacementPair(int kind) {
    }
}
