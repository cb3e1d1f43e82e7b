// Stand-in for SAP JCo (com.sap.conn.jco, not served): makes new instances of a function module.
package com.sap.conn.jco;

public class JCoFunctionTemplate
{
	private final SapSystemFolder system;
	private final String name;

	JCoFunctionTemplate(SapSystemFolder system, String name)
	{
		this.system = system;
		this.name = name;
	}

	public JCoFunction getFunction()
	{
		JCoFunction function = new JCoFunction(name);
		system.declareParameters(function);
		return function;
	}
}
