/*
 * Declares how clients obtain the FileAccess port, either at its configured default address or at
 * an explicitly given URL.
 */
package MITI.server.services.fileaccess.axis;

import java.net.URL;

public interface FileAccessService extends javax.xml.rpc.Service {
    public java.lang.String getFileAccessAddress();

    public MITI.server.services.fileaccess.axis.FileAccess getFileAccess() throws javax.xml.rpc.ServiceException;

    public MITI.server.services.fileaccess.axis.FileAccess getFileAccess(URL portAddress) throws javax.xml.rpc.ServiceException;
}
