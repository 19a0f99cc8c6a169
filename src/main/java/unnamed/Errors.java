package unnamed;

public final class Errors {
   /**
    * A failure that cannot happen where it is caught: thrown on as an AssertionError.
    */
   public static void handle(Throwable t) {
      throw new AssertionError(t);
   }
}
