/*
 * Defines the Domains_Sheet writer, which accepts only user-defined derived types; exportModel
 * offers only such types anyway, and writeDomainRow casts every element accepted here.
 */
package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Fills Domains_Sheet with the user-defined data types (domains) of the models.
 */
public class DomainsSheetExport extends GeneralSheetExport
{

    public DomainsSheetExport(Workbook workBook, Sheet s)
    {
        // Starting at index 3, the first row written is spreadsheet row 4.
        super(workBook, s, 3);
    }

    protected final String getSheetName()
    {
        return "Domains_Sheet";
    }

    protected boolean isExportableObject(MIRElement e) throws MIRException
    {
        // only derived types (5) defined by the user are domains
        return e.getElementType() == 5 && ((MIRDerivedType) e).getUserDefined();
    }
}
