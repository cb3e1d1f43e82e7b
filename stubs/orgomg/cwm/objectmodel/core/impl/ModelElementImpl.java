/*
 * Stand-in for orgomg.cwm.objectmodel.core.impl.ModelElementImpl of the CWM model (orgomg.cwm):
 * the object class, keeping its features in the stand-in model.
 */
package orgomg.cwm.objectmodel.core.impl;

import org.eclipse.emf.common.util.EList;
import org.talend.standin.emf.StandInObject;
import orgomg.cwm.foundation.businessinformation.Description;
import orgomg.cwm.objectmodel.core.ModelElement;

public abstract class ModelElementImpl extends StandInObject implements ModelElement {

	public String getName() {
		return (String) get("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList<Description> getDescription() {
		return list("description");
	}
}
