package unnamed;

public final class DocumentFieldPath implements FieldRef {
    /** The path of a document's own name. */
    public static final DocumentFieldPath NAME_PATH = new DocumentFieldPath("__name__");
    public final String segment;

    public DocumentFieldPath(String segment) {
        this.segment = segment;
    }
}
