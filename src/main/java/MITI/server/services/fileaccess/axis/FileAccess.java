/*
 * Declares the remote operations of the file access SOAP service: creating and deleting files and
 * directories, listing a directory, appending bytes to a file, reading a byte range from a file
 * and resolving a remote path. Every method declares RemoteException for transport failures and
 * the SOAP-level FileAccessException for faults the service reports.
 */
package MITI.server.services.fileaccess.axis;

import java.rmi.Remote;

public interface FileAccess extends Remote {
    public String createDirectory(String name, String parentPath) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;
    public MITI.server.services.fileaccess.axis.FileItem[] listFiles(String directory) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;
    public long appendToFile(String fullfileName, byte[] data, int offset, int length) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;
    public String createFile(String name, String parentPath) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;
    /**
     * The start position is a long while the byte count is an int.
     */
    public byte[] getFileData(String fullfileName, long offset, int length) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;
    public void deleteFile(String fullfileName) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;
    public void deleteDirectory(String fullfileName) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;    
    public String getRemotePath(String fullfileName) throws java.rmi.RemoteException, MITI.server.services.fileaccess.axis.FileAccessException;
}
