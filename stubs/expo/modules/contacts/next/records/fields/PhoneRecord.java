// Stand-in for expo-contacts (needs the React Native host): a phone field record.
package expo.modules.contacts.next.records.fields;

public class PhoneRecord {
    public static class New {
    }

    public static class Existing {
    }
}
