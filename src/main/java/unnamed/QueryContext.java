/*
 * An open class with no state of its own.
 */
package unnamed;

public class QueryContext {
}
