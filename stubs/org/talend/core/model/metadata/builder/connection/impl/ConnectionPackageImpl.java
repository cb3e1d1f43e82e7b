/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.ConnectionPackageImpl of
 * Talend's EMF model: the package registered under its namespace URI by init().
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.eclipse.emf.ecore.EPackage;
import org.talend.standin.emf.StandInPackage;
import org.talend.standin.emf.TalendModel;

public class ConnectionPackageImpl extends StandInPackage {

	public ConnectionPackageImpl() {
		super("connection", "TalendMetadata", "http://www.talend.org/metadata/connection/2010", new ConnectionFactoryImpl());
	}

	public static EPackage init() {
		return TalendModel.CONN;
	}
}
