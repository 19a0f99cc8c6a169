package unnamed;

/** One clause of a query: filter, sort, cursor or paging. */
public interface QueryClause {
}
