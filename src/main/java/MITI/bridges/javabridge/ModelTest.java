/*
 * Test-mode contract; false makes the child exit with status 1.
 */
package MITI.bridges.javabridge;

import MITI.MIRException;

/**
 * A bridge that tests its connection.
 */
public interface ModelTest
{
	public boolean test(BridgeOptions options) throws MIRException;
}
