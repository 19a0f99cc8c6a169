/*
 * A QueryClause that lists SortField entries, each a field reference with a direction, plus an
 * untyped options object that DEFAULT leaves null.
 */
package unnamed;

public final class SortClause implements QueryClause {
    /** Ascending by "__name__", with no options. */
    public static final SortClause DEFAULT = new SortClause(
            new SortField[]{new SortField(DocumentFieldPath.NAME_PATH, SortDirection.ASCENDING)}, null);
    public final SortField[] fields;
    public final Object options;

    public SortClause(SortField[] fields, Object options) {
        this.fields = fields;
        this.options = options;
    }
}
