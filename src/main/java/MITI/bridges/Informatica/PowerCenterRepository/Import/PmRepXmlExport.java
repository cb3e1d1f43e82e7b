/*
 * getExportLines turns the subset paths into folder,name,type lines, and lists the repository only
 * when some path holds a wildcard. importInformaticaPowerCenterXml writes those lines to a
 * temporary input file and runs an objectexport script through PmRepScript. ExportOutputParser
 * then decides success from the output lines, not from the exit code. All temporary files are
 * removed in a finally block, while an XML file the user named is kept.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.MIRException;
import MITI.bridges.Informatica.PowerCenter.Import.MIRInformaticaPowerCenterImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.EscapedStringTokenizer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Exports the objects of the repository subset with "pmrep objectexport" (with the reusable
 * objects they use), then imports the XML export with the PowerCenter XML bridge into the
 * multi-model directory, or only writes the export to the file the user gave.
 */
public class PmRepXmlExport
{
    /**
     * The "folder,name,type" lines of the objects the subset names. A path is folder/type/name
     * (as browse gives it); "*" as type or name, or "DBD.*" as a source name, stands for all the
     * listed objects it matches.
     */
    static Set<String> getExportLines(Environment env) throws MIRException
    {
        // A LinkedHashSet keeps the order of the paths and drops a line named twice, as by an
        // exact path and a wildcard that both match it.
        Set<String> lines = new LinkedHashSet<String>();
        // The repository listing is fetched lazily, at most once, and only when some path needs
        // matching.
        HashSet<Common.InfaObjectLabel> objects = null;
        EscapedStringTokenizer t = new EscapedStringTokenizer(env.getObjectList());
        for (String path = t.getNextToken(); path != null; path = t.getNextToken())
        {
            path = path.trim();
            if (path.isEmpty())
                continue;
            // Limit 3 keeps further slashes inside the name. Example: Sales gives type * and name
            // *, so every listed object of folder Sales, while Sales/mapping/m_load gives the line
            // Sales,m_load,mapping.
            String[] parts = path.split("/", 3);
            String folder = parts[0];
            String type = parts.length > 1 ? parts[1] : "*";
            String name = parts.length > 2 ? parts[2] : "*";
            // An exact type and name are exported as written, without checking the listing.
            if (!type.equals("*") && !name.contains("*"))
            {
                lines.add(folder + "," + name + "," + type);
                continue;
            }
            if (objects == null)
            {
                objects = new HashSet<Common.InfaObjectLabel>();
                PmRepImport.getRepositoryObjectList(env, objects);
            }
            for (Common.InfaObjectLabel object : objects)
            {
                String objectType = PmRepScript.getPmRepType(object.objectType);
                // The folder must match exactly, and types are compared as pmrep type words.
                if (object.folder.equals(folder) && (type.equals("*") || type.equals(objectType)) && matches(name, object.objectName))
                    lines.add(object.folder + "," + object.objectName + "," + objectType);
            }
        }
        return lines;
    }

    /** True when the name matches a pattern whose '*' stands for any text. */
    static boolean matches(String pattern, String name)
    {
        // Only the first '*' is a wildcard; a later '*' is compared literally as part of the
        // suffix. The last length test keeps prefix and suffix from overlapping: pattern ab*ba
        // against aba has prefix ab and suffix ba, but 3 < 4 so it fails, while m_* against m_load
        // succeeds.
        int star = pattern.indexOf('*');
        if (star < 0)
            return pattern.equals(name);
        return name.startsWith(pattern.substring(0, star)) && name.length() >= star
                && name.endsWith(pattern.substring(star + 1)) && name.length() >= pattern.length() - 1;
    }

    /**
     * Exports the subset to xmlOutputFile when it is given; otherwise to a temporary file that the
     * PowerCenter XML bridge imports into the multi-model file of the directory outputDirectory.
     * @return false when pmrep failed
     */
    static boolean importInformaticaPowerCenterXml(Environment env, Util.FileHelper outputDirectory, String xmlOutputFile) throws MIRException
    {
        // When there is nothing to export, a pmrep warning is logged and false is returned without
        // running any script.
        Set<String> lines = getExportLines(env);
        if (lines.isEmpty())
        {
            MBI_IPCR.WRN_PMREP_ERRORS_FOUND.log(env.getLog());
            return false;
        }
        Util.FileHelper input = Util.FileHelper.makeTempFile("mirPmRepObjects");
        // A file the user named is written in place and kept; otherwise a temporary one is used.
        Util.FileHelper xml = xmlOutputFile.isEmpty() ? Util.FileHelper.makeTempFile("mirPmRepExport") : new Util.FileHelper(xmlOutputFile);
        Util.FileHelper script = null;
        Util.FileHelper output = null;
        try
        {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(input.getFile()), StandardCharsets.UTF_8))
            {
                for (String line : lines)
                    writer.write(line + "\n");
            }
            catch (IOException e)
            {
                throw new MIRException(e.getMessage());
            }
            script = new Util.FileHelper(PmRepScript.generatePmRepObjectExportScript(env, input.getFile(), xml.getFile()));
            output = Util.FileHelper.makeTempFile("mirPmRep");
            // The exit code is not consulted; the parser judges the output instead.
            PmRepScript.executePmRep(env, script, output);
            ExportOutputParser parser = new ExportOutputParser();
            parser.run(output, env.getLog());
            // A failure line outranks a success line, and output without the success line fails as
            // well; either way the whole pmrep output is logged.
            if (parser.failed || !parser.exported)
            {
                (new PmRepScript.LogPrinter(env, MBI_IPCR.MSG_PMREP_OUTPUT)).run(output, env.getLog());
                return false;
            }
            // With a user file the run ends after the export, and no models are imported.
            if (!xmlOutputFile.isEmpty())
                return true;

            // import the export into the models of the run
            BridgeOptions options = new BridgeOptions();
            options.setValue(MBI_IPC.BP_FILE.getParameterId(), xml.getPath());
            options.setValue(MBI_IPC.BP_VARIABLE_VALUES_DIR.getParameterId(), env.getVariablesFile());
            options.setValue(MBI_IPC.BP_MISCELLANEOUS.getParameterId(), env.getMiscelleniousString());
            // The mix manager works on the multi-model file of the output directory, the
            // PowerCenter XML bridge reads the export, and the resulting directory structure is
            // saved there.
            MIRMixManager mixManager = new MIRMixManager(env.getLog(), MIRMixManager.getMultiModelFile(outputDirectory.getFile()));
            MIRDirectoryStructureModel model = new MIRInformaticaPowerCenterImport().run(options, mixManager);
            mixManager.saveDirectoryStructure(model);
            return true;
        }
        finally
        {
            // Runs on every return and exception, removing the input, script and output files and
            // a temporary XML file.
            input.delete();
            if (xmlOutputFile.isEmpty())
                xml.delete();
            if (script != null)
                script.delete();
            if (output != null)
                output.delete();
        }
    }

    /** Reads the output of the export script: whether objectexport succeeded. */
    static class ExportOutputParser extends FileLineProcessor
    {
        boolean failed = false;
        boolean exported = false;

        @Override
        protected void processLine(String strLine)
        {
            MBI_IPCR.DBG_PMREP_OUT_LINE.log(strLine);
            // Lines are matched by prefix; the failure markers come from PmRepOutputParser, so
            // both parsers recognize the same failures.
            if (strLine.startsWith(PmRepOutputParser.PMREP_OUT_FAILURE) || strLine.startsWith(PmRepOutputParser.PMREP_OUT_LOGIN_FAILURE))
                failed = true;
            else if (strLine.startsWith("objectexport completed successfully."))
                exported = true;
        }
    }
}
