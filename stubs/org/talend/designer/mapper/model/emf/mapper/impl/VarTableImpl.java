/*
 * Stand-in for org.talend.designer.mapper.model.emf.mapper.impl.VarTableImpl of Talend's EMF
 * model: the object class, keeping its features in the stand-in model.
 */
package org.talend.designer.mapper.model.emf.mapper.impl;

import org.talend.designer.mapper.model.emf.mapper.VarTable;
import org.talend.designer.mapper.model.emf.mapper.impl.AbstractDataMapTableImpl;

public class VarTableImpl extends AbstractDataMapTableImpl implements VarTable {
}
