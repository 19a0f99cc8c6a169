/*
 * Supplies the ModuleAppContext and the JsRuntime that belong to whatever owns a module.
 */
package unnamed;

public interface ExpoModuleOwner {
    ModuleAppContext getAppContext();

    JsRuntime getRuntime();
}
