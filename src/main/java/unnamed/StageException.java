/*
 * A checked exception that carries only a message.
 */
package unnamed;

public final class StageException extends Exception {
   public StageException(String message) {
      super(message);
   }
}
