/*
 * An empty QueryClause implementation, with no members of its own.
 */
package unnamed;

public final class CursorClause implements QueryClause {
}
