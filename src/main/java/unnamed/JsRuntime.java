package unnamed;

import expo.modules.kotlin.jni.JNIDeallocator;

/** The JavaScript runtime a module lives in, with the deallocator of its native objects. */
public final class JsRuntime {
    private final JNIDeallocator deallocator = new JNIDeallocator();

    public final JNIDeallocator getDeallocator() {
        return this.deallocator;
    }
}
