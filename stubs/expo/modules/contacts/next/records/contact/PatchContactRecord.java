// Stand-in for expo-contacts (needs the React Native host): a contact record.
package expo.modules.contacts.next.records.contact;

public class PatchContactRecord {
}
