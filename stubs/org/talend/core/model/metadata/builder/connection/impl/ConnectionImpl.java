/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.ConnectionImpl of Talend's
 * EMF model: the object class, keeping its features in the stand-in model. It is concrete, as the
 * items of .properties files refer to their connection without naming its class
 * (<connection href="x.item#id"/>), so the reference is loaded as a connection until resolved.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.metadata.builder.connection.impl.AbstractMetadataObjectImpl;
import orgomg.cwm.objectmodel.core.Package;

public class ConnectionImpl extends AbstractMetadataObjectImpl implements Connection {

	public EList<Package> getDataPackage() {
		return list("dataPackage");
	}
}
