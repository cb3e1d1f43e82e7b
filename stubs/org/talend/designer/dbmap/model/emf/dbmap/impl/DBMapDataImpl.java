/*
 * Stand-in for org.talend.designer.dbmap.model.emf.dbmap.impl.DBMapDataImpl of Talend's EMF model:
 * the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.dbmap.model.emf.dbmap.impl;

import org.talend.designer.core.model.utils.emf.talendfile.impl.AbstractExternalDataImpl;
import org.talend.designer.dbmap.model.emf.dbmap.DBMapData;

public class DBMapDataImpl extends AbstractExternalDataImpl implements DBMapData {
}
