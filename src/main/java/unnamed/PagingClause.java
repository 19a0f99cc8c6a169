/*
 * A QueryClause with no state; a QueryBuilder can hold it among its clauses.
 */
package unnamed;

public final class PagingClause implements QueryClause {
}
