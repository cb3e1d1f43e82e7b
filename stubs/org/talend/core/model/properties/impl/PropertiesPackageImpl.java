/*
 * Stand-in for org.talend.core.model.properties.impl.PropertiesPackageImpl of Talend's EMF model:
 * the package registered under its namespace URI by init().
 */
package org.talend.core.model.properties.impl;

import org.eclipse.emf.ecore.EClass;
import org.talend.core.model.properties.PropertiesPackage;
import org.talend.standin.emf.StandInPackage;
import org.talend.standin.emf.TalendModel;

public class PropertiesPackageImpl extends StandInPackage implements PropertiesPackage {

	public PropertiesPackageImpl() {
		super("properties", "TalendProperties", "http://www.talend.org/properties", new PropertiesFactoryImpl());
	}

	public static PropertiesPackage init() {
		return TalendModel.PROPS;
	}

	public EClass getProperty() {
		return (EClass) getEClassifier("Property");
	}
}
