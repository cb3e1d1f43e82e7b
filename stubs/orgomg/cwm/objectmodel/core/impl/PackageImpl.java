/*
 * Stand-in for orgomg.cwm.objectmodel.core.impl.PackageImpl of the CWM model (orgomg.cwm): the
 * object class, keeping its features in the stand-in model.
 */
package orgomg.cwm.objectmodel.core.impl;

import org.eclipse.emf.common.util.EList;
import orgomg.cwm.objectmodel.core.ModelElement;
import orgomg.cwm.objectmodel.core.Package;
import orgomg.cwm.objectmodel.core.impl.ModelElementImpl;

public class PackageImpl extends ModelElementImpl implements Package {

	public EList<ModelElement> getOwnedElement() {
		return list("ownedElement");
	}
}
