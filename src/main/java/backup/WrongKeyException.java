/*
 * Exception with a fixed message, shared as INSTANCE; its stack trace is the one recorded when the
 * class loaded, not where it is thrown.
 */
package backup;

public final class WrongKeyException extends Exception {
    public static final WrongKeyException INSTANCE;

    public WrongKeyException() {
        super("Wrong key, change the unique backup encryption key in the settings and retry");
    }

    static {
        INSTANCE = new WrongKeyException();
    }
}
