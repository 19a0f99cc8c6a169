package unnamed;

/**
 * Resolver storage: its lazy values compute under its lock.
 */
public class Storage {
}
