/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.GenericPackage of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection;

import orgomg.cwm.objectmodel.core.Package;

public interface GenericPackage extends Package {
}
