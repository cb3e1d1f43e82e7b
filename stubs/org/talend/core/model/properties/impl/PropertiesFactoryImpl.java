/*
 * Stand-in for org.talend.core.model.properties.impl.PropertiesFactoryImpl of Talend's EMF model:
 * creates the objects of its package of the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.ContextItem;
import org.talend.core.model.properties.DatabaseConnectionItem;
import org.talend.core.model.properties.DelimitedFileConnectionItem;
import org.talend.core.model.properties.ItemState;
import org.talend.core.model.properties.JobletProcessItem;
import org.talend.core.model.properties.PositionalFileConnectionItem;
import org.talend.core.model.properties.ProcessItem;
import org.talend.core.model.properties.PropertiesFactory;
import org.talend.core.model.properties.Property;
import org.talend.core.model.properties.User;
import org.talend.standin.emf.StandInFactory;
import org.talend.standin.emf.TalendModel;

public class PropertiesFactoryImpl extends StandInFactory implements PropertiesFactory {

	public static PropertiesFactory init() {
		return (PropertiesFactory) TalendModel.PROPS.getEFactoryInstance();
	}

	public Property createProperty() {
		return (Property) create("Property");
	}

	public User createUser() {
		return (User) create("User");
	}

	public ItemState createItemState() {
		return (ItemState) create("ItemState");
	}

	public ProcessItem createProcessItem() {
		return (ProcessItem) create("ProcessItem");
	}

	public JobletProcessItem createJobletProcessItem() {
		return (JobletProcessItem) create("JobletProcessItem");
	}

	public ContextItem createContextItem() {
		return (ContextItem) create("ContextItem");
	}

	public DatabaseConnectionItem createDatabaseConnectionItem() {
		return (DatabaseConnectionItem) create("DatabaseConnectionItem");
	}

	public DelimitedFileConnectionItem createDelimitedFileConnectionItem() {
		return (DelimitedFileConnectionItem) create("DelimitedFileConnectionItem");
	}

	public PositionalFileConnectionItem createPositionalFileConnectionItem() {
		return (PositionalFileConnectionItem) create("PositionalFileConnectionItem");
	}
}
