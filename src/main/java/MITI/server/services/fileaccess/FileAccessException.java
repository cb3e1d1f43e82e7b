/*
 * Error raised by file access operations and by FileAccessUtil's name checks, carrying a message
 * and optionally the underlying cause.
 */
package MITI.server.services.fileaccess;

import MITI.MIRException;

public class FileAccessException extends MIRException {

    private static final long serialVersionUID = 1L;

    public FileAccessException(final String _message) {
        super(_message);
    }
    
    public FileAccessException(String _message, Throwable _cause) {
        super(_message, _cause);
    }
    
}
