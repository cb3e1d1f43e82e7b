// Stand-in for SAP JCo (com.sap.conn.jco, not served): one call of a function module, run by
// the system of the destination (see SapSystemFolder).
package com.sap.conn.jco;

public class JCoFunction
{
	private final String name;
	private final JCoParameterList importParameters = new JCoParameterList();
	private final JCoParameterList exportParameters = new JCoParameterList();
	private final JCoParameterList tableParameters = new JCoParameterList();

	JCoFunction(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public JCoParameterList getImportParameterList()
	{
		return importParameters;
	}

	public JCoParameterList getExportParameterList()
	{
		return exportParameters;
	}

	public JCoParameterList getTableParameterList()
	{
		return tableParameters;
	}

	public void execute(JCoDestination destination) throws JCoException
	{
		destination.logon().execute(this, destination);
		tableParameters.firstRows();
	}
}
