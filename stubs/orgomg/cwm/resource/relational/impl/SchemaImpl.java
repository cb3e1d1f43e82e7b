/*
 * Stand-in for orgomg.cwm.resource.relational.impl.SchemaImpl of the CWM model (orgomg.cwm): the
 * object class, keeping its features in the stand-in model.
 */
package orgomg.cwm.resource.relational.impl;

import orgomg.cwm.objectmodel.core.impl.PackageImpl;
import orgomg.cwm.resource.relational.Schema;

public class SchemaImpl extends PackageImpl implements Schema {
}
