/*
 * Enumeration of the two directions IMPORT and EXPORT, each sent as its string.
 */
package MITI.sf.client.axis.gen;

/**
 * Direction of a bridge: import into a model or export from it.
 */
public class DirectionType extends AgentEnum {

    public static final java.lang.String _IMPORT = "IMPORT";
    public static final DirectionType IMPORT = new DirectionType(_IMPORT);

    public static final java.lang.String _EXPORT = "EXPORT";
    public static final DirectionType EXPORT = new DirectionType(_EXPORT);

    protected DirectionType(java.lang.String value) {
        super(value);
    }

    /**
     * Maps a received string to the shared constant through the inherited lookup; it is declared
     * to throw IllegalArgumentException for any other string.
     */
    public static DirectionType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (DirectionType) lookup(DirectionType.class, value);
    }

    public static DirectionType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
