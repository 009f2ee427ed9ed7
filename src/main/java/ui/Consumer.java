package ui;

/**
 * Interface for callbacks
 */
public interface Consumer {

    /**
     * data is untyped. Implementations cast it themselves.
     */
    void accept(Object data);

}
