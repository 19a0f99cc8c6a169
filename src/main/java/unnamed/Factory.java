package unnamed;

/** A deferred action: invoke() runs it and hands back its value. */
public interface Factory {
    Object invoke();
}
