/*
 * Converts a MIR directory structure into a Talend project. run stores the bridge options in
 * static fields, loads the directory model, and then either exports its store models or, in
 * mapping mode, exports parameter models, turns each transformation task in the folder tree into a
 * job or joblet, and exports activity models. The map* and create* helpers translate MIR data
 * sets, feature maps and conditions into Talend nodes, metadata, mapper tables and parameter
 * tables. save writes each process with its properties file as XMI. Helpers that use the resource
 * factory or the loaded model work only after run has set them.
 */
package MITI.bridges.Talend.Export;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Common.Wrappers.JobletProcessWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Export.Components.ActivityModelExporter;
import MITI.bridges.Talend.Export.Components.ParameterModelExporter;
import MITI.bridges.Talend.Export.Components.TransformationModelExporter;
import MITI.bridges.Talend.Export.Layout.JGraphLayout;
import MITI.bridges.Talend.Export.Metadata.MIRClassExporter;
import MITI.bridges.Talend.Export.Metadata.MIRFlatFileExporter;
import MITI.bridges.Talend.Export.Metadata.MIRStoreModelExporter;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendExpressionPrinter;
import MITI.bridges.Talend.Export.Utils.TalendProjectStructure;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.bridges.Talend.Export.Utils.TalendVersion;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.converter.etl.MIREtlModelProcessor;
import MITI.expression.converter.MIRExpressionConverter;
import MITI.expression.functions.MIRFunctionMapping;
import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.database.EDatabaseTypeName;
import org.talend.core.model.metadata.builder.connection.impl.ConnectionPackageImpl;
import org.talend.core.model.properties.ItemState;
import org.talend.core.model.properties.JobletProcessItem;
import org.talend.core.model.properties.ProcessItem;
import org.talend.core.model.properties.PropertiesFactory;
import org.talend.core.model.properties.Property;
import org.talend.core.model.properties.User;
import org.talend.core.model.properties.impl.PropertiesPackageImpl;
import org.talend.cwm.relational.RelationalFactory;
import org.talend.cwm.relational.impl.RelationalFactoryImpl;
import org.talend.designer.core.model.utils.emf.talendfile.ColumnType;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ContextParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;
import org.talend.designer.core.ui.editor.process.EDatabaseComponentName;
import org.talend.designer.joblet.model.JobletProcess;
import org.talend.designer.mapper.model.emf.mapper.AbstractDataMapTable;
import org.talend.designer.mapper.model.emf.mapper.InputTable;
import org.talend.designer.mapper.model.emf.mapper.MapperData;
import org.talend.designer.mapper.model.emf.mapper.MapperFactory;
import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;
import org.talend.designer.mapper.model.emf.mapper.OutputTable;
import org.talend.designer.mapper.model.emf.mapper.SizeState;
import org.talend.designer.mapper.model.emf.mapper.VarTable;

/**
 * Exports MIR models to a Talend project.
 */
public class MIRTalendExport extends JavaBridge implements MultiModelExport {

	/**
	 * Maps a MIR SQL data type name to the sort kind written in a tSortRow CRITERIA row.
	 * Character, binary, boolean and reference types sort as alpha, numeric and interval types as
	 * num, and date and time types as date. A name not listed yields null from get, and that null
	 * becomes the SORT value.
	 */
	private static HashMap<String, String> sortingTypes = new HashMap<String, String>();

	static {
		sortingTypes.put("SQL_BINARY", "alpha");
		sortingTypes.put("SQL_VARBINARY", "alpha");
		sortingTypes.put("SQL_LONGVARBINARY", "alpha");
		sortingTypes.put("SQL_BLOB", "alpha");
		sortingTypes.put("SQL_BOOLEAN", "alpha");
		sortingTypes.put("SQL_CHAR", "alpha");
		sortingTypes.put("SQL_VARCHAR", "alpha");
		sortingTypes.put("SQL_LONGVARCHAR", "alpha");
		sortingTypes.put("SQL_CLOB", "alpha");
		sortingTypes.put("SQL_NCHAR", "alpha");
		sortingTypes.put("SQL_NVARCHAR", "alpha");
		sortingTypes.put("SQL_NLONGVARCHAR", "alpha");
		sortingTypes.put("SQL_NCLOB", "alpha");
		sortingTypes.put("SQL_REF", "alpha");
		sortingTypes.put("SQL_DATALINK", "alpha");

		sortingTypes.put("AUTOINCREMENT", "num");
		sortingTypes.put("SQL_BIGINT", "num");
		sortingTypes.put("SQL_TINYINT", "num");
		sortingTypes.put("SQL_SMALLINT", "num");
		sortingTypes.put("SQL_DECIMAL", "num");
		sortingTypes.put("SQL_DOUBLE", "num");
		sortingTypes.put("SQL_FLOAT", "num");
		sortingTypes.put("SQL_NUMERIC", "num");
		sortingTypes.put("SQL_REAL", "num");
		sortingTypes.put("SQL_INTEGER", "num");

		sortingTypes.put("SQL_INTERVAL_MONTH", "num");
		sortingTypes.put("SQL_INTERVAL_YEAR", "num");
		sortingTypes.put("SQL_INTERVAL_YEAR_TO_MONTH", "num");
		sortingTypes.put("SQL_INTERVAL_DAY", "num");
		sortingTypes.put("SQL_INTERVAL_HOUR", "num");
		sortingTypes.put("SQL_INTERVAL_MINUTE", "num");
		sortingTypes.put("SQL_INTERVAL_SECOND", "num");
		sortingTypes.put("SQL_INTERVAL_DAY_TO_HOUR", "num");
		sortingTypes.put("SQL_INTERVAL_DAY_TO_MINUTE", "num");
		sortingTypes.put("SQL_INTERVAL_DAY_TO_SECOND", "num");
		sortingTypes.put("SQL_INTERVAL_HOUR_TO_MINUTE", "num");
		sortingTypes.put("SQL_INTERVAL_HOUR_TO_SECOND", "num");
		sortingTypes.put("SQL_INTERVAL_MINUTE_TO_SECOND", "num");

		sortingTypes.put("SQL_DATE", "date");
		sortingTypes.put("SQL_TIME", "date");
		sortingTypes.put("SQL_TIME_WITH_TIME_ZONE", "date");
		sortingTypes.put("SQL_TIMESTAMP", "date");
		sortingTypes.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "date");

	}

	/**
	 * Function mapping whose one-argument isAggregationFunction forwards to the inherited
	 * two-argument check with 1 as the second argument. getAggregationFunctionName uses it to
	 * decide whether an expression's leading node names an aggregate.
	 */
	private static class TalendFunctionsMapping extends MIRFunctionMapping {

		public TalendFunctionsMapping(int nFunctionsCount, int nConstantCount) {
			super(nFunctionsCount, nConstantCount);
		}

		public boolean isAggregationFunction(String name) {
			return super.isAggregationFunction(name, 1);
		}
	}

	/**
	 * The functions mapping.
	 */
	private static TalendFunctionsMapping functionsMapping = new TalendFunctionsMapping(0, 0);
	/**
	 * The String validator.
	 */
	static TalendStringValidator sv = new TalendStringValidator();

	/**
	 * run assigns these static fields and the ones below. Every static helper shares them, so they
	 * hold the state of the latest run.
	 */
	public static MIRTalendExport bridgeInstance = null;
	public static MIRLogger log = null;
	public static MIRMixCache xmiManager = null;
	public static MIRDirectoryStructureModel directoryStructureModel = null;
	/**
	 * Resource factory used by createCWMResource and handed to the metadata exporters; it stays
	 * null until run creates it.
	 */
	private static CwmResourceFactoryWrapper fileFactory = null;
	private static RelationalFactory relationalFactory = null;

	/**
	 * Paths are joined with the platform's file separator.
	 */
	private static final String PathDelimiter = File.separator;

	/**
	 * Read from optional bridge options. In mapping mode an empty report folder is replaced by the
	 * project path before statistics are printed.
	 */
	public static String dataFilesFolder = "";
	public static String reportFilesFolder = "";
	/**
	 * run stores the date format option with a double quote added at each end, so the 10-character
	 * option dd-MM-yyyy becomes a 12-character quoted string for the class and flat file
	 * exporters.
	 */
	private static String dateFormat = "";

	/**
	 * Passed to the flat file exporter in datastore mode; nothing in this class sets it to
	 * anything but true.
	 */
	public static boolean useFirstLineHeader = true;

	public static HashMap<String, Property> mapStoreConnections_Property = new HashMap<String, Property>();

	// The Excel Components properties functions substitutions
	static ArrayList<String> excelFunctionsCall = new ArrayList<String>();

	/**
	 * Registry of written jobs and joblets, keyed by property label. save and addJobId add to it
	 * and getJobID reads ids back; a repeated label replaces the earlier property.
	 */
	static HashMap<String, Property> _jobs = new HashMap<String, Property>();

	/**
	 * Filled by mapReader under each reader's output data set name; a later reader whose output
	 * data set has the same name replaces the earlier one.
	 */
	static HashMap<String, MIRTransformation> readersNames = new HashMap<String, MIRTransformation>();

	/**
	 * Incremented by processTransformationTaskModel for each task that has nodes or joblet nodes.
	 * run throws a fatal error when it is still zero after exporting.
	 */
	public static int exportedModelsCount = 0;

	/**
	 * The expression converter for Conditions.
	 */
	public static abstract class ConditionConverter extends MIRExpressionConverter {

		/**
		 * Element value list of the Talend parameter being filled; subclasses may append rows to
		 * it from foundOperator, as JoinConditionConverter does.
		 */
		protected EList<ElementValueType> imvElementValueTypes;

		public ConditionConverter(EList<ElementValueType> aElementValueTypes) {
			super(12, 12);
			imvElementValueTypes = aElementValueTypes;
		}

		protected String getElementName(MIRElement element) {
			return element.getName();
		}

		/**
		 * Before the base class prints an operator node with element type code 115, this finds the
		 * column operand (code 111) and the value operand (code 111 or 104). It tries the left
		 * operand as the column first and then the mirrored order, and passes column, operator and
		 * value to foundOperator. Nodes missing an operand, or with no matching pair, print
		 * unchanged.
		 */
		@Override
		protected void printOperatorNode(MIROperatorNode node) {
			if (node.getElementType() == 115) {
				MIRExpressionNode lLeft = node.getLeftExpressionNode();
				MIRExpressionNode lRight = node.getRightExpressionNode();
				String lColumn = "";
				String lOperator = "";
				String lValue = "";

				if ((lLeft != null) && (lRight != null)) {
					if ((lLeft.getElementType() == 111)
							&& ((lRight.getElementType() == 111) || (lRight.getElementType() == 104))) {
						lColumn = lLeft.getName();
						lOperator = node.getName();
						lValue = lRight.getName();
					} else if ((lRight.getElementType() == 111)
							&& ((lLeft.getElementType() == 111) || (lLeft.getElementType() == 104))) {
						lColumn = lRight.getName();
						lOperator = node.getName();
						lValue = lLeft.getName();
					}

					if (!lOperator.isEmpty()) {
						// setName changes the model node itself, so converting the same feature
						// map again feeds the translated name back in: with the filter converter,
						// = becomes == on the first pass and stays == afterwards.
						node.setName(foundOperator(lColumn, lOperator, lValue));
					}
				}
			}
			super.printOperatorNode(node);
		}

		/**
		 * Receives the column-side name first and the value-side name last, whichever way the
		 * operands were written, and returns the operator text to print.
		 */
		protected abstract String foundOperator(String leftName, String operator, String rightName);

	}

	/**
	 * The converter for Join components.
	 */
	public static class JoinConditionConverter extends ConditionConverter {

		/**
		 * True while the operator being printed compares two column references (both code 111). It
		 * is set for each operator node just before ConditionConverter reaches foundOperator.
		 */
		private boolean imvColumnPair = false;

		public JoinConditionConverter(EList<ElementValueType> aElementValueTypes) {
			super(aElementValueTypes);
		}

		@Override
		protected void printOperatorNode(MIROperatorNode node) {
			MIRExpressionNode lLeft = node.getLeftExpressionNode();
			MIRExpressionNode lRight = node.getRightExpressionNode();
			// Computed here because foundOperator receives only names, not node types. A column
			// compared with a literal still passes through ConditionConverter but adds no key row.
			imvColumnPair = (lLeft != null) && (lRight != null) && (lLeft.getElementType() == 111)
					&& (lRight.getElementType() == 111);
			super.printOperatorNode(node);
		}

		/**
		 * Strips everything up to and including the first dot from each name, so IN.CUST_ID
		 * becomes CUST_ID and A.B.C becomes B.C. For an equality between two columns it then
		 * appends an INPUT_COLUMN value and a LOOKUP_COLUMN value, forming one JOIN_KEY row. The
		 * operator is returned unchanged, so the printed text keeps =.
		 */
		@Override
		protected String foundOperator(String leftName, String operator, String rightName) {
			// INPUT_COLUMN
			int lDotPos = leftName.indexOf('.');
			if (lDotPos != -1) {
				leftName = leftName.substring(lDotPos + 1);
			}
			// LOOKUP_COLUMN
			lDotPos = rightName.indexOf('.');
			if (lDotPos != -1) {
				rightName = rightName.substring(lDotPos + 1);
			}
			if (imvColumnPair && "=".equals(operator)) {
				addElementValue(imvElementValueTypes, "INPUT_COLUMN", leftName);
				addElementValue(imvElementValueTypes, "LOOKUP_COLUMN", rightName);
			}

			return operator;
		}

	}

	/**
	 * The converter for Filter components.
	 */
	public static class FilterConditionConverter extends ConditionConverter {

		public FilterConditionConverter(EList<ElementValueType> aElementValueTypes) {
			super(aElementValueTypes);
		}

		/**
		 * Rewrites the operator into Java comparison syntax: <> becomes != and = becomes ==.
		 * Anything else, such as < or LIKE, passes through, and the operand names are not used.
		 */
		@Override
		protected String foundOperator(String leftName, String operator, String rightName) {
			// <>
			if (operator.compareTo("<>") == 0) {
				return "!=";
			}
			// =
			else if (operator.compareTo("=") == 0) {
				return "==";
			}
			return operator;
		}

		/**
		 * Returns input_row.NAME for elements with type code 255, so a feature AMOUNT gives
		 * input_row.AMOUNT; other elements keep their bare name.
		 */
		@Override
		protected String getElementName(MIRElement element) {
			if (element.getElementType() == 255) {
				return "input_row." + element.getName();
			} else {
				return element.getName();
			}
		}
	}

	/**
	 * Order matters here. Options go into static fields first, EMF packages are initialised before
	 * the resource and relational factories are created, and the directory structure loaded
	 * through the mix cache replaces the mirDir argument. When that load returns null, nothing is
	 * exported and no error is raised. Mapping mode exports parameter models, then transformation
	 * tasks, then activity models, and then writes statistics; any other mode exports only store
	 * models.
	 */
	@Override
	public void run(MIRDirectoryStructureModel mirDir, BridgeOptions options, MIRMixManager mixManager)
			throws MIRException {
		// Cleared on each run because the list is static and would otherwise keep entries from an
		// earlier run in the same JVM.
		excelFunctionsCall.clear();

		String projectName = options.getValue(MBE_TALEND.BP_PROJECT_FOLDER, true);
		dateFormat = "\"" + options.getValue(MBE_TALEND.BP_DATE_FORMAT, true) + "\"";

		dataFilesFolder = options.getValue(MBE_TALEND.BP_DATA_FILES_FOLDER, false);
		reportFilesFolder = options.getValue(MBE_TALEND.BP_REPORT_FILES_FOLDER, false);
		// Records the Talend version from the required installation directory option before any
		// export code runs.
		TalendVersion.setTalendVersion(options.getValue(MBE_TALEND.BP_INSTALL_DIR, true));

		// Fixed to true and handed to TalendProjectStructure.init as its repository-folder flag.
		boolean useRepositoryFolder = true;

		bridgeInstance = this;
		xmiManager = new MIRMixCache(mixManager);
		log = MIRLogger.getLogger();

		ConnectionPackageImpl.init();
		PropertiesPackageImpl.init();
		fileFactory = new CwmResourceFactoryWrapper();
		relationalFactory = RelationalFactoryImpl.init();

		directoryStructureModel = mirDir;
		directoryStructureModel = xmiManager.loadDirectoryStructure();

		if (directoryStructureModel != null) {
			TalendProjectStructure.init(directoryStructureModel.getName(), projectName, useRepositoryFolder,
					directoryStructureModel.getDescription());

			if (isMappingMode(directoryStructureModel)) {
				processParameterModels(directoryStructureModel);
				processETL(directoryStructureModel.getFolderContentIterator(), "");
				ActivityModelExporter.processActivityModels(directoryStructureModel);

				// Print stats to the report files folder
				if (BridgeUtils.isNullOrEmpty(reportFilesFolder)) {
					reportFilesFolder = TalendProjectStructure.getProjectPath();
				}
				// Ensure that the directory structure for the report files exists
				File lDirectoryStructure = new File(reportFilesFolder);
				if (!lDirectoryStructure.exists()) {
					lDirectoryStructure.mkdirs();
				}
				UserNotes.printStats(reportFilesFolder);
			} else {
				processDatastores(directoryStructureModel);
			}

			// Checked in both modes after all exports, so a run that writes nothing ends with
			// FATAL_NO_MODELS_TO_EXPORT instead of succeeding quietly.
			if (exportedModelsCount == 0) {
				throw new MIRException(MBE_TALEND.FATAL_NO_MODELS_TO_EXPORT.getMessage());
			}
		}
	}

	/**
	 * Collects every object with type code 279 anywhere under the model; a single match is enough
	 * to choose mapping mode over datastore mode.
	 */
	@SuppressWarnings("unchecked")
	private static boolean isMappingMode(MIRDirectoryStructureModel mirModel) {
		ObjectCollector oc = new ObjectCollector(new short[] { 279 });
		Set<MIRObject> selection = oc.collect(mirModel);
		return selection.size() > 0;
	}

	/**
	 * Runs before processETL in mapping mode, so parameter models are exported before any task.
	 * Task context parameters later look up repository context ids and values through
	 * ParameterModelExporter.
	 */
	private static void processParameterModels(MIRDirectoryStructureModel folder) throws MIRException {
		ParameterModelExporter parameterModelExporter = new ParameterModelExporter();
		parameterModelExporter.export(folder);
	}

	public static XMIResourceImpl createCWMResource(String fileName) {
		// Uses the factory created in run, so this must not be called before run. The name is
		// treated as a local file path, whose parts may be joined with '\\' or '/'.
		URI uri = URI.createFileURI(fileName.replace('\\', '/'));
		return (XMIResourceImpl) fileFactory.createResource(uri);
	}

	@SuppressWarnings("unchecked")
	private static void processBusinessRules(Iterator<MIRFolderContent> folder, String folderPath) throws MIRException {
		while (folder.hasNext()) {
			MIRFolderContent folderContent = folder.next();
			if (folderContent instanceof MIRFolder) {
				Iterator<MIRFolderContent> tmp = ((MIRFolder) folderContent).getFolderContentIterator();
				if (tmp != null) {
					processBusinessRules(tmp, folderPath + PathDelimiter + folderContent.getName());
				}
			} else if (folderContent instanceof MIRDiDesignTaskContent) {
				MIRMappingModel mapping = (MIRMappingModel) xmiManager.loadModel((MIRContent) folderContent);
				if (mapping instanceof MIRTransformationTaskModel) {
					MIRTransformationTaskModel MIRTask = (MIRTransformationTaskModel) mapping;
					BusinessRulesExporter businessRulesExporter = new BusinessRulesExporter(
							TalendProjectStructure.jobletsPath, TalendProjectStructure.codePath, MIRTask, log,
							sv, TalendProjectStructure.getUser(), fileFactory, xmiManager);
					businessRulesExporter.processExcelBusinessRule();
				}
			}
		}
	}

	/**
	 * Depth-first walk of the folder tree: subfolders are entered as they are met, so tasks are
	 * exported in folder content order, each with a new empty Links. A failing task is logged
	 * inside processTransformationTaskModel, so the walk goes on to the next item. Content that is
	 * neither a folder nor task content is passed over.
	 */
	private static void processETL(Iterator<MIRFolderContent> folder, String folderPath) throws MIRException {
		while (folder.hasNext()) {
			MIRFolderContent folderContent = folder.next();
			if (folderContent instanceof MIRFolder) {
				Iterator<MIRFolderContent> tmp = ((MIRFolder) folderContent).getFolderContentIterator();
				if (tmp != null) {
					processETL(tmp, folderPath + PathDelimiter + folderContent.getName());
				}
			} else if (folderContent instanceof MIRDiDesignTaskContent) {
				Links links = new Links();
				processTransformationTaskModel(
						(MIRTransformationTaskModel) xmiManager.loadModel((MIRContent) folderContent), links);
			} else if (folderContent instanceof MIRDiDesignActivityContent) {
				// activity contents are handled by ActivityModelExporter
			}
		}
	}

	/**
	 * The class is used for accumulation of Join condition components data
	 * 
	 */
	static class cCondition {
		/**
		 * Attribute found on one side of an equality; imvMirExpressionNode holds the expression on
		 * the other side.
		 */
		public MIRTransformationDataAttribute imvMirMappingDataAttribute;
		public MIRExpressionNode imvMirExpressionNode;
	}

	/**
	 * The function tries to evaluate the join condition types
	 * 
	 * @param aNodeValue
	 *            - expression
	 * @param aReverseNodeValue
	 *            - reverse part of expression
	 * @return the cCondition structure if item was found
	 */
	static cCondition tryExpression(MIRExpressionNode aNodeValue, MIRExpressionNode aReverseNodeValue) {
		// Stays null unless aNodeValue has type code 111 and one of its name parts leads to an
		// acceptable attribute; the first matching part wins.
		cCondition lResult = null;

		if ((aNodeValue != null) && (aReverseNodeValue != null)) {
			if (aNodeValue.getElementType() == 111) {

				// Element_Name_Part
				SortedSet<MIRElementNamePart> lElementNameParts = ((MIRElementNode) aNodeValue).getElementNameParts();
				for (MIRElementNamePart EName : lElementNameParts) {
					// Element Node must contain one element (TablePart)
					if (EName.getReferencedElementCount() == 1) {
						MIRElement lTable_Part = (MIRElement) EName.getReferencedElementIterator().next();
						// A referenced element is accepted only when its type code is 242, its
						// grandparent's type code is 318, and its parent query table owns a
						// feature named Condition.
						if ((lTable_Part.getElementType() == 242)
								// INPUT / OUTPUT Query_Table
								&& (lTable_Part.getParent() != null) && (lTable_Part.getParent().getParent() != null)
								&& (lTable_Part.getParent().getParent().getElementType() == 318)
								&& (((MIRQueryTable) lTable_Part.getParent()).getFeature("Condition") != null)) {
							lResult = new cCondition();
							lResult.imvMirMappingDataAttribute = (MIRTransformationDataAttribute) lTable_Part;
							lResult.imvMirExpressionNode = aReverseNodeValue;
							break;
						}
					}
				}
			}
		}
		return lResult;
	}

	/**
	 * The method collects conditions to CoditionTemplates
	 * 
	 * @param aNodeValue
	 *            - The node for collecting
	 * @param aConditionTemplate
	 *            - result Template
	 */
	static void getConditions(MIRExpressionNode aNodeValue, List<cCondition> aConditionTemplate) {
		// Flattens a tree of AND operators, matched case-insensitively, into equality conditions.
		// Each = leaf is tried with its left side as the column first, then mirrored; a leaf that
		// fits neither way, or any other operator such as OR, adds nothing. For (A.X = 5) AND
		// ((B.Y = A.X) AND (C.Z > 1)) at most two conditions are added, in left-to-right order.
		if ((aNodeValue != null) && (aNodeValue.getElementType() == 115)) {
			MIROperatorNode lOperator = ((MIROperatorNode) aNodeValue);

			if (lOperator.getName().compareToIgnoreCase("AND") == 0) {
				getConditions(lOperator.getLeftExpressionNode(), aConditionTemplate);
				getConditions(lOperator.getRightExpressionNode(), aConditionTemplate);
			} else if (aNodeValue.getName().compareToIgnoreCase("=") == 0) {
				cCondition lConditionItem = tryExpression(lOperator.getLeftExpressionNode(),
						lOperator.getRightExpressionNode());
				if (lConditionItem == null) {
					lConditionItem = tryExpression(lOperator.getRightExpressionNode(),
							lOperator.getLeftExpressionNode());
				}
				if (lConditionItem != null) {
					aConditionTemplate.add(lConditionItem);
				}
			}
		}
	}

	/**
	 * Maps the feature type to Talend type.
	 * 
	 * @param lFeature
	 *            the feature
	 * @param dataTypeConverter
	 *            the MIR data type converter
	 * @return the Talend type
	 */
	static String mapDataTypeToTalend(MIRFeature lFeature, MIRDataTypeConverter dataTypeConverter) {
		// Resolves a type in three steps: the feature's own type; else the first typed source
		// feature of the map the feature is destination of; else the typed destination of the
		// first outgoing map that has one. The converter then gives the Talend type. A null
		// feature, no type, a null conversion result or a conversion error all give id_String, and
		// the error is also logged.
		String lTypeInTalend = "id_String";

		if (lFeature != null) {
			MIRType lType = lFeature.getType();
			if (lType == null) {
				MIRFeatureMap mirFeatureMap = lFeature.getDestinationOfFeatureMap();
				if (mirFeatureMap != null) {
					@SuppressWarnings("unchecked")
					Iterator<MIRFeature> iterator = mirFeatureMap.getSourceFeatures().iterator();
					while (lType == null && iterator.hasNext()) {
						MIRFeature feature = iterator.next();
						lType = feature.getType();
					}
				}
			}
			if (lType == null) {
				@SuppressWarnings("unchecked")
				Iterator<MIRFeatureMap> iterator = lFeature.getSourceOfFeatureMaps().iterator();
				while (lType == null && iterator.hasNext()) {
					MIRFeatureMap mirFeatureMap = iterator.next();
					MIRFeature lDFeature = mirFeatureMap.getDestinationFeature();
					if (lDFeature != null) {
						lType = lDFeature.getType();
					}
				}
			}
			if (lType != null) {
				try {
					ExportDataTypeInfo lTypeInfo = dataTypeConverter.getExportType(lType);
					if (lTypeInfo != null) {
						lTypeInTalend = lTypeInfo.getStoreDatatype();
					}
				} catch (MIRException e) {
					lTypeInTalend = "id_String";
					MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(lFeature.getClassifier().getName(), lFeature.getName(),
							lType.getDataType());
				}
			}
		}
		return lTypeInTalend;
	}

	/**
	 * Creates ContextParameter in Context.
	 * 
	 * @param featureName
	 *            the feature name
	 * @param repositories
	 * @return the context parameter type
	 */
	static ContextParameterType mapContextParameter(String featureName,
			HashMap<String, RepositoryContextResource> repositories) {
		// Every parameter made here starts as id_String; mapFeatureToContextParameter overwrites
		// the type afterwards.
		ContextParameterType parameter = TalendFileFactory.eINSTANCE.createContextParameterType();

		parameter.setName(featureName);
		parameter.setType("id_String");

		return parameter;
	}

	/**
	 * Pair of resources for one repository context, the item and its properties. save writes both
	 * for each entry before writing the job files.
	 */
	static class RepositoryContextResource {
		public final XMIResourceImpl contextItem;
		public final XMIResourceImpl contextProperties;

		public RepositoryContextResource(XMIResourceImpl contextItem, XMIResourceImpl contextProperties) {
			this.contextItem = contextItem;
			this.contextProperties = contextProperties;
		}
	}

	/**
	 * Builds one context parameter from a task variable. The name is made valid as a classifier
	 * name, the type comes from mapDataTypeToTalend, and prompting is off. The value is taken from
	 * the repository context registered under the feature name when there is one, which also links
	 * the parameter by repository context id; otherwise it comes from the task's parameter
	 * definition, or is empty.
	 */
	static ContextParameterType mapFeatureToContextParameter(MIRFeature lFeature,
			MIRDataTypeConverter dataTypeConverter, HashMap<String, RepositoryContextResource> repositories,
			MIRParameterDefinition rS) {
		TalendStringValidator stringValidator = new TalendStringValidator();

		ContextParameterType parameterType = mapContextParameter(
				stringValidator.getValidString(stringValidator.mirClassifierName, lFeature.getName()), repositories);
		parameterType.setType(mapDataTypeToTalend(lFeature, dataTypeConverter));
		parameterType.setPromptNeeded(false);
		parameterType.setPrompt("");
		parameterType.setComment("");
		// Passing RS metadata to Context parameters
		String lRepositoryContextId = ParameterModelExporter.getRepositoryContextId(lFeature.getName());
		if (lRepositoryContextId != null) {
			parameterType.setRepositoryContextId(lRepositoryContextId);
			ContextParameterType lParameterType = ParameterModelExporter.getParameterType(lFeature.getName());
			parameterType.setValue(lParameterType.getValue());
		} else if (rS != null) {
			parameterType.setValue(rS.getValue());
		} else {
			parameterType.setValue("");
		}
		return parameterType;
	}

	/**
	 * Returns the value used in place of a NULL source.
	 * 
	 * @param pNSrc
	 *            the source node
	 * @return the null value
	 */
	static String getNullValue(MapperTableEntry pNSrc) {
		// Only id_Double entries get a literal, 0.0. Every other type, including id_Int, maps a
		// NULL source to an empty expression.
		if (pNSrc.getType().compareToIgnoreCase("id_Double") == 0) {
			return "0.0";
		} else {
			return "";
		}
	}

	/**
	 * Prepares talend conversion function for smooth binding of datatypes.
	 * 
	 * @param pNSrc
	 *            the source node
	 * @param lFeature
	 *            the feature
	 * @param aExpression
	 *            the expression
	 * @return the conversion
	 */
	static String getConversion(MapperTableEntry pNSrc, MIRFeature lFeature, String aExpression,
			MIRDataTypeConverter dataTypeConverter) {

		String lResult = aExpression;

		String lSourceType = "id_String";
		String DestinationType = "id_String";

		if (pNSrc != null) {
			lSourceType = pNSrc.getType();
		}
		if (lFeature != null) {
			DestinationType = mapDataTypeToTalend(lFeature, dataTypeConverter);
		} else {
			DestinationType = "";
		}

		if (lSourceType.compareToIgnoreCase(DestinationType) != 0) {
			if (lSourceType.compareToIgnoreCase("id_Date") == 0) {
				lResult = "MITI.toDate(" + aExpression + ")";
			}
			if (lSourceType.compareToIgnoreCase("id_String") == 0) {
				lResult = "MITI.toString(" + aExpression + ")";
			}
			if (lSourceType.compareToIgnoreCase("id_Double") == 0) {
				lResult = "MITI.toDouble(" + aExpression + ")";
			}
			if (lSourceType.compareToIgnoreCase("id_Int") == 0) {
				lResult = "MITI.toInt(" + aExpression + ")";
			}
		}

		return lResult;
	}

	/**
	 * Prepares mapping structures.
	 * 
	 * @param component
	 *            the Talend component description
	 * @param outputData
	 *            the data
	 * @param classifier
	 *            the classifier
	 * @param inputNodes
	 * @param dataTypeConverter
	 *            the data type converter
	 * @return
	 */
	static MapperData mapDataSetToTable(NodeType component, AbstractDataMapTable outputData,
			MIRClassifier classifier, HashMap<MIRClassifier, String> inputNodes, MIRDataTypeConverter dataTypeConverter) {
		// Fills outputData with one entry per classifier feature, skipping type code 84, and sets
		// each entry's expression from the feature map the feature is destination of. The table is
		// named after the classifier but not added to the mapper data here. mapDataSetToVarTable
		// and mapDataSetToOutputTable add it to the right list, using the MapperData this method
		// creates on first use and returns.
		String sLuaString = "";

		outputData.setName(classifier.getName());

		MapperData data = (MapperData) component.getNodeData();

		if (data == null) {
			data = MapperFactory.eINSTANCE.createMapperData();
			component.setNodeData(data);
		}

		// output nodes
		EList<MapperTableEntry> mapperTableEntries = outputData.getMapperTableEntries();

		@SuppressWarnings("unchecked")
		Iterator<MIRFeature> iterator = classifier.getFeatures().iterator();
		while (iterator.hasNext()) {
			MIRFeature feature = iterator.next();
			if (feature.getElementType() == 84) {
				continue;
			}

			MapperTableEntry MapperTableEntry = createMapperTableEntry(mapperTableEntries, feature, dataTypeConverter,
					null);

			// Features without an incoming map get an entry with no expression.
			if (feature.getDestinationOfFeatureMap() != null) {
				MIRFeatureMap mirFeatureMap = feature.getDestinationOfFeatureMap();
				MIRFeature sourceFeature = null;

				if (mirFeatureMap.getSourceFeatureIterator().hasNext()) {
					sourceFeature = (MIRFeature) mirFeatureMap.getSourceFeatureIterator().next();
				}
				String lCode = "";

				// A non-empty operation is printed as a Talend expression, with input data sets
				// referenced through inputNodes. Because no feature is passed, getConversion wraps
				// the text whenever the entry type is one it handles; an id_Int entry, for
				// example, gets toInt around it.
				if (!mirFeatureMap.getOperation().isEmpty()) {
					TalendExpressionPrinter expressionPrinter = new TalendExpressionPrinter((short) 12, (short) 12,
							inputNodes);
					sLuaString = expressionPrinter.convertExpression(feature.getDestinationOfFeatureMap());
					lCode = getConversion(MapperTableEntry, null, sLuaString, dataTypeConverter);
				} else if (sourceFeature != null) {
					if (sourceFeature.getName().compareToIgnoreCase("SysVar_NULL") == 0) {
						lCode = getNullValue(MapperTableEntry);
					} else {
						MIRClassifier classifier1 = (MIRClassifier) sourceFeature.getParent();
						if (classifier1 != null) {
							String lName = classifier1.getName();
							if (lName.compareToIgnoreCase("Variables") == 0) {
								lName = "context";
							}

							lCode = getConversion(MapperTableEntry, sourceFeature, lName + "." + sourceFeature.getName(),
									dataTypeConverter);
						}
					}
				}

				MapperTableEntry.setExpression(lCode);

			}

		}

		return data;
	}

	/**
	 * Maps MIR dataset to Talend variable table.
	 */
	static VarTable mapDataSetToVarTable(NodeType component, MIRClassifier classifier,
			HashMap<MIRClassifier, String> inputNodes, MIRDataTypeConverter dataTypeConverter) {
		VarTable variables = MapperFactory.eINSTANCE.createVarTable();
		MapperData data = mapDataSetToTable(component, variables, classifier, inputNodes, dataTypeConverter);
		// Each call appends a new variable table, so calling it twice on one component leaves two
		// tables.
		data.getVarTables().add(variables);
		return variables;
	}

	/**
	 * Maps MIR dataset to Talend output table.
	 */
	static OutputTable mapDataSetToOutputTable(NodeType component, MIRClassifier classifier,
			HashMap<MIRClassifier, String> inputNodes, MIRDataTypeConverter dataTypeConverter) {
		OutputTable outputTable = MapperFactory.eINSTANCE.createOutputTable();
		MapperData data = mapDataSetToTable(component, outputTable, classifier, inputNodes, dataTypeConverter);
		data.getOutputTables().add(outputTable);
		return outputTable;
	}

	/**
	 * Appends one context parameter per classifier feature, in feature order, each matched by name
	 * against the task's parameter definitions. Existing parameters of the context are kept, and
	 * the same context is returned.
	 */
	static ContextType mapDataSetToContext(MIRClassifier classifier, MIRDataTypeConverter dataTypeConverter,
			HashMap<String, RepositoryContextResource> repositories, MIRTransformationTaskModel MIRTask,
			ContextType context) {
		EList<ContextParameterType> parameters = context.getContextParameter();
		@SuppressWarnings("unchecked")
		Iterator<MIRFeature> iterator = classifier.getFeatures().iterator();
		while (iterator.hasNext()) {
			MIRFeature feature = iterator.next();
			MIRParameterDefinition rS = MIRTask.getParameterDefinition(feature.getName());
			parameters.add(mapFeatureToContextParameter(feature, dataTypeConverter, repositories, rS));
		}
		return context;
	}

	/**
	 * Creates a component of the given Talend type at component version 2.1 with a UNIQUE_NAME
	 * parameter in which each / becomes _, so Load/Customers is named Load_Customers.
	 * createConnection applies the same replacement so connection ends match these names.
	 */
	static NodeType createNode(String name, String uniqueName) {
		NodeType node = TalendFileFactory.eINSTANCE.createNodeType();
		node.setComponentName(name);
		node.setComponentVersion("2.1");
		addElementParameterType(node.getElementParameter(), "TEXT", "UNIQUE_NAME",
				uniqueName.replace("/", "_"));
		return node;
	}

	/**
	 * Positions the new node from the transformation's stage coordinates.
	 */
	static NodeType createNode(String name, MIRTransformation transformation) {
		NodeType node = createNode(name, transformation.getName());
		setTalendCoordFrom(transformation, node);
		return node;
	}

	/**
	 * Set coordinates to map with DataIntegrator model.
	 * 
	 * @param rS
	 *            the element carrying the stage position properties
	 * @param tNodeType
	 *            the Talend node
	 */
	static void setTalendCoordFrom(MIRElement rS, NodeType tNodeType) {
		// A missing StageXPos or StageYPos defaults to 0. The values are parsed as int, so a value
		// such as 12.5 makes Integer.parseInt throw NumberFormatException to the caller.
		MIRPropertyValue xPropertyValue = rS.getPropertyValue("StageXPos");
		MIRPropertyValue yPropertyValue = rS.getPropertyValue("StageYPos");

		int x = Integer.parseInt((xPropertyValue != null) ? xPropertyValue.getValue() : "0");
		int y = Integer.parseInt((yPropertyValue != null) ? yPropertyValue.getValue() : "0");

		tNodeType.setPosX(x);
		tNodeType.setPosY(y);
	}

	/**
	 * The structure contains internal information necessary for the connection
	 */
	static class ConnectionData {

		/**
		 * The store type.
		 */
		private byte storeType = -1;
		/**
		 * The store system type.
		 */
		private String systemType = "";
		/**
		 * The Talend connection unique id.
		 */
		private String talendConnectionId = null;

		/**
		 * Creates the connection data.
		 * 
		 * @param aStoreType
		 *            the store type
		 * @param aSystemType
		 *            the store system type
		 * @param aTalendConnectionId
		 *            the connection unique id
		 */
		public ConnectionData(byte aStoreType, String aSystemType, String aTalendConnectionId) {
			storeType = aStoreType;
			systemType = aSystemType;
			talendConnectionId = aTalendConnectionId;
		}

		/**
		 * Returns the store type.
		 * 
		 * @return the store type
		 */
		public byte getStoreType() {
			return storeType;
		}

		/**
		 * Returns the store system type.
		 * 
		 * @return the system type
		 */
		public String getSystemType() {
			return systemType;
		}

		/**
		 * Returns the Talend connection unique id.
		 * 
		 * @return the Talend connection unique id
		 */
		public String getTalendConnectionId() {
			return talendConnectionId;
		}
	}

	static NodeType mapConnectedTransformation(MIRConnectedTransformation mirTransformation,
			MIRTransformationTaskModel model) {
		NodeType tNodeType = null;

		byte t = -1;
		MIRConnectionDataSet mirConnectionDataSet = null;

		@SuppressWarnings("unchecked")
		Iterator<MIRConnectionDataSet> iterator = mirTransformation.getConnectionDataSets().iterator();
		// Takes the store type of the first connection data set whose store type is not -1; later
		// data sets are not examined.
		while (iterator.hasNext()) {
			mirConnectionDataSet = iterator.next();
			t = initConnectionData(mirConnectionDataSet).getStoreType();
			if (t != -1) {
				break;
			}
		}
		// When no data set gives a store type, a native type containing ORA in any letter case
		// selects store type 0.
		if (t == -1 && (mirTransformation.getNativeType().toUpperCase().indexOf("ORA") != -1)) {
			t = 0;
		}
		if (t == -1) {
		}
		return tNodeType;
	}

	/**
	 * Initializes the internal connection data record.
	 * 
	 * @param aMirConnectionDataSet
	 *            the connection data set
	 * @return the connection data
	 */
	private static ConnectionData initConnectionData(MIRConnectionDataSet aMirConnectionDataSet) {
		// Returns -1 and two nulls unless the connection package's parent is a store connection.
		// Then the store type comes from that connection. The system type and Talend connection id
		// are looked up through the store content registered under the connection's name in the
		// static directory model that run loaded.
		byte lStoreType = -1;
		String lStoreSystemType = null;
		String lTalendConnectionId = null;

		MIRConnectionPackage lConPac = aMirConnectionDataSet.getConnectionPackage();
		if (lConPac != null) {
			MIRObject parent = lConPac.getParent();

			if ((parent != null) && (parent instanceof MIRStoreConnection)) {
				lStoreType = ((MIRStoreConnection) parent).getStoreType();
				// The system type and connection id come from the appropriate store model
				String lDBConnection = ((MIRStoreConnection) parent).getName();
				MIRStoreContent content = (MIRStoreContent) directoryStructureModel
						.getConnectionStoreContent(lDBConnection);
				if (content != null) {
					MIRStoreModel store = (MIRStoreModel) content.getModel();
					if (store != null) {
						lStoreSystemType = store.getSystemType();
					}
					lTalendConnectionId = MIRStoreModelExporter.getTalendConnectionId(store, lConPac.getName());
				}
			}
		}

		return new ConnectionData(lStoreType, lStoreSystemType, lTalendConnectionId);
	}

	static NodeType mapReader(MIRReaderTransformation transformation, MIRDataTypeConverter dataTypeConverter,
			MIRTransformationTaskModel model) {
		NodeType component = mapConnectedTransformation(transformation, model);

		MIRTransformationDataSet outputDataSet = transformation.getOutputTransformationDataSet();
		if (outputDataSet != null) {
			// Registers the reader in the static readersNames map under its output data set name;
			// a reader without an output data set is not registered.
			readersNames.put(outputDataSet.getName(), transformation);
		}

		return component;
	}

	static NodeType mapWriter(MIRWriterTransformation transformation, MIRDataTypeConverter dataTypeConverter,
			MIRTransformationTaskModel model) {
		NodeType component = mapConnectedTransformation(transformation, model);
		MIRClassifier inputTransformationDataSet = transformation.getInputTransformationDataSet();
		if (inputTransformationDataSet != null && inputTransformationDataSet.getDestinationOfClassifierMap() != null
				&& inputTransformationDataSet.getDestinationOfClassifierMap().getSourceClassifierCount() > 0) {
			MIRClassifier lInputFile = (MIRClassifier) inputTransformationDataSet.getDestinationOfClassifierMap()
					.getSourceClassifiers().iterator().next();

		}
		return component;
	}

	static NodeType mapExpression(MIRExpressionTransformation transformation, MIRDataTypeConverter dataTypeConverter) {
		// Builds a tMap from one expression transformation. Column metadata and an output table
		// come from the single output data set, and every input data set is available to
		// expression printing through inputNodes. The primary input becomes an input table without
		// entries, and an optional variable data set becomes a variable table.
		NodeType component = createNode("tMap", transformation);
		MIRTransformationDataSet inputDataSet = transformation.getInputTransformationDataSet();
		MIRTransformationDataSet outputDataSet = transformation.getOutputTransformationDataSet();
		createMetadataNode(component, outputDataSet, outputDataSet.getName(), outputDataSet.getName(), dataTypeConverter,
				null);

		MapperData data = (MapperData) component.getNodeData();
		// Any existing node data is replaced by fresh MapperData before the tables are added.
		data = MapperFactory.eINSTANCE.createMapperData();
		component.setNodeData(data);
		data = (MapperData) component.getNodeData();
		// source input table
		HashMap<MIRClassifier, String> inputNodes = new HashMap<MIRClassifier, String>();
		@SuppressWarnings("unchecked")
		Iterator<MIRTransformationDataSet> iter = transformation.getInputTransformationDataSets().iterator();

		while (iter.hasNext()) {
			MIRTransformationDataSet transformationDataSet2 = iter.next();
			inputNodes.put(transformationDataSet2, transformationDataSet2.getName());
		}

		// output nodes
		mapDataSetToOutputTable(component, outputDataSet, inputNodes, dataTypeConverter);

		// source nodes to input table
		EList<InputTable> inputTables = data.getInputTables();
		InputTable inputTable = MapperFactory.eINSTANCE.createInputTable();
		inputTable.setName(inputDataSet.getName());
		inputTables.add(inputTable);

		// Processing local variables
		MIRTransformationDataSet variableDataSet = transformation.getVariableTransformationDataSet();
		if (variableDataSet != null) {
			mapDataSetToVarTable(component, variableDataSet, inputNodes, dataTypeConverter);
		}
		return component;
	}

	/*
	 * Aggregation functions are taken from the expressions of the feature maps
	 * of the output features.
	 */
	@SuppressWarnings("unchecked")
	static NodeType mapAggregation(MIRAggregationTransformation transformation, MIRDataTypeConverter dataTypeConverter) {
		// Builds a tAggregateRow with one mapper input table per input data set, plus metadata and
		// an output table per output data set. Both parameter tables are flat lists of element
		// values: each GROUPBYS row is an INPUT_COLUMN, OUTPUT_COLUMN pair and each OPERATIONS row
		// an OUTPUT_COLUMN, FUNCTION, INPUT_COLUMN triple.
		NodeType component = createNode("tAggregateRow", transformation);
		Iterator<MIRTransformationDataSet> transformationDS = transformation.getInputTransformationDataSets()
				.iterator();
		while (transformationDS.hasNext()) {
			MIRTransformationDataSet nextInstance = transformationDS.next();
			processMapperInputTableEntries(component, "", nextInstance, nextInstance.getName(), dataTypeConverter,
					null);
		}

		HashMap<MIRClassifier, String> inputNodes = new HashMap<MIRClassifier, String>();
		transformationDS = transformation.getInputTransformationDataSets().iterator();
		while (transformationDS.hasNext()) {
			MIRTransformationDataSet next = transformationDS.next();
			inputNodes.put(next, next.getName());
		}

		transformationDS = transformation.getOutputTransformationDataSets().iterator();
		while (transformationDS.hasNext()) {
			MIRTransformationDataSet nextInstance = transformationDS.next();
			createMetadataNode(component, nextInstance, nextInstance.getName(), nextInstance.getName(),
					dataTypeConverter, null);
			mapDataSetToOutputTable(component, nextInstance, inputNodes, dataTypeConverter);
		}

		ElementParameterType paramSource = null;
		SortedSet<MIRFeature> inputNames = null;

		EList<ElementParameterType> advanced = component.getElementParameter();
		paramSource = addElementParameterType(advanced, "TABLE", "GROUPBYS", "");
		EList<ElementValueType> values = paramSource.getElementValue();
		MIRTransformationDataSet dataSet = (MIRTransformationDataSet) transformation.getOutputTransformationDataSet();
		// The group-by columns are the sources of the map into the output feature named GROUP BY
		// CONDITION. Without that feature or its map, inputNames stays null and both tables stay
		// empty.
		MIRFeature condition = dataSet.getFeature("GROUP BY CONDITION");
		if (condition != null) {
			MIRFeatureMap mirFeatureMap = condition.getDestinationOfFeatureMap();
			if (mirFeatureMap != null) {
				inputNames = mirFeatureMap.getSourceFeatures();
			}
		}
		// For each output column that is not a condition, each source that is a group-by column
		// adds a row. With output REGION mapped from IN.REGION, and IN.REGION in the group-by set,
		// the row is INPUT_COLUMN REGION, OUTPUT_COLUMN REGION.
		if (inputNames != null) {
			Iterator<MIRFeature> dataFeatures = dataSet.getFeatures().iterator();
			while (dataFeatures.hasNext()) {
				MIRFeature tstFeature = dataFeatures.next();
				if (!(tstFeature instanceof MIRCondition)) {
					MIRFeatureMap mirFeatureMap = tstFeature.getDestinationOfFeatureMap();
					if (mirFeatureMap != null) {
						Iterator<MIRFeature> srcFeatures = mirFeatureMap.getSourceFeatures().iterator();
						while (srcFeatures.hasNext()) {
							MIRFeature nextMIRFeature = srcFeatures.next();
							if (inputNames.contains(nextMIRFeature)) {
								addElementValue(values, "INPUT_COLUMN", nextMIRFeature.getName());
								addElementValue(values, "OUTPUT_COLUMN", tstFeature.getName());
							}
						}
					}
				}
			}
		}
		paramSource = addElementParameterType(advanced, "TABLE", "OPERATIONS", "");
		values = paramSource.getElementValue();

		Iterator<MIRFeature> allOpsFeatures = transformation.getOutputTransformationDataSet().getFeatures().iterator();

		while (allOpsFeatures.hasNext()) {
			MIRFeature feat = (MIRFeature) allOpsFeatures.next();
			if (feat instanceof MIRTransformationDataAttribute) {
				MIRFeatureMap featMap = feat.getDestinationOfFeatureMap();
				if (featMap != null) {
					// Only columns with a non-empty operation are aggregates. Each source outside
					// the group-by set adds a row when the expression's first node names an
					// aggregation function: if TOTAL's expression starts with SUM over IN.AMOUNT
					// and SUM is recognised, the row is TOTAL, sum, AMOUNT.
					if (!featMap.getOperation().isEmpty()) {

						if (inputNames != null) {
							Iterator<MIRFeature> groupInputs = featMap.getSourceFeatures().iterator();
							while (groupInputs.hasNext()) {
								MIRFeature groupFeat = groupInputs.next();
								if (!inputNames.contains(groupFeat)) {
									// Get aggregation function name from mapping
									String aggregationFunctionName = getAggregationFunctionName(featMap);
									if (aggregationFunctionName != null) {
										addElementValue(values, "OUTPUT_COLUMN", feat.getName());
										addElementValue(values, "FUNCTION", aggregationFunctionName);
										addElementValue(values, "INPUT_COLUMN", groupFeat.getName());
									}
								}
							}
						}
					}
				}
			}
		}
		return component;
	}
	
	/**
	 * The method extract aggregation function name from feature map.
	 * 
	 * @param featMap
	 * @return Aggregation function name, or null if map does not contain
	 *         aggregation function.
	 */
	private static String getAggregationFunctionName(MIRFeatureMap featMap) {
		// Looks only at the first expression node of the first statement of the map's expression.
		// That node's name is returned in lower case when functionsMapping counts it as an
		// aggregation function. An expression starting with anything else, or a map without
		// expression, yields null.
		String results = null;
		MIRExpression _expression = featMap.getExpression();
		if (_expression != null) {
			@SuppressWarnings("unchecked")
			MIRStatementNode _statementNode = (MIRStatementNode) _expression.getStatementNodes()
					.first();
			if (_statementNode != null) {
				@SuppressWarnings("unchecked")
				MIRExpressionNode _expressionNode = (MIRExpressionNode) _statementNode.getExpressionNodes()
						.first();
				if (_expressionNode != null) {
					String val = _expressionNode.getName();
					if (functionsMapping.isAggregationFunction(val)) {
						results = val.toLowerCase();
					}
				}
			}
		}
		return results;
	}

	@SuppressWarnings({ "nls", "unchecked" })
	static NodeType mapUnion(MIRUnionTransformation transformation, MIRDataTypeConverter dataTypeConverter) {
		// Builds a tUnite with one mapper input table per input data set. Each output data set
		// gets column metadata and an output table whose expressions may refer to any input
		// through inputNodes; no union-specific parameters are set.
		NodeType component = createNode("tUnite", transformation);
		Iterator<MIRTransformationDataSet> iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet nextInstance = iterator.next();
			processMapperInputTableEntries(component, "", nextInstance, nextInstance.getName(), dataTypeConverter,
					null);
		}

		HashMap<MIRClassifier, String> inputNodes = new HashMap<MIRClassifier, String>();
		iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			inputNodes.put(transformationDataSet, transformationDataSet.getName());
		}

		iterator = transformation.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			createMetadataNode(component, transformationDataSet, transformationDataSet.getName(),
					transformationDataSet.getName(), dataTypeConverter, null);
			mapDataSetToOutputTable(component, transformationDataSet, inputNodes, dataTypeConverter);
		}
		return component;
	}

	@SuppressWarnings({ "nls", "unchecked" })
	static NodeType mapSorting(MIRSortingTransformation mirSorting, MIRDataTypeConverter dataTypeConverter) {
		// Builds a tSortRow with input tables, metadata and output tables as the other mappers do,
		// then writes a CRITERIA table from the output columns that carry a sort item.
		NodeType tsort = createNode("tSortRow", mirSorting);

		Iterator<MIRTransformationDataSet> iterator = mirSorting.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet nextInstance = iterator.next();
			processMapperInputTableEntries(tsort, "", nextInstance, nextInstance.getName(), dataTypeConverter, null);
		}

		HashMap<MIRClassifier, String> inputNodes = new HashMap<MIRClassifier, String>();
		iterator = mirSorting.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			inputNodes.put(transformationDataSet, transformationDataSet.getName());
		}

		iterator = mirSorting.getOutputTransformationDataSets().iterator();

		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			createMetadataNode(tsort, transformationDataSet, transformationDataSet.getName(),
					transformationDataSet.getName(), dataTypeConverter, null);
			mapDataSetToOutputTable(tsort, transformationDataSet, inputNodes, dataTypeConverter);
		}

		EList<ElementParameterType> advanced = tsort.getElementParameter();

		ElementParameterType paramSource = null;
		EList<ElementValueType> values = null;
		List<MIRTransformationDataAttribute> vFeatList = new ArrayList<MIRTransformationDataAttribute>();

		// Orders by ascending sort item position. Collections.sort is stable, so equal positions
		// keep the order in which the features were collected.
		Comparator<MIRTransformationDataAttribute> transformationSortPositionComparator = new Comparator<MIRTransformationDataAttribute>() {

			@Override
			public int compare(MIRTransformationDataAttribute o1, MIRTransformationDataAttribute o2) {
				return o1.getTransformationSortItem().getPosition() - o2.getTransformationSortItem().getPosition();
			}
		};

		iterator = mirSorting.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet anOutVPort = iterator.next();
			Iterator<MIRFeature> anFeatures = anOutVPort.getFeatures().iterator();
			while (anFeatures.hasNext()) {
				MIRTransformationDataAttribute urFeat = (MIRTransformationDataAttribute) anFeatures.next();
				MIRTransformationSortItem sortItem = urFeat.getTransformationSortItem();
				if (sortItem != null) {
					// CRITERIA is added only when the first column with a sort item is found, so a
					// transformation without sort items gets no CRITERIA parameter at all.
					if (paramSource == null) {
						paramSource = addElementParameterType(advanced, "TABLE", "CRITERIA", null);
						if (paramSource != null) {
							values = paramSource.getElementValue();
						}
					}
					if (values != null) {
						vFeatList.add(urFeat);
					}
				}
			}
		}
		// Each sorted column adds a COLNAME, SORT, ORDER triple. Columns at positions 2 and 1 are
		// written position 1 first; a descending SQL_INTEGER column ID there gives ID, num, desc.
		Collections.sort(vFeatList, transformationSortPositionComparator);
		Iterator<MIRTransformationDataAttribute> sortedFeatures = vFeatList.iterator();
		while (sortedFeatures.hasNext()) {
			MIRTransformationDataAttribute urFeat = sortedFeatures.next();
			MIRTransformationSortItem sortItem = urFeat.getTransformationSortItem();
			String feaName = urFeat.getName();
			// untyped columns are sorted as characters
			String feaSort = sortingTypes.get(urFeat.getType() == null ? "SQL_CHAR" : urFeat.getType().getDataType());
			String feaOrdr = sortItem.getAscending() ? "asc" : "desc";
			addElementValue(values, "COLNAME", feaName);
			addElementValue(values, "SORT", feaSort);
			addElementValue(values, "ORDER", feaOrdr);
		}

		return tsort;
	}

	@SuppressWarnings("unchecked")
	static NodeType mapFilter(MIRFilteringTransformation mirRejectsDS, MIRDataTypeConverter dataTypeConverter) {
		// A filter with more than one output data set is written as a tMap, otherwise as a
		// tFilterRow; the rest of the mapping is the same for both.
		String lComponentName = "tFilterRow";

		if (mirRejectsDS.getOutputTransformationDataSetCount() > 1) {
			lComponentName = "tMap";
		}

		NodeType component = createNode(lComponentName, mirRejectsDS);

		Iterator<MIRTransformationDataSet> iterator = mirRejectsDS.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet inputDataSet = iterator.next();
			// For each input data set, the first feature whose incoming map has a source feature
			// with a classifier decides the metadata. Columns come from that source classifier,
			// the metadata is named after the input data set, and the scan moves on to the next
			// input data set.
			Iterator<MIRFeature> over = inputDataSet.getFeatures().iterator();
			while (over.hasNext()) {
				MIRFeature feature = over.next();
				MIRFeatureMap map = feature.getDestinationOfFeatureMap();
				if (map != null) {
					if (map.getSourceFeatureIterator().hasNext()) {
						MIRFeature sourceFeature = (MIRFeature) map.getSourceFeatureIterator().next();
						if (sourceFeature != null) {
							MIRClassifier mirClassifier = (MIRClassifier) sourceFeature.getClassifier();
							if (mirClassifier == null) {
								continue;
							}
							createMetadataNode(component, mirClassifier, inputDataSet.getName(), inputDataSet.getName(),
									dataTypeConverter, null);
							break;
						} else {
							continue;
						}
					} else {
						// An incoming map without any source feature is rejected. The message
						// reports the filter name, the map's source classifier count, its
						// operation and the feature.
						throw new IllegalStateException("Found unsupported Filter structure. " + "Filter '"
								+ mirRejectsDS.getName() + "' has " + map.getClassifierMap().getSourceClassifierCount()
								+ " sources. " + "Operation is '" + map.getOperation() + "'. Feature - "
								+ feature.getName());
					}
				}
			}
		}

		EList<ElementParameterType> advanced = component.getElementParameter();

		ElementParameterType paramSource = addElementParameterType(advanced, "TABLE", "CONDITIONS", "");
		EList<ElementValueType> values = paramSource.getElementValue();

		// The conditions of the output data sets are converted by the
		// expression conversion class.

		iterator = mirRejectsDS.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformSet = iterator.next();
			Iterator<MIRFeature> over = transformSet.getFeatures().iterator();
			while (over.hasNext()) {
				MIRFeature anCondition = over.next();
				// Every output feature with type code 84 and an incoming map is converted with
				// FilterConditionConverter. A non-empty operation then adds an ADVANCED_COND and a
				// USE_ADVANCED parameter, once for each such condition.
				if (anCondition.getElementType() == 84) {
					MIRFeatureMap map = anCondition.getDestinationOfFeatureMap();
					if (map != null) {
						String sLuaString = new FilterConditionConverter(values).convertExpression(map);
						if (!map.getOperation().isEmpty()) {
							// A non-empty operation is written as an advanced
							// condition
							addElementParameterType(advanced, "MEMO_JAVA", "ADVANCED_COND", sLuaString);
							addElementParameterType(advanced, "CHECK", "USE_ADVANCED", "true");
						}
					}
				}
			}
		}
		return component;
	}

	@SuppressWarnings("unchecked")
	static NodeType mapJoin(MIRJoinTransformation transformation, MIRDataTypeConverter dataTypeConverter) {
		// Builds a tJoin with column metadata per output data set. Its JOIN_KEY table gets
		// INPUT_COLUMN, LOOKUP_COLUMN pairs from the equalities between two columns in the output
		// features of type code 84; the converted text itself is discarded.
		NodeType component = createNode("tJoin", transformation);
		Iterator<MIRTransformationDataSet> iterator = transformation.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			createMetadataNode(component, transformationDataSet, transformationDataSet.getName(),
					transformationDataSet.getName(), dataTypeConverter, null);
		}

		EList<ElementParameterType> advanced = component.getElementParameter();

		ElementParameterType paramSource = addElementParameterType(advanced, "TABLE", "JOIN_KEY", "");
		EList<ElementValueType> values = paramSource.getElementValue();

		iterator = transformation.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();

			Iterator<MIRFeature> over = transformationDataSet.getFeatures().iterator();
			while (over.hasNext()) {
				MIRFeature expressionLine = over.next();
				if (expressionLine.getElementType() == 84) {
					MIRFeatureMap map = expressionLine.getDestinationOfFeatureMap();

					if (map != null) {
						// The converter fills the JOIN_KEY table
						new JoinConditionConverter(values).convertExpression(map);
					}
				}
			}
		}
		String sJoinType = "false";

		// join type 0 is an inner join
		if (transformation.getType() == 0) {
			sJoinType = "true";
		}
		addElementParameterType(advanced, "CHECK", "USE_INNER_JOIN", sJoinType);

		return component;
	}

	static NodeType mapLookup(MIRLookupTransformation transformation, MIRDataTypeConverter dataTypeConverter,
			EList<org.talend.designer.core.model.utils.emf.talendfile.ConnectionType> connections, NodeType source) {
		// The data data set decides the builder. Without one, createDataStageLookup maps only
		// inputs and outputs; with one, createMIRLookup also adds the lookup table, its filter and
		// a connection from source.
		NodeType component = createNode("tMap", transformation);
		// Distinguish MIR SCL Lookup and DataStage MIR Lookup
		if (transformation.getDataTransformationDataSet() == null) {
			createDataStageLookup(transformation, component, dataTypeConverter, connections);
		} else {
			createMIRLookup(transformation, component, dataTypeConverter, connections, source);
		}
		return component;
	}

	@SuppressWarnings("unchecked")
	private static void createMIRLookup(MIRLookupTransformation transformation, NodeType component,
			MIRDataTypeConverter dataTypeConverter,
			EList<org.talend.designer.core.model.utils.emf.talendfile.ConnectionType> connections, NodeType source) {

		Iterator<MIRTransformationDataSet> iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet inputDataSet = iterator.next();
			processMapperInputTableEntries(component, "", inputDataSet, inputDataSet.getName(), dataTypeConverter,
					null);
		}
		MIRTransformationDataSet dataSet = transformation.getDataTransformationDataSet();
		if (dataSet != null) {
			String lName = dataSet.getName();
			InputTable lookupTable = processMapperInputTableEntries(component, "", dataSet, lName, dataTypeConverter,
					null);
			// The operation of the map into the LOOKUP CONDITION feature becomes the lookup
			// table's active expression filter, so that feature is expected to have an incoming
			// map.
			MIRFeature constraint = dataSet.getFeature("LOOKUP CONDITION");
			if (constraint != null) {
				lookupTable.setExpressionFilter(constraint.getDestinationOfFeatureMap().getOperation());
				lookupTable.setActivateExpressionFilter(true);
			}

			// Create main connection

			String sTargetId = getElementParameterValue(component, "TEXT", "UNIQUE_NAME");
			// The connection runs from the source node's UNIQUE_NAME to this tMap and is labelled
			// with the lookup data set name, which also becomes its own UNIQUE_NAME. The source's
			// name doubles as the metadata name, so source must be a node that carries
			// UNIQUE_NAME.
			if (sTargetId != null) {
				String sSourceId = getElementParameterValue(source, "TEXT", "UNIQUE_NAME");
				ConnectionType connection = createConnection(sSourceId, lName, sSourceId, sTargetId);
				// Overrides the line style 8 that createConnection sets.
				connection.setLineStyle(0);
				connections.add(connection);
			}

		}
		HashMap<MIRClassifier, String> inputNodes = new HashMap<MIRClassifier, String>();
		iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			inputNodes.put(transformationDataSet, transformationDataSet.getName());
		}

		iterator = transformation.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			createMetadataNode(component, transformationDataSet, transformationDataSet.getName(),
					transformationDataSet.getName(), dataTypeConverter, null);
			mapDataSetToOutputTable(component, transformationDataSet, inputNodes, dataTypeConverter);
		}
	}

	/**
	 * Returns the value of the first parameter whose field and name both match exactly, or null
	 * when none does; UNIQUE_NAME from createNode is read back this way.
	 */
	protected static String getElementParameterValue(NodeType component, String field, String name) {
		@SuppressWarnings("unchecked")
		Iterator<ElementParameterType> iterator = component.getElementParameter().iterator();

		String result = null;

		while (iterator.hasNext()) {
			ElementParameterType elementParameterType = iterator.next();
			if (elementParameterType.getField().equals(field) && elementParameterType.getName().equals(name)) {
				result = elementParameterType.getValue();
				break;
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static void createDataStageLookup(MIRLookupTransformation transformation, NodeType component,
			MIRDataTypeConverter dataTypeConverter,
			EList<org.talend.designer.core.model.utils.emf.talendfile.ConnectionType> connections) {

		// Maps only the data sets: an input table per input, and metadata plus an output table per
		// output, with no lookup table or connection.
		Iterator<MIRTransformationDataSet> iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet inputDataSet = iterator.next();
			processMapperInputTableEntries(component, "", inputDataSet, inputDataSet.getName(), dataTypeConverter,
					null);
		}

		HashMap<MIRClassifier, String> inputNodes = new HashMap<MIRClassifier, String>();
		iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			inputNodes.put(transformationDataSet, transformationDataSet.getName());
		}

		iterator = transformation.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			createMetadataNode(component, transformationDataSet, transformationDataSet.getName(),
					transformationDataSet.getName(), dataTypeConverter, null);
			mapDataSetToOutputTable(component, transformationDataSet, inputNodes, dataTypeConverter);
		}
	}

	// The generic component transformation
	@SuppressWarnings("unchecked")
	static NodeType mapGeneric(MIRGenericTransformation transformation, MIRDataTypeConverter dataTypeConverter) {
		// Same layout as createDataStageLookup on a new tMap: input tables for every input data
		// set, then metadata and output tables for every output data set.
		NodeType component = createNode("tMap", transformation);

		Iterator<MIRTransformationDataSet> iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet inputDataSet = iterator.next();
			processMapperInputTableEntries(component, "", inputDataSet, inputDataSet.getName(), dataTypeConverter,
					null);
		}

		HashMap<MIRClassifier, String> inputNodes = new HashMap<MIRClassifier, String>();
		iterator = transformation.getInputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			inputNodes.put(transformationDataSet, transformationDataSet.getName());
		}

		iterator = transformation.getOutputTransformationDataSets().iterator();
		while (iterator.hasNext()) {
			MIRTransformationDataSet transformationDataSet = iterator.next();
			createMetadataNode(component, transformationDataSet, transformationDataSet.getName(),
					transformationDataSet.getName(), dataTypeConverter, null);
			mapDataSetToOutputTable(component, transformationDataSet, inputNodes, dataTypeConverter);
		}

		return component;
	}

	/**
	 * Looks the job up by label in the registry filled by save and addJobId; an unknown label
	 * gives null.
	 */
	public static String getJobID(String jobName) {
		if (_jobs.containsKey(jobName)) {
			return _jobs.get(jobName).getId();
		}
		return null;
	}

	public static void addJobId(String jobName, Property property) {
		// Logs the name and id before registering; an existing entry under the same name is
		// replaced.
		BLIB.DBG_DEBUG.log("Name = '" + jobName + "' id=" + property.getId());
		_jobs.put(jobName, property);
	}

	/**
	 * Compute full folder path name
	 * 
	 * @param mirObject
	 * @param result
	 * @return
	 */
	public static String computeFolderPath(MIRObject mirObject, String result) {
		// Walks up the parents recursively. For each ancestor with type code 157 it prepends that
		// ancestor's name, with spaces turned into underscores and made valid as a process name,
		// followed by the separator. For a task under ancestors Outer then Inner, both with that
		// code, the result on a Unix-like system is Outer/Inner/, ending with a separator so save
		// can append the file stem directly.
		if (mirObject.getParent() != null) {
			if (mirObject.getParent().getElementType() == 157) {
				result = sv.getValidString(sv.talendProcessName,
						mirObject.getParent().getName().replace(" ", "_")) + PathDelimiter + result;
			}
			result = computeFolderPath(mirObject.getParent(), result);
		}
		return result;
	}

	private static boolean isJoblet(MIRTransformationTaskModel aTask) {

		// A task counts as a joblet when its content sits directly in a folder named exactly
		// Transformations or Mapplets.
		MIRFolder parent = (MIRFolder) aTask.getContent().getFolder();
		if (parent.getName().equals("Transformations") || parent.getName().equals("Mapplets")) {
			return true;
		}

		return false;
	}

	/**
	 * Main task processing method main goal to process ProcessType Structure
	 * items
	 * 
	 * @param aTask
	 *            - Task for conversion
	 * @param aLinks
	 *            - Link Manager for global with Datastages links
	 */
	private static void processTransformationTaskModel(MIRTransformationTaskModel aTask, Links aLinks) {
		// Everything runs inside one catch of Exception, so any failure, including one raised by
		// save, is logged with the task name and the task is skipped without stopping the export.
		try {

			UserNotes.setCurrentModel(aTask);

			BLIB.DBG_DEBUG.log("Processing TransformationTaskModel " + aTask.getName());
			// Aggregations are simplified and the model is preprocessed before the exporter walks
			// it, so the exporter sees the rewritten model.
			MIREtlModelProcessor.simplifyAggregation(aTask, log);

			MIRDataTypeConverter dataTypeConverter = BridgeUtils.getTypeConverter("ORACLE", 4, 2, 0, "TALEND");
			ProcessTypeWrapper processDecorator = null;
			ProcessType _process = null;
			boolean lbIsJoblet = false;
			ModelPreprocessor modelPreprocessor = new ModelPreprocessor();
			modelPreprocessor.preProcess(aTask);

			// Check on empty job to skip it
			//
			if (!isJoblet(aTask)) {
				TransformationModelExporter transformationModelExporter = new TransformationModelExporter(false);
				processDecorator = transformationModelExporter.processTransformationTaskModel(aTask);
				_process = processDecorator.getProcessType();
			} else {
				TransformationModelExporter transformationModelExporter = new TransformationModelExporter(true);
				processDecorator = transformationModelExporter.processTransformationTaskModel(aTask);
				_process = processDecorator.getProcessType();
				// A joblet task counts as having content when its wrapper lists joblet nodes, even
				// if the process has no plain nodes.
				lbIsJoblet = (((JobletProcessWrapper) processDecorator).getJobletNodes().size() > 0);
				BLIB.DBG_DEBUG.log("Joblet INPUTs " + aTask.getInputConnectionDataSets().size() + " "
						+ ((JobletProcessWrapper) processDecorator).getJobletNodes().size());
			}

			// Only a process with at least one node, or a joblet with joblet nodes, is counted,
			// laid out and saved; an empty one is dropped without a message.
			if ((_process.getNode().size() > 0) || lbIsJoblet) // Job
			{
				exportedModelsCount++;

				// Layout runs on the wrapped process before the context is added and the files are
				// written.
				JGraphLayout _layout = new JGraphLayout(processDecorator);
				_layout.execute();

				MIRConnectionDataSet variableConnectionDataSet = aTask.getVariableConnectionDataSet();

				HashMap<String, RepositoryContextResource> repositories = new HashMap<String, RepositoryContextResource>();

				// Default context must be always
				ContextType context = TalendFileFactory.eINSTANCE.createContextType();
				context.setName("Default");
				_process.getContext().add(context);

				// Must match the name of the context created just above.
				_process.setDefaultContext("Default");

				if (variableConnectionDataSet != null) {
					// Task variables become parameters of the Default context; without a variable
					// data set the context stays empty.
					mapDataSetToContext(variableConnectionDataSet, dataTypeConverter, repositories, aTask, context);
				}

				save(_process, aTask, repositories);
			}

		} catch (Exception ex) {
			MBE_TALEND.ERR_CAN_NOT_EXPORT.log(aTask.getName() + ". " + ex.getMessage());
		}
	}

	/**
	 * Writes the process to the process path, or to the joblets path for a JobletProcess, under
	 * the folder path from computeFolderPath. While the item file already exists, a counter is
	 * added to the name: for task My Job whose first candidate is taken, counter 1 builds the
	 * version number from My_Job1 and the label becomes the validated name plus 1. The properties
	 * file uses the same stem as the item file.
	 */
	private static void save(ProcessType _process, MIRTransformationTaskModel mirTransformationTaskModel,
			HashMap<String, RepositoryContextResource> repositories) {
		String processPath = TalendProjectStructure.processPath;
		boolean islet = false;
		if (_process instanceof JobletProcess) {
			processPath = TalendProjectStructure.jobletsPath;
			islet = true;
		}
		String folderPath = computeFolderPath(mirTransformationTaskModel, "");
		String versionNumber = TalendProjectStructure.buildVersionNumber(mirTransformationTaskModel.getName()
				.replace(" ", "_"));
		String cleanName = sv.getValidString(sv.talendProcessName, mirTransformationTaskModel
				.getName().replace(" ", "_"));
		String lFileName = processPath + PathDelimiter + folderPath + versionNumber + ".item";
		File fl = new File(lFileName);
		int counter = 0;
		while (fl.exists()) {
			versionNumber = TalendProjectStructure.buildVersionNumber(mirTransformationTaskModel.getName().replace(" ",
					"_")
					+ ++counter);
			lFileName = processPath + PathDelimiter + folderPath + versionNumber + ".item";
			fl = new File(lFileName);
		}

		XMIResourceImpl itemResource = createCWMResource(lFileName);
		// The item resource holds the process; the properties resource receives the state,
		// property and item built by createProcessProperties or createJobletProperties.
		itemResource.getContents().add(_process);

		XMIResourceImpl propertiesResource = createCWMResource(processPath + PathDelimiter + folderPath + versionNumber
				+ ".properties");
		if (counter > 0) {
			cleanName = cleanName + counter;
		}

		Property jobProperty;
		if (!islet) {
			jobProperty = createProcessProperties(propertiesResource, _process, TalendProjectStructure.getUser(),
					cleanName, mirTransformationTaskModel.getDescription(), folderPath);
		} else {
			jobProperty = createJobletProperties(propertiesResource, (JobletProcess) _process,
					TalendProjectStructure.getUser(), cleanName, mirTransformationTaskModel.getDescription(), folderPath);
		}

		// Registered before any file is written, so a save failure below still leaves the label in
		// the registry.
		_jobs.put(jobProperty.getLabel(), jobProperty);

		// Repository context resources are written before the job files. An IOException is
		// printed and thrown, so the caller reports the task as not exported.
		try {
			Iterator<Map.Entry<String, RepositoryContextResource>> iter = repositories.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, RepositoryContextResource> entries = iter.next();
				RepositoryContextResource resource = entries.getValue();
				resource.contextItem.save(null);
				resource.contextProperties.save(null);
			}

			itemResource.save(null);
			propertiesResource.save(null);
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException("Cannot save " + itemResource.getURI() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Creates a FLOW connection with line style 8. Source and target have / replaced by _ to match
	 * node names from createNode, while label and metadata name are kept as given; the label is
	 * also written as the connection's UNIQUE_NAME.
	 */
	private static ConnectionType createConnection(String source, String label, String metaDataName, String target) {
		ConnectionType connection = TalendFileFactory.eINSTANCE.createConnectionType();

		connection.setConnectorName("FLOW");
		connection.setLineStyle(8);
		connection.setSource(source.replace("/", "_"));
		connection.setLabel(label);
		connection.setMetaname(metaDataName);
		connection.setTarget(target.replace("/", "_"));

		addElementParameterType(connection.getElementParameter(), "TEXT", "UNIQUE_NAME", label);

		return connection;
	}

	/**
	 * Appends a new input table on each call, even for a name already present, set to intermediate
	 * size, minimised, unique match and load-once lookup. Entries follow feature position order
	 * and include only query columns and transformation data attributes.
	 */
	private static InputTable processMapperInputTableEntries(NodeType component, String lId,
			MIRClassifier inputDataSet, String sTableName, MIRDataTypeConverter dataTypeConverter, Links links) {
		MapperData data = (MapperData) component.getNodeData();
		if (data == null) {
			data = MapperFactory.eINSTANCE.createMapperData();
			component.setNodeData(data);
			data = (MapperData) component.getNodeData();
		}

		// source nodes to input table
		EList<InputTable> inputTables = data.getInputTables();
		InputTable inputTable = null;
		inputTable = MapperFactory.eINSTANCE.createInputTable();
		inputTable.setName(sTableName);
		inputTable.setSizeState(SizeState.INTERMEDIATE);
		inputTable.setMinimized(true);
		inputTable.setMatchingMode("UNIQUE_MATCH");
		inputTable.setLookupMode("LOAD_ONCE");
		inputTables.add(inputTable);

		EList<MapperTableEntry> mapperTableEntries = inputTable.getMapperTableEntries();
		@SuppressWarnings("unchecked")
		Iterator<MIRFeature> iterator = inputDataSet.getFeatureByPosition().iterator();

		while (iterator.hasNext()) {
			MIRFeature dataSet = iterator.next();
			if (dataSet instanceof MIRQueryColumn || dataSet instanceof MIRTransformationDataAttribute) {
				createMapperTableEntry(mapperTableEntries, dataSet, dataTypeConverter, links);
			}
		}

		return inputTable;
	}

	/**
	 * Unlike mapDataTypeToTalend, this resolves an untyped feature through lineage links. Any
	 * exception is swallowed and gives id_String. With null links, as every caller here passes, an
	 * untyped feature fails in loadFeatureType and ends up id_String. A null result from the
	 * converter also gives id_String, after a debug log.
	 */
	private static String mapDataType(MIRFeature lFeature, MIRDataTypeConverter dataTypeConverter, Links aLinks) {
		try {
			MIRType lType = null;
			lType = lFeature.getType();
			// Get data type
			// if feature has not type then we are looking
			// for connected source store feature
			if (lType == null) {
				lType = loadFeatureType(lFeature, aLinks);
			}
			if (lType != null) {
				ExportDataTypeInfo lTypeInfo = dataTypeConverter.getExportType(lType);
				if (lTypeInfo != null) {
					return lTypeInfo.getStoreDatatype();
				}
			}
			MBE_TALEND.DBG.log("Feature '" + lFeature.getClass().getName() + "." + lFeature.getName()
					+ "' has not a type!");
		} catch (Exception ex) {
			// falls back to id_String
		}
		return "id_String";
	}

	private static MapperTableEntry createMapperTableEntry(EList<MapperTableEntry> mapperTableEntries,
			MIRFeature lFeature, MIRDataTypeConverter dataTypeConverter, Links aLinks) {
		// Appends the entry to the given list and returns it so callers can set its expression;
		// the type comes from mapDataType.
		MapperTableEntry MapperTableEntry = MapperFactory.eINSTANCE.createMapperTableEntry();
		MapperTableEntry.setName(lFeature.getName());
		MapperTableEntry.setType(mapDataType(lFeature, dataTypeConverter, aLinks));
		mapperTableEntries.add(MapperTableEntry);
		return MapperTableEntry;
	}

	/**
	 * Appends one cell to a TABLE parameter. Rows exist only as consecutive runs of cells, so
	 * callers must add a row's cells together and in a fixed order.
	 */
	private static void addElementValue(EList<ElementValueType> values, String elementRef, String value) {
		ElementValueType elementValue = TalendFileFactory.eINSTANCE.createElementValueType();
		elementValue.setElementRef(elementRef);
		elementValue.setValue(value);
		values.add(elementValue);
	}

	/**
	 * Adds a FLOW metadata block to the component and returns it so columns can be added.
	 */
	private static MetadataType createMetadata(NodeType component, String name, String label, String comment) {
		MetadataType metadata = TalendFileFactory.eINSTANCE.createMetadataType();
		if (metadata != null) {
			metadata.setName(name);
			metadata.setLabel(label);
			metadata.setComment(comment);
			metadata.setConnector("FLOW");
			component.getMetadata().add(metadata);
		}
		return metadata;
	}

	/**
	 * Try to load Feature type from the linked features.
	 * 
	 * @param aFeature
	 * @return found type
	 * @throws IllegalStateException
	 *             if no linked feature has a type
	 */
	private static MIRType loadFeatureType(MIRFeature aFeature, Links aLinks) {
		// Follows links from the feature's identifier with the byte filter {5, 6} and returns the
		// type of the first destination that resolves to a typed feature; destinations that fail
		// to resolve are skipped. When none yields a type, IllegalStateException is thrown, which
		// mapDataType catches and createMetadataColumn lets through.
		MIRType lRetVal = null;
		List<Link> lOutLinks = new ArrayList<Link>();
		aLinks.getLinksFromSourceObject(xmiManager.getObjectIdentifier(aFeature), new byte[] { 5, 6 }, lOutLinks);
		for (Link lLnk : lOutLinks) {
			ObjectIdentifier lDestination = lLnk.getDestinationId();
			MIRObject lObject;
			try {
				lObject = xmiManager.getMirObject(lDestination);
			} catch (MIRException e) {
				continue;
			}
			if (lObject instanceof MIRFeature) {
				lRetVal = ((MIRFeature) lObject).getType();
				if (lRetVal != null) {
					return lRetVal;
				}
			}
		}
		throw new IllegalStateException("Can't load feature type from StoreModel!");
	}

	private static ColumnType createMetadataColumn(EList<ColumnType> columns, MIRFeature lFeature, String feaDescription,
			MIRDataTypeConverter dataTypeConverter, Links aLinks) {
		// Adds a column only when a type is found, either on the feature or, when links are given,
		// through loadFeatureType. A conversion error is logged and falls back to id_String with
		// source type CHAR. The column is nullable when a structural feature is optional, and for
		// every other kind of feature. An empty description falls back to the feature's own.
		// Without a type nothing is added, the gap is logged and null is returned.
		MIRType storeType = lFeature.getType();
		// if feature has not type then we are looking
		// for connected source store feature
		if ((storeType == null) && (aLinks != null)) {
			storeType = loadFeatureType(lFeature, aLinks);
		}
		ColumnType column = null;
		if (storeType != null) {
			String sTalendType = "";
			String lToolData = "";
			try {
				ExportDataTypeInfo lTypeInfo = dataTypeConverter.getExportType(storeType);

				sTalendType = lTypeInfo.getStoreDatatype();
				lToolData = lTypeInfo.getToolData();

			} catch (MIRException exc) {
				MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(lFeature.getClassifier().getName(), lFeature.getName(),
						sTalendType);
				sTalendType = "id_String";
				lToolData = "CHAR";
			}

			boolean isNullable = true;
			if (lFeature instanceof MIRStructuralFeature) {
				isNullable = ((MIRStructuralFeature) lFeature).getOptional();
			}

			column = createMetadataColumn(lFeature.getName(),
					BridgeUtils.isNullOrEmpty(feaDescription) ? lFeature.getDescription() : feaDescription, isNullable,
					storeType.getLength(), sTalendType, lToolData);

			columns.add(column);
		} else {
			MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(lFeature.getClassifier().getName(), lFeature.getName(), "null");
		}
		return column;
	}

	/**
	 * Builds a non-key column: type receives the Talend type id and talendtype the source type, so
	 * arguments id_String and CHAR give type id_String with source type CHAR.
	 */
	private static ColumnType createMetadataColumn(String columnName, String comment, boolean optional, int length,
			String type, String talendtype) {
		ColumnType column = TalendFileFactory.eINSTANCE.createColumnType();

		column.setName(columnName);
		column.setComment(comment);
		column.setNullable(optional);
		column.setLength(length);
		column.setType(type);
		column.setKey(false);
		column.setSourceType(talendtype);

		return column;
	}

	/**
	 * Columns follow feature position order and skip type code 84, the same exclusion
	 * mapDataSetToTable applies; features with no resolvable type add no column.
	 */
	private static void addMetadataColumns(MetadataType metadataType, MIRClassifier classifier,
			MIRDataTypeConverter dataTypeConverter, Links aLinks) {
		EList<ColumnType> columns = metadataType.getColumn();
		@SuppressWarnings("unchecked")
		Iterator<MIRFeature> iterator = classifier.getFeatureByPosition().iterator();
		while (iterator.hasNext()) {
			MIRFeature feature = iterator.next();

			if (feature.getElementType() == 84) {
				continue;
			}

			createMetadataColumn(columns, feature, "", dataTypeConverter, aLinks);
		}
	}

	/**
	 * The title becomes the metadata name and name becomes its label; every caller here passes the
	 * data set name for both.
	 */
	private static MetadataType createMetadataNode(NodeType component, MIRClassifier classifier, String title,
			String name, MIRDataTypeConverter dataTypeConverter, Links aLinks) {
		MetadataType metadataType = createMetadata(component, title, name, classifier.getDescription());
		addMetadataColumns(metadataType, classifier, dataTypeConverter, aLinks);
		return metadataType;
	}

	/**
	 * Appends a parameter and returns it so TABLE parameters can receive element values through
	 * getElementValue.
	 */
	private static ElementParameterType addElementParameterType(EList<ElementParameterType> parameterTypes,
			String field, String name, String value) {
		ElementParameterType elementParameterType = TalendFileFactory.eINSTANCE.createElementParameterType();
		elementParameterType.setField(field);
		elementParameterType.setName(name);
		elementParameterType.setValue(value);
		parameterTypes.add(elementParameterType);
		return elementParameterType;
	}

	/**
	 * Datastore mode builds the class and flat file exporters first and hands them to the store
	 * model exporter, which exports the whole directory model. The quoted dateFormat and the data
	 * files folder from run are passed on unchanged.
	 */
	private static void processDatastores(MIRDirectoryStructureModel directoryStructureModel2) throws MIRException {
		User Owner = TalendProjectStructure.getUser();
		MIRClassExporter exporter = new MIRClassExporter(log, sv, Owner, relationalFactory, fileFactory,
				TalendProjectStructure.connectionPath, dateFormat);

		MIRFlatFileExporter flatFileExporter = new MIRFlatFileExporter(log, sv, Owner, relationalFactory,
				fileFactory, TalendProjectStructure.fileDelimitedPath, TalendProjectStructure.filePositionalPath,
				useFirstLineHeader, TalendProjectStructure.autoGenerateDataFiles,
				TalendProjectStructure.templateDataFilesPath, dataFilesFolder, dateFormat);

		MIRStoreModelExporter _mir_store_exporter = new MIRStoreModelExporter(xmiManager, log, sv, Owner,
				fileFactory, TalendProjectStructure.connectionPath, TalendProjectStructure.validationRulesPath,
				exporter, flatFileExporter);
		_mir_store_exporter.export(directoryStructureModel2);
	}

	/**
	 * Fills the properties resource with the item state, the property and the process item, in
	 * that order, linking item and property both ways. The property gets a new UUID id, the given
	 * label and description, status DEV and version 0.1; the state records the folder path.
	 */
	public static Property createProcessProperties(XMIResourceImpl resource, ProcessType process, User Owner,
			String name, String description, String folderPath) {
		EList<EObject> document = resource.getContents();
		ProcessItem item = PropertiesFactory.eINSTANCE.createProcessItem();
		item.setProcess(process);

		// Nested element <Property>
		Property property = PropertiesFactory.eINSTANCE.createProperty();
		property.setAuthor(Owner);
		ItemState _item_state = PropertiesFactory.eINSTANCE.createItemState();

		_item_state.setPath(folderPath);
		document.add(_item_state);
		item.setState(_item_state);

		property.setId(EcoreUtil.generateUUID());
		property.setLabel(name);

		property.setDescription(description);
		property.setStatusCode("DEV");
		property.setItem(item);
		property.setVersion("0.1");
		document.add(property);

		item.setProperty(property);
		document.add(item);

		return property;
	}

	/**
	 * Same layout as createProcessProperties, but the process is wrapped in a joblet item; save
	 * uses this for any JobletProcess.
	 */
	public static Property createJobletProperties(XMIResourceImpl resource, JobletProcess process, User Owner,
			String name, String description, String folderPath) {
		EList<EObject> document = resource.getContents();
		JobletProcessItem item = PropertiesFactory.eINSTANCE.createJobletProcessItem();
		item.setJobletProcess(process);

		// Nested element <Property>
		Property property = PropertiesFactory.eINSTANCE.createProperty();
		property.setAuthor(Owner);
		ItemState _item_state = PropertiesFactory.eINSTANCE.createItemState();

		_item_state.setPath(folderPath);
		document.add(_item_state);
		item.setState(_item_state);

		property.setId(EcoreUtil.generateUUID());
		property.setLabel(name);

		property.setDescription(description);
		property.setStatusCode("DEV");
		property.setItem(item);
		property.setVersion("0.1");
		document.add(property);

		item.setProperty(property);
		document.add(item);

		return property;
	}

	@SuppressWarnings("nls")
	private void debugPrint() {
		MBE_TALEND.DBG.log(log, "********************************************************************");
		printDatabaseInfo(EDatabaseComponentName.DBORACLESN);
		printDatabaseInfo(EDatabaseComponentName.IBMDB2);
		printDatabaseInfo(EDatabaseComponentName.MSSQLODBC);
		printDatabaseInfo(EDatabaseComponentName.ACCESS);
		printDatabaseInfo(EDatabaseComponentName.INFORMIX);
		printDatabaseInfo(EDatabaseComponentName.SYBASEASE);
		printDatabaseInfo(EDatabaseComponentName.TERADATA);
		printDatabaseInfo(EDatabaseComponentName.DBMYSQL);
		MBE_TALEND.DBG.log(log, "********************************************************************");
		printDatabaseInfo(EDatabaseTypeName.ORACLESN);
		printDatabaseInfo(EDatabaseTypeName.MSSQL05_08);
		printDatabaseInfo(EDatabaseTypeName.ACCESS);
		printDatabaseInfo(EDatabaseTypeName.INFORMIX);
		printDatabaseInfo(EDatabaseTypeName.IBMDB2);
		printDatabaseInfo(EDatabaseTypeName.SYBASEASE);
		printDatabaseInfo(EDatabaseTypeName.TERADATA);
		printDatabaseInfo(EDatabaseTypeName.MYSQL);
	}

	@SuppressWarnings("nls")
	private static void printDatabaseInfo(EDatabaseTypeName e) {
		MBE_TALEND.DBG.log(log, "* display: " + e.getDisplayName() + "; product:" + e.getProduct() + "; xml name:"
				+ e.getXmlName() + "; xml type:" + e.getXMLType());
	}

	@SuppressWarnings("nls")
	private static void printDatabaseInfo(EDatabaseComponentName e) {
		MBE_TALEND.DBG.log(log, "* dbtype: " + e.getDBType() + "; product:" + e.getProductName());
	}

}
