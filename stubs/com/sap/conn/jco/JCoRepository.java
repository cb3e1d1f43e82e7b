// Stand-in for SAP JCo (com.sap.conn.jco, not served): the function and structure
// definitions of the system.
package com.sap.conn.jco;

public class JCoRepository
{
	private final SapSystemFolder system;

	JCoRepository(SapSystemFolder system)
	{
		this.system = system;
	}

	/**
	 * The template of a function module the system has, else null.
	 */
	public JCoFunctionTemplate getFunctionTemplate(String name) throws JCoException
	{
		return system.hasFunction(name) ? new JCoFunctionTemplate(system, name) : null;
	}

	public JCoRecordMetaData getStructureDefinition(String name) throws JCoException
	{
		return system.getStructureDefinition(name);
	}
}
