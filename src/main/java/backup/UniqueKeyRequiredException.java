/*
 * Exception with a fixed message, shared as INSTANCE so that code can throw it without building a
 * new one; its stack trace is the one captured when the class loaded.
 */
package backup;

public final class UniqueKeyRequiredException extends Exception {
    public static final UniqueKeyRequiredException INSTANCE;

    public UniqueKeyRequiredException() {
        super("Unique backup encryption need to be enabled to read this file");
    }

    static {
        INSTANCE = new UniqueKeyRequiredException();
    }
}
