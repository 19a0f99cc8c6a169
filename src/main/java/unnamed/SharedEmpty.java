/*
 * Provides one shared instance of a final Base subclass that adds no members.
 */
package unnamed;

public final class SharedEmpty extends Base {

    /**
     * Created once at class initialization and shared by every caller.
     */
    public static final SharedEmpty instance = new SharedEmpty();

}
