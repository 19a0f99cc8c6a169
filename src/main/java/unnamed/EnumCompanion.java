package unnamed;

/**
 * The companion of an enum; kind tells which enum it serves.
 */
public final class EnumCompanion {
   public final int kind;

   public EnumCompanion(int kind) {
      this.kind = kind;
   }
}
