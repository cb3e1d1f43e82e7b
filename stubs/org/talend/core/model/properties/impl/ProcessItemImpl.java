/*
 * Stand-in for org.talend.core.model.properties.impl.ProcessItemImpl of Talend's EMF model: the
 * object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.ProcessItem;
import org.talend.core.model.properties.impl.ItemImpl;
import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;

public class ProcessItemImpl extends ItemImpl implements ProcessItem {

	public void setProcess(ProcessType value) {
		set("process", value);
	}
}
