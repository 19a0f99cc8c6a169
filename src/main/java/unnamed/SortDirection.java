/*
 * The sort order of a SortField; ASCENDING is its only constant.
 */
package unnamed;

public enum SortDirection {
    ASCENDING
}
