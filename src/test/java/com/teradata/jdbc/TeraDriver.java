/*
 * Stand-in for the Teradata JDBC driver class (test scope): the bridge loads its driver class by name, and the
 * connections go to the JDBC test double ScriptedDriver, which answers the scripted queries.
 */
package com.teradata.jdbc;

import MITI.bridges.jdbc4.Import.database.ScriptedDriver;

/**
 * Has an empty body: all behaviour is ScriptedDriver's, reached through this class name.
 */
public class TeraDriver extends ScriptedDriver
{
}
