package unnamed;

import java.util.List;

/**
 * A stage's step arguments, encoded.
 */
public final class StageArguments {
   public final List values;

   public StageArguments(List values) {
      this.values = values;
   }
}
