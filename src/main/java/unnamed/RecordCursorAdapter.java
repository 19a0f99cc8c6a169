/*
 * A final subclass of BaseCursorAdapter that adds no members of its own.
 */
package unnamed;

public final class RecordCursorAdapter extends BaseCursorAdapter {
}
