/*
 * Holds one log message. The text is element content, while the thread id, level, code, timestamp
 * and stack trace are XML attributes. Instances arrive inside LogType arrays, and the level uses
 * the MessageTypeType values.
 */
package MITI.sf.client.axis.gen;

/**
 * One log message, as the executable writes it (element Message).
 */
public class MessageType implements java.io.Serializable {

    private java.lang.String threadId;
    private MessageTypeType type;
    private java.lang.String code;
    /**
     * The timestamp is held as a Calendar and described as DATE_TIME below. Changing this Java
     * type means changing that registration too.
     */
    private java.util.Calendar timestamp;
    private java.lang.String stackTrace;
    private java.lang.String _value;

    public MessageType() {
    }

    public java.lang.String getThreadId() {
        return threadId;
    }

    public void setThreadId(java.lang.String threadId) {
        this.threadId = threadId;
    }

    public MessageTypeType getType() {
        return type;
    }

    public void setType(MessageTypeType type) {
        this.type = type;
    }

    public java.lang.String getCode() {
        return code;
    }

    public void setCode(java.lang.String code) {
        this.code = code;
    }

    public java.util.Calendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(java.util.Calendar timestamp) {
        this.timestamp = timestamp;
    }

    public java.lang.String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(java.lang.String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(MessageType.class);

    static {
        AgentTypes.attribute(typeDesc, "threadId", "threadId", AgentTypes.STRING);
        // The level is a named schema type resolved by qname, so its text has to be one of the
        // MessageTypeType values.
        AgentTypes.attribute(typeDesc, "type", "type", AgentTypes.qname("MessageTypeType"));
        AgentTypes.attribute(typeDesc, "code", "code", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "timestamp", "timestamp", AgentTypes.DATE_TIME);
        AgentTypes.attribute(typeDesc, "stackTrace", "stackTrace", AgentTypes.STRING);
        // The message text is the only member registered as an element. The false flag marks it as
        // a single value, in contrast to LogType's repeating Message.
        AgentTypes.element(typeDesc, "_value", "_value", AgentTypes.STRING, false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
