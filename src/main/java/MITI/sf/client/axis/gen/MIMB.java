/*
 * Every call takes its request first and, except the stop call, an OEMLicenseToken second. All
 * calls declare RemoteException and MimbAgentFault, and every call but the stop call also declares
 * MimbErrorResponse.
 */
package MITI.sf.client.axis.gen;

/**
 * The mimb port of the agent: bridge lists and details, and runs (import/export, test, browse)
 * started, polled and stopped by process id. Every call but stopMimbExecution carries the OEM
 * licence token of the client (null without one).
 */
public interface MIMB extends java.rmi.Remote {

    public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest request, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    /**
     * This call takes a BridgeListType directly instead of a dedicated request bean.
     */
    public GetBridgeListResponse getBridgeList(BridgeListType request, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    /**
     * This call takes only a language string, not a request bean.
     */
    public GetBridgeSpecsResponse getBridgeSpecs(java.lang.String language, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    public GetMetamodelMappingResponse getMetamodelMapping(GetMetamodelMappingRequest request, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest request, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    /**
     * The three start calls all return StartMimbResponse, so the caller must track which kind of
     * run it started.
     */
    public StartMimbResponse startBrowse(StartBrowseRequest request, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    public StartMimbResponse startMimb(StartMimbRequest request, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    public StartMimbResponse startTest(StartTestRequest request, OEMLicenseToken oemLicenseToken) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

    /**
     * This call takes no licence token and declares no MimbErrorResponse.
     */
    public void stopMimbExecution(StopMimbExecutionRequest request) throws java.rmi.RemoteException, MimbAgentFault;

}
