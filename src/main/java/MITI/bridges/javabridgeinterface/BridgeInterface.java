package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The interface of a bridge as the executable sees it: its parameters and specification, and
 * the import, export, test and browse runs, each of which starts the bridge class in a child JVM
 * through JavaBridgeExec. One implementing class is named per bridge in the bridge list.
 */
public interface BridgeInterface
{
	/** The parameters of the bridge, in display order. */
	public Parameters getParameters() throws MIRException;

	/**
	 * Runs the bridge.
	 * @param name the bridge name (bridge id) of this run
	 * @param file the run directory: an import writes its model there, an export reads it
	 * @param options the bridge options
	 * @param env the environment of the installation
	 * @param logger the logger that receives the bridge's log
	 * @return true if successful
	 */
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException;

	/** Tests the connection of the bridge with the given options. */
	public boolean test(String name, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException;

	/**
	 * Browses the source of the bridge.
	 * @param file the file the browsed directory model is written to
	 * @param id the browse path, or the id of the browsed parameter
	 */
	public boolean browse(String name, File file, String id, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException;

	/** The specification of the bridge. */
	public BridgeSpecification getSpecification(String name) throws MIRException;

	/** The class path that the bridge's child JVM needs beyond the program's own. */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException;
}
