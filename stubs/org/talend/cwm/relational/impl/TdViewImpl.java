/*
 * Stand-in for org.talend.cwm.relational.impl.TdViewImpl of Talend's EMF model: the object class,
 * keeping its features in the stand-in model.
 */
package org.talend.cwm.relational.impl;

import org.talend.core.model.metadata.builder.connection.impl.MetadataTableImpl;
import org.talend.cwm.relational.TdView;

public class TdViewImpl extends MetadataTableImpl implements TdView {
}
