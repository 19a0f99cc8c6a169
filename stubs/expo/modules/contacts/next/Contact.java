// Stand-in for expo-contacts (needs the React Native host): a contact and its suspend update.
package expo.modules.contacts.next;

import expo.modules.contacts.next.records.contact.PatchContactRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class Contact {
    // Applies the patch; with no contacts provider here it completes at once.
    public Object patch(PatchContactRecord patch, Continuation<Object> continuation) {
        return Unit.INSTANCE;
    }
}
