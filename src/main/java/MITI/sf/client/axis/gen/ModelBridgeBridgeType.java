/*
 * Describes the bridge itself within a bridge specification: display name, direction, id, two
 * flags and partnership level. All of these are XML attributes registered once in the static
 * block.
 */
package MITI.sf.client.axis.gen;

/**
 * Bridge part of a bridge specification (element Bridge of ModelBridge).
 */
public class ModelBridgeBridgeType implements java.io.Serializable {

    private java.lang.String displayName;
    /**
     * This field is typed by DirectionType and resolved by qname below, unlike the string
     * attributes.
     */
    private DirectionType direction;
    private java.lang.String id;
    /**
     * Primitive flags default to false when never set, so an unset isEnabled reads as disabled
     * rather than unknown.
     */
    private boolean isEnabled;
    private boolean isRepositoryMultiModel;
    /**
     * This is kept as free text, and no values are checked here.
     */
    private java.lang.String partnershipLevel;

    public ModelBridgeBridgeType() {
    }

    public java.lang.String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(java.lang.String displayName) {
        this.displayName = displayName;
    }

    public DirectionType getDirection() {
        return direction;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    /**
     * The doubled Is follows bean naming for a boolean property named isEnabled. Renaming the
     * getter would break its match with the registered property.
     */
    public boolean isIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isIsRepositoryMultiModel() {
        return isRepositoryMultiModel;
    }

    public void setIsRepositoryMultiModel(boolean isRepositoryMultiModel) {
        this.isRepositoryMultiModel = isRepositoryMultiModel;
    }

    public java.lang.String getPartnershipLevel() {
        return partnershipLevel;
    }

    public void setPartnershipLevel(java.lang.String partnershipLevel) {
        this.partnershipLevel = partnershipLevel;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(ModelBridgeBridgeType.class);

    static {
        // Each registration pairs a bean property with the XML attribute of the same name. Adding
        // a field means adding its getter, its setter and a line here.
        AgentTypes.attribute(typeDesc, "displayName", "displayName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "direction", "direction", AgentTypes.qname("DirectionType"));
        AgentTypes.attribute(typeDesc, "id", "id", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "isEnabled", "isEnabled", AgentTypes.BOOLEAN);
        AgentTypes.attribute(typeDesc, "isRepositoryMultiModel", "isRepositoryMultiModel", AgentTypes.BOOLEAN);
        AgentTypes.attribute(typeDesc, "partnershipLevel", "partnershipLevel", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
