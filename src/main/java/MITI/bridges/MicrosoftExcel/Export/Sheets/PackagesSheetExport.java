package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class PackagesSheetExport extends GeneralSheetExport
{

    public PackagesSheetExport(Workbook workBook, Sheet s)
    {
        super(workBook, s, 3);
    }

    /**
     * Same two-pass search as on the Models sheet, but only classes and SQL views count, not flat
     * text files.
     */
    private boolean isExportablePackage(MIRDesignPackage md)
    {
        Iterator i = md.getNamespaceElementIterator();
        while (i.hasNext())
        {
            MIRNamespaceElement me = (MIRNamespaceElement) i.next();
            if (me instanceof MIRClass || me instanceof MIRSQLViewEntity) { return true; }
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
        return "Packages_Sheet";
    }

    /**
     * The type filter uses isInstanceOf, so subtypes of the listed types also pass. The model and
     * package checks below match the exact type only.
     */
    protected boolean isExportableObject(MIRElement e) throws MIRException
    {
        // MIRElement which is not an instance of one of the listed types
        // can not be exported.
        if (!e.isInstanceOf((short) 2) && !e.isInstanceOf((short) 141)
                && !e.isInstanceOf((short) 207) && !e.isInstanceOf((short) 9)) { return false; }
        // MIRModel does not contain a DesignPackage or DataPackage
        // can not be exported.
        if (e.getElementType() == 2)
        {
            if (((MIRStoreModel) e).getDesignPackageCount() == 0 && ((MIRStoreModel) e).getDataPackageCount() == 0)

            { return false; }
        }
        // element whose name is _logical_ + the root model's physical name
        // can not be exported.
        if (e.isInstanceOf((short) 141))
        {
            // Drops the element named after the root model's physical name with a _logical_
            // prefix. For example, a model whose physical name is Sales hides _logical_Sales.
            // Without a root model, nothing is dropped.
            MIRModel model = e.getRootModel();
            if (model != null && e.getName().equals("_logical_" + MIRBridgeLib.getPhysicalName(model))) { return false; }

        }
        // DesignPackage which does not contain a MIRClass or MIRSQLViewEntity,
        // directly or in a sub-package, can not be exported.
        if (e.getElementType() == 9)
        {
            return isExportablePackage((MIRDesignPackage) e);

        }
        return true;
    }

}
