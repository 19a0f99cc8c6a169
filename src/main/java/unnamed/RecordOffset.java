/*
 * An open class with no members; it carries no state or behaviour.
 */
package unnamed;

public class RecordOffset {
}
