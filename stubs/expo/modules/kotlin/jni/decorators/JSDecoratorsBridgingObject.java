// Stand-in for Expo's module runtime (a host program): collects what a module's JS object carries.
package expo.modules.kotlin.jni.decorators;

import expo.modules.kotlin.jni.JNIDeallocator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JSDecoratorsBridgingObject {
    public final JNIDeallocator deallocator;
    public final Map<String, Object> constants = new LinkedHashMap<>();

    public JSDecoratorsBridgingObject(JNIDeallocator deallocator) {
        this.deallocator = deallocator;
    }

    public void registerConstant(String name, Object value) {
        constants.put(name, value);
    }
}
