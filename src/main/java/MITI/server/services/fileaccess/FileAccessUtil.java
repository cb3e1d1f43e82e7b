/*
 * Copies single files and directory trees between local disk and a FileAccess backend, and deletes
 * remote trees. Uploads create the remote entry first, then stream BUFFER_SIZE chunks through
 * appendToFile. Downloads pull chunks with getFileData at a growing offset until it returns null
 * or an empty array. Directory methods recurse on listFiles and isDirectory, and each remote name
 * is checked before anything is written locally.
 */
package MITI.server.services.fileaccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileAccessUtil {

    public static final int BUFFER_SIZE = 10240;
    
    /**
     * The remote file takes the local file's name under remoteParentHandle, and its handle is
     * returned; the local stream is closed even when a remote call throws.
     */
    public static String uploadFile(FileAccess fileAccess, File localFile, String remoteParentHandle) throws FileAccessException, IOException {
        
        FileInputStream in = new FileInputStream(localFile);
        
        try {
            
            String remoteHandle = fileAccess.createFile(localFile.getName(), remoteParentHandle);
            
            byte[] buffer = new byte[BUFFER_SIZE];
            
            int r = 0;
            
            // read returns -1 at end of file; otherwise r counts the valid bytes, so only that
            // prefix is sent, e.g. 25000 bytes go as 10240, 10240, 4520.
            while ((r = in.read(buffer)) >= 0) {
                fileAccess.appendToFile(remoteHandle, buffer, 0, r);
            }
            
            return remoteHandle;
            
        } finally {
            in.close();
        }
    }
    
    /**
     * Opening the stream creates or truncates localFile before any remote call, so a failed
     * download leaves a partial local file.
     */
    public static void downloadFile(FileAccess fileAccess, String remoteHandle, File localFile) throws FileAccessException, IOException {
        
        FileOutputStream out = new FileOutputStream(localFile);
        
        try {
            
            long offset = 0;
            
            byte[] buffer = null;
            // The offset grows by the bytes actually received, so short chunks skip nothing: 25000
            // bytes are read at offsets 0, 10240 and 20480, then 25000 yields the end.
            while ((buffer = fileAccess.getFileData(remoteHandle, offset, BUFFER_SIZE)) != null) {
                if (buffer.length == 0) break;
                        
                offset += buffer.length;
                
                out.write(buffer);
            }
            
        } finally {
            out.close();
        }
        
    }
    
    
    /**
     * The remote directory is created first so its handle can parent every child, and
     * subdirectories are mirrored depth first.
     */
    public static String uploadDirectory(FileAccess fileAccess, File localDirectory, String remoteParentHandle) throws FileAccessException, IOException {
        
        String remoteHandle = fileAccess.createDirectory(localDirectory.getName(), remoteParentHandle);
        
        File[] files = localDirectory.listFiles();
        
        // File.listFiles returns null for an unreadable directory, which then uploads as an empty
        // remote directory.
        if (files != null) {
            
            for (int i = 0; i < files.length; i++) {
                
                File localFile = files[i];
                
                if (localFile.isDirectory()) {
                    
                    uploadDirectory(fileAccess, localFile, remoteHandle);
                    
                } else {
                    
                    uploadFile(fileAccess, localFile, remoteHandle);
                    
                }
                
            }
            
        }
        
        return remoteHandle;
    }
    
    
    public static void downloadDirectory(FileAccess fileAccess, String remoteHandle, File localDirectory) throws FileAccessException, IOException {
        
        // localDirectory must already exist; only nested subdirectories are created here.
        FileItem[] fileItems = fileAccess.listFiles(remoteHandle);
        
        if (fileItems != null) {
            
            for (int i = 0; i < fileItems.length; i++) {
                
                FileItem item = fileItems[i];
                
                File localFile = resolveLocalFile(localDirectory, item.getName());
                
                if (item.isDirectory()) {
                    
                    // The subdirectory must exist before recursion, since downloadFile opens its
                    // output stream inside it.
                    localFile.mkdirs();
                    
                    downloadDirectory(fileAccess, item.getHandle(), localFile);
                    
                } else {
                    
                    downloadFile(fileAccess, item.getHandle(), localFile);                                        
                }
            }
        }
    }
    
    
    /**
     * Both paths are canonicalised, which resolves "..", and the child must start with the base
     * plus a separator: with base /data, "../data2/f" becomes /data2/f and is rejected, as is ".",
     * which resolves to /data itself.
     */
    private static File resolveLocalFile(File localDirectory, String name) throws FileAccessException, IOException {
        
        File localFile = new File(localDirectory, name);
        
        String basePath = localDirectory.getCanonicalPath();
        // A root such as "/" already ends with the separator, so one is added only when missing.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        
        if (!localFile.getCanonicalPath().startsWith(basePath)) {
            throw new FileAccessException("Invalid file name: " + name);
        }
        
        return localFile;
    }
    
    
    /**
     * Children go first and the directory last, so each directory is already empty when
     * deleteDirectory is called on it.
     */
    public static void deleteDirectory(FileAccess fileAccess, String handle) throws FileAccessException, IOException {
        
        FileItem[] fileItems = fileAccess.listFiles(handle);
        
        if (fileItems != null) {
            
            for (int i = 0; i < fileItems.length; i++) {
                
                FileItem item = fileItems[i];
                
                if (item.isDirectory()) {
                    
                    deleteDirectory(fileAccess, item.getHandle());                                        
                    
                } else {
                    
                    fileAccess.deleteFile(item.getHandle());                    
                }
            }
        }
        
        fileAccess.deleteDirectory(handle);
    }
    
    
}
