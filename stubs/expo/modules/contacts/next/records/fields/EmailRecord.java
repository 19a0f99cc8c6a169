// Stand-in for expo-contacts (needs the React Native host): an email field record.
package expo.modules.contacts.next.records.fields;

public class EmailRecord {
    public static class Existing {
    }
}
