/*
 * Multi-model export contract: run passes the loaded directory structure and the manager that
 * loads each content's model.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * A bridge that exports a directory of models; the manager loads its models.
 */
public interface MultiModelExport
{
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager manager) throws MIRException;
}
