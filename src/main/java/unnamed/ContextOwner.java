/*
 * Lets code reach the ModuleAppContext of whatever object implements this.
 */
package unnamed;

public interface ContextOwner {
    ModuleAppContext getAppContext();
}
