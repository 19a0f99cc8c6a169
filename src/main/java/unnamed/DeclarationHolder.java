/*
 * Holds one declaration object in a final field fixed at construction.
 */
package unnamed;

public final class DeclarationHolder {
    public final Object declaration;

    public DeclarationHolder(Object declaration) {
        this.declaration = declaration;
    }
}
