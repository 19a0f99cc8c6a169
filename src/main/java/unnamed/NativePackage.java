package unnamed;

/** A package of native modules that the React host loads. */
public interface NativePackage {
}
