/*
 * Receives the log output of a bridge run, one batch of messages per call.
 */
package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.LogType;

/**
 * Receives the log lines of a bridge run as the drivers get them.
 */
public interface Log {

	void printMimbLog(LogType log);
}
