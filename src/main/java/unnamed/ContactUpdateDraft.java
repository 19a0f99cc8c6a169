package unnamed;

/**
 * A contact update as it arrives, each field still untyped.
 */
public final class ContactUpdateDraft {
   public Object id;
   public Object data;
   public Object isFavorite;
   public Object isPrimary;
   public Object isDeleted;
}
