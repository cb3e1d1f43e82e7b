// Stand-in for SAP JCo (com.sap.conn.jco, not served): the factory of records.
package com.sap.conn.jco;

public class JCo
{
	private JCo()
	{
	}

	/**
	 * A new structure of the given definition, all fields empty; null for no definition.
	 */
	public static JCoStructure createStructure(JCoRecordMetaData metaData)
	{
		return metaData == null ? null : new JCoStructure(metaData);
	}
}
