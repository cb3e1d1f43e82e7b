/*
 * Stand-in for Talend's org.talend.core.database.EDatabaseTypeName: the database types the Talend
 * export names, with their display name, product, XML name and XML type.
 */
package org.talend.core.database;

/**
 * This stub lists only eight database types, unlike Talend's much longer enum; valueOf throws on
 * any other name.
 */
public enum EDatabaseTypeName {
	ACCESS("Microsoft Access", "ACCESS", "Access", "ACCESS"),
	IBMDB2("IBM DB2", "IBM_DB2", "IBMDB2", "IBM_DB2"),
	INFORMIX("Informix", "INFORMIX", "Informix", "INFORMIX"),
	MSSQL05_08("Microsoft SQL Server 2005/2008", "SQL_SERVER", "MSSQL", "MSSQL"),
	MYSQL("MySQL", "MYSQL", "MySQL", "MYSQL"),
	ORACLESN("Oracle with SID", "ORACLE", "ORACLE_SID", "ORACLE"),
	SYBASEASE("Sybase (ASE and IQ)", "SYBASE", "SybaseASE", "SYBASE"),
	TERADATA("Teradata", "TERADATA", "Teradata", "TERADATA");

	private final String displayName;
	private final String product;
	private final String xmlName;
	private final String xmlType;

	private EDatabaseTypeName(String displayName, String product, String xmlName, String xmlType) {
		this.displayName = displayName;
		this.product = product;
		this.xmlName = xmlName;
		this.xmlType = xmlType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getProduct() {
		return product;
	}

	public String getXmlName() {
		return xmlName;
	}

	public String getXMLType() {
		return xmlType;
	}
}
