/*
 * Bean describing a bridge's specification as six strings and one boolean, with plain accessors
 * that do no validation. The static block declares every field through AgentTypes.attribute under
 * the same name as the field, so nothing is declared as a child element. A new instance has null
 * strings and isMultiModel set to false. getTypeDesc returns the description, which is built once
 * when the class loads.
 */
package MITI.sf.client.axis.gen;

/**
 * The specification of a bridge (element Specification).
 */
public class SpecificationType implements java.io.Serializable {

    private java.lang.String version;
    private java.lang.String methodology;
    private java.lang.String productName;
    private java.lang.String productVersion;
    private java.lang.String productCompany;
    private java.lang.String productWeb;
    /**
     * Because this is a primitive boolean, its default is false, and an unset value cannot be told
     * apart from an explicit false.
     */
    private boolean isMultiModel;

    public SpecificationType() {
    }

    public java.lang.String getVersion() {
        return version;
    }

    public void setVersion(java.lang.String version) {
        this.version = version;
    }

    public java.lang.String getMethodology() {
        return methodology;
    }

    public void setMethodology(java.lang.String methodology) {
        this.methodology = methodology;
    }

    public java.lang.String getProductName() {
        return productName;
    }

    public void setProductName(java.lang.String productName) {
        this.productName = productName;
    }

    public java.lang.String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(java.lang.String productVersion) {
        this.productVersion = productVersion;
    }

    public java.lang.String getProductCompany() {
        return productCompany;
    }

    public void setProductCompany(java.lang.String productCompany) {
        this.productCompany = productCompany;
    }

    public java.lang.String getProductWeb() {
        return productWeb;
    }

    public void setProductWeb(java.lang.String productWeb) {
        this.productWeb = productWeb;
    }

    /**
     * The getter is named isIsMultiModel because the bean property itself is isMultiModel and
     * boolean getters take the is prefix; the static block refers to the property by that field
     * name.
     */
    public boolean isIsMultiModel() {
        return isMultiModel;
    }

    public void setIsMultiModel(boolean isMultiModel) {
        this.isMultiModel = isMultiModel;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(SpecificationType.class);

    static {
        AgentTypes.attribute(typeDesc, "version", "version", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "methodology", "methodology", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "productName", "productName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "productVersion", "productVersion", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "productCompany", "productCompany", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "productWeb", "productWeb", AgentTypes.STRING);
        // BOOLEAN matches the primitive field, so any change to the field's type has to be
        // mirrored here.
        AgentTypes.attribute(typeDesc, "isMultiModel", "isMultiModel", AgentTypes.BOOLEAN);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
