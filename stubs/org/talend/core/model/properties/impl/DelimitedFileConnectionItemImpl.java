/*
 * Stand-in for org.talend.core.model.properties.impl.DelimitedFileConnectionItemImpl of Talend's
 * EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.DelimitedFileConnectionItem;
import org.talend.core.model.properties.impl.ConnectionItemImpl;

public class DelimitedFileConnectionItemImpl extends ConnectionItemImpl implements DelimitedFileConnectionItem {
}
