/*
 * Stand-in for the Microsoft SQL Server JDBC driver class (test scope): the bridge loads its driver class by name, and the
 * connections go to the JDBC test double ScriptedDriver, which answers the scripted queries.
 */
package com.microsoft.sqlserver.jdbc;

import MITI.bridges.jdbc4.Import.database.ScriptedDriver;

/**
 * Adds no members: every call on an instance runs ScriptedDriver's code, and only the class name
 * differs.
 */
public class SQLServerDriver extends ScriptedDriver
{
}
