/*
 * Stand-in for org.talend.designer.dbmap.model.emf.dbmap.DBMapData of Talend's EMF model: the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package org.talend.designer.dbmap.model.emf.dbmap;

import org.talend.designer.core.model.utils.emf.talendfile.AbstractExternalData;

public interface DBMapData extends AbstractExternalData {
}
