/*
 * Stand-in for org.talend.core.model.properties.PropertiesPackage of Talend's EMF model: the
 * package whose classes the bridges look objects up by.
 */
package org.talend.core.model.properties;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.talend.core.model.properties.impl.PropertiesPackageImpl;

public interface PropertiesPackage extends EPackage {

	PropertiesPackage eINSTANCE = PropertiesPackageImpl.init();

	EClass getProperty();
}
