/*
 * Serves incoming SOAP calls by delegating each operation to a platform-neutral FileAccess
 * implementation. That implementation is held in a static field shared by all instances;
 * setImplementation installs it, and because the field starts null it has to be set before the
 * first request. Arrays cross the boundary through MIRAxisUtil conversions in the opposite
 * direction to the client adapter. Each neutral FileAccessException is turned into the SOAP
 * FileAccessException fault, and RemoteExceptions from the implementation propagate unchanged.
 */
package MITI.server.services.fileaccess.axis;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;

public class FileAccessSoapBindingImpl implements FileAccess {

	/**
	 * Static, so one implementation serves every instance of this class, and replacing it affects
	 * the requests that follow.
	 */
	private static MITI.server.services.fileaccess.FileAccess impl = null;
	
	public static void setImplementation(MITI.server.services.fileaccess.FileAccess implementation) {
		impl = implementation;
	}
	
    public String createDirectory(String name, String parentPath) throws RemoteException, FileAccessException {
    	try {
    	    return impl.createDirectory(name, parentPath);
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		// The fault is built fresh. Its fault string carries the message of the caught
    		// exception, and its detail string carries the stack trace of this new fault, printed
    		// into a CharArrayWriter through a PrintWriter.
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }

    public FileItem[] listFiles(String directory) throws RemoteException, FileAccessException {
    	try {
    	    // Converts the neutral FileItem array into Axis beans before returning it as the SOAP
    	    // response.
    	    return MIRAxisUtil.convertMirToAxisArrayFileItem(impl.listFiles(directory));
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }

    public String createFile(String name, String parentPath) throws RemoteException, FileAccessException {
    	try {
    	    return impl.createFile(name, parentPath);
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }

    public long appendToFile(String fullfileName, byte[] data, int offset, int length) throws RemoteException, FileAccessException {
    	try {
    	    // The received bytes are converted before the call, and offset and length are
    	    // forwarded unchanged.
    	    return impl.appendToFile(fullfileName, MIRAxisUtil.convertAxisToMirArraybyte(null, data), offset, length);
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }

    public byte[] getFileData(String fullfileName, long offset, int length) throws RemoteException, FileAccessException {
    	try {
    		// The bytes read by the implementation are converted into the form that the SOAP
    		// response carries.
    		return MIRAxisUtil.convertMirToAxisArraybyte(impl.getFileData(fullfileName, offset, length));
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }

    public void deleteDirectory(String fullfileName) throws RemoteException, FileAccessException {
    	try {
    	    // Returns nothing on success. Only the neutral exception is mapped, and anything else
    	    // the implementation throws leaves unchanged.
    	    impl.deleteDirectory(fullfileName);
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }

    public void deleteFile(String fullfileName) throws RemoteException, FileAccessException {
    	try {
    	    impl.deleteFile(fullfileName);
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }
    
    public String getRemotePath(String fullfileName) throws RemoteException, FileAccessException {
    	try {
    	    // Uses the same fault mapping as every other operation here, so clients see the
    	    // implementation's message as the SOAP fault string.
    	    return impl.getRemotePath(fullfileName);
    	} catch (MITI.server.services.fileaccess.FileAccessException e) {
    		FileAccessException fae = new FileAccessException();
    		fae.setFaultString(e.getMessage());
    		CharArrayWriter cw = new CharArrayWriter();
    		fae.printStackTrace(new PrintWriter(cw));
    		fae.setFaultDetailString(cw.toString());
    		throw fae;
    	}
    }

}
