/*
 * An empty final class; ComponentSourceFactory holds one as its source.
 */
package unnamed;

public final class ComponentSource {
}
