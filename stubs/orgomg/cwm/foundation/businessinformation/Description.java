/*
 * Stand-in for orgomg.cwm.foundation.businessinformation.Description of the CWM model
 * (orgomg.cwm): the interface that the bridges use; its objects come from the stand-in model.
 */
package orgomg.cwm.foundation.businessinformation;

import orgomg.cwm.objectmodel.core.ModelElement;

public interface Description extends ModelElement {
}
