package unnamed;

public final class TraceNames {
    /** The longest section name android.os.Trace accepts. */
    private static final int MAX_LENGTH = 127;

    private TraceNames() {
    }

    public static String format(String name) {
        return name.length() <= MAX_LENGTH ? name : name.substring(0, MAX_LENGTH);
    }
}
