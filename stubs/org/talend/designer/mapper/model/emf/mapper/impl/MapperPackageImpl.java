/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.MapperPackageImpl of Talend's EMF
 * model: the package registered under its namespace URI by init().
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.eclipse.emf.ecore.EPackage;
import org.talend.standin.emf.StandInPackage;
import org.talend.standin.emf.TalendModel;

public class MapperPackageImpl extends StandInPackage {

	public MapperPackageImpl() {
		super("mapper", "mapper", "http://www.talend.org/mapper", new MapperFactoryImpl());
	}

	public static EPackage init() {
		return TalendModel.MAPPER;
	}
}
