/*
 * A single checked exception type carrying a message, a cause or both; the fixed serialVersionUID
 * keeps its serialized form stable.
 */
package MITI;

/**
 * Checked exception of the model API, the bridges and the program.
 */
public class MIRException extends Exception {
    private static final long serialVersionUID = 1L;

    public MIRException(String message) {
        super(message);
    }

    public MIRException(Throwable cause) {
        super(cause);
    }

    public MIRException(String message, Throwable cause) {
        super(message, cause);
    }
}
