/*
 * Holds what the app's modules share: a CoroutineJob given at construction, a registry of services
 * keyed by class, and the React application context wrapped in a ReactContextHolder. createModule
 * wraps an owner in a new ModuleInstance on each call and keeps no record of it here.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

/** The context the app's modules share: coroutine job, registered services, React context. */
public final class ModuleAppContext {
    public final CoroutineJob coroutineJob;
    public final ServiceRegistry legacyRegistry = new ServiceRegistry();
    public final ReactContextHolder reactContextHolder;

    public ModuleAppContext(ReactApplicationContext reactContext, CoroutineJob coroutineJob) {
        this.reactContextHolder = new ReactContextHolder(reactContext);
        this.coroutineJob = coroutineJob;
    }

    public final ModuleInstance createModule(ExpoModuleOwner owner) {
        return new ModuleInstance(owner);
    }

    /** Services registered by their class. */
    public static final class ServiceRegistry {
        /**
         * Holds one value per Class key; a second put for the same class replaces the first.
         */
        public final Map<Class<?>, Object> modules = new HashMap<>();
    }

    public static final class ReactContextHolder {
        private final ReactApplicationContext reactContext;

        ReactContextHolder(ReactApplicationContext reactContext) {
            this.reactContext = reactContext;
        }

        public final ReactApplicationContext getReactContext() {
            return this.reactContext;
        }
    }
}
