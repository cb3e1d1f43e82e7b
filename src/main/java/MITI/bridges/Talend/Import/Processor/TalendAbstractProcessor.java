/*
 * Declares two abstract entry points: loadCWModel, taking the folders and a file and allowed to
 * throw any exception, and processCWModel, taking a project item. Subclasses supply both.
 */
package MITI.bridges.Talend.Import.Processor;

import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.sdk.MIRFolder;

import java.io.File;

/**
 * Base of the processors that turn project items into models.
 */
public abstract class TalendAbstractProcessor {

	public abstract void loadCWModel(MIRFolder baseFolder, File file, MIRFolder mirAlgorithmFolder) throws Exception;

	public abstract void processCWModel(ProjectStructure.ProjectItem projectItem);
}
