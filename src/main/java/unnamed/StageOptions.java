package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stage's options, never changed in place: with gives a copy.
 */
public final class StageOptions {
   public final Map values;

   public StageOptions(Map values) {
      this.values = Collections.unmodifiableMap(values);
   }

   public final StageOptions with(OptionKey key, String value) {
      Map values = new LinkedHashMap(this.values);
      values.put(key.name, value);
      return new StageOptions(values);
   }
}
