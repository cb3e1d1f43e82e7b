/*
 * Holds the tool named in a bridge specification as four string attributes: name, previous name,
 * versions and web.
 */
package MITI.sf.client.axis.gen;

/**
 * Tool part of a bridge specification (element Tool).
 */
public class ModelBridgeToolType implements java.io.Serializable {

    private java.lang.String name;
    /**
     * This field can be null when unset, as can every field here, since the class checks nothing.
     */
    private java.lang.String previousName;
    /**
     * Versions is a single string rather than a list, and no parsing happens here.
     */
    private java.lang.String versions;
    private java.lang.String web;

    public ModelBridgeToolType() {
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getPreviousName() {
        return previousName;
    }

    public void setPreviousName(java.lang.String previousName) {
        this.previousName = previousName;
    }

    public java.lang.String getVersions() {
        return versions;
    }

    public void setVersions(java.lang.String versions) {
        this.versions = versions;
    }

    public java.lang.String getWeb() {
        return web;
    }

    public void setWeb(java.lang.String web) {
        this.web = web;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(ModelBridgeToolType.class);

    static {
        // All four use the built-in string type. The first name is the bean property and the
        // second is the XML attribute.
        AgentTypes.attribute(typeDesc, "name", "name", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "previousName", "previousName", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "versions", "versions", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "web", "web", AgentTypes.STRING);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
