package unnamed;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the registered handler keys, and the React host and binding they join. */
public final class HostRegistry {
    private static final HostRegistry instance = new HostRegistry();
    /** Each registered key with its flag. */
    public static final Map<String, Boolean> registered = new LinkedHashMap<>();
    public WeakReference host;
    public HostBinding binding;

    private HostRegistry() {
    }

    public static HostRegistry getInstance() {
        return instance;
    }

    public static void register(String key, boolean flag) {
        registered.put(key, flag);
    }

    public final void attachHost(WeakReference host) {
        this.host = host;
    }

    public final void attachBinding(HostBinding binding) {
        this.binding = binding;
    }
}
