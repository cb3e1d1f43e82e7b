/*
 * Enumeration of the encodings TEXT, BASE64 and ZIP_BASE64, where each constant's string equals
 * its name; fromValue maps a received string back to the shared constant through the inherited
 * lookup.
 */
package MITI.sf.client.axis.gen;

/**
 * Encoding of file data sent to or from the agent.
 */
public class DataEncodingType extends AgentEnum {

    public static final java.lang.String _TEXT = "TEXT";
    public static final DataEncodingType TEXT = new DataEncodingType(_TEXT);

    public static final java.lang.String _BASE64 = "BASE64";
    public static final DataEncodingType BASE64 = new DataEncodingType(_BASE64);

    public static final java.lang.String _ZIP_BASE64 = "ZIP_BASE64";
    public static final DataEncodingType ZIP_BASE64 = new DataEncodingType(_ZIP_BASE64);

    protected DataEncodingType(java.lang.String value) {
        super(value);
    }

    /**
     * Declared to throw IllegalArgumentException when no constant carries the string; fromString
     * is the same call.
     */
    public static DataEncodingType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (DataEncodingType) lookup(DataEncodingType.class, value);
    }

    public static DataEncodingType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
