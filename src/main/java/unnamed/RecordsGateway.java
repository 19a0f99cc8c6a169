/*
 * Contract for a record store: look records up by key or id, query groups and pages from an
 * offset, build and change records, prepare index updates, and notify about changed keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public interface RecordsGateway {
   void applyChange(MutableRecord record, RecordVersion version);

   HashMap mapById(Iterable keys);

   HashMap queryGroups(RecordQuery query, RecordOffset offset, Set keys, QueryContext context);

   Map fetchPage(String group, RecordOffset offset, int limit);

   MutableRecord buildRecord(RecordKey key);

   void notifyAll(ArrayList keys);

   void prepareUpdate(IndexManager indexManager);
}
