package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Fills Models_Sheet with models, packages and the other listed element types.
 */
public class ModelsSheetExport extends GeneralSheetExport

{

    public ModelsSheetExport(Workbook workBook, Sheet s) throws MIRException
    {
        super(workBook, s, 3);
    }

    // convert from byte to the associated dimensional role.
    private final static String[] dimensionalRoles =
                                                   {"", "Fact", "Dimension", "Outrigger", "Bridge",
                                                             "Heirarchy Navigation" };

    protected final String dimensionalRoleToString(byte role)
    {
        // Role 0 and roles past the table map to an empty string. For example, role 2 gives
        // Dimension.
        if (role == 0) { return ""; }
        if (role >= dimensionalRoles.length) { return ""; }
        return dimensionalRoles[role];
    }

    // convert from byte to the associated dimensional type.
    private final static String[] dimensionalTypes =
                                                   {"Fixed", "Type 1", "Type 2", "Type 3" };

    protected final String dimensionalTypeToString(byte type)
    {
        // Type 0 gives Fixed, and 4 or more gives an empty string.
        if (type >= dimensionalTypes.length) { return ""; }
        return dimensionalTypes[type];
    }

    // a package is exportable if it or one of its sub-packages holds a class, SQL view or flat text file
    private boolean isExportablePackage(MIRDesignPackage md)
    {
        // Direct members are checked before recursing, so a hit in the package itself avoids
        // walking sub-packages. Flat text files count here but not on the Packages sheet.
        Iterator i = md.getNamespaceElementIterator();
        while (i.hasNext())
        {
            MIRNamespaceElement me = (MIRNamespaceElement) i.next();
            if (me instanceof MIRClass || me instanceof MIRSQLViewEntity || me instanceof MIRFlatTextFile) { return true; }
        }
        i = md.getNamespaceElementIterator();
        while (i.hasNext())
        {
            MIRNamespaceElement me = (MIRNamespaceElement) i.next();
            if (me.isInstanceOf((short) 9) && isExportablePackage((MIRDesignPackage) me)) { return true; }
        }
        return false;
    }

    protected final String getSheetName()
    {
        return "Models_Sheet";
    }

    /**
     * Only the listed element types pass. A store model needs at least one design or data package,
     * and a design package is decided by its contents. Other listed types always pass.
     */
    protected boolean isExportableObject(MIRElement e) throws MIRException
    {
        // MIRElement whose type is not one of the listed types
        // can not be exported.
        if (e.getElementType() != 2
                && e.getElementType() != 72
                && e.getElementType() != 207
                && e.getElementType() != 9
                && e.getElementType() != 13
                && e.getElementType() != 209
                && e.getElementType() != 14
                && e.getElementType() != 25 && e.getElementType() != 26
                && e.getElementType() != 21) { return false; }
        // MIRModel does not contain a DesignPackage or DataPackage
        // can not be exported.
        if (e.getElementType() == 2)
        {
            if (((MIRStoreModel) e).getDesignPackageCount() == 0 && ((MIRStoreModel) e).getDataPackageCount() == 0)

            { return false; }
        }
        // DesignPackage which does not contain a class, SQL view or flat text file,
        // directly or in a sub-package, can not be exported.
        if (e.getElementType() == 9)
        {
            return isExportablePackage((MIRDesignPackage) e);
        }
        return true;
    }

}
