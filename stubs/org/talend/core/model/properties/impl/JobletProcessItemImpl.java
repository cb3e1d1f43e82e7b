/*
 * Stand-in for org.talend.core.model.properties.impl.JobletProcessItemImpl of Talend's EMF model:
 * the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.JobletProcessItem;
import org.talend.core.model.properties.impl.ItemImpl;
import org.talend.designer.joblet.model.JobletProcess;

public class JobletProcessItemImpl extends ItemImpl implements JobletProcessItem {

	public void setJobletProcess(JobletProcess value) {
		set("jobletProcess", value);
	}
}
