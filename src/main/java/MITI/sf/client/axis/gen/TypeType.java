/*
 * Holds the nine parameter types a bridge can declare, each a shared constant made from its
 * string. fromValue and fromString map a received string back to a constant through
 * AgentEnum.lookup, keyed by TypeType.class. The constructor is protected, so outside this package
 * only subclasses can create further values.
 */
package MITI.sf.client.axis.gen;

/**
 * Type of a bridge parameter, as the executable writes it.
 */
public class TypeType extends AgentEnum {

    public static final java.lang.String _STRING = "STRING";
    public static final TypeType STRING = new TypeType(_STRING);

    public static final java.lang.String _NUMERIC = "NUMERIC";
    public static final TypeType NUMERIC = new TypeType(_NUMERIC);

    public static final java.lang.String _BOOLEAN = "BOOLEAN";
    public static final TypeType BOOLEAN = new TypeType(_BOOLEAN);

    /**
     * PASSWORD is a distinct value from STRING, so code that branches on the type can handle
     * secret values apart from plain text.
     */
    public static final java.lang.String _PASSWORD = "PASSWORD";
    public static final TypeType PASSWORD = new TypeType(_PASSWORD);

    public static final java.lang.String _FILE = "FILE";
    public static final TypeType FILE = new TypeType(_FILE);

    public static final java.lang.String _DIRECTORY = "DIRECTORY";
    public static final TypeType DIRECTORY = new TypeType(_DIRECTORY);

    public static final java.lang.String _ENUMERATED = "ENUMERATED";
    public static final TypeType ENUMERATED = new TypeType(_ENUMERATED);

    public static final java.lang.String _REPOSITORY_MODEL = "REPOSITORY_MODEL";
    public static final TypeType REPOSITORY_MODEL = new TypeType(_REPOSITORY_MODEL);

    public static final java.lang.String _REPOSITORY_SUBSET = "REPOSITORY_SUBSET";
    public static final TypeType REPOSITORY_SUBSET = new TypeType(_REPOSITORY_SUBSET);

    protected TypeType(java.lang.String value) {
        super(value);
    }

    /**
     * The cast is needed because lookup receives the class object and its declared return type is
     * not TypeType.
     */
    public static TypeType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (TypeType) lookup(TypeType.class, value);
    }

    public static TypeType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
