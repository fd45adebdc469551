/*
 * Mutable holder; getReplacement fills it, and the edit dialog reads from and to.
 */
package model;

/**
 * One row of the replacement table.
 */
public final class ReplacementRow {
    public int id;
    public String from;
    public String to;
}
