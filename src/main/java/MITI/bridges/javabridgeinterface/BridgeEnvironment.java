/*
 * Wraps the installation setup for a BridgeInterface; JavaBridgeExec reads the java executable,
 * options, home, data and java directories through it.
 */
package MITI.bridges.javabridgeinterface;

import MITI.bridges.mimb.MIRSetup;

import java.io.File;

/**
 * The installation a bridge runs in, as handed to a BridgeInterface.
 */
public class BridgeEnvironment
{
	private MIRSetup setup;

	public BridgeEnvironment(MIRSetup setup) {
		this.setup = setup;
	}

	/** The setup of the installation. */
	public MIRSetup getSetup() {
		return setup;
	}

	/** The java directory of the installation: bridge jars and driver folders. */
	public File getJavaDirectory() {
		return setup.getJavaDirectory();
	}
}
