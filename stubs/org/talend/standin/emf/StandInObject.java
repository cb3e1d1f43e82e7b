/*
 * Stand-in for the base of Talend's generated EMF model classes: the objects of the stand-in model
 * keep their feature values in EMF's dynamic storage, looked up by feature name.
 */
package org.talend.standin.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class StandInObject extends DynamicEObjectImpl {

	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	protected boolean isSet(String feature) {
		return eIsSet(eClass().getEStructuralFeature(feature));
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String feature) {
		return (EList<T>) get(feature);
	}

	@SuppressWarnings("unchecked")
	protected <K, V> EMap<K, V> map(String feature) {
		return (EMap<K, V>) eGet(eClass().getEStructuralFeature(feature), true, true);
	}
}
