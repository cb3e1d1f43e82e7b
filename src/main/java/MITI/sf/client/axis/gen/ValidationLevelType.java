/*
 * Holds the three validation levels a run can request, each a shared constant built from its
 * string. fromValue and fromString map a received string back through AgentEnum.lookup.
 * LocalMimbDriver turns the chosen constant's value into a MIRValidationLevel with getByName, so
 * these strings must stay equal to names that method accepts.
 */
package MITI.sf.client.axis.gen;

/**
 * Validation level of a run (MIRValidationLevel names).
 */
public class ValidationLevelType extends AgentEnum {

    public static final java.lang.String _NONE = "NONE";
    public static final ValidationLevelType NONE = new ValidationLevelType(_NONE);

    public static final java.lang.String _BASIC = "BASIC";
    public static final ValidationLevelType BASIC = new ValidationLevelType(_BASIC);

    public static final java.lang.String _ADVANCED = "ADVANCED";
    public static final ValidationLevelType ADVANCED = new ValidationLevelType(_ADVANCED);

    protected ValidationLevelType(java.lang.String value) {
        super(value);
    }

    public static ValidationLevelType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (ValidationLevelType) lookup(ValidationLevelType.class, value);
    }

    public static ValidationLevelType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
