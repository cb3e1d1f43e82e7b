/*
 * Stand-in for Talend's org.talend.core.model.repository.ERepositoryObjectType: the repository
 * item types the Talend import names, each with its folder in a Talend project.
 */
package org.talend.core.model.repository;

public enum ERepositoryObjectType {
	METADATA_CONNECTIONS("metadata/connections"),
	METADATA_FILE_DELIMITED("metadata/fileDelimited"),
	METADATA_FILE_POSITIONAL("metadata/filePositional");

	private final String folderName;

	private ERepositoryObjectType(String folderName) {
		this.folderName = folderName;
	}

	public static String getFolderName(ERepositoryObjectType type) {
		return type.folderName;
	}
}
