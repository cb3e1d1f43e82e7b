/*
 * Single-model import contract; a null result fails the run.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;

/**
 * A bridge that imports one model.
 */
public interface ModelImport
{
	public MIRStoreModel run(BridgeOptions options) throws MIRException;
}
