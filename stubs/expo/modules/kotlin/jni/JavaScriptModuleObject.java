// Stand-in for Expo's module runtime (a host program): a module's object on the JavaScript side.
package expo.modules.kotlin.jni;

import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;
import java.util.LinkedHashMap;
import java.util.Map;

public class JavaScriptModuleObject {
    public final JNIDeallocator deallocator;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public JavaScriptModuleObject(JNIDeallocator deallocator, String name) {
        this.deallocator = deallocator;
        this.name = name;
    }

    /** Takes on what the decorator collected. */
    public void decorate(JSDecoratorsBridgingObject decorator) {
        properties.putAll(decorator.constants);
    }
}
