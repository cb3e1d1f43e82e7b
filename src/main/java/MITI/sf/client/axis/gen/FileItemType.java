/*
 * Bean for one entry of a temporary directory listing, with name, handle and directory flag as
 * attributes and an optional nested DirectoryContent element. Together with DirectoryContentType
 * it can describe a whole tree recursively.
 */
package MITI.sf.client.axis.gen;

/**
 * A file or directory of the temporary area; a directory carries its content.
 */
public class FileItemType implements java.io.Serializable {

    private java.lang.String name;
    private java.lang.String fileHandle;
    /**
     * Primitive, so it is never null and is false unless set.
     */
    private boolean isDirectory;
    private DirectoryContentType directoryContent;

    public FileItemType() {
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(java.lang.String fileHandle) {
        this.fileHandle = fileHandle;
    }

    /**
     * Getter named isIsDirectory because the property itself is isDirectory, the field name the
     * metadata below refers to.
     */
    public boolean isIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    public DirectoryContentType getDirectoryContent() {
        return directoryContent;
    }

    public void setDirectoryContent(DirectoryContentType directoryContent) {
        this.directoryContent = directoryContent;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(FileItemType.class);

    static {
        AgentTypes.attribute(typeDesc, "name", "name", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "fileHandle", "fileHandle", AgentTypes.STRING);
        AgentTypes.attribute(typeDesc, "isDirectory", "isDirectory", AgentTypes.BOOLEAN);
        // isArray false: at most one nested listing, and an entry may leave it out.
        AgentTypes.element(typeDesc, "directoryContent", "DirectoryContent", AgentTypes.qname("DirectoryContentType"), false);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
