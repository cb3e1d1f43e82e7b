/*
 * Bean for one run request: an import and an export bridge configuration plus scalar settings for
 * validation, logging, language, user and cache reset. The accessors are plain get/set pairs with
 * no checks, so a new instance has null references and a logLevel of 0. The static block declares
 * the two bridges through AgentTypes.element under the XML names Import and Export, and declares
 * the five settings through AgentTypes.attribute. getTypeDesc returns that description for Axis to
 * read.
 */
package MITI.sf.client.axis.gen;

/**
 * A run: an import bridge, an export bridge and the run settings (element RunMimbRequest).
 */
public class RunMimbType implements java.io.Serializable {

    private BridgeRunConfigurationType _import;
    private BridgeRunConfigurationType export;
    private ValidationLevelType validationLevel;
    /**
     * This field is a primitive, so it defaults to 0 and cannot be null; in LocalMimbDriver a
     * level of 0 or below becomes an empty string.
     */
    private int logLevel;
    private java.lang.String language;
    private java.lang.String userIdentity;
    private ResetCacheType resetCache;

    public RunMimbType() {
    }

    public BridgeRunConfigurationType get_import() {
        return _import;
    }

    public void set_import(BridgeRunConfigurationType _import) {
        this._import = _import;
    }

    public BridgeRunConfigurationType getExport() {
        return export;
    }

    public void setExport(BridgeRunConfigurationType export) {
        this.export = export;
    }

    public ValidationLevelType getValidationLevel() {
        return validationLevel;
    }

    public void setValidationLevel(ValidationLevelType validationLevel) {
        this.validationLevel = validationLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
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

    public ResetCacheType getResetCache() {
        return resetCache;
    }

    public void setResetCache(ResetCacheType resetCache) {
        this.resetCache = resetCache;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(RunMimbType.class);

    static {
        // The Java field is _import while the XML name is Import; the underscore is needed because
        // import is a Java keyword and cannot be a field name.
        AgentTypes.element(typeDesc, "_import", "Import", AgentTypes.qname("BridgeRunConfigurationType"), false);
        AgentTypes.element(typeDesc, "export", "Export", AgentTypes.qname("BridgeRunConfigurationType"), false);
        AgentTypes.attribute(typeDesc, "validationLevel", "validationLevel", AgentTypes.qname("ValidationLevelType"));
        AgentTypes.attribute(typeDesc, "logLevel", "logLevel", AgentTypes.INT);
        AgentTypes.attribute(typeDesc, "language", "language", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "userIdentity", "userIdentity", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "resetCache", "resetCache", AgentTypes.qname("ResetCacheType"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
