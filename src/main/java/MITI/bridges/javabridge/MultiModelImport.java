/*
 * Multi-model import contract: the bridge saves models through the manager; run saves the returned
 * structure afterwards, and a null result fails the run.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * A bridge that imports a directory of models: it saves each model through the manager and returns
 * the directory structure, which is saved after it.
 */
public interface MultiModelImport
{
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException;
}
