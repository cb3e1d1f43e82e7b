/*
 * Stand-in for the packages of Talend's EMF model: an EPackage built at run time under the
 * namespace URI that Talend project files use, holding the classes and features that the bridges
 * read and write.
 */
package org.talend.standin.emf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Unlike a generated EMF package, which puts itself in EPackage.Registry when first initialized,
 * this one is found by its namespace URI only after register is called.
 */
public class StandInPackage extends EPackageImpl {

	private final Map<EClass, Supplier<? extends StandInObject>> implementations = new HashMap<EClass, Supplier<? extends StandInObject>>();

	public StandInPackage(String name, String nsPrefix, String nsURI, StandInFactory factory) {
		super(factory);
		setName(name);
		setNsPrefix(nsPrefix);
		setNsURI(nsURI);
	}

	/** Adds a class; an abstract class has no implementation. */
	public EClass addClass(String name, Class<?> instanceClass, Supplier<? extends StandInObject> implementation, EClass... superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		eClass.setAbstract(implementation == null);
		for (EClass superType : superTypes) {
			eClass.getESuperTypes().add(superType);
		}
		getEClassifiers().add(eClass);
		if (implementation != null) {
			implementations.put(eClass, implementation);
		}
		return eClass;
	}

	public EAttribute addAttribute(EClass owner, String name, EClassifier type, boolean many, boolean unsettable) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		attribute.setUpperBound(many ? -1 : 1);
		attribute.setUnsettable(unsettable);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	public EReference addReference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(containment);
		reference.setResolveProxies(!containment);
		reference.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	/** Adds an enumeration whose literals are the constants of the given Java enum. */
	public <E extends Enum<E> & Enumerator> EEnum addEnum(String name, Class<E> enumClass) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(name);
		eEnum.setInstanceClass(enumClass);
		for (E constant : enumClass.getEnumConstants()) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(constant.getName());
			literal.setLiteral(constant.getLiteral());
			literal.setValue(constant.getValue());
			literal.setInstance(constant);
			eEnum.getELiterals().add(literal);
		}
		getEClassifiers().add(eEnum);
		return eEnum;
	}

	public void register() {
		EPackage.Registry.INSTANCE.put(getNsURI(), this);
	}

	/**
	 * Only classes added with an implementation can be created; the rest throw
	 * IllegalArgumentException, as EMF's generated factories do for abstract classes.
	 */
	EObject newInstance(EClass eClass) {
		Supplier<? extends StandInObject> implementation = implementations.get(eClass);
		if (implementation == null) {
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
		StandInObject object = implementation.get();
		object.eSetClass(eClass);
		return object;
	}
}
