/*
 * A Storage subclass that adds no members of its own.
 */
package unnamed;

public class StorageManager extends Storage {
}
