/*
 * Stand-in for org.talend.designer.core.model.utils.emf.talendfile.impl.AbstractExternalDataImpl
 * of Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.core.model.utils.emf.talendfile.impl;

import org.talend.designer.core.model.utils.emf.talendfile.AbstractExternalData;
import org.talend.standin.emf.StandInObject;

public abstract class AbstractExternalDataImpl extends StandInObject implements AbstractExternalData {
}
