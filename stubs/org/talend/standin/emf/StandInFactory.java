/*
 * Stand-in for the factories of Talend's EMF model: creates the Java object that the stand-in
 * package names for an EClass, both for the code and for loading .item/.properties files.
 */
package org.talend.standin.emf;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class StandInFactory extends EFactoryImpl {

	@Override
	public EObject create(EClass eClass) {
		return ((StandInPackage) getEPackage()).newInstance(eClass);
	}

	protected EObject create(String className) {
		return create((EClass) getEPackage().getEClassifier(className));
	}

	@Override
	public Object createFromString(EDataType eDataType, String value) {
		Object result = super.createFromString(eDataType, value);
		if (eDataType instanceof EEnum && result instanceof EEnumLiteral) {
			return ((EEnumLiteral) result).getInstance();
		}
		return result;
	}

	@Override
	public String convertToString(EDataType eDataType, Object value) {
		if (value instanceof Enumerator) {
			return ((Enumerator) value).getLiteral();
		}
		return super.convertToString(eDataType, value);
	}
}
