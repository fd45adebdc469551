package records;

/**
 * One table row: the column names and the string values, both empty when the row is absent.
 */
public final class ItemRecord {
    public Object names;
    public Object values;
}
