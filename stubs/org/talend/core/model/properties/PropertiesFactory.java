/*
 * Stand-in for org.talend.core.model.properties.PropertiesFactory of Talend's EMF model: the
 * factory that the bridges create model objects with.
 */
package org.talend.core.model.properties;

import org.talend.core.model.properties.impl.PropertiesFactoryImpl;

public interface PropertiesFactory {

	PropertiesFactory eINSTANCE = PropertiesFactoryImpl.init();

	Property createProperty();

	User createUser();

	ItemState createItemState();

	ProcessItem createProcessItem();

	JobletProcessItem createJobletProcessItem();

	ContextItem createContextItem();

	DatabaseConnectionItem createDatabaseConnectionItem();

	DelimitedFileConnectionItem createDelimitedFileConnectionItem();

	PositionalFileConnectionItem createPositionalFileConnectionItem();
}
