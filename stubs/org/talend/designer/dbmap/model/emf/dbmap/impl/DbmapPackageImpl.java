/*
 * Stand-in for org.talend.designer.dbmap.model.emf.dbmap.impl.DbmapPackageImpl of Talend's EMF
 * model: the package registered under its namespace URI by init().
 */
package org.talend.designer.dbmap.model.emf.dbmap.impl;

import org.eclipse.emf.ecore.EPackage;
import org.talend.standin.emf.StandInFactory;
import org.talend.standin.emf.StandInPackage;
import org.talend.standin.emf.TalendModel;

public class DbmapPackageImpl extends StandInPackage {

	public DbmapPackageImpl() {
		super("dbmap", "dbmap", "http://www.talend.org/dbmap", new StandInFactory());
	}

	public static EPackage init() {
		return TalendModel.DBMAP;
	}
}
