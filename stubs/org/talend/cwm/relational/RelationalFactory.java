/*
 * Stand-in for org.talend.cwm.relational.RelationalFactory of Talend's EMF model: the factory that
 * the bridges create model objects with.
 */
package org.talend.cwm.relational;

import org.talend.cwm.relational.impl.RelationalFactoryImpl;

public interface RelationalFactory {

	RelationalFactory eINSTANCE = RelationalFactoryImpl.init();

	TdTable createTdTable();

	TdView createTdView();
}
