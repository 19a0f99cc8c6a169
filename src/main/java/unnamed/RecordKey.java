/*
 * An empty class that can be subclassed and declares no fields or methods.
 */
package unnamed;

public class RecordKey {
}
