/*
 * Stand-in for org.talend.cwm.relational.impl.RelationalFactoryImpl of Talend's EMF model: creates
 * the objects of its package of the stand-in model.
 */
package org.talend.cwm.relational.impl;

import org.talend.cwm.relational.RelationalFactory;
import org.talend.cwm.relational.TdTable;
import org.talend.cwm.relational.TdView;
import org.talend.standin.emf.StandInFactory;
import org.talend.standin.emf.TalendModel;

public class RelationalFactoryImpl extends StandInFactory implements RelationalFactory {

	public static RelationalFactory init() {
		return (RelationalFactory) TalendModel.TREL.getEFactoryInstance();
	}

	public TdTable createTdTable() {
		return (TdTable) create("TdTable");
	}

	public TdView createTdView() {
		return (TdView) create("TdView");
	}
}
