/*
 * Static converters between the common FileItem and the Axis FileItem, plus byte-array copies; the
 * array converters call the single-item converter for each index.
 */
package MITI.server.services.fileaccess.axis;

/**
 * Converts the FileAccess values between the common and the Axis layer.
 * A null value gives null; arrays keep their length and order, element by element.
 */
public class MIRAxisUtil
{
    public static MITI.server.services.fileaccess.FileItem convertAxisToMirFileItem(
        Object o, FileItem s)
    {
        if (s == null) return null;

        // Builds a new object and copies the three fields, so later changes to one side's bean do
        // not reach the other.
        MITI.server.services.fileaccess.FileItem mir = new MITI.server.services.fileaccess.FileItem();
        mir.setDirectory(s.isDirectory());
        mir.setHandle(s.getHandle());
        mir.setName(s.getName());
        return mir;
    }

    public static FileItem convertMirToAxisFileItem(MITI.server.services.fileaccess.FileItem mir)
    {
        if (mir == null) return null;

        FileItem s = new FileItem();
        s.setDirectory(mir.isDirectory());
        s.setHandle(mir.getHandle());
        s.setName(mir.getName());
        return s;
    }

    public static MITI.server.services.fileaccess.FileItem[] convertAxisToMirArrayFileItem(Object o, FileItem[] s)
    {
        if (s == null) return null;
        MITI.server.services.fileaccess.FileItem[] mir = new MITI.server.services.fileaccess.FileItem[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirFileItem(o, s[i]);
        return mir;
    }

    public static FileItem[] convertMirToAxisArrayFileItem(MITI.server.services.fileaccess.FileItem[] mir)
    {
        if (mir == null) return null;
        FileItem[] s = new FileItem[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisFileItem(mir[i]);
        return s;
    }

    public static byte[] convertAxisToMirArraybyte(Object o, byte[] s)
    {
        // clone gives a new array, so the two layers never share bytes; changing s[0] afterwards
        // leaves the result unchanged.
        return s == null ? null : s.clone();
    }

    public static byte[] convertMirToAxisArraybyte(byte[] mir)
    {
        return mir == null ? null : mir.clone();
    }
}
