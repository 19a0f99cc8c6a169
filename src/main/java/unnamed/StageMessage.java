/*
 * Holds one stage's name, its StageArguments and its options map; StageMessages.build fills that
 * map with serializer output.
 */
package unnamed;

import java.util.Map;

public final class StageMessage {
   public final String name;
   public final StageArguments arguments;
   public final Map options;

   public StageMessage(String name, StageArguments arguments, Map options) {
      this.name = name;
      this.arguments = arguments;
      this.options = options;
   }
}
