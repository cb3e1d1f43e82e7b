/*
 * Stand-in for org.talend.cwm.relational.RelationalFactory of Talend's EMF model: the factory that
 * the bridges create model objects with.
 */
package org.talend.cwm.relational;

/**
 * Unlike Talend's EMF-generated factory interface, this stub declares no eINSTANCE field;
 * RelationalFactoryImpl.init() returns the factory here.
 */
public interface RelationalFactory {

	TdTable createTdTable();

	TdView createTdView();
}
