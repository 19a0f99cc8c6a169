/*
 * Lists four clipping modes and attaches a shared EnumCompanion as MAPPER.
 */
package unnamed;

public enum ClipMode {
   NONE,
   BOX_NONE,
   BOX_ONLY,
   AUTO;

   public static final EnumCompanion MAPPER = new EnumCompanion(19);
}
