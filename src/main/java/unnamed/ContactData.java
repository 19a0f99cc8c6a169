package unnamed;

/**
 * The fields of a contact to write.
 */
public final class ContactData {
}
