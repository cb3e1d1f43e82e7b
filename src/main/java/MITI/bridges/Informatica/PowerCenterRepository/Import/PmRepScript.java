/*
 * Every script is a sh file built from a connect line followed by commands, with each word passed
 * through quote so names holding spaces or quotes reach pmrep intact. A caller generates a script
 * and gets its path, runs it with executePmRep into an output file, and then reads that file
 * through a FileLineProcessor such as LogPrinter. executePmRep removes the connection file itself;
 * the script and output files belong to the caller.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.MIRException;
import MITI.util.text.MessageCatalog.MessageInstance_String;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the shell scripts that run pmrep, runs them, and prints their output. A script connects,
 * then echoes the markers PmRepOutputParser looks for around each listing; a folder marker carries
 * the folder name as a three digit length, a separator and the name in the MIR transport form.
 */
public class PmRepScript
{
    static final String PMREP_OUT_START_FOLDER_LIST = "******_special_MITI_string_to_determine_start_of_the_PowerCenter_folder_list_******";
    static final String PMREP_OUT_START_OBJECT_LIST = "******_special_MITI_string_to_determine_PowerCenter_folder_-->";
    /**
     * The three digit length field of a folder marker starts at this offset in the echoed line.
     */
    static final int PMREP_OUT_START_OBJECT_LIST_SIZE = PMREP_OUT_START_OBJECT_LIST.length();
    static final String PMREP_OUT_END_OF_SCRIPT = "******_special_MITI_string_to_determine_end_of_the_script_******";
    /** Environment variable that carries the password to "pmrep connect -X". */
    static final String PMREP_PASSWORD_VARIABLE = "MITI_PMREP_PASSWORD";

    /** Prints each line of a pmrep output file with a message. */
    static class LogPrinter extends FileLineProcessor
    {
        private final Environment env;
        private final MessageInstance_String message;

        LogPrinter(Environment env, MessageInstance_String message)
        {
            this.env = env;
            this.message = message;
        }

        @Override
        protected void processLine(String strLine)
        {
            message.log(env.getLog(), strLine);
        }
    }

    /** The path of an object as browse gives it and the repository subset names it: folder/type/name. */
    static String generateObjectPath(String folder, Common.InfaObjectType objectType, String name)
    {
        // Example: folder Sales, OBJECT_TYPE_MAPPING and name m_load give Sales/mapping/m_load; a
        // slash inside the name survives because getExportLines splits with a limit of 3.
        return folder + "/" + getPmRepType(objectType) + "/" + name;
    }

    /** The object type word pmrep takes, "*" for none. */
    static String getPmRepType(Common.InfaObjectType objectType)
    {
        switch (objectType)
        {
            case OBJECT_TYPE_FOLDER:
                return "folder";
            case OBJECT_TYPE_SOURCE:
                return "source";
            case OBJECT_TYPE_TARGET:
                return "target";
            case OBJECT_TYPE_TRANSFORMATION:
                return "transformation";
            case OBJECT_TYPE_MAPPLET:
                return "mapplet";
            case OBJECT_TYPE_MAPPING:
                return "mapping";
            case OBJECT_TYPE_SESSION:
                return "session";
            case OBJECT_TYPE_WORKLET:
                return "worklet";
            case OBJECT_TYPE_WORKFLOW:
                return "workflow";
            // OBJECT_TYPE_UNKNOWN lands here too.
            default:
                return "*";
        }
    }

    /** The object types listed for an object type filter. */
    static Common.InfaObjectType[] getListedTypes(Common.InfaObjectType filter)
    {
        // Decides which listobjects runs the object script makes per folder: a mapping filter also
        // lists sources and targets, and any other filter, including unknown or folder, lists all
        // four kinds. Example: the workflow filter with three folders gives three listings.
        switch (filter)
        {
            case OBJECT_TYPE_SOURCE:
                return new Common.InfaObjectType[] { Common.InfaObjectType.OBJECT_TYPE_SOURCE };
            case OBJECT_TYPE_TARGET:
                return new Common.InfaObjectType[] { Common.InfaObjectType.OBJECT_TYPE_TARGET };
            case OBJECT_TYPE_MAPPING:
                return new Common.InfaObjectType[] { Common.InfaObjectType.OBJECT_TYPE_SOURCE, Common.InfaObjectType.OBJECT_TYPE_TARGET,
                        Common.InfaObjectType.OBJECT_TYPE_MAPPING };
            case OBJECT_TYPE_WORKFLOW:
                return new Common.InfaObjectType[] { Common.InfaObjectType.OBJECT_TYPE_WORKFLOW };
            default:
                return new Common.InfaObjectType[] { Common.InfaObjectType.OBJECT_TYPE_SOURCE, Common.InfaObjectType.OBJECT_TYPE_TARGET,
                        Common.InfaObjectType.OBJECT_TYPE_MAPPING, Common.InfaObjectType.OBJECT_TYPE_WORKFLOW };
        }
    }

    /** A word quoted for the shell. */
    static String quote(String word)
    {
        // Inside single quotes sh takes every character literally, so an embedded quote closes the
        // quoting, adds an escaped quote and reopens it. Example: it's becomes 'it'\''s'.
        return "'" + word.replace("'", "'\\''") + "'";
    }

    /** The pmrep program of the Informatica binaries directory, quoted. */
    static String pmrep(Environment env)
    {
        // Built from getInfaHomeDir and quoted, so spaces in the install directory reach the shell
        // intact.
        return quote(new File(env.getInfaHomeDir(), "pmrep").getPath());
    }

    /** The line that echoes a marker. */
    static String echo(String text)
    {
        // Quoting keeps the shell from expanding the asterisks of a marker as file name patterns.
        return "echo " + quote(text);
    }

    /** The transport form of a name: UTF-8 bytes, each one but letters, digits, '_', '-' and '.' as %XX. */
    static String encodeMIRString(String name)
    {
        StringBuilder b = new StringBuilder();
        // Bytes are tested as signed values, so every byte of a multi-byte UTF-8 character is
        // negative, fails all the ranges and is escaped, and & 0xff prints it as two hex digits.
        // Example: é becomes %C3%A9 and Sales Dept becomes Sales%20Dept.
        for (byte c : name.getBytes(StandardCharsets.UTF_8))
        {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
                b.append((char) c);
            else
                b.append(String.format("%%%02X", c & 0xff));
        }
        return b.toString();
    }

    /** The connect line of a script. */
    static String generateConnect(Environment env)
    {
        StringBuilder b = new StringBuilder(pmrep(env)).append(" connect -r ").append(quote(env.getRepositoryName()));
        // A domain, when set, replaces host and port, and the security domain is only added along
        // with a domain. Example: repository R, domain D, user u and plain password p give the
        // pmrep path, then connect -r 'R' -d 'D' -n 'u' -x 'p'.
        if (!env.getDomainName().isEmpty())
        {
            b.append(" -d ").append(quote(env.getDomainName()));
            if (!env.getSecurityDomainName().isEmpty())
                b.append(" -s ").append(quote(env.getSecurityDomainName()));
        }
        else
            b.append(" -h ").append(quote(env.getHostName())).append(" -o ").append(quote(env.getPortNumber()));
        if (!env.getRepositoryUserName().isEmpty())
            b.append(" -n ").append(quote(env.getRepositoryUserName()));
        // With an encrypted password only the variable name goes into the script and executePmRep
        // puts the password into that variable of the child process; an empty plain password adds
        // no password option at all.
        if (env.isPasswordEncrypted())
            b.append(" -X ").append(PMREP_PASSWORD_VARIABLE);
        else if (!env.getRepositoryUserPassword().isEmpty())
            b.append(" -x ").append(quote(env.getRepositoryUserPassword()));
        return b.toString();
    }

    /** Writes the lines of a script to a new temporary file; its path. */
    static String writeScript(List<String> lines) throws MIRException
    {
        // makeTempFile has already created the empty file, so a write failure deletes it before
        // passing the error on; on success the caller owns it.
        Util.FileHelper script = Util.FileHelper.makeTempFile("mirPmRepScript");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(script.getFile()), StandardCharsets.UTF_8))
        {
            // executePmRep runs the script as "sh path", so it needs no execute permission.
            writer.write("#!/bin/sh\n");
            for (String line : lines)
                writer.write(line + "\n");
        }
        catch (IOException e)
        {
            script.delete();
            throw new MIRException(e.getMessage());
        }
        return script.getPath();
    }

    /** The script that lists the folders; its path. */
    static String generatePmRepGetFoldersScript(Environment env) throws MIRException
    {
        List<String> lines = new ArrayList<String>();
        lines.add(generateConnect(env));
        // The start marker is echoed after connect, so any connect output comes before it and the
        // folder listing sits between the two markers.
        lines.add(echo(PMREP_OUT_START_FOLDER_LIST));
        lines.add(pmrep(env) + " listobjects -o folder");
        lines.add(echo(PMREP_OUT_END_OF_SCRIPT));
        return writeScript(lines);
    }

    /** The script that lists the objects of the folders (the list ends at an empty name); its path. */
    static String generatePmRepGetObjectsScript(Environment env, String[] folders) throws MIRException
    {
        List<String> lines = new ArrayList<String>();
        lines.add(generateConnect(env));
        for (String folder : folders)
        {
            // Only the names before the first empty entry are scripted.
            if (folder.isEmpty())
                break;
            String encoded = encodeMIRString(folder);
            for (Common.InfaObjectType type : getListedTypes(env.getObjectTypesFilter()))
            {
                // A marker precedes every listobjects run, so each listing can be tied to its
                // folder even when one folder gets several runs. Example: folder Sales Dept is
                // echoed as the prefix followed by 012|Sales%20Dept.
                lines.add(echo(PMREP_OUT_START_OBJECT_LIST + String.format("%03d", encoded.length()) + "|" + encoded));
                lines.add(pmrep(env) + " listobjects -o " + getPmRepType(type) + " -f " + quote(folder));
            }
        }
        lines.add(echo(PMREP_OUT_END_OF_SCRIPT));
        return writeScript(lines);
    }

    /** The script that exports the objects an input file lists ("folder,name,type" lines) to an XML file; its path. */
    static String generatePmRepObjectExportScript(Environment env, File inputFile, File xmlFile) throws MIRException
    {
        List<String> lines = new ArrayList<String>();
        lines.add(generateConnect(env));
        // -i names the file of folder,name,type lines and -u the XML file to write; the end marker
        // follows whatever objectexport prints.
        lines.add(pmrep(env) + " objectexport -i " + quote(inputFile.getPath()) + " -u " + quote(xmlFile.getPath()) + " -m -s -b -r");
        lines.add(echo(PMREP_OUT_END_OF_SCRIPT));
        return writeScript(lines);
    }

    /**
     * Runs a script with the shell, its output (both streams) going to the output file. The
     * connection pmrep keeps between commands lives in a file beside the script.
     * @return the exit code of the script
     */
    static int executePmRep(Environment env, Util.FileHelper scriptImage, Util.FileHelper fileOutput) throws MIRException
    {
        // INFA_REPCNX_INFO points pmrep at this connection file, so connect and the later commands
        // of one script share it, and runs of different scripts each use their own.
        File connection = new File(scriptImage.getPath() + ".cnx");
        try
        {
            ProcessBuilder builder = new ProcessBuilder("sh", scriptImage.getPath());
            builder.environment().put("INFA_REPCNX_INFO", connection.getPath());
            if (env.isPasswordEncrypted())
                builder.environment().put(PMREP_PASSWORD_VARIABLE, env.getRepositoryUserPassword());
            // Error output goes into the same file, so failure lines reach the parsers in order
            // with the normal output.
            builder.redirectErrorStream(true);
            builder.redirectOutput(fileOutput.getFile());
            return builder.start().waitFor();
        }
        catch (IOException e)
        {
            throw new MIRException(e.getMessage());
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag before turning the interruption into a MIRException.
            Thread.currentThread().interrupt();
            throw new MIRException(e.getMessage());
        }
        finally
        {
            // Runs whether the script finished or failed to start, so the connection file is
            // removed after every call.
            connection.delete();
        }
    }
}
