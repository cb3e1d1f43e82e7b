/*
 * Stand-in for orgomg.cwm.resource.relational.Schema of the CWM model (orgomg.cwm): the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package orgomg.cwm.resource.relational;

import orgomg.cwm.objectmodel.core.Package;

public interface Schema extends Package {
}
