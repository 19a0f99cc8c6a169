/*
 * Keeps the caller's clause list itself, so later changes to that list show here.
 */
package unnamed;

import java.util.ArrayList;

public final class QueryBuilder {
    public final ArrayList<QueryClause> clauses;

    public QueryBuilder(ArrayList<QueryClause> clauses) {
        this.clauses = clauses;
    }
}
