package unnamed;

/**
 * Encodes a stage's values for the message sent to the backend.
 */
public interface StageSerializer {
   Object encode(Object value);
}
