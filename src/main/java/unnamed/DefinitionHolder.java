/*
 * Holds one ModuleDefinition in a final field set by the constructor.
 */
package unnamed;

public final class DefinitionHolder {
    public final ModuleDefinition definition;

    public DefinitionHolder(ModuleDefinition definition) {
        this.definition = definition;
    }
}
