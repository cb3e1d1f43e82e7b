/*
 * Decides which model elements go onto the "Relationships_Sheet" and supplies helpers for writing
 * their rows. Store models pass only if a depth traversal finds elements of type 17 or 16, and
 * design packages pass only if they or a nested package hold an association or generalization. The
 * other listed types pass unchanged. Package nesting is written across numbered level columns, and
 * referential action bytes become text labels.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.Iterator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class RelationshipsSheetExport extends GeneralSheetExport
{

    public RelationshipsSheetExport(Workbook workBook, Sheet s)
    {
        super(workBook, s, 3);
    }

    // writes the package path into the level columns below 8; when doEmpty is
    // set, clears the remaining levels up to 8
    protected int printDesignPackageName(MIRDesignPackage p, int colNum, boolean doEmpty, String delimiter)
    {
        // Recursion runs from the outermost package inward, so each package's depth is the value
        // its parent returns. For example, with C inside B inside A, A writes level 1 and returns
        // 2, B writes level 2 and returns 3, then C writes level 3 and clears levels 4 to 8.
        int depth = 1;

        MIRNamespace parent = p.getNamespace();
        if (parent != null && parent.isInstanceOf((short) 9))
        {

            depth = printDesignPackageName((MIRDesignPackage) parent, colNum, false, delimiter);
        }

        // A package nested at depth 8 or deeper gets no cell of its own.
        if (depth < 8)
        {
            formatCell(colNum, getRowNumber() - 1, delimiter + depth, MIRBridgeLib.getPhysicalName(p));
        }

        // Only the outermost call passes doEmpty, so levels are cleared once, after the deepest
        // package is written.
        if (!doEmpty) { return depth + 1; }

        for (int r = depth + 1; r <= 8; r++)
        {
            formatCell(colNum, getRowNumber() - 1, delimiter + r, "");
        }
        return 0;
    }

    private String[] referentialAction =
                                       {"", "None", "Cascade", "Restrict", "Set Null",
                                                 "Set Default", "(bridge error)" };

    protected String convertReferentialActionType(byte refTypeByte)
    {
        // Bytes 0 to 5 index the table directly, so 2 gives "Cascade" and 0 gives an empty label.
        // Any value outside that range, such as -1 or 7, gives "(bridge error)".
        if (refTypeByte > 5 || refTypeByte < 0)
        {
            return referentialAction[6];
        }
        return referentialAction[refTypeByte];
    }

    private boolean isExportablePackage(MIRDesignPackage md)
    {
        Iterator i = md.getNamespaceElementIterator();
        while (i.hasNext())
        {
            MIRNamespaceElement me = (MIRNamespaceElement) i.next();
            if (me instanceof MIRAssociation || me instanceof MIRGeneralization)
            {
                return true;
            }
        }
        // Sub-packages are searched only after every direct child has been checked.
        i = md.getNamespaceElementIterator();
        while (i.hasNext())
        {
            MIRNamespaceElement me = (MIRNamespaceElement) i.next();
            if (me.isInstanceOf((short) 9) && isExportablePackage((MIRDesignPackage) me))
            {
                return true;
            }
        }
        return false;
    }

    protected final String getSheetName()
    {
        return "Relationships_Sheet";
    }

    protected boolean isExportableObject(MIRElement e) throws MIRException
    {
        if (e.getElementType() != 2
                && e.getElementType() != 9
                && e.getElementType() != 17
                && e.getElementType() != 18
                && e.getElementType() != 16
                && e.getElementType() != 155
                && e.getElementType() != 14)
        {
            return false;
        }

        if (e.getElementType() == 2)
        {
            MIRStoreModel m = (MIRStoreModel) e;
            // A store model with no elements of type 17 or 16 anywhere beneath it is left off the
            // sheet.
            ObjectCollector colll = new ObjectCollector(new short[]
                                                        { 17,
                                                                  16 });
            m.depthTraversal(colll);
            if (colll.getObjects().size() == 0)
            {
                return false;
            }
        }
        if (e.getElementType() == 9)
        {
            return isExportablePackage((MIRDesignPackage) e);
        }
        return true;
    }
}
