/*
 * Holds the result of an export lookup: a derived type named by the native store type, carrying
 * the MIR data type, length and scale it was given, plus a tool data string.
 */
package MITI.bridges.datatypelib;

import MITI.sdk.MIRDerivedType;

/**
 * A data type as a data store writes it (MIRDataTypeConverter.getExportType): named by the native
 * type, with the MIR data type, length and scale it was made from and the data the tool keeps with
 * the type (e.g. the database type of a Talend type).
 */
public class ExportDataTypeInfo extends MIRDerivedType {

	private final String toolData;

	public ExportDataTypeInfo(String storeDatatype, String dataType, int length, int scale, String toolData) {
		setName(storeDatatype);
		setNativeDataType(storeDatatype);
		setDataType(dataType);
		setLength(length);
		setScale(scale);
		// A null tool value is stored as "", so getToolData never returns null.
		this.toolData = toolData != null ? toolData : "";
	}

	/** The native type name. */
	public String getStoreDatatype() {
		return getNativeDataType();
	}

	/** The tool's data of the type, "" when the table gives none. */
	public String getToolData() {
		return toolData;
	}
}
