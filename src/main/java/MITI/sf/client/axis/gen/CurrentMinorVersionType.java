/*
 * Enumeration with the single value "0", exposed as value1; fromValue and fromString turn a
 * received string into that shared constant through the inherited lookup.
 */
package MITI.sf.client.axis.gen;

/**
 * Minor version of the agent interface.
 */
public class CurrentMinorVersionType extends AgentEnum {

    public static final java.lang.String _value1 = "0";
    public static final CurrentMinorVersionType value1 = new CurrentMinorVersionType(_value1);

    protected CurrentMinorVersionType(java.lang.String value) {
        super(value);
    }

    /**
     * Declared to throw IllegalArgumentException when the string matches no constant; fromString
     * makes the same call.
     */
    public static CurrentMinorVersionType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (CurrentMinorVersionType) lookup(CurrentMinorVersionType.class, value);
    }

    public static CurrentMinorVersionType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
