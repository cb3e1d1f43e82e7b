/*
 * Closed set of six message levels built on AgentEnum. Each level has a string constant and a
 * matching instance created through the protected constructor.
 */
package MITI.sf.client.axis.gen;

/**
 * Level of a log message (MessageLiteral level texts).
 */
public class MessageTypeType extends AgentEnum {

    /**
     * Each string constant is paired with an instance, so adding a level means adding both, with
     * the same text.
     */
    public static final java.lang.String _FATAL = "FATAL";
    public static final MessageTypeType FATAL = new MessageTypeType(_FATAL);

    public static final java.lang.String _ERROR = "ERROR";
    public static final MessageTypeType ERROR = new MessageTypeType(_ERROR);

    public static final java.lang.String _WARNING = "WARNING";
    public static final MessageTypeType WARNING = new MessageTypeType(_WARNING);

    public static final java.lang.String _STATUS = "STATUS";
    public static final MessageTypeType STATUS = new MessageTypeType(_STATUS);

    public static final java.lang.String _INFO = "INFO";
    public static final MessageTypeType INFO = new MessageTypeType(_INFO);

    public static final java.lang.String _DEBUG = "DEBUG";
    public static final MessageTypeType DEBUG = new MessageTypeType(_DEBUG);

    protected MessageTypeType(java.lang.String value) {
        super(value);
    }

    /**
     * Returns the constant for the text through the inherited lookup; for example, the text
     * WARNING gives WARNING. Callers must handle the declared IllegalArgumentException.
     */
    public static MessageTypeType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (MessageTypeType) lookup(MessageTypeType.class, value);
    }

    public static MessageTypeType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
