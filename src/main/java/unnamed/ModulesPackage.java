/*
 * A NativePackage that declares no members of its own.
 */
package unnamed;

public final class ModulesPackage implements NativePackage {
}
