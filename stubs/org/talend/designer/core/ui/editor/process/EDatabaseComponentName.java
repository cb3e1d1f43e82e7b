/*
 * Stand-in for Talend's org.talend.designer.core.ui.editor.process.EDatabaseComponentName: the
 * database components the Talend export names, each with its database type.
 */
package org.talend.designer.core.ui.editor.process;

import org.talend.core.database.EDatabaseTypeName;

public enum EDatabaseComponentName {
	ACCESS(EDatabaseTypeName.ACCESS),
	DBMYSQL(EDatabaseTypeName.MYSQL),
	DBORACLESN(EDatabaseTypeName.ORACLESN),
	IBMDB2(EDatabaseTypeName.IBMDB2),
	INFORMIX(EDatabaseTypeName.INFORMIX),
	MSSQLODBC(EDatabaseTypeName.MSSQL05_08),
	SYBASEASE(EDatabaseTypeName.SYBASEASE),
	TERADATA(EDatabaseTypeName.TERADATA);

	private final EDatabaseTypeName dbType;

	private EDatabaseComponentName(EDatabaseTypeName dbType) {
		this.dbType = dbType;
	}

	public EDatabaseTypeName getDBType() {
		return dbType;
	}

	public String getProductName() {
		return dbType.getProduct();
	}
}
