/*
 * Declares no methods; it serves only as a common type name.
 */
package unnamed;

public interface TypeModel {
}
