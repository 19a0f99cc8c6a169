/*
 * A marker interface with no methods; DocumentFieldPath implements it for use in sort fields.
 */
package unnamed;

public interface FieldRef {
}
