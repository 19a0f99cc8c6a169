/*
 * Pairs a FieldRef, such as DocumentFieldPath, with the SortDirection to order it by.
 */
package unnamed;

public final class SortField {
    public final FieldRef field;
    public final SortDirection direction;

    public SortField(FieldRef field, SortDirection direction) {
        this.field = field;
        this.direction = direction;
    }
}
