/*
 * Enumeration with the single value "5", exposed as value1; fromValue and fromString turn a
 * received string into that shared constant through the inherited lookup.
 */
package MITI.sf.client.axis.gen;

/**
 * Major version of the agent interface.
 */
public class CurrentMajorVersionType extends AgentEnum {

    public static final java.lang.String _value1 = "5";
    public static final CurrentMajorVersionType value1 = new CurrentMajorVersionType(_value1);

    protected CurrentMajorVersionType(java.lang.String value) {
        super(value);
    }

    /**
     * Declared to throw IllegalArgumentException when the string matches no constant; fromString
     * makes the same call.
     */
    public static CurrentMajorVersionType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (CurrentMajorVersionType) lookup(CurrentMajorVersionType.class, value);
    }

    public static CurrentMajorVersionType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
