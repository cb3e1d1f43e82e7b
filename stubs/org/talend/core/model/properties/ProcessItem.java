/*
 * Stand-in for org.talend.core.model.properties.ProcessItem of Talend's EMF model: the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

import org.talend.designer.core.model.utils.emf.talendfile.ProcessType;

public interface ProcessItem extends Item {

	void setProcess(ProcessType value);
}
