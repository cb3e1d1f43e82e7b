/*
 * Bean for one bridge test: which bridge, in which direction, whether to suppress its log, and the
 * bridge's parameter values. The three scalars are declared as attributes. bridgeParameter is
 * declared as an element of BridgeParameterType with the flag set to true, the only such flag in
 * these files, matching its array field.
 */
package MITI.sf.client.axis.gen;

/**
 * A bridge test run (element TestMimbRequest).
 */
public class TestType implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    private DirectionType direction;
    private boolean disableLog;
    /**
     * The getter and setter hand over this array itself rather than a copy, so later changes to it
     * show in the request. The field starts null, not as an empty array.
     */
    private BridgeParameterType[] bridgeParameter;

    public TestType() {
    }

    public java.lang.String getBridgeIdentifier() {
        return bridgeIdentifier;
    }

    public void setBridgeIdentifier(java.lang.String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }

    public DirectionType getDirection() {
        return direction;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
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
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(TestType.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        AgentTypes.attribute(typeDesc, "disableLog", "disableLog", AgentTypes.BOOLEAN);
        AgentTypes.element(typeDesc, "bridgeParameter", "BridgeParameter", AgentTypes.qname("BridgeParameterType"), true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
