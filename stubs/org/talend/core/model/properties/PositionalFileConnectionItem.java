/*
 * Stand-in for org.talend.core.model.properties.PositionalFileConnectionItem of Talend's EMF
 * model: the interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.core.model.properties;

public interface PositionalFileConnectionItem extends ConnectionItem {
}
