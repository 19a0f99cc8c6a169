/*
 * An open, member-less class that subclasses can extend freely.
 */
package unnamed;

public class RecordVersion {
}
