package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StageMessages {
   /**
    * The message of one stage: its name, its step arguments and its options, each option value
    * encoded by serializer.
    */
   public static StageMessage build(String name, StageArguments arguments, StageOptions options, StageSerializer serializer) {
      Map encoded = new LinkedHashMap();
      Iterator entries = options.values.entrySet().iterator();
      while (entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         encoded.put(entry.getKey(), serializer.encode(entry.getValue()));
      }
      return new StageMessage(name, arguments, encoded);
   }
}
