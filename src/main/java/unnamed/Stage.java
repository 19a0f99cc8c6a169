/*
 * Abstract base for a named pipeline stage with options. Subclasses supply the stage name, a copy
 * with new options and the step arguments. createResult combines the name, those arguments and the
 * options into a message.
 */
package unnamed;

import java.util.List;

public abstract class Stage {
   public final String name;
   public final StageOptions config;

   public Stage(String name, StageOptions config) {
      this.name = name;
      this.config = config;
   }

   public abstract String getStageName();

   public abstract Stage withConfig(StageOptions options);

   public List evaluateOffline(EvaluationContext context, List inputs) {
      inputs.getClass();
      // By default, after a null check on inputs, this throws EvaluationException naming the
      // stage; a subclass must override it to evaluate offline.
      throw new EvaluationException("Stage " + this.name + " does not support offline evaluation");
   }

   public abstract StageArguments createStepStage(StageSerializer serializer);

   public StageMessage createResult(StageSerializer serializer) {
      serializer.getClass();
      return StageMessages.build(this.name, this.createStepStage(serializer), this.config, serializer);
   }

   public final Stage withTarget(OptionKey key, String value) {
      key.getClass();
      // Delegates to withConfig with the options from config.with(key, value); whether a new stage
      // is returned depends on the subclass.
      return this.withConfig(this.config.with(key, value));
   }
}
