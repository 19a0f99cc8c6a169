package unnamed;

import java.util.ArrayList;

/** A list filled while it is built; QueryCollections.build hands it out read-only. */
public final class GrowableList extends ArrayList<Object> {
}
