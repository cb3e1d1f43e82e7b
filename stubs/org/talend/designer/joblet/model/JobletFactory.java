/*
 * Stand-in for org.talend.designer.joblet.model.JobletFactory of Talend's EMF model: the factory
 * that the bridges create joblet processes with.
 */
package org.talend.designer.joblet.model;

import org.talend.designer.joblet.model.impl.JobletFactoryImpl;

/**
 * Unlike the EMF-generated factory interface, this stub does not extend EFactory and declares no
 * getter for its package.
 */
public interface JobletFactory {

	JobletFactory eINSTANCE = JobletFactoryImpl.init();

	JobletProcess createJobletProcess();
}
