/*
 * Holds the shared vocabulary of the pmrep import: the object type enum that PmRepScript turns
 * into pmrep type words and Util turns into folder names, and the label that listings fill and
 * PmRepXmlExport filters by folder, type and name.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

/**
 * The kinds of PowerCenter repository objects, and one object as pmrep lists it.
 */
public class Common
{
    enum InfaObjectType
    {
        OBJECT_TYPE_UNKNOWN,
        OBJECT_TYPE_FOLDER,
        OBJECT_TYPE_SOURCE,
        OBJECT_TYPE_TARGET,
        OBJECT_TYPE_TRANSFORMATION,
        OBJECT_TYPE_MAPPLET,
        OBJECT_TYPE_MAPPING,
        OBJECT_TYPE_SESSION,
        OBJECT_TYPE_WORKLET,
        OBJECT_TYPE_WORKFLOW
    }

    /** A repository object: its folder, type, name and the attributes pmrep prints with it. */
    static class InfaObjectLabel
    {
        /**
         * Stays OBJECT_TYPE_UNKNOWN until a listing sets it, and getPmRepType then gives "*".
         */
        InfaObjectType objectType = InfaObjectType.OBJECT_TYPE_UNKNOWN;
        String folder = "";
        String objectName = "";
        String version = "";
        boolean reusable = false;
        boolean shortcut = false;
        boolean checkedOut = false;
        boolean deleted = false;
    }
}
