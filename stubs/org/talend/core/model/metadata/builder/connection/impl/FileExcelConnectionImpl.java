/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.FileExcelConnectionImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.FileExcelConnection;
import org.talend.core.model.metadata.builder.connection.impl.FileConnectionImpl;

public class FileExcelConnectionImpl extends FileConnectionImpl implements FileExcelConnection {

	public String getThousandSeparator() {
		return (String) get("thousandSeparator");
	}
}
