/*
 * Stand-in for the Apache Hive JDBC driver class (test scope): the bridge loads its driver class by name, and the
 * connections go to the JDBC test double ScriptedDriver, which answers the scripted queries.
 */
package org.apache.hive.jdbc;

import MITI.bridges.jdbc4.Import.database.ScriptedDriver;

/**
 * Declares nothing of its own: instances behave exactly like ScriptedDriver under this name.
 */
public class HiveDriver extends ScriptedDriver
{
}
