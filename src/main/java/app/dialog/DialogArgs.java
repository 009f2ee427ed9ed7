/*
 * Immutable holder for ConfirmDialog's arguments: every field is final and set once by the
 * constructor, with no checks, so any reference field may be null.
 */
package app.dialog;

import java.io.Serializable;

/**
 * Arguments of ConfirmDialog: the saved token, an in-memory token, texts and the important flag.
 */
public final class DialogArgs {
    public final Serializable token;
    public final Object persistentToken;
    public final String title;
    public final String description;
    public final String posText;
    public final String negText;
    public final boolean important;

    /**
     * Four String parameters sit side by side; swapping two compiles silently, so keep call sites
     * in this order.
     */
    public DialogArgs(Serializable token, Object persistentToken, String title, String description, String posText, String negText, boolean important) {
        this.token = token;
        this.persistentToken = persistentToken;
        this.title = title;
        this.description = description;
        this.posText = posText;
        this.negText = negText;
        this.important = important;
    }
}
