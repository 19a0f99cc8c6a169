package unnamed;

/**
 * An event of the video player, sent by name; events that can coalesce replace a pending one of
 * the same name.
 */
public abstract class ViewChangedEvent {
   public abstract boolean canCoalesce();

   public abstract String getEventName();
}
