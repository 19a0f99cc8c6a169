/*
 * An unchecked exception built from a message alone, with no cause attached.
 */
package unnamed;

public final class EvaluationException extends RuntimeException {
   public EvaluationException(String message) {
      super(message);
   }
}
