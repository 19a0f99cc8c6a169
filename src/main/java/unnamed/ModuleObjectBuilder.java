/*
 * Turns a ModuleDefinition into a module's JavaScript object: getName reads the definition's name,
 * and populate copies every constant from the definition onto a JSDecoratorsBridgingObject.
 */
package unnamed;

import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;

import java.util.Map;

/** Builds a module's JavaScript object from its definition. */
public final class ModuleObjectBuilder {
    public final ExpoModuleOwner owner;
    public final ModuleDefinition definition;
    public boolean jsObjectBuilt;

    public ModuleObjectBuilder(ExpoModuleOwner owner, ModuleDefinition definition) {
        this.owner = owner;
        this.definition = definition;
    }

    /**
     * Reads the definition on each call and never caches the name.
     */
    public final String getName() {
        return this.definition.name;
    }

    /** Puts the definition's constants on the decorator. */
    public static void populate(ModuleObjectBuilder builder, JSDecoratorsBridgingObject decorator,
            ModuleAppContext appContext, JsRuntime runtime) {
        // Constants are registered in the map's iteration order; an empty map registers none.
        for (Map.Entry<String, Object> entry : builder.definition.constants.entrySet()) {
            decorator.registerConstant(entry.getKey(), entry.getValue());
        }
    }
}
