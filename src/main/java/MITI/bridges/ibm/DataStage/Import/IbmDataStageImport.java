package MITI.bridges.ibm.DataStage.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRIbmDataStage.MBI_ASCL;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class IbmDataStageImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {
    /**
     * Parameter finder that also strips one pair of enclosing '#' from a found name, so
     * "#TARGET_DB#" yields "TARGET_DB".
     */
    protected static class DsSimpleParameterFinder extends MIRSimpleParameterFinder {

        /**
         * Create a MIR simple parameter finder
         *
         * @param parameterDelimiter String variable holding a parameter delimiter.
         * @param endOfParameter     String terminating parameter delimiter.
         * @param delims             String holding a special characters which terminate parameter specification..
         * @see MIRParameterFinder
         */
        public DsSimpleParameterFinder(String parameterDelimiter, String endOfParameter, String delims) {
            super(parameterDelimiter, endOfParameter, delims);
        }

        @Override
        public String findParameter(String initialMessage, Positions positions) {
            String parameterName;

            parameterName = super.findParameter(initialMessage, positions);
            // Stripping happens only when both ends carry '#'; a name with a single '#' is
            // returned unchanged.
            if (parameterName.startsWith("#") && parameterName.endsWith("#")) {
                parameterName = parameterName.substring(1, parameterName.length() - 1);
            }

            return parameterName;
        }
    }

    /**
     * DataStage-specific hooks for the generic design tree processor run at the end of run().
     */
    protected static class cDsDesignTreeProcessor extends DesignTreeProcessor {

        /**
         * Create a new MIR tree processor.
         *
         * @param log                   JLogger used for any debugging mesages produced while processing the tree.
         * @param mixManager            MixManager instance that was used to crete this directory model.
         * @param parameterFinderVector Vector of parameter finders.
         * @param root                  DirectoryStructureModel root holding whole tree structure of the model.
         * @param eventSourceIdentity   String holding an identity of a user session.
         */
        public cDsDesignTreeProcessor(MIRLogger log, MIRMixManager mixManager,
                                      ArrayList<MIRParameterFinder> parameterFinderVector,
                                      MIRDirectoryStructureModel root, String eventSourceIdentity) {
            super(log, mixManager, parameterFinderVector, 11, root, eventSourceIdentity);
        }


        public String getQueryParameterName(String parameter) {
            // A lone "@" is not treated as a parameter and yields "", while "@p" and "#p" both
            // yield "p"; names with no prefix yield "".
            if ((parameter.length() > 1 && parameter.startsWith("@")) ||
                    (parameter.startsWith("#"))) {
                return parameter.substring(1, parameter.length());
            }
            return "";
        }

        public String getTransformationTaskVariableName(MIRElement rootModel, String variableName) {
            String parameter = "";
            MIRModel currDsxModel = null;
            // Checks are tried in order: an "@" prefix, then a "DSJ." macro anywhere in the name,
            // then a lookup in the task's variable data set; "" means no match.
            if (imvParsedMap != null && imvParsedMap.isInstanceOf((short) 78)) {
                if (variableName.startsWith("@"))
                    parameter = variableName.substring(1, variableName.length());
                    // check if the variable is actually a macro or a defined variable in a SQL statement
                else if (variableName.indexOf("DSJ.") != -1)
                    parameter = variableName;
                else {
                    currDsxModel = imvParsedMap.getRootModel();
                    // The instance check guards the cast to MIRTransformationTaskModel below.
                    if (currDsxModel != null && currDsxModel.isInstanceOf((short) 258)) {
                        MIRClassifier imasStringVariableMap = ((MIRTransformationTaskModel) currDsxModel).getVariableConnectionDataSet();
                        if (imasStringVariableMap != null && imasStringVariableMap.getFeature(variableName) != null) {
                            parameter = variableName;
                        }
                    }
                }
            }
            return parameter;
        }

        public int getQueryParameterByPosition(String nextParameter, int nextParameterSerialNumber) {
            int position = -1;
            // A "?" placeholder takes the caller's serial number, while ":n" is 1-based and
            // becomes 0-based, so ":3" gives 2; anything else gives -1.
            if (nextParameter.equals("?")) {
                position = nextParameterSerialNumber;
            } else if (nextParameter.charAt(0) == ':') {
                position = cDsImporter.parseInt(nextParameter.substring(1, nextParameter.length())) - 1;
            }
            return position;
        }

        public int getTransformationExpressionDbType(MIRFeatureMap aTransformationExpression) {
            // The same type is returned for every expression.
            return 8;
        }

        @Override
        protected String getParameterValue(MIRParameterDefinition parameterDefinition, MIRParameterDefinition parameterDefinition1) {
            // A value of "$PROJDEF", in any case, resolves to the parameter's own name with every
            // '$' removed, so "$DB_USER" gives "DB_USER"; other values use the default lookup.
            if (parameterDefinition.getValue().equalsIgnoreCase("$PROJDEF"))
                return parameterDefinition.getName().replace("$", "");
            return super.getParameterValue(parameterDefinition, parameterDefinition1);
        }

        public void customizeOperationNode(MIROperationNode operationNode) {
            // Upper-casing makes the match case-insensitive: "dsjobname", "Iconv" and "OCONV" get
            // "DS", and all other names get "DS.B".
            String operationNodeName = operationNode.getName().toUpperCase();
            operationNode.setNativeType(
                    operationNodeName.startsWith("DS") ||
                            operationNodeName.equals("ICONV") ||
                            operationNodeName.equals("OCONV") ? "DS" : "DS.B");
        }

        public String getRelationalStoreType(MIRConnectedTransformation connectedTransformation) {
            // A fresh counter is passed and not read afterwards; a null transformation gives "".
            return connectedTransformation != null ? cDsImporter.mapSystemType(connectedTransformation.getNativeType(), new AtomicInteger()) : "";
        }
    }

    /**
     * The single method to be implemented, this method is called to actually start import work.
     *
     * @param bridgeOptions Bridge options. Use BridgeOptions.getValue to retrieve a value by option local (relative) label.
     * @see MultiModelImport#run
     */
    public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException {
        //init
        String logFile = bridgeOptions.getValue(MBI_ASCL.OPTION_FILE);
        String variableValuesFile = bridgeOptions.getValue(MBI_ASCL.BP_VARIABLE_VALUES_FILE);
        String scopeString = bridgeOptions.getValue(MBI_ASCL.OPTION_SCOPE);
        String miscellaneous = bridgeOptions.getValue(MBI_ASCL.BP_MISCELLANEOUS);
        // Matching is exact and case-sensitive, and any unrecognized scope text falls back to
        // importing everything.
        cObject.eImportScope scope = cObject.eImportScope.eisAll;
        if (scopeString.equals("Table definitions only"))
            scope = cObject.eImportScope.eisTables;
        else if (scopeString.equals("Sequences and standalone jobs"))
            scope = cObject.eImportScope.eisSequence;
        else if (scopeString.equals("All supported objects"))
            scope = cObject.eImportScope.eisAll;

        // a DSX export is converted to an XML file next to it first
        if (logFile.toUpperCase().endsWith(".DSX")) {
            try {
                Element docElement = cDsImporter.processDsxFile(new File(logFile));

                // The XML is written beside the input, so "jobs.dsx" produces "jobs.dsx.java.xml";
                // from here on logFile names the XML, which is what the importer reads.
                logFile = logFile + ".java.xml";

                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.transform(new DOMSource(docElement), new StreamResult(new File(logFile)));
            } catch (TransformerException e) {
                throw new MIRException(e);
            }
        }

        // After a DSX conversion, the name taken from this file ends in ".java.xml".
        File logFile1 = new File(logFile);
        MBI_ASCL.PARSING_FILE.log(logFile);
        //create the importer
        cDsImporter importer = new cDsImporter(this, mixManager, logFile1.getName(), logFile, variableValuesFile, scope, miscellaneous);
        //Started the IBM Datastage importer engine
        importer.process();

        MIRDirectoryStructureModel directoryStructureModel = importer.mapToMirDirectoryStructureModel(0);
        ArrayList<MIRParameterFinder> parameterFinderVector = new ArrayList<MIRParameterFinder>();
        // "#name#" parameters are found first; '#' is both start and end delimiter and also a
        // terminator.
        parameterFinderVector.add(new DsSimpleParameterFinder("#", "#", " ,()[]+-*/|\\\"'!`~%^&#@?<>\t\n\r="));
        // "$name" has no closing delimiter and ends at any listed character; '$' is in this set,
        // so "$A$B" yields two parameters.
        parameterFinderVector.add(new DsSimpleParameterFinder("$", "", " ,()[]+-*/|\\\"'!`~%^&$#@?<>\t\n\r="));

        cDsDesignTreeProcessor treeProcessor = new cDsDesignTreeProcessor(
                MIRLogger.getLogger()
                , mixManager
                , parameterFinderVector
                , directoryStructureModel
                , ""
        );
        // Runs over the model given as root before that same model is returned.
        treeProcessor.execute();
        return directoryStructureModel;
    }

    /**
     * Browse data source to extract objects available.
     *
     * @param dataURL       String holding a data source URL.
     * @param bridgeOptions Bridge options. Use BridgeOptions.getValue to retrieve a value by option local (relative) label.
     * @return DirectoryStructureModel holding a browse results.
     * @throws MIRException
     * @see Browse#browse
     */
    public MIRDirectoryStructureModel browse(String dataURL, BridgeOptions bridgeOptions) throws MIRException {
        // The folders and contents of the objects of the export, without their models.
        String logFile = bridgeOptions.getValue(MBI_ASCL.OPTION_FILE);
        cObject.eImportScope scope = cObject.eImportScope.eisAll;
        cDsImporter importer = new cDsImporter(this, null, new File(logFile).getName(), logFile, "", scope, "");
        importer.process();
        return importer.mapToMirDirectoryStructureModel(1);
    }

    /**
     * This method is called when user requests connection test.
     *
     * @param bridgeOptions Bridge options. Use BridgeOptions.getValue to retrieve a value by option local (relative) label.
     * @return boolean.
     * @throws MIRException
     * @see ModelTest#test
     */
    public boolean test(BridgeOptions bridgeOptions) throws MIRException {
        // Always reports success without reading any option.
        return true;
    }
}
