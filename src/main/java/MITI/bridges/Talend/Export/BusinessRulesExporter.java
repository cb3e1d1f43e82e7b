/*
 * Turns a transformation task into a joblet and writes it as a pair of Talend project files.
 * processExcelBusinessRule builds the process with the transformation model exporter and names
 * both files after the task's validated name. It puts the process in the .item resource, fills the
 * .properties resource, then saves both.
 */
package MITI.bridges.Talend.Export;

import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Export.Components.TransformationModelExporter;
import MITI.bridges.Talend.Export.Utils.TalendProjectStructure;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.properties.User;
import org.talend.designer.joblet.model.JobletProcess;

/**
 * Exports the business rules of a mapping made in Excel (a transformation task) as a joblet, so
 * that jobs can use the rules where they need them.
 */
public class BusinessRulesExporter {

	private final String jobletsPath;
	private final MIRTransformationTaskModel task;
	private final MIRLogger log;
	private final TalendStringValidator sv;
	private final User user;
	private final CwmResourceFactoryWrapper fileFactory;

	public BusinessRulesExporter(String jobletsPath, String codePath, MIRTransformationTaskModel task, MIRLogger log,
			TalendStringValidator sv, User user, CwmResourceFactoryWrapper fileFactory, MIRMixCache xmiManager) {
		this.jobletsPath = jobletsPath;
		this.task = task;
		this.log = log;
		this.sv = sv;
		this.user = user;
		this.fileFactory = fileFactory;
	}

	/**
	 * Writes the joblet of the task's rules; a task with no component to export writes nothing.
	 */
	public void processExcelBusinessRule() {
		// Built in joblet mode (the true argument); the cast to JobletProcess below relies on
		// that.
		ProcessTypeWrapper joblet = new TransformationModelExporter(true).processTransformationTaskModel(task);
		// An empty joblet stops here, before any file is created.
		if (joblet.getProcessType().getNode().isEmpty()) {
			return;
		}
		// The task name is adjusted to a valid process name, and both files share the base built
		// from it.
		String name = sv.getValidString(sv.talendProcessName, task.getName());
		String base = jobletsPath + File.separator + TalendProjectStructure.buildVersionNumber(name);
		XMIResourceImpl item = (XMIResourceImpl) fileFactory.createResource(URI.createFileURI(base + ".item"));
		item.getContents().add(joblet.getProcessType());
		XMIResourceImpl properties = (XMIResourceImpl) fileFactory.createResource(URI.createFileURI(base + ".properties"));
		MIRTalendExport.createJobletProperties(properties, (JobletProcess) joblet.getProcessType(), user, name,
				task.getDescription(), "");
		// Both saves share one try block, so a failing .item save also skips the .properties save.
		// The error is logged with the task name and not thrown.
		try {
			item.save(null);
			properties.save(null);
		} catch (IOException e) {
			MBE_TALEND.ERR_CAN_NOT_EXPORT.log(log, task.getName() + ". " + e.getMessage());
		}
	}
}
