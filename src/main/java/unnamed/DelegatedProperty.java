package unnamed;

/**
 * Metadata of a delegated property: the property a lazy value stands behind.
 */
public interface DelegatedProperty {
}
