/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.Connection of Talend's EMF model:
 * the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection;

import org.eclipse.emf.common.util.EList;
import orgomg.cwm.objectmodel.core.Package;

public interface Connection extends AbstractMetadataObject {

	EList<Package> getDataPackage();
}
