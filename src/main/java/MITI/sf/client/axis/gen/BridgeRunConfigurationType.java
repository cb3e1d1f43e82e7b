/*
 * Bean for one bridge's part in a run: identifier, display name and log switch as attributes, and
 * its parameters as repeated BridgeParameter child elements. The static block builds the TypeDesc
 * the bean serializer reads.
 */
package MITI.sf.client.axis.gen;

/**
 * One bridge of a run (the Import or Export part of a RunMimbRequest).
 */
public class BridgeRunConfigurationType implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    private java.lang.String bridgeDisplayName;
    /**
     * Primitive, so it is never null and is false unless set.
     */
    private boolean disableLog;
    /**
     * May be null or empty; the element metadata allows zero occurrences.
     */
    private BridgeParameterType[] bridgeParameter;

    public BridgeRunConfigurationType() {
    }

    public java.lang.String getBridgeIdentifier() {
        return bridgeIdentifier;
    }

    public void setBridgeIdentifier(java.lang.String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }

    public java.lang.String getBridgeDisplayName() {
        return bridgeDisplayName;
    }

    public void setBridgeDisplayName(java.lang.String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }

    public boolean isDisableLog() {
        return disableLog;
    }

    public void setDisableLog(boolean disableLog) {
        this.disableLog = disableLog;
    }

    public BridgeParameterType[] getBridgeParameter() {
        return bridgeParameter;
    }

    public void setBridgeParameter(BridgeParameterType[] bridgeParameter) {
        this.bridgeParameter = bridgeParameter;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(BridgeRunConfigurationType.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "bridgeDisplayName", "bridgeDisplayName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "disableLog", "disableLog", AgentTypes.BOOLEAN);
        // The property bridgeParameter maps to the capitalised element name BridgeParameter, and
        // isArray true gives each array entry its own element.
        AgentTypes.element(typeDesc, "bridgeParameter", "BridgeParameter", AgentTypes.qname("BridgeParameterType"), true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
