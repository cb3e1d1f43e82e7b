/*
 * Stand-in for orgomg.cwm.resource.relational.Catalog of the CWM model (orgomg.cwm): the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package orgomg.cwm.resource.relational;

import orgomg.cwm.objectmodel.core.Package;

public interface Catalog extends Package {
}
