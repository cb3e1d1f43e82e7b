/*
 * Describes one parameter of a bridge, read from a BridgeParameter element. It has seven scalar
 * attributes (identifier, display name, type, mandatory flag, description, transferable flag and
 * open mode) and five nested elements, three of them repeated. Axis creates the object with the
 * no-argument constructor, fills it through the setters, and takes the field-to-XML mapping from
 * the TypeDesc built in the static block.
 */
package MITI.sf.client.axis.gen;

/**
 * A parameter of a bridge (element BridgeParameter of GetBridgeInformationResponse).
 */
public class GetBridgeInformationResponseBridgeParameter implements java.io.Serializable {

    private java.lang.String bridgeParameterIdentifier;
    private java.lang.String displayName;
    private TypeType type;
    /**
     * A primitive boolean, so an absent mandatory attribute reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean mandatory;
    private java.lang.String description;
    /**
     * Also primitive, so it defaults to false in the same way.
     */
    private boolean transferable;
    private OpenModeType openMode;
    /**
     * Null until set. Each of the three array fields here holds the repeated elements of one kind,
     * in the order they were given to its setter.
     */
    private PossibleValueType[] possibleValue;
    private java.lang.String[] fileExtension;
    /**
     * defaultValue and savedValue are single string elements, while historicalValue below is a
     * string array.
     */
    private java.lang.String defaultValue;
    private java.lang.String savedValue;
    private java.lang.String[] historicalValue;

    public GetBridgeInformationResponseBridgeParameter() {
    }

    public java.lang.String getBridgeParameterIdentifier() {
        return bridgeParameterIdentifier;
    }

    public void setBridgeParameterIdentifier(java.lang.String bridgeParameterIdentifier) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }

    public java.lang.String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(java.lang.String displayName) {
        this.displayName = displayName;
    }

    public TypeType getType() {
        return type;
    }

    public void setType(TypeType type) {
        this.type = type;
    }

    /**
     * The JavaBeans convention names boolean getters with "is", which is why this method is
     * isMandatory and not getMandatory.
     */
    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public java.lang.String getDescription() {
        return description;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public boolean isTransferable() {
        return transferable;
    }

    public void setTransferable(boolean transferable) {
        this.transferable = transferable;
    }

    public OpenModeType getOpenMode() {
        return openMode;
    }

    public void setOpenMode(OpenModeType openMode) {
        this.openMode = openMode;
    }

    public PossibleValueType[] getPossibleValue() {
        return possibleValue;
    }

    public void setPossibleValue(PossibleValueType[] possibleValue) {
        this.possibleValue = possibleValue;
    }

    public java.lang.String[] getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(java.lang.String[] fileExtension) {
        this.fileExtension = fileExtension;
    }

    public java.lang.String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(java.lang.String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public java.lang.String getSavedValue() {
        return savedValue;
    }

    public void setSavedValue(java.lang.String savedValue) {
        this.savedValue = savedValue;
    }

    public java.lang.String[] getHistoricalValue() {
        return historicalValue;
    }

    public void setHistoricalValue(java.lang.String[] historicalValue) {
        this.historicalValue = historicalValue;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetBridgeInformationResponseBridgeParameter.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeParameterIdentifier", "bridgeParameterIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "displayName", "displayName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "type", "type", AgentTypes.qname("TypeType"));
        // BOOLEAN is used for the primitive fields mandatory and transferable. Attributes and
        // elements are registered in the same order as the fields are declared.
        AgentTypes.attribute(typeDesc, "mandatory", "mandatory", AgentTypes.BOOLEAN);
        AgentTypes.attribute(typeDesc, "description", "description", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "transferable", "transferable", AgentTypes.BOOLEAN);
        AgentTypes.attribute(typeDesc, "openMode", "openMode", AgentTypes.qname("OpenModeType"));
        // From here on the fields are elements. The final true goes with the three array fields
        // (possibleValue, fileExtension and historicalValue), and false goes with the two single
        // strings.
        AgentTypes.element(typeDesc, "possibleValue", "PossibleValue", AgentTypes.qname("PossibleValueType"), true);
        AgentTypes.element(typeDesc, "fileExtension", "FileExtension", AgentTypes.STRING, true);
        AgentTypes.element(typeDesc, "defaultValue", "DefaultValue", AgentTypes.STRING, false);
        AgentTypes.element(typeDesc, "savedValue", "SavedValue", AgentTypes.STRING, false);
        AgentTypes.element(typeDesc, "historicalValue", "HistoricalValue", AgentTypes.STRING, true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
