/*
 * Builds a parameter model from the lines of a parameter file. Bracketed header lines are
 * recognized as context lines, and their dotted names are mapped onto a tree of named parameter
 * contexts, creating any missing node on the way. Each parameter name and value handed to
 * setParameterValue is then cleaned and either stored in a context or routed to bridge-wide
 * settings such as connection types, aliases and a directory prefix. The getParameterContext
 * overloads look a child up by name and create it only when absent, so repeated headers reuse the
 * same nodes.
 */
package MITI.bridges.Informatica.PowerCenter.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRParameterFileLoader;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.sdk.MIRAnyParameterContext;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterModel;

import java.util.Vector;

/**
 *
 * @category Parameter feature for MIR_IPC import
 *
 */
public class InfaParameterFileLoader extends MIRParameterFileLoader {

    /**
     * Hands the parameter model and folder content to the base loader, which the getParameterModel
     * calls below rely on.
     */
    InfaParameterFileLoader(MIRParameterModel mM, MIRFolderContent fC) {
        super(mM, fC);
    }

    protected boolean isContextLine(String lineStr) {
        // Skips leading spaces and tabs, then answers true only when the next character is '['; an
        // empty or all-blank line returns false.
        int i;
        for (i = 0; i < lineStr.length() && (lineStr.getBytes()[i] == (byte) ' ' ||
                lineStr.getBytes()[i] == (byte) '\t'); i++) {

        }
        if ((i < lineStr.length() && lineStr.getBytes()[i] == (byte) '[')) {
            return true;
        } else {
            return false;
        }
    }

    protected MIRElement getContext(String currentLine) {
        int i, si, ei;
        MIRNamedParameterContext workflowContext, taskContext;
        MIRAnyParameterContext workflowAnyContext, taskAnyContext;

        // Same leading-blank skip as isContextLine, so the assert holds whenever that method
        // accepted the line.
        for (i = 0; i < currentLine.length() && (currentLine.getBytes()[i] == (byte) ' ' ||
                currentLine.getBytes()[i] == (byte) '\t'); i++) ;
        assert (i < currentLine.length() && currentLine.getBytes()[i] == (byte) '[');
        // The name runs from just after '[' up to the first ']', NUL byte or line end, so a header
        // with no closing bracket takes the rest of the line; for "  [F1.WF:W1]" si is 3 and the
        // name is "F1.WF:W1".
        for (si = i + 1, ei = i + 1; ei < currentLine.length() &&
                currentLine.getBytes()[ei] != (byte) 0 &&
                currentLine.getBytes()[ei] != (byte) ']'; ei++);
        //[name]

        String currentContextName = currentLine.substring(si, ei);  //name

        // Both "[]" and "[Global]" in any letter case put the following values on the parameter
        // model itself.
        if (currentContextName.isEmpty() || currentContextName.equalsIgnoreCase("GLOBAL")) {
            return getParameterModel();
        }

        // Splits on every '.', keeping empty parts, so "F1.WF:W1.ST:S1" becomes ["F1", "WF:W1",
        // "ST:S1"].
        Vector<String> split = new Vector<String>();
        int idx = currentContextName.indexOf(".");
        while (idx >= 0) {
            split.add(currentContextName.substring(0, idx));

            currentContextName = currentContextName.substring(idx + 1);
            idx = currentContextName.indexOf(".");
        }

        // Adds the text after the last dot, or the whole name when it had no dot.
        split.add((new String(currentContextName)));

        MIRNamedParameterContext finalContext = null;
        if (split.size() == 1) {
            String firstContextName = split.get(0);

            if (firstContextName.indexOf(":") >= 0) {
                //A SERVICE: line keeps the Parameter Model as the current context,
                //other names with a ':' yield no context
                if (firstContextName.toUpperCase().startsWith("SERVICE:")) {
                    return getParameterModel();
                }
            } else {

                //if there are any mapping directly, create  dummy *.Any folder
                MIRAnyParameterContext anyContext = ((MIRAnyParameterContext) getParameterModel().
                        getParameterContext("")); //dummy *.Any folder
                // The unnamed any-context is looked up with an empty name and added to the model
                // when absent, so later headers reuse the same node.
                if (anyContext == null) {
                    anyContext = new MIRAnyParameterContext();
                    getParameterModel().addParameterContext(anyContext);
                }

                // A single plain name is taken as a mapping, so "[m_Load]" resolves to model, then
                // any-context, then m_Load with type 284.
                finalContext = getParameterContext(anyContext, firstContextName,
                        (short) 284, "MAPPING execution");
            }
        } else {
            // With two or more parts the first is always a folder, created directly under the
            // model with type 157 and an empty native type.
            int pos = 0;

            String folderContextName = split.get(pos++);
            MIRNamedParameterContext folderContext = getParameterContext(getParameterModel(),
                    folderContextName, (short) 157, "");

            String workflowTaskSessionContextName = split.get(pos++);
            // The prefix test is case-insensitive, and substring(3) drops the three prefix
            // characters whatever their case.
            if (workflowTaskSessionContextName.toUpperCase().startsWith("WF:")) {
                MIRNamedParameterContext workflowsContext = getParameterContext(folderContext,
                        "Workflows", (short) 157);
                String workflowContextName = workflowTaskSessionContextName.substring(3); //Ignore WF, WT, ST prefix

                // A workflow is nested twice: a type 277 node named after it under "Workflows",
                // then a same-named type 282 node inside it, which becomes the starting point for
                // the parts that follow.
                workflowContext = getParameterContext(getParameterContext(workflowsContext,
                        workflowContextName, (short) 277), workflowContextName,
                        (short) 282);

                // Each remaining part moves one level deeper: "WT:" adds a worklet node of type
                // 282, "ST:" adds a mapping node under the current node's any-context, and other
                // parts leave the current node unchanged; "F1.WF:W1.WT:K1.ST:S1" ends at
                // F1/Workflows/W1/W1/K1/any/S1.
                for (; pos < split.size(); ) {
                    String taskSessionContextName = split.get(pos++);
                    // The three-character prefix is cut before it is checked; a part shorter than
                    // three characters yields an empty name and is skipped below.
                    String insideWorkflowContextName = taskSessionContextName.length() >= 3 ?
                            taskSessionContextName.substring(3) : "";
                    if (taskSessionContextName.toUpperCase().startsWith("WT:")) {
                        workflowContext = getParameterContext(workflowContext,
                                insideWorkflowContextName, (short) 282,
                                "WORKLET execution");
                    } else if (taskSessionContextName.toUpperCase().startsWith("ST:")) {
                        workflowAnyContext = ((MIRAnyParameterContext) workflowContext.
                                getChildParameterContext("")); //dummy *.Any folder
                        if (workflowAnyContext == null) {
                            workflowAnyContext = new MIRAnyParameterContext();
                            workflowContext.addChildParameterContext(workflowAnyContext);
                        }

                        workflowContext = getParameterContext(workflowAnyContext,
                                insideWorkflowContextName, (short) 284,
                                "MAPPING execution");
                    }
                }
                // Values that follow the header go to the deepest node reached by the loop.
                finalContext = workflowContext;
            } else {
                //Top Level Mapping and other mappings
                //Put any mapping reside in folder
                taskAnyContext = ((MIRAnyParameterContext) folderContext.getChildParameterContext(""));
                if (taskAnyContext == null) {
                    taskAnyContext = new MIRAnyParameterContext();
                    folderContext.addChildParameterContext(taskAnyContext);  //Create only if there are some XXX.XXX context name
                }

                // Only the second part is used on this path and later parts are ignored, so
                // "[F1.m_X.extra]" resolves to F1, then its any-context, then m_X.
                taskContext = getParameterContext(taskAnyContext, workflowTaskSessionContextName,
                        (short) 284, "MAPPING execution");

                finalContext = taskContext;
            }
        }
        // Null when a single part contains ':' without the SERVICE: prefix.
        return finalContext;
    }

    @Override
    protected void setParameterValue(MIRElement ctx, String parameterName, String parameterValue) {
        //the database type check and its warning use the value as read
        String rawParameterValue = parameterValue;
        // The stored value is trimmed; only the database type check below sees the untrimmed text.
        parameterValue = parameterValue.trim();

        // The literal <null> is stored as an empty string.
        if (parameterValue.equals("<null>")) {
            parameterValue = "";    //equals null
        } else if (parameterValue.length() > 0 && parameterValue.getBytes()[0] == (byte) '"' &&
                parameterValue.getBytes()[parameterValue.length() - 1] ==
                        parameterValue.getBytes()[0]) {
            // Surrounding double quotes are removed when the first and last characters are both
            // '"', so "\"abc\"" becomes abc.
            parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
        }

        // Any MIRException raised while routing the value is printed and swallowed, so loading
        // continues with the next line.
        try {
            parameterName = parameterName.trim();
            if (parameterName.startsWith("CONNECTION.") &&
                    (parameterName.endsWith(".DBTYPE") || parameterName.endsWith(".ALIAS"))) {
                if (parameterName.endsWith(".DBTYPE")) {


                    // Takes the connection name between the prefix and the suffix:
                    // "CONNECTION.Src.DBTYPE" gives "Src".
                    String connectionName = parameterName.substring("CONNECTION.".length(),
                            parameterName.length() - ".DBTYPE".length());

                    // The wildcard "*" sets the default database type instead of a type for one
                    // connection.
                    if (connectionName.equals("*")) {
                        MIRInformaticaPowerCenterImport.defaultDbType = parameterValue;
                    } else {
                        Util.getConnectionModel(connectionName, parameterValue, (byte) 0);
                    }

                    // The raw value is matched as version 1.0.0 against the known import versions;
                    // because this runs after the type was recorded, an unsupported type is still
                    // kept and only reported through the exception caught below.
                    MIRDataStoreVersion dataStoreVersion = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion(rawParameterValue, 1, 0, 0), "INFORMATICA POWERCENTER");

                    if (dataStoreVersion == null || dataStoreVersion.isValid() == false){

                        throw new MIRException(MBI_IPC.WRN_UNSUPPORTED_DB_TYPE_IN_PARAMETERS.getMessage(parameterName, rawParameterValue));
                    }


                } else {
                    // "CONNECTION.Tgt.ALIAS=Prod" records Prod under the alias key Tgt.
                    String aliasName = parameterName.substring("CONNECTION.".length(),
                            parameterName.length() - ".ALIAS".length());
                    MIRInformaticaPowerCenterImport.bridgeInstance.aliasConnectionNames.put(aliasName,
                            new String(parameterValue));

                }
            } else if (parameterName.equals("$Static_Directory_Prefix@@")) {
                // The prefix goes to the bridge instance only and is not stored in any parameter
                // context.
                MIRInformaticaPowerCenterImport.bridgeInstance.parameterFilePathPrefix = parameterValue;
            } else {
                // A ".$" found after at least one character marks a mapplet parameter:
                // "mplt_A.$$P" gives mapplet "mplt_A" and name "$$P"; a name starting with ".$"
                // does not take this path.
                int idx = parameterName.indexOf(".$");
                if (idx > 0) {  //Parameter inside a mapplet
                    String mappletContextName = parameterName.substring(0, idx);
                    String fullParameterName = parameterName.substring(idx + 1);
                    MIRAnyParameterContext anyParameterContext = null;
                    // Type 291 uses the model-level any-context and type 303 uses the current
                    // context's own any-context; for any other type no any-context is chosen and
                    // the value is dropped.
                    if (ctx.isInstanceOf((short) 291)) {
                        anyParameterContext = (MIRAnyParameterContext) getParameterModel().getParameterContext(
                                "");  //dummy *.Any folder
                        if (anyParameterContext == null) {
                            anyParameterContext = new MIRAnyParameterContext();
                            getParameterModel().addParameterContext(anyParameterContext);
                        }
                    } else if (ctx.isInstanceOf((short) 303)) {
                        anyParameterContext = (MIRAnyParameterContext) ((MIRParameterContext) ctx).
                                getChildParameterContext(""); //dummy *.Any folder
                        if (anyParameterContext == null) {
                            anyParameterContext = new MIRAnyParameterContext();
                            ((MIRParameterContext) ctx).addChildParameterContext(anyParameterContext);
                        }
                    }
                    if (anyParameterContext != null) {

                        // The mapplet node is created or reused with type 284 and native type
                        // "MAPPLET execution", and the value is stored there under the name
                        // without the mapplet part.
                        MIRNamedParameterContext mappletContext = getParameterContext(
                                anyParameterContext, mappletContextName,
                                (short) 284, "MAPPLET execution");

                        super.setParameterValue(mappletContext, fullParameterName, parameterValue);
                    }
                } else if (parameterName.length() > 0) {
                    //1. session properties $|$PMMissingFileDir, etc.
                    // and ~and?, etc.
                    //2. $PMIgnoreConnectionGenSeqFlag=YES, etc
                    // 3. mapping related $$parameters
                    if (parameterName.getBytes()[0] == (byte) '$' || (parameterName.getBytes()[0] ==
                            (byte) '~' &&
                            parameterName.getBytes()[parameterName.length() - 1] == (byte) '~') ||
                            parameterName.equals("SESSSTARTTIME") ||
                            parameterName.equals("SYSDATE") ||
                            parameterName.equals("WORKFLOWSTARTTIME")) {
                    } else {
                        // Names starting with '$', names wrapped in '~', and the three built-in
                        // time names are kept as written; any other name is upper-cased and
                        // prefixed, so "Rate" becomes "$$RATE". An empty name is ignored.
                        parameterName = "$$" + parameterName.toUpperCase();
                    }
                    // Stored on the context chosen by the last header line.
                    super.setParameterValue(ctx, parameterName, parameterValue);
                }
            }
        } catch (MIRException e) {
            // Only the stack trace is printed; nothing is rethrown and values stored before the
            // failure remain.
            e.printStackTrace();
        }
    }


    /**
     * Finds a top-level context by name, or creates and adds one with the given element type and
     * native type; an existing node is returned unchanged even if its type differs.
     */
    MIRNamedParameterContext getParameterContext(MIRParameterModel mM, String parameterContextName,
                                                 short type, String nativeType) {
        MIRNamedParameterContext parameterContext = (MIRNamedParameterContext) mM.
                getParameterContext(parameterContextName);

        if (parameterContext == null) {
            parameterContext = new MIRNamedParameterContext();

            parameterContext.setName(parameterContextName);
            parameterContext.setContextElementType(type);

            parameterContext.setNativeType(nativeType);
            mM.addParameterContext(parameterContext);
        }
        return parameterContext;
    }

    /**
     * Same as the four-argument overload with an empty native type.
     */
    MIRNamedParameterContext getParameterContext(MIRParameterContext mC, String parameterContextName,
                                                 short type) {
        return getParameterContext(mC, parameterContextName, type, "");
    }

    /**
     * Child-level counterpart of the model overload, so the same name under one parent always
     * yields one shared node.
     */
    MIRNamedParameterContext getParameterContext(MIRParameterContext mC, String parameterContextName,
                                                 short type, String nativeType) {
        MIRNamedParameterContext parameterContext = (MIRNamedParameterContext) mC.
                getChildParameterContext(parameterContextName);
        if (parameterContext == null) {
            parameterContext = new MIRNamedParameterContext();
            parameterContext.setName(parameterContextName);
            parameterContext.setContextElementType(type);

            parameterContext.setNativeType(nativeType);
            mC.addChildParameterContext(parameterContext);
        }
        return parameterContext;
    }

}
