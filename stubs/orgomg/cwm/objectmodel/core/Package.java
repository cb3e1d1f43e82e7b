/*
 * Stand-in for orgomg.cwm.objectmodel.core.Package of the CWM model (orgomg.cwm): the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package orgomg.cwm.objectmodel.core;

import org.eclipse.emf.common.util.EList;

public interface Package extends ModelElement {

	EList<ModelElement> getOwnedElement();
}
