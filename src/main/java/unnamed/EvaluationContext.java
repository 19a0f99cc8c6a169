package unnamed;

/**
 * What an offline evaluation runs against.
 */
public interface EvaluationContext {
}
