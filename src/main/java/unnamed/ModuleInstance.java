/*
 * Holds the ExpoModuleOwner it was built for, as ModuleAppContext.createModule does.
 */
package unnamed;

public final class ModuleInstance {
    public final ExpoModuleOwner owner;

    public ModuleInstance(ExpoModuleOwner owner) {
        this.owner = owner;
    }
}
