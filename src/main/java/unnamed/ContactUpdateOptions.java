/*
 * An immutable snapshot of a ContactUpdateDraft: the constructor copies each draft field, casting
 * it to its typed form.
 */
package unnamed;

public final class ContactUpdateOptions {
   public final Long id;
   public final ContactData data;
   public final Boolean isFavorite;
   public final Boolean isPrimary;
   public final Boolean isDeleted;

   public ContactUpdateOptions(ContactUpdateDraft draft) {
      // Each cast throws ClassCastException when the draft holds another type; nulls pass through,
      // so any of these fields may be null.
      this.id = (Long)draft.id;
      this.data = (ContactData)draft.data;
      this.isFavorite = (Boolean)draft.isFavorite;
      this.isPrimary = (Boolean)draft.isPrimary;
      this.isDeleted = (Boolean)draft.isDeleted;
   }
}
