/*
 * Browse-mode bridge contract: JavaBridge.run passes the browseId attribute and writes the
 * returned structure to the run file.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;

/**
 * A bridge that browses its source: the directory structure under the given id (the browse path
 * or the parameter browsed).
 */
public interface Browse
{
	public MIRDirectoryStructureModel browse(String id, BridgeOptions options) throws MIRException;
}
