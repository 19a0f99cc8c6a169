/*
 * An empty open class with no members, meant to be extended.
 */
package unnamed;

public class MutableRecord {
}
