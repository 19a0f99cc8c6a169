package unnamed;

/**
 * A reference to a type, as a proto type lists it.
 */
public class DelegateTypeRef {
}
