/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.OutputTableImpl of Talend's EMF
 * model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.talend.designer.mapper.model.emf.mapper.OutputTable;
import org.talend.designer.mapper.model.emf.mapper.impl.AbstractDataMapTableImpl;

public class OutputTableImpl extends AbstractDataMapTableImpl implements OutputTable {
}
