/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.GenericPackageImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.GenericPackage;
import orgomg.cwm.objectmodel.core.impl.PackageImpl;

public class GenericPackageImpl extends PackageImpl implements GenericPackage {
}
