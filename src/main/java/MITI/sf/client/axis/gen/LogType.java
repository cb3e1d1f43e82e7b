/*
 * Groups the log messages of a response into an array of MessageType entries, plus a flag saying
 * whether more lines exist beyond those sent.
 */
package MITI.sf.client.axis.gen;

/**
 * The log messages of a response (element Log).
 */
public class LogType implements java.io.Serializable {

    /**
     * This array stays null until it is set, so callers should check it before iterating.
     */
    private MessageType[] message;
    private boolean hasMoreLines;

    public LogType() {
    }

    public MessageType[] getMessage() {
        return message;
    }

    public void setMessage(MessageType[] message) {
        this.message = message;
    }

    public boolean isHasMoreLines() {
        return hasMoreLines;
    }

    public void setHasMoreLines(boolean hasMoreLines) {
        this.hasMoreLines = hasMoreLines;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(LogType.class);

    static {
        // The true flag here, used only for this array field, lets Message repeat. The property
        // message maps to the capitalised XML name Message.
        AgentTypes.element(typeDesc, "message", "Message", AgentTypes.qname("MessageType"), true);
        AgentTypes.attribute(typeDesc, "hasMoreLines", "hasMoreLines", AgentTypes.BOOLEAN);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
