/*
 * Implements FileAccess by handing each call to the inherited invoke with the operation name, the
 * expected return class, the parameter classes and the single argument, then casting the result.
 * The operation name strings must match the port's operation names, and each method declares
 * MimbAgentFault beside RemoteException.
 */
package MITI.sf.client.axis.gen;

/**
 * Stub of the fileaccess port.
 */
public class FileAccessStub extends AgentStub implements FileAccess {

    public FileAccessStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service);
    }

    /**
     * void.class stands for an operation with no result, and the value invoke returns is dropped.
     */
    public void appendTemporaryFile(AppendTemporaryFileType arg0) throws java.rmi.RemoteException, MimbAgentFault {
        invoke("appendTemporaryFile", void.class, new Class<?>[] {AppendTemporaryFileType.class}, arg0);
    }

    public void deleteTemporaryDirectory(DeleteTemporaryDirectoryRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        invoke("deleteTemporaryDirectory", void.class, new Class<?>[] {DeleteTemporaryDirectoryRequest.class}, arg0);
    }

    public void deleteTemporaryFile(DeleteTemporaryFileRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        invoke("deleteTemporaryFile", void.class, new Class<?>[] {DeleteTemporaryFileRequest.class}, arg0);
    }

    public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(GenerateTemporaryDirectoryRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        // The cast holds only if invoke returns an instance of the class passed as the second
        // argument.
        return (GenerateTemporaryDirectoryResponse) invoke("generateTemporaryDirectory", GenerateTemporaryDirectoryResponse.class, new Class<?>[] {GenerateTemporaryDirectoryRequest.class}, arg0);
    }

    public GenerateTemporaryFileResponse generateTemporaryFile(GenerateTemporaryFileRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        return (GenerateTemporaryFileResponse) invoke("generateTemporaryFile", GenerateTemporaryFileResponse.class, new Class<?>[] {GenerateTemporaryFileRequest.class}, arg0);
    }

    public GetTemporaryFileContentType getTemporaryFileContent(GetTemporaryFileContentRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        // This operation's result class is GetTemporaryFileContentType, not a class with a
        // Response suffix like its neighbours.
        return (GetTemporaryFileContentType) invoke("getTemporaryFileContent", GetTemporaryFileContentType.class, new Class<?>[] {GetTemporaryFileContentRequest.class}, arg0);
    }

    public DirectoryContentType listTemporaryFiles(ListTemporaryFilesRequest arg0) throws java.rmi.RemoteException, MimbAgentFault {
        // The result is a DirectoryContentType, whose FileItem entries may themselves hold nested
        // listings.
        return (DirectoryContentType) invoke("listTemporaryFiles", DirectoryContentType.class, new Class<?>[] {ListTemporaryFilesRequest.class}, arg0);
    }

}
