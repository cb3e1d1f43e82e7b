/*
 * Stand-in for org.talend.designer.joblet.model.impl.JobletFactoryImpl of Talend's EMF model:
 * creates the objects of its package of the stand-in model.
 */
package org.talend.designer.joblet.model.impl;

import org.talend.designer.joblet.model.JobletFactory;
import org.talend.designer.joblet.model.JobletProcess;
import org.talend.standin.emf.StandInFactory;
import org.talend.standin.emf.TalendModel;

public class JobletFactoryImpl extends StandInFactory implements JobletFactory {

	public static JobletFactory init() {
		return (JobletFactory) TalendModel.JOBLET.getEFactoryInstance();
	}

	public JobletProcess createJobletProcess() {
		return (JobletProcess) create("JobletProcess");
	}
}
