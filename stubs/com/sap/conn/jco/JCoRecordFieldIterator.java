// Stand-in for SAP JCo (com.sap.conn.jco, not served): walks the fields of the current record.
package com.sap.conn.jco;

public class JCoRecordFieldIterator
{
	private final JCoMetaData metaData;
	private final String[] values;
	private int next = 0;

	JCoRecordFieldIterator(JCoMetaData metaData, String[] values)
	{
		this.metaData = metaData;
		this.values = values;
	}

	public boolean hasNextField()
	{
		return next < metaData.getFieldCount();
	}

	public JCoRecordField nextRecordField()
	{
		String value = values == null ? "" : values[next];
		return new JCoRecordField(metaData.getName(next++), value);
	}
}
