package unnamed;

/** A module failure identified by its code. */
public final class ModuleException extends RuntimeException {
    public final int code;

    public ModuleException(int code) {
        super("ModuleException(" + code + ")");
        this.code = code;
    }
}
