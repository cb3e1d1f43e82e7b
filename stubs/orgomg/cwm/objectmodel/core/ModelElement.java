/*
 * Stand-in for orgomg.cwm.objectmodel.core.ModelElement of the CWM model (orgomg.cwm): the
 * interface that the bridges use; its objects come from the stand-in model.
 */
package orgomg.cwm.objectmodel.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import orgomg.cwm.foundation.businessinformation.Description;

public interface ModelElement extends EObject {

	String getName();

	void setName(String value);

	EList<Description> getDescription();
}
