package unnamed;

/**
 * What a named reference points to.
 */
public interface ReferenceTarget {
}
