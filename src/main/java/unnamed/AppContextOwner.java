/*
 * Declares a single method through which implementers supply their ModuleAppContext.
 */
package unnamed;

public interface AppContextOwner {
    ModuleAppContext getAppContext();
}
