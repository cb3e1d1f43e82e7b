/*
 * Adapts the SOAP client stub to the platform-neutral FileAccess base class, so callers work
 * against that type instead of the Axis proxy. The constructor asks FileAccessServiceLocator for a
 * stub bound to the given URL, and every method forwards to that stub. Array arguments and results
 * pass through MIRAxisUtil conversions. Each SOAP FileAccessException is rethrown as the neutral
 * FileAccessException, and other RemoteExceptions propagate unchanged.
 */
package MITI.server.services.fileaccess.axis;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class FileAccessClientImpl extends MITI.server.services.fileaccess.FileAccess {

    private FileAccessService service = null;
    /**
     * Proxy set once by the constructor and used by every method.
     */
    private FileAccess port = null;

    public FileAccessClientImpl(URL serviceURL) throws ServiceException {
        this.service = new FileAccessServiceLocator();
        // getFileAccess(URL) returns null rather than throwing when the stub cannot be built, and
        // in that case port stays null.
        port = ((FileAccessService)service).getFileAccess(serviceURL);
    }

    public String createDirectory(String name, String parentPath) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    return port.createDirectory(name, parentPath);
    	} catch (FileAccessException e) {
    		// The fault string, not the exception message, becomes the message of the neutral
    		// exception, and the SOAP fault is passed as the second argument.
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

    public MITI.server.services.fileaccess.FileItem[] listFiles(String directory) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    // The service returns Axis FileItem beans, which are converted into the neutral
    	    // FileItem array that the base class exposes.
    	    return MIRAxisUtil.convertAxisToMirArrayFileItem(null, port.listFiles(directory));
    	} catch (FileAccessException e) {
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

    public String createFile(String name, String parentPath) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    return port.createFile(name, parentPath);
    	} catch (FileAccessException e) {
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

    public long appendToFile(String fullfileName, byte[] data, int offset, int length) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    // Only the data array is converted; offset and length are sent alongside it unchanged.
    	    return port.appendToFile(fullfileName, MIRAxisUtil.convertMirToAxisArraybyte( data), offset, length);
    	} catch (FileAccessException e) {
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

    public byte[] getFileData(String fullfileName, long offset, int length) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    return MIRAxisUtil.convertAxisToMirArraybyte(null, port.getFileData(fullfileName, offset, length));
    	} catch (FileAccessException e) {
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

    public void deleteDirectory(String fullfileName) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    port.deleteDirectory(fullfileName);
    	} catch (FileAccessException e) {
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

    public void deleteFile(String fullfileName) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    port.deleteFile(fullfileName);
    	} catch (FileAccessException e) {
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

    public String getRemotePath(String fullfileName) throws RemoteException, MITI.server.services.fileaccess.FileAccessException {
    	try {
    	    return port.getRemotePath(fullfileName);
    	} catch (FileAccessException e) {
    		throw new MITI.server.services.fileaccess.FileAccessException(e.getFaultString(), e);
    	}
    }

}
