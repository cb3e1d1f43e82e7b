/*
 * Closed set of two values, IMPORT and EXPORT, built on AgentEnum. The protected constructor means
 * only the constants here and subclasses create instances.
 */
package MITI.sf.client.axis.gen;

/**
 * Side of the bridge whose metamodel mapping is asked for.
 */
public class MappingTypeType extends AgentEnum {

    public static final java.lang.String _IMPORT = "IMPORT";
    public static final MappingTypeType IMPORT = new MappingTypeType(_IMPORT);

    public static final java.lang.String _EXPORT = "EXPORT";
    public static final MappingTypeType EXPORT = new MappingTypeType(_EXPORT);

    protected MappingTypeType(java.lang.String value) {
        super(value);
    }

    /**
     * Resolves text through the inherited lookup keyed by this class. Callers must be ready for
     * the declared IllegalArgumentException.
     */
    public static MappingTypeType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (MappingTypeType) lookup(MappingTypeType.class, value);
    }

    public static MappingTypeType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
