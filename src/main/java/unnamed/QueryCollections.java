/*
 * create starts a GrowableList; build wraps it as a read-only view, so later additions to the list
 * still show through.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class QueryCollections {
    private QueryCollections() {
    }

    public static GrowableList create() {
        return new GrowableList();
    }

    public static List build(GrowableList list) {
        return Collections.unmodifiableList(list);
    }
}
