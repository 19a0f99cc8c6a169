// Stand-in for the io.github.expo.modules.v2 types (need the React Native host): type descriptors.
package io.github.expo.modules.v2.types;

public abstract class TypeDescriptor {
    public static final class Parametrized extends TypeDescriptor {
        public static Object a(Parametrized descriptor) {
            return descriptor;
        }
    }

    public static final class Simple extends TypeDescriptor {
        public static Object a(Simple descriptor) {
            return descriptor;
        }
    }
}
