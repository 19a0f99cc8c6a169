package unnamed;

public interface Visitor {
   /**
    * Turns down a value the visitor cannot take.
    */
   void reject(Object value, Object context);
}
