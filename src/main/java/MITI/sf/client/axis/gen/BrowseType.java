/*
 * Bean for a browse request of a bridge, with its scalar settings as attributes and its parameters
 * as repeated BridgeParameter elements. The static block builds its TypeDesc, where one property
 * is sent under a different XML name.
 */
package MITI.sf.client.axis.gen;

/**
 * A browse run of a bridge (element BrowseRequest); the browsed path is the browse parameter identifier.
 */
public class BrowseType implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    private DirectionType direction;
    /**
     * Primitive, so it is false unless set.
     */
    private boolean disableLog;
    /**
     * Primitive int, so an unset level holds 0.
     */
    private int logLevel;
    /**
     * Sent as the attribute browsePath, not under its Java name.
     */
    private java.lang.String browseParameterIdentifier;
    private java.lang.String file;
    private BridgeParameterType[] bridgeParameter;

    public BrowseType() {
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

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public java.lang.String getBrowseParameterIdentifier() {
        return browseParameterIdentifier;
    }

    public void setBrowseParameterIdentifier(java.lang.String browseParameterIdentifier) {
        this.browseParameterIdentifier = browseParameterIdentifier;
    }

    public java.lang.String getFile() {
        return file;
    }

    public void setFile(java.lang.String file) {
        this.file = file;
    }

    public BridgeParameterType[] getBridgeParameter() {
        return bridgeParameter;
    }

    public void setBridgeParameter(BridgeParameterType[] bridgeParameter) {
        this.bridgeParameter = bridgeParameter;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(BrowseType.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        AgentTypes.attribute(typeDesc, "disableLog", "disableLog", AgentTypes.BOOLEAN);
        AgentTypes.attribute(typeDesc, "logLevel", "logLevel", AgentTypes.INT);
        // Field and XML names differ here: the property browseParameterIdentifier is read from and
        // written to the attribute browsePath, so renaming either side alone breaks the mapping.
        AgentTypes.attribute(typeDesc, "browseParameterIdentifier", "browsePath", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "file", "file", AgentTypes.STRING);
        // The same repeated BridgeParameter element as in BridgeRunConfigurationType.
        AgentTypes.element(typeDesc, "bridgeParameter", "BridgeParameter", AgentTypes.qname("BridgeParameterType"), true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
