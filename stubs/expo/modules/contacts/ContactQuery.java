// Stand-in for expo-contacts (needs the React Native host): the options of a contacts query.
package expo.modules.contacts;

public class ContactQuery {
}
