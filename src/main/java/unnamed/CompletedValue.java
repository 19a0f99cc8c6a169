package unnamed;

/**
 * The state of a job that completed with a value; cause is what cancelled it meanwhile, or null.
 */
public final class CompletedValue {
   public final Object value;
   public final Throwable cause;

   public CompletedValue(Object value, Throwable cause) {
      this.value = value;
      this.cause = cause;
   }
}
