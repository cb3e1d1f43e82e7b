package MITI.bridges.MicrosoftExcel.Export;

import MITI.MIRException;
import MITI.bridges.MicrosoftExcel.Export.Sheets.ConstraintsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.DomainsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.EnumerationsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.GeneralSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.MappingsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.ModelsSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.PackagesSheetExport;
import MITI.bridges.MicrosoftExcel.Export.Sheets.RelationshipsSheetExport;
import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRMicrosoftExcel.MBE_EXCL;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.config.MimbConfiguration;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Main Java entry point for the Microsoft Excel Exporter.
 */
public class MIRMicrosoftExcelExport extends JavaBridge implements ModelExport, ModelTest, MultiModelExport
{
    // connection to the repository.
    public static MIRMixManager xmiManager = null;

    // path of the destination file.
    private String filePath;

    /**
     * Shared by process() and every sheet exporter. run() must assign it from the template before
     * process() builds the sheet exporters, and each run replaces it.
     */
    public static Workbook workBook = null;

    /**
     * The processing sequence overview for the "Microsoft Excel Exporter":
     *
     * 1. Create Microsoft Excel objects based on tables defined in a standard
     * template.
     *
     * 2. Traverse models from MIR and populate corresponding sheets in Excel
     * document.
     *
     * 3. Generate Excel document and Save.
     */
    private void process(MIRModel m) throws MIRException
    {
        // A null model adds no sheet data, but run() still saves the unfilled template to
        // filePath.
        if (m == null)
        {
            return;
        }

        // A Collection of Sheet(tables).
        ArrayList tables = new ArrayList();
        // Each exporter is bound to the template sheet with this name. These names must match the
        // sheet names in Standard-Blank.xlsx and each class's getSheetName(). The exporters are
        // handed to model.process() in this list order.
        tables.add(new ModelsSheetExport(workBook, Common.getFirstSheet(workBook, "Models_Sheet"))); // Models

        tables.add(new PackagesSheetExport(workBook, Common.getFirstSheet(workBook, "Packages_Sheet"))); // Packages

        tables.add(new DomainsSheetExport(workBook, Common.getFirstSheet(workBook, "Domains_Sheet"))); // Domains

        tables.add(new ConstraintsSheetExport(workBook, Common.getFirstSheet(workBook, "Constraints_Sheet"))); // Constraints

        tables.add(new EnumerationsSheetExport(workBook, Common.getFirstSheet(workBook, "Enumerations_Sheet"))); // Enumerations

        tables.add(new RelationshipsSheetExport(workBook, Common.getFirstSheet(workBook, "Relationships_Sheet"))); // Relationships

        tables.add(new MappingsSheetExport(workBook, Common.getFirstSheet(workBook, "Mappings_Sheet"))); // Mappings

        // Create a table for the model.
        MBE_EXCL.MSG_PREPARING_MODEL.log();
        GeneralSheetExport.TableObject model = null;
        // Element type 286 is handled as a directory structure and needs xmiManager, which run()
        // sets before calling this. Every other type is cast to MIRStoreModel.
        if (m.getElementType() == 286)
        {
            // A mixDirectory
            model = new GeneralSheetExport.TableDirectoryStructure((MIRDirectoryStructureModel) m, xmiManager);
        }
        else
        {
            // A storeModel
            MIRStoreModel sm = (MIRStoreModel) m;
            // Store types 1 and 4 are rejected with a logged error, not an exception, and run()
            // still writes the template without model data.
            if (sm.getStoreType() == 1)
            {
                // OLAP models are not supported by the Excel bridge
                MBE_EXCL.ERR_NO_MODELS_OLAP.log();
                return;
            }
            else if (sm.getStoreType() == 4)
            {
                // REPORT models are not supported by the Excel bridge
                MBE_EXCL.ERR_NO_MODELS_RPRT.log();
                return;
            }
            model = new GeneralSheetExport.TableModel(null, sm);
        }

        // Generate Excel document.
        MBE_EXCL.MSG_WRITING_EXCEL_DOCUMENT.log();
        // All sheets are filled here. Nothing is written to disk until run() saves the workbook.
        model.process(tables);
    }

    /**
     * Decode the incoming options from the model viewer into local variable that
     * are easier to deal with
     *
     * @param options
     *            <code>BridgeOptions</code>
     */
    private void decodeOptions(BridgeOptions options) throws MIRException
    {
        // filePath is used only when saving. It is decoded first in run(), so an option error
        // stops the run before the template is opened.
        filePath = options.getValue(MBE_EXCL.BP_FILE, true);
    }

    private File getBlankFile() throws MIRException
    {
        // The template is <bridge template path>/MIRMicrosoftExcel/Standard-Blank.xlsx, built with
        // the platform separator.
        String inFilePath = MimbConfiguration.getModelBridgeTemplatePath() + File.separator + "MIRMicrosoftExcel"
                + File.separator + "Standard-Blank.xlsx";

        MBE_EXCL.MSG_USING_BLANK.log(inFilePath);

        // verify input file
        File inputFileForVerification = new File(inFilePath);

        // Checked up front so a missing or unreadable template is reported with its path and
        // reason as a MIRException.
        if (inputFileForVerification.exists() == false)
        {
            throw new MIRException(MBE_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(inFilePath, "The file does not exist."));
        }
        if (inputFileForVerification.canRead() == false)
        {
            throw new MIRException(MBE_EXCL.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(inFilePath, "The file is not readable."));
        }

        return inputFileForVerification;
    }

    /**
     * Main entry point for the excel Exporter. This is where the options are
     * decoded run() method of this model bridge is called only once. Thus we
     * decode the option in this method. The other function we created will have
     * to make use of the options
     *
     * @param mRoot
     *            <code>MIRStoreModel</code>
     * @param options
     *            <code>BridgeOptions</code>
     * @param xmiManager
     *            <code>MIRMixManager</code>
     */
    public void run(MIRStoreModel mRoot, BridgeOptions options, MIRMixManager xmiManager) throws MIRException
    {
        // Options and the manager are stored before the template is opened, since process() and
        // the directory exporter read them.
        decodeOptions(options);
        MIRMicrosoftExcelExport.xmiManager = xmiManager;

        FileOutputStream out = null;
        // Throws MIRException before any output file is created.
        File inputFileForVerification = getBlankFile();
        try
        {
            InputStream inputFileStream = new FileInputStream(inputFileForVerification);

            // Read a standard template from disk to create the workbook
            workBook = new XSSFWorkbook(inputFileStream);

            // read the model and populate the template with model's data.
            process(mRoot);

            inputFileStream.close();

            // Write the output to a file
            MBE_EXCL.MSG_SAVING_EXCEL_DOCUMENT.log();
            // The output file is created only after process() returns, so a failure while filling
            // sheets creates no new file. An existing file at filePath is overwritten.
            out = new FileOutputStream(new File(filePath));
            workBook.write(out);
        }
        catch (Throwable t)
        {
            // The local log level is lowered to DEBUG so the exception is logged, then the
            // previous level is restored. Every Throwable, Errors included, is rethrown wrapped in
            // MIRException.
            int prevLogLevel = MIRLogger.getLogger().getLevel();
            MIRLogger.getLogger().setLocalLevel(MessageLiteral.DEBUG);
            MIRSDK.EXCEPTION.log(t, t.toString());
            MIRLogger.getLogger().setLocalLevel(prevLogLevel);

            throw new MIRException(t);
        }
        finally
        {
            // A failure to close is printed and not rethrown.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Main entry point for the excel Exporter. This is where the options are
     * decoded run() method of this model bridge is called only once. Thus we
     * decode the option in this method. The other function we created will have
     * to make use of the options
     *
     * @param mRoot
     *            <code>MIRDirectoryStructureModel</code>
     * @param options
     *            <code>BridgeOptions</code>
     * @param xmiManager
     *            <code>MIRMixManager</code>
     */
    public void run(MIRDirectoryStructureModel mRoot, BridgeOptions options, MIRMixManager xmiManager) throws MIRException
    {
        decodeOptions(options);
        MIRMicrosoftExcelExport.xmiManager = xmiManager;

        MIRDirectoryStructureModel directoryStructure = mRoot;

        // The structure exported is the one loaded from the manager, which replaces mRoot.
        directoryStructure = MIRMicrosoftExcelExport.xmiManager.loadDirectoryStructure();

        // When the manager returns no structure, nothing is written and no error is raised.
        if (directoryStructure != null)
        {
            FileOutputStream out = null;

            File inputFileForVerification = getBlankFile();

            try
            {
                InputStream inputFileStream = new FileInputStream(inputFileForVerification);

                // Read a standard template from disk to create the workbook
                workBook = new XSSFWorkbook(inputFileStream);

                // read the model and populate the template with model's data.
                process(directoryStructure);

                inputFileStream.close();

                // Write the output to a file
                MBE_EXCL.MSG_SAVING_EXCEL_DOCUMENT.log();
                out = new FileOutputStream(new File(filePath));
                workBook.write(out);
            }
            catch (Throwable t)
            {
                int prevLogLevel = MIRLogger.getLogger().getLevel();
                MIRLogger.getLogger().setLocalLevel(MessageLiteral.DEBUG);
                MIRSDK.EXCEPTION.log(t, t.toString());
                MIRLogger.getLogger().setLocalLevel(prevLogLevel);

                throw new MIRException(t);
            }
            finally
            {
                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Test method called by supplying --test option on command line.
     *
     * @param options
     *            <code>BridgeOptions</code> command-line options being tested
     * @return <code>boolean</code> true on success or throws
     *         <code>MIRException</code>
     */
    public boolean test(BridgeOptions options) throws MIRException
    {
        // --test only checks that the template exists and is readable. It opens no workbook and
        // writes nothing.
        getBlankFile();
        return true;
    }

    /**
     * Empty command line entry point.
     *
     * @param args
     *            <code>String[]</code>. The argument passed on the command line
     */
    public static void main(String[] args)
    {
    }
}
