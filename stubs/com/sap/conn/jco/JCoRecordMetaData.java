// Stand-in for SAP JCo (com.sap.conn.jco, not served): the dictionary definition of a
// structure, as the repository gives it.
package com.sap.conn.jco;

import java.util.List;

public class JCoRecordMetaData extends JCoMetaData
{
	JCoRecordMetaData(String name, List<String> fieldNames)
	{
		super(name, fieldNames);
	}
}
