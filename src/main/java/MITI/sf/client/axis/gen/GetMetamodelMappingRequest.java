/*
 * Carries the values of a request for a metamodel mapping: the bridge and metamodel identifiers,
 * the mapping type, language, user identity, and a flag to skip class definitions. They are set
 * through the six-argument constructor or through the setters. The static block registers all six
 * as attributes in the TypeDesc that Axis reads through getTypeDesc, with mappingType typed by the
 * qualified name MappingTypeType and the flag by BOOLEAN.
 */
package MITI.sf.client.axis.gen;

/**
 * Request for the metamodel mapping of one side of a bridge.
 */
public class GetMetamodelMappingRequest implements java.io.Serializable {

    private java.lang.String bridgeIdentifier;
    private java.lang.String metamodelIdentifier;
    private MappingTypeType mappingType;
    private java.lang.String language;
    private java.lang.String userIdentity;
    /**
     * A Boolean object rather than a primitive, so null means the flag is left unset instead of
     * false. The other fields are all nullable references too.
     */
    private java.lang.Boolean doNotGenerateClassDefinition;

    public GetMetamodelMappingRequest() {
    }

    /**
     * The arguments follow the field order. With four string parameters, swapping bridgeIdentifier
     * and metamodelIdentifier, or language and userIdentity, still compiles.
     */
    public GetMetamodelMappingRequest(java.lang.String bridgeIdentifier, java.lang.String metamodelIdentifier, MappingTypeType mappingType, java.lang.String language, java.lang.String userIdentity, java.lang.Boolean doNotGenerateClassDefinition) {
        this.bridgeIdentifier = bridgeIdentifier;
        this.metamodelIdentifier = metamodelIdentifier;
        this.mappingType = mappingType;
        this.language = language;
        this.userIdentity = userIdentity;
        this.doNotGenerateClassDefinition = doNotGenerateClassDefinition;
    }

    public java.lang.String getBridgeIdentifier() {
        return bridgeIdentifier;
    }

    public void setBridgeIdentifier(java.lang.String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }

    public java.lang.String getMetamodelIdentifier() {
        return metamodelIdentifier;
    }

    public void setMetamodelIdentifier(java.lang.String metamodelIdentifier) {
        this.metamodelIdentifier = metamodelIdentifier;
    }

    public MappingTypeType getMappingType() {
        return mappingType;
    }

    public void setMappingType(MappingTypeType mappingType) {
        this.mappingType = mappingType;
    }

    public java.lang.String getLanguage() {
        return language;
    }

    public void setLanguage(java.lang.String language) {
        this.language = language;
    }

    public java.lang.String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }

    /**
     * Callers that unbox this value must check for null first, since unboxing an unset flag throws
     * a NullPointerException.
     */
    public java.lang.Boolean getDoNotGenerateClassDefinition() {
        return doNotGenerateClassDefinition;
    }

    public void setDoNotGenerateClassDefinition(java.lang.Boolean doNotGenerateClassDefinition) {
        this.doNotGenerateClassDefinition = doNotGenerateClassDefinition;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetMetamodelMappingRequest.class);

    static {
        AgentTypes.attribute(typeDesc, "bridgeIdentifier", "bridgeIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "metamodelIdentifier", "metamodelIdentifier", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "mappingType", "mappingType", AgentTypes.qname("MappingTypeType"));
        AgentTypes.attribute(typeDesc, "language", "language", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "userIdentity", "userIdentity", AgentTypes.STRING);
        // The Boolean field is registered with the same BOOLEAN type as the primitive flags in
        // other classes. Only the Java field type decides whether null is possible.
        AgentTypes.attribute(typeDesc, "doNotGenerateClassDefinition", "doNotGenerateClassDefinition", AgentTypes.BOOLEAN);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
