/*
 * A fault type for the agent itself, with no fields of its own. Its TypeDesc is built, but no
 * attribute is registered on it.
 */
package MITI.sf.client.axis.gen;

/**
 * A failure of the agent itself (not of the request it ran): the fault string says what failed.
 */
public class MimbAgentFault extends org.apache.axis.AxisFault implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    public MimbAgentFault() {
    }

    /**
     * addDetail runs only in this constructor; the no-argument constructor skips it.
     */
    public MimbAgentFault(java.lang.String message) {
        super(message);
        AgentTypes.addDetail(this);
    }

    @Override
    public java.lang.String getMessage() {
        return getFaultString();
    }

    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(MimbAgentFault.class);

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
