/*
 * Stand-in for orgomg.cwm.resource.relational.impl.CatalogImpl of the CWM model (orgomg.cwm): the
 * object class, keeping its features in the stand-in model.
 */
package orgomg.cwm.resource.relational.impl;

import orgomg.cwm.objectmodel.core.impl.PackageImpl;
import orgomg.cwm.resource.relational.Catalog;

public class CatalogImpl extends PackageImpl implements Catalog {
}
