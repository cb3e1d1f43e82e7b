/*
 * Defines the Enumerations_Sheet writer: exportModel offers the type values of each business rule
 * right after the rule, and this class takes only values tied to a rule, because
 * writeEnumerationRow reads that rule's name and model.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRTypeValue;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Fills Enumerations_Sheet with the values of the business rules of the models.
 */
public class EnumerationsSheetExport extends GeneralSheetExport
{

    public EnumerationsSheetExport(Workbook workBook, Sheet s)
    {
        // Starting at index 3, the first row written is spreadsheet row 4.
        super(workBook, s, 3);
    }

    protected final String getSheetName()
    {
        return "Enumerations_Sheet";
    }

    protected boolean isExportableObject(MIRElement e) throws MIRException
    {
        // type values (7) of a business rule
        return e.getElementType() == 7 && ((MIRTypeValue) e).getBusinessRule() != null;
    }
}
