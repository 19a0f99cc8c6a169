package unnamed;

/**
 * The value of one field of a contact, as JavaScript sends it.
 */
public final class ContactFieldValue {
}
