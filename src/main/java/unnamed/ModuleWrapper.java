/*
 * Holds one ModuleDefinition, fixed when the wrapper is constructed.
 */
package unnamed;

public final class ModuleWrapper {
    public final ModuleDefinition definition;

    public ModuleWrapper(ModuleDefinition definition) {
        this.definition = definition;
    }
}
