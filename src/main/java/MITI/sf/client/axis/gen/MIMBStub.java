/*
 * Implements the mimb port by turning each call into one invoke on the inherited AgentStub. Each
 * invoke passes the operation name, the class to cast the reply to, the declared parameter classes
 * and the arguments in the same order. Results are cast back to the interface's return types,
 * while stopMimbExecution passes void.class and returns nothing.
 */
package MITI.sf.client.axis.gen;

/**
 * Stub of the mimb port.
 */
public class MIMBStub extends AgentStub implements MIMB {

    public MIMBStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
    }

    public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        // The class array names each parameter type in argument order, so it still describes the
        // token even when arg1 is null and carries no runtime class.
        return (GetBridgeInformationResponse) invoke("getBridgeInformation", GetBridgeInformationResponse.class, new Class<?>[] {GetBridgeInformationRequest.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public GetBridgeListResponse getBridgeList(BridgeListType arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        // The class array and the argument list must change together. Adding a parameter to one
        // without the other would misdescribe the call.
        return (GetBridgeListResponse) invoke("getBridgeList", GetBridgeListResponse.class, new Class<?>[] {BridgeListType.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public GetBridgeSpecsResponse getBridgeSpecs(java.lang.String arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        // Here the first parameter class is String, matching the plain language argument rather
        // than a request bean.
        return (GetBridgeSpecsResponse) invoke("getBridgeSpecs", GetBridgeSpecsResponse.class, new Class<?>[] {java.lang.String.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public GetMetamodelMappingResponse getMetamodelMapping(GetMetamodelMappingRequest arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        return (GetMetamodelMappingResponse) invoke("getMetamodelMapping", GetMetamodelMappingResponse.class, new Class<?>[] {GetMetamodelMappingRequest.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        return (GetMimbExecutionStatusResponse) invoke("getMimbExecutionStatus", GetMimbExecutionStatusResponse.class, new Class<?>[] {GetMimbExecutionStatusRequest.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public StartMimbResponse startBrowse(StartBrowseRequest arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        // startBrowse, startMimb and startTest all cast to StartMimbResponse and differ only in
        // operation name and request class. Copying one to make a new start call therefore means
        // changing both.
        return (StartMimbResponse) invoke("startBrowse", StartMimbResponse.class, new Class<?>[] {StartBrowseRequest.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public StartMimbResponse startMimb(StartMimbRequest arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        return (StartMimbResponse) invoke("startMimb", StartMimbResponse.class, new Class<?>[] {StartMimbRequest.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public StartMimbResponse startTest(StartTestRequest arg0, OEMLicenseToken arg1) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse {
        return (StartMimbResponse) invoke("startTest", StartMimbResponse.class, new Class<?>[] {StartTestRequest.class, OEMLicenseToken.class}, arg0, arg1);
    }

    public void stopMimbExecution(StopMimbExecutionRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        // This call has only one parameter class and one argument, matching the interface, which
        // gives the stop call no licence token.
        invoke("stopMimbExecution", void.class, new Class<?>[] {StopMimbExecutionRequest.class}, arg0);
    }

}
