/*
 * The constructor is private, so instances come only from create, and each call wraps the given
 * source in a new factory.
 */
package unnamed;

/** Makes components from its source. */
public final class ComponentSourceFactory {
    public final ComponentSource source;

    private ComponentSourceFactory(ComponentSource source) {
        this.source = source;
    }

    public static ComponentSourceFactory create(ComponentSource source) {
        return new ComponentSourceFactory(source);
    }
}
