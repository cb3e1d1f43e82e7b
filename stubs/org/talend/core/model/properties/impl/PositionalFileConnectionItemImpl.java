/*
 * Stand-in for org.talend.core.model.properties.impl.PositionalFileConnectionItemImpl of Talend's
 * EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.PositionalFileConnectionItem;
import org.talend.core.model.properties.impl.ConnectionItemImpl;

public class PositionalFileConnectionItemImpl extends ConnectionItemImpl implements PositionalFileConnectionItem {
}
