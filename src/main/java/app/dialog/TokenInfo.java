package app.dialog;

/**
 * Immutable value holder; all three fields are set only in the constructor.
 */
public final class TokenInfo {
    public final String token;
    public final String text;
    public final boolean flag;
    public final String hint;
    public final boolean hashed;

    public TokenInfo(String token, String text, boolean flag) {
        this.token = token;
        this.text = text;
        this.flag = flag;
        this.hint = text;
        this.hashed = flag;
    }
}
