/*
 * Client stub of the FileAccess SOAP port, built on ServiceStub. A static block fills _operations
 * once, when the class is loaded, with eight operation descriptions: each gives the name, the XML
 * and Java return types, the fault classes with their XML names, and each parameter's name and
 * types. Every public method invokes its fixed slot with NAMESPACE and its arguments in an Object
 * array, boxing primitives, then casts the Object result to its declared type. The constructor
 * hands the superclass FileItem and FileAccessException paired by position with their XML names.
 */
package MITI.server.services.fileaccess.axis;

/**
 * Client side of the FileAccess port: each method is one SOAP RPC call of the operation of that name.
 */
public class FileAccessSoapBindingStub extends MITI.server.services.common.ServiceStub implements FileAccess {
    /**
     * Namespace under which every operation is invoked; Q_FileAccessException, Q_FileItem and the
     * Axis FileItem repeat it as a literal, so a change has to reach all of them.
     */
    private static final java.lang.String NAMESPACE = "mir:FileAccess";

    /**
     * SOAP-encoding Array type, used for the FileItem[] result of listFiles.
     */
    private static final javax.xml.namespace.QName Q_Array = new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array");
    private static final javax.xml.namespace.QName Q_FileAccessException = new javax.xml.namespace.QName("mir:FileAccess", "FileAccessException");
    private static final javax.xml.namespace.QName Q_FileItem = new javax.xml.namespace.QName("mir:FileAccess", "FileItem");
    /**
     * These XML Schema types describe the byte[], int, long and String values of the operations.
     */
    private static final javax.xml.namespace.QName Q_base64Binary = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "base64Binary");
    private static final javax.xml.namespace.QName Q_int = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName Q_long = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "long");
    private static final javax.xml.namespace.QName Q_string = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string");

    /**
     * Slots 0 to 7 are filled by _initOperationDesc, and each public method reads its slot by a
     * literal index, so the two orders must stay in step.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // The size 8 must equal the number of slots _initOperationDesc fills: fewer would leave a
        // method reading null, and more would fail class initialization with an index error.
        _operations = new org.apache.axis.description.OperationDesc[8];
        _initOperationDesc();
    }

    private static void _initOperationDesc() {
        // The arguments go name, return XML type and Java class, fault classes with XML names of
        // the same order, then the name, XML type and Java class of each parameter.
        _operations[0] = operation("createDirectory", Q_string, String.class,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "name", Q_string, String.class,
            "parentPath", Q_string, String.class);
        _operations[1] = operation("listFiles", Q_Array, FileItem[].class,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "directory", Q_string, String.class);
        // offset and length are int here, while getFileData takes a long offset; each Java class
        // must agree with its XML type, Q_int with int.class and Q_long with long.class.
        _operations[2] = operation("appendToFile", Q_long, long.class,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "fullfileName", Q_string, String.class,
            "data", Q_base64Binary, byte[].class,
            "offset", Q_int, int.class,
            "length", Q_int, int.class);
        _operations[3] = operation("createFile", Q_string, String.class,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "name", Q_string, String.class,
            "parentPath", Q_string, String.class);
        _operations[4] = operation("getFileData", Q_base64Binary, byte[].class,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "fullfileName", Q_string, String.class,
            "offset", Q_long, long.class,
            "length", Q_int, int.class);
        // Null return types mark a void operation, as they do for deleteDirectory.
        _operations[5] = operation("deleteFile", null, null,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "fullfileName", Q_string, String.class);
        _operations[6] = operation("deleteDirectory", null, null,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "fullfileName", Q_string, String.class);
        _operations[7] = operation("getRemotePath", Q_string, String.class,
            new java.lang.Class<?>[] {FileAccessException.class}, new javax.xml.namespace.QName[] {Q_FileAccessException},
            "fullfileName", Q_string, String.class);
    }

    public FileAccessSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // The two arrays are parallel: the class at each index pairs with the QName at the same
        // index.
        super(endpointURL, service, new java.lang.Class<?>[] {
            FileItem.class,
            FileAccessException.class
        }, new javax.xml.namespace.QName[] {
            Q_FileItem,
            Q_FileAccessException
        });
    }

    public String createDirectory(String name, String parentPath) throws java.rmi.RemoteException, FileAccessException {
        return (String) invoke(_operations[0], NAMESPACE, new java.lang.Object[] {name, parentPath});
    }

    public FileItem[] listFiles(String directory) throws java.rmi.RemoteException, FileAccessException {
        return (FileItem[]) invoke(_operations[1], NAMESPACE, new java.lang.Object[] {directory});
    }

    public long appendToFile(String fullfileName, byte[] data, int offset, int length) throws java.rmi.RemoteException, FileAccessException {
        // Both int arguments are boxed to Integer to match Q_int, and the Long result is unboxed
        // to the declared long.
        return ((java.lang.Long) invoke(_operations[2], NAMESPACE, new java.lang.Object[] {fullfileName, data, java.lang.Integer.valueOf(offset), java.lang.Integer.valueOf(length)})).longValue();
    }

    public String createFile(String name, String parentPath) throws java.rmi.RemoteException, FileAccessException {
        return (String) invoke(_operations[3], NAMESPACE, new java.lang.Object[] {name, parentPath});
    }

    public byte[] getFileData(String fullfileName, long offset, int length) throws java.rmi.RemoteException, FileAccessException {
        // offset is boxed as Long to match Q_long, and length as Integer to match Q_int.
        return (byte[]) invoke(_operations[4], NAMESPACE, new java.lang.Object[] {fullfileName, java.lang.Long.valueOf(offset), java.lang.Integer.valueOf(length)});
    }

    public void deleteFile(String fullfileName) throws java.rmi.RemoteException, FileAccessException {
        // The value invoke returns is ignored for the void operations.
        invoke(_operations[5], NAMESPACE, new java.lang.Object[] {fullfileName});
    }

    public void deleteDirectory(String fullfileName) throws java.rmi.RemoteException, FileAccessException {
        invoke(_operations[6], NAMESPACE, new java.lang.Object[] {fullfileName});
    }

    public String getRemotePath(String fullfileName) throws java.rmi.RemoteException, FileAccessException {
        return (String) invoke(_operations[7], NAMESPACE, new java.lang.Object[] {fullfileName});
    }
}
