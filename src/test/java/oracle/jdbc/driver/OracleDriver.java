/*
 * Stand-in for the Oracle JDBC driver class (test scope): the bridge loads its driver class by name, and the
 * connections go to the JDBC test double ScriptedDriver, which answers the scripted queries.
 */
package oracle.jdbc.driver;

import MITI.bridges.jdbc4.Import.database.ScriptedDriver;

/**
 * Adds no members, so every call runs ScriptedDriver's code under this class name.
 */
public class OracleDriver extends ScriptedDriver
{
}
