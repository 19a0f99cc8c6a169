package unnamed;

/**
 * One level of a descriptor chain: its level, the annotation that marks it, and the level it
 * wraps (null for the innermost tag).
 */
public class Registration {
   public final int level;
   public final Registration inner;
   public Class annotation;

   public Registration(int level) {
      this(level, null);
   }

   public Registration(int level, Registration inner) {
      this.level = level;
      this.inner = inner;
   }
}
