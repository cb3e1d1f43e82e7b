/*
 * Stand-in for org.talend.core.model.properties.impl.ContextItemImpl of Talend's EMF model: the
 * object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.core.model.properties.ContextItem;
import org.talend.core.model.properties.impl.ItemImpl;
import org.talend.designer.core.model.utils.emf.talendfile.ContextType;

public class ContextItemImpl extends ItemImpl implements ContextItem {

	public EList<ContextType> getContext() {
		return list("context");
	}

	public void setDefaultContext(String value) {
		set("defaultContext", value);
	}
}
