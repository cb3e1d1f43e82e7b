/*
 * Stand-in for org.talend.core.model.properties.impl.DatabaseConnectionItemImpl of Talend's EMF
 * model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.properties.impl;

import org.talend.core.model.properties.DatabaseConnectionItem;
import org.talend.core.model.properties.impl.ConnectionItemImpl;

public class DatabaseConnectionItemImpl extends ConnectionItemImpl implements DatabaseConnectionItem {
}
