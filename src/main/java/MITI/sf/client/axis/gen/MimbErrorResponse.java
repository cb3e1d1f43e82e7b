/*
 * Carries a failed request back as a checked AxisFault that holds an errorCode attribute and a
 * LogType element, with getMessage returning the fault string.
 */
package MITI.sf.client.axis.gen;

/**
 * The error response of a request (element MimbErrorResponse): the return code of the executable
 * (errorCode) and the log of the request; the fault string is the first error message.
 */
public class MimbErrorResponse extends org.apache.axis.AxisFault implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private java.lang.String errorCode;

    private LogType errorLog;

    public MimbErrorResponse() {
    }

    /**
     * The fields are assigned before addDetail is called, so that call runs with both already in
     * place.
     */
    public MimbErrorResponse(java.lang.String message, java.lang.String errorCode, LogType errorLog) {
        super(message);
        this.errorCode = errorCode;
        this.errorLog = errorLog;
        AgentTypes.addDetail(this);
    }

    public java.lang.String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(java.lang.String errorCode) {
        this.errorCode = errorCode;
    }

    public LogType getErrorLog() {
        return errorLog;
    }

    public void setErrorLog(LogType errorLog) {
        this.errorLog = errorLog;
    }

    /**
     * Overridden so that callers reading the exception's message get the fault string.
     */
    @Override
    public java.lang.String getMessage() {
        return getFaultString();
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(MimbErrorResponse.class);

    static {
        AgentTypes.attribute(typeDesc, "errorCode", "errorCode", AgentTypes.STRING);
        // The errorLog property maps to the XML element name Log, the element LogType describes.
        // The false flag marks it as one value.
        AgentTypes.element(typeDesc, "errorLog", "Log", AgentTypes.qname("LogType"), false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
