/*
 * A plain holder of two public lists with no logic of its own; callers fill and read them
 * directly.
 */
package records;

import java.util.ArrayList;

/**
 * One table row: the column names and the string values, both empty when the row is absent.
 */
public final class ItemRecord {
    public ArrayList<String> names;
    public ArrayList<String> values;
}
