/*
 * Receives the mapping document as a string together with the log of its production. Axis fills it
 * through the setters, reading both as elements according to the TypeDesc set up below.
 */
package MITI.sf.client.axis.gen;

/**
 * The metamodel mapping document of a bridge with the log of its making.
 */
public class GetMetamodelMappingResponse implements java.io.Serializable {

    private LogType log;
    private java.lang.String _value;

    public GetMetamodelMappingResponse() {
    }

    public LogType getLog() {
        return log;
    }

    public void setLog(LogType log) {
        this.log = log;
    }

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(GetMetamodelMappingResponse.class);

    static {
        AgentTypes.element(typeDesc, "log", "Log", AgentTypes.qname("LogType"), false);
        // The string body is registered under the field name _value, matching the get_value and
        // set_value accessors, and it is a single element like Log.
        AgentTypes.element(typeDesc, "_value", "_value", AgentTypes.STRING, false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
