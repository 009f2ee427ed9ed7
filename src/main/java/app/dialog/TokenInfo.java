package app.dialog;

/**
 * Result of KeyDialogFragment: the request token, the key typed and whether it is a PIN.
 */
public final class TokenInfo {
    public final String token;
    public final String key;
    public final boolean isPin;

    public TokenInfo(String token, String key, boolean isPin) {
        this.token = token;
        this.key = key;
        this.isPin = isPin;
    }
}
