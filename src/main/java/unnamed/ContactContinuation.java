package unnamed;

import expo.modules.contacts.next.Contact;
import expo.modules.contacts.next.records.contact.PatchContactRecord;

public final class ContactContinuation extends ContinuationImpl {
   public PatchContactRecord patchRecord;
   public ContactOperation operation;
   public Object result;
   public final Contact contact;
   public int label;

   public ContactContinuation(Contact contact, ContinuationImpl continuation) {
      super(continuation);
      this.contact = contact;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The sign bit of label flags a resumption; patch receives this continuation with the stored
      // result.
      this.label |= Integer.MIN_VALUE;
      return contact.patch(null, this);
   }
}
