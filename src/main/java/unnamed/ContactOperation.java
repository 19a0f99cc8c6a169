package unnamed;

/**
 * The contact operation a suspended update goes on with.
 */
public final class ContactOperation {
}
