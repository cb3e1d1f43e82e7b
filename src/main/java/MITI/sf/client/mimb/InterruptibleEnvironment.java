/*
 * Provides a single query a driver run can poll to learn whether it should stop.
 */
package MITI.sf.client.mimb;

/**
 * The environment of a driver run that can ask for the run to stop (for example a script session).
 */
public interface InterruptibleEnvironment {

	boolean isAbortRequested();
}
