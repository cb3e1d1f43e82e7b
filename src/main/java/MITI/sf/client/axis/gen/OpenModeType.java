/*
 * Fixes the four open modes a file or directory parameter can take as shared constants, each
 * pairing a string with the instance built from it. fromValue and fromString turn a received
 * string back into one of these instances through AgentEnum.lookup, keyed by this class.
 */
package MITI.sf.client.axis.gen;

/**
 * How the bridge opens a file or directory parameter.
 */
public class OpenModeType extends AgentEnum {

    public static final java.lang.String _DEFAULT = "DEFAULT";
    public static final OpenModeType DEFAULT = new OpenModeType(_DEFAULT);

    public static final java.lang.String _READ = "READ";
    public static final OpenModeType READ = new OpenModeType(_READ);

    public static final java.lang.String _WRITE = "WRITE";
    public static final OpenModeType WRITE = new OpenModeType(_WRITE);

    public static final java.lang.String _READWRITE = "READWRITE";
    public static final OpenModeType READWRITE = new OpenModeType(_READWRITE);

    protected OpenModeType(java.lang.String value) {
        super(value);
    }

    public static OpenModeType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (OpenModeType) lookup(OpenModeType.class, value);
    }

    /**
     * Delegates to fromValue, so both methods accept exactly the same strings.
     */
    public static OpenModeType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
