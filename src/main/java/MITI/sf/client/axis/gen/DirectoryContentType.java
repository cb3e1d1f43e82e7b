/*
 * Bean holding a listing as repeated FileItem elements; together with
 * FileItemType.directoryContent it forms a tree of nested directories.
 */
package MITI.sf.client.axis.gen;

/**
 * The files and directories of a temporary directory.
 */
public class DirectoryContentType implements java.io.Serializable {

    /**
     * The element allows zero occurrences, so an empty listing can carry no FileItem at all.
     */
    private FileItemType[] fileItem;

    public DirectoryContentType() {
    }

    public FileItemType[] getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItemType[] fileItem) {
        this.fileItem = fileItem;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = AgentTypes.typeDesc(DirectoryContentType.class);

    static {
        AgentTypes.element(typeDesc, "fileItem", "FileItem", AgentTypes.qname("FileItemType"), true);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
