package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionTransforms {
    private CollectionTransforms() {
    }

    /** The first element, or null for an empty or missing list. */
    public static Object pickOrNull(List list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** A new list: the collection's elements, then element. */
    public static List plus(Collection collection, Object element) {
        List result = new ArrayList(collection);
        result.add(element);
        return result;
    }
}
