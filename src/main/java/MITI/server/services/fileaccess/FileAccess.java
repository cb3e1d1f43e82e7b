/*
 * Declares the remote file operations a backend must supply: creating directories and files under
 * a parent handle, appending bytes, reading data from an offset, deleting, listing and resolving
 * paths. Every call may throw RemoteException, so implementations can sit behind RMI, and
 * FileAccessUtil builds its transfers on these calls.
 */
package MITI.server.services.fileaccess;

import java.rmi.RemoteException;

public abstract class FileAccess {

    public abstract String createDirectory(String directoryName, String parentHandle)
    throws RemoteException, FileAccessException;

    public abstract String createFile(String fileName, String parentHandle)
    throws RemoteException, FileAccessException;

    /**
     * FileAccessUtil passes the handle returned by createFile as fileName and appends chunks in
     * file order; it ignores the returned long.
     */
    public abstract long appendToFile(String fileName, byte[] data, int start, int length)
    throws RemoteException, FileAccessException;

    // returns the file data, after the specified offset
    public abstract byte[] getFileData(String fileName, long offset, int maxLength)
    throws RemoteException, FileAccessException;

    public abstract void deleteDirectory(String handle)
    throws RemoteException, FileAccessException;

    public abstract void deleteFile(String handle)
    throws RemoteException, FileAccessException;

    public abstract FileItem[] listFiles(String directoryName)
    throws RemoteException, FileAccessException;

    public abstract String getRemotePath(String handle)
    throws RemoteException, FileAccessException;
}
