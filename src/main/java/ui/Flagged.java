/*
 * Exposes one yes-or-no flag that implementers report through isFlagged.
 */
package ui;

public interface Flagged {

    boolean isFlagged();
}
