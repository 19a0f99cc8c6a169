/*
 * Keeps the ModuleAppContext it was built with in a public final field.
 */
package unnamed;

public final class ModuleViewRegistry {
    public final ModuleAppContext appContext;

    public ModuleViewRegistry(ModuleAppContext appContext) {
        this.appContext = appContext;
    }
}
