package unnamed;

import com.facebook.react.runtime.ReactHostImpl;

public final class ReactHostHolder {
    /** The app's React host, once built. */
    public static ReactHostImpl reactHost;

    private ReactHostHolder() {
    }
}
