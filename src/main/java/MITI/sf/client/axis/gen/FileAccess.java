/*
 * Remote interface of the temporary-area operations, each taking one request bean and returning a
 * response bean or nothing. Every call is declared to end either normally, in a RemoteException or
 * in a MimbAgentFault, the fault that AgentTypes.typedFault rebuilds from a received fault code.
 */
package MITI.sf.client.axis.gen;

/**
 * The fileaccess port of the agent: its temporary area of files and directories, reached by
 * handles, where the client puts the input files of a run and fetches its output files.
 */
public interface FileAccess extends java.rmi.Remote {

    public void appendTemporaryFile(AppendTemporaryFileType request) throws java.rmi.RemoteException, MimbAgentFault;

    public void deleteTemporaryDirectory(DeleteTemporaryDirectoryRequest request) throws java.rmi.RemoteException, MimbAgentFault;

    public void deleteTemporaryFile(DeleteTemporaryFileRequest request) throws java.rmi.RemoteException, MimbAgentFault;

    public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(GenerateTemporaryDirectoryRequest request) throws java.rmi.RemoteException, MimbAgentFault;

    public GenerateTemporaryFileResponse generateTemporaryFile(GenerateTemporaryFileRequest request) throws java.rmi.RemoteException, MimbAgentFault;

    public GetTemporaryFileContentType getTemporaryFileContent(GetTemporaryFileContentRequest request) throws java.rmi.RemoteException, MimbAgentFault;

    public DirectoryContentType listTemporaryFiles(ListTemporaryFilesRequest request) throws java.rmi.RemoteException, MimbAgentFault;

}
