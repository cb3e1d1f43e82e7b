/*
 * Defines the Constraints_Sheet writer: GeneralSheetExport walks the models and offers each
 * element here, this class accepts the business rules, and writeConstraintRow fills their rows.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRElement;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Fills Constraints_Sheet with the business rules of the models.
 */
public class ConstraintsSheetExport extends GeneralSheetExport
{

    public ConstraintsSheetExport(Workbook workBook, Sheet s)
    {
        // Starting at index 3, the first row written is spreadsheet row 4.
        super(workBook, s, 3);
    }

    protected final String getSheetName()
    {
        return "Constraints_Sheet";
    }

    protected boolean isExportableObject(MIRElement e) throws MIRException
    {
        // business rules (100)
        return e.getElementType() == 100;
    }
}
