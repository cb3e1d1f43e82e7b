/*
 * Single-method hook: processLine returns the rewritten form of one script line.
 */
package MITI.server.rhino;

/**
 * Rewrites each line of a script written for an older version before the session runs it.
 */
public interface ScriptUpgrader {
    String processLine(String line);
}
