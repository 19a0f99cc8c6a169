/*
 * Carries the inputs the React host is built from as final fields, each set once by the
 * constructor; nothing in this class reads or changes them afterwards.
 */
package unnamed;

import com.facebook.react.runtime.hermes.HermesInstance;

import java.lang.ref.WeakReference;
import java.util.List;

/** What the React host is built from: its packages, bundle, handlers and JS engine. */
public final class AppHostDelegate {
    /**
     * The context is held weakly, so this object does not keep it alive, and get() returns null
     * once it has been collected.
     */
    public final WeakReference contextRef;
    public final List packages;
    /**
     * The JS entry module is given as a path, separate from the bundle asset name below.
     */
    public final String jsMainModulePath;
    public final String bundleAssetName;
    public final List handlers;
    public final HermesInstance jsRuntimeFactory;

    public AppHostDelegate(WeakReference contextRef, List packages, String jsMainModulePath, String bundleAssetName,
            List handlers, HermesInstance jsRuntimeFactory) {
        this.contextRef = contextRef;
        this.packages = packages;
        this.jsMainModulePath = jsMainModulePath;
        this.bundleAssetName = bundleAssetName;
        this.handlers = handlers;
        this.jsRuntimeFactory = jsRuntimeFactory;
    }
}
