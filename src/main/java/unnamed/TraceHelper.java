package unnamed;

public final class TraceHelper {
   /**
    * No trace sections are written here.
    */
   public static boolean isTracing() {
      return false;
   }
}
