/*
 * Loads a ProjectStructure from the configured project folder. For browsing it turns the structure
 * into a directory model; for import it hands it to the ETL processor, which processes the models
 * and then the connections.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.Processor.ETLProcessor2;
import MITI.sdk.MIRDirectoryStructureModel;

public class TalendModelLoaderEx {
	
	ImportOptions _options;
	
	public TalendModelLoaderEx(ImportOptions options) {
		_options = options;
	}
	
	public MIRDirectoryStructureModel browse() {
		return getProjectStructure(true).toStructureModel();
	}
	
	private ProjectStructure getProjectStructure(boolean forBrowse) {
		ProjectStructure pStructure = new ProjectStructure(forBrowse);		
		pStructure.LoadStructure(_options.getProjectFolder());
		return pStructure;
	}

	public void importModel() {
		ProjectStructure pStructure = getProjectStructure(false);
		ETLProcessor2 proc = new ETLProcessor2(_options, pStructure);
		proc.processModels(pStructure);
		proc.processConnection(pStructure);
	}
}
