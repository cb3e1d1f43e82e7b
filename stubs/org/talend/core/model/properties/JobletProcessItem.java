/*
 * Stand-in for org.talend.core.model.properties.JobletProcessItem of Talend's EMF model: the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import org.talend.designer.joblet.model.JobletProcess;

public interface JobletProcessItem extends Item {

	void setJobletProcess(JobletProcess value);
}
