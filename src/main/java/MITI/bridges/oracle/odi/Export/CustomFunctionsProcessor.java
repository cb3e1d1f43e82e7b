/*
 * Scans the folder tree of a directory structure for transformation task models that carry a
 * business-rule definition. Each definition's XML goes through OdiCustomFunctionXmlParser, which
 * turns it into procedure code. createProcedure then writes that code as a BeanShell procedure
 * into an ODI folder, so parse must run first. The code is kept in procedureStepCode, and each
 * accepted model overwrites it, so only the last one processed reaches the procedure.
 */
package MITI.bridges.oracle.odi.Export;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;

import java.util.Iterator;
import java.util.List;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiProcedureLineCmd;
import oracle.odi.domain.project.OdiUserProcedure;
import oracle.odi.domain.project.OdiUserProcedureLine;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiTechnology;
import oracle.odi.domain.topology.finder.IOdiTechnologyFinder;
import oracle.odi.domain.xrefs.expression.Expression;

public class CustomFunctionsProcessor extends AbstractExporter {
	/**
	 * Loads the model of each design task content during the scan.
	 */
	public MIRMixManager xmiManager;

	private MIRDirectoryStructureModel directoryStructureModel;

	public CustomFunctionsProcessor(OdiExportProcessor exportProcessor, MIRMixManager xmiManager, MIRDirectoryStructureModel directoryStructureModel) {
		super(exportProcessor);
		this.xmiManager = xmiManager;
		this.directoryStructureModel = directoryStructureModel;
	}

	public void parse() throws MIRException {
		processBusinessRules(directoryStructureModel.getFolderContentIterator());
	}

	/**
	 * Depth-first walk that descends into each folder before moving on to its siblings and skips
	 * content that is not a design task. It loads each task's model through the mix manager and
	 * passes on only the models that are transformation task models.
	 */
	private void processBusinessRules(Iterator<MIRFolderContent> folderContentIterator) throws MIRException {
		while (folderContentIterator.hasNext()) {
			MIRFolderContent folderContent = folderContentIterator.next();
			if (folderContent instanceof MIRFolder) {
				Iterator<MIRFolderContent> folderContentIterator2 = ((MIRFolder) folderContent).getFolderContentIterator();
				// Recursive scan
				if (folderContentIterator2 != null) {
					this.processBusinessRules(folderContentIterator2);
				}
				continue;
			}
			if (!(folderContent instanceof MIRDiDesignTaskContent))
				continue;
			MIRMappingModel transformationTaskModel = (MIRMappingModel) this.xmiManager.loadModel((MIRContent) folderContent);
			if (!(transformationTaskModel instanceof MIRTransformationTaskModel))
				continue;
			processExcelBusinessRule((MIRTransformationTaskModel) transformationTaskModel);
		}
	}

	/**
	 * Holds the code of the latest accepted business rule and stays empty until one is processed.
	 */
	private String procedureStepCode = "";

	/**
	 * Returns false and leaves the stored code unchanged when the rule property is missing or the
	 * model has more than one input or output dataset. With zero datasets on a side, the parser
	 * gets null for that side.
	 */
	boolean processExcelBusinessRule(MIRTransformationTaskModel model) {
		MIRPropertyValue mirPropertyValue = model.getPropertyValue("__BUSINESS_RULE_DEFINITION__");
		if (mirPropertyValue == null)
			return false;

		int numviews = model.getInputConnectionDataSetCount();
		int numOutViews = model.getOutputConnectionDataSetCount();

		// cannot handle more than one input or output view with mapping
		if ((numviews > 1) || (numOutViews > 1)) {
			return false;
		}

		String xmlContent = mirPropertyValue.getValue();

		MIRConnectionDataSet inputViewer = getFirstConnectionDataSet(model, true);
		MIRConnectionDataSet outputViewer = getFirstConnectionDataSet(model, false);
		OdiCustomFunctionXmlParser parser = new OdiCustomFunctionXmlParser(inputViewer, outputViewer, model.getName());
		parser.parseXml(xmlContent);
		procedureStepCode = parser.generateOdiProcedureCode();
		return true;

	}

	/**
	 * Returns the first dataset of the chosen side, or null when that side has none.
	 */
	static MIRConnectionDataSet getFirstConnectionDataSet(MIRTransformationTaskModel model, boolean input) {
		MIRConnectionDataSet firstConnectionDataSet = null;
		Iterator<MIRConnectionDataSet> iterator = input ? model.getInputConnectionDataSetIterator() : model.getOutputConnectionDataSetIterator();
		if (iterator.hasNext()) {
			firstConnectionDataSet = iterator.next();
		}
		return firstConnectionDataSet;
	}

	/**
	 * Creates the procedure
	 * 
	 * @param procName
	 * @param folder
	 */
	public void createProcedure(String procName, OdiFolder folder) {
		OdiContext executedContext = exportProcessor.getExportODIContext();
		IOdiEntityManager OdiEntityManager = exportProcessor.getODIEntityManager();
		OdiInstance odiInstance = exportProcessor.getOdiInstance();

		// If the context, entity manager or instance is missing, nothing is created and only a
		// debug message is logged.
		if (executedContext == null || OdiEntityManager == null || odiInstance == null) {
			BridgeUtils.debugMsg("Some critical data were not initialized!");
			return;
		}

		IOdiTechnologyFinder technologyFinder = (IOdiTechnologyFinder) odiInstance.getTransactionalEntityManager().getFinder(OdiTechnology.class);
		// The technology looked up by the BEANSHELL code serves as the procedure's default source
		// and target and as the command's technology.
		OdiTechnology beanShellTech = technologyFinder.findByCode("BEANSHELL");

		OdiUserProcedure procedure = new OdiUserProcedure(folder, procName);
		procedure.addLine("Excel Custom Functions");

		procedure.setDefaultSourceTechnology(beanShellTech);
		procedure.setDefaultTargetTechnology(beanShellTech);

		OdiProcedureLineCmd expressionCommand = new OdiProcedureLineCmd();
		expressionCommand.setExecutionContext(executedContext);
		expressionCommand.setTechnology(beanShellTech);
		expressionCommand.setAutoCommitMode();
		StringBuffer procedureStepCodeBuffer = new StringBuffer();
		// Wraps the stored code in <? and ?>. If parse accepted no rule, the body between them is
		// empty.
		procedureStepCodeBuffer.append("<?\n");
		procedureStepCodeBuffer.append(procedureStepCode);
		procedureStepCodeBuffer.append("\n?>");
		expressionCommand.setExpression(new Expression(procedureStepCodeBuffer.toString(), null, Expression.SqlGroupType.NONE));

		OdiUserProcedureLine procLine1 = null;
		List<OdiUserProcedureLine> procLines = procedure.getLines();

		// Each line of the procedure, including the one added above, gets this command on target
		// and log level 4.
		for (Iterator i = procLines.iterator(); i.hasNext();) {
			procLine1 = (OdiUserProcedureLine) i.next();
			procLine1.setOnTargetCommand(expressionCommand);
			procLine1.setLogLevel(4);
		}

		// Persists through the instance's transactional entity manager; the processor's entity
		// manager is only checked for null.
		odiInstance.getTransactionalEntityManager().persist(procedure);
	}
}
