// Stand-in for expo-contacts (needs the React Native host): an address field record.
package expo.modules.contacts.next.records.fields;

public class AddressRecord {
    public static class New {
    }
}
