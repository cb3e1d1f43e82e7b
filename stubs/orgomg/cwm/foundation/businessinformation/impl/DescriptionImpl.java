/*
 * Stand-in for orgomg.cwm.foundation.businessinformation.impl.DescriptionImpl of the CWM model
 * (orgomg.cwm): the object class, keeping its features in the stand-in model.
 */
package orgomg.cwm.foundation.businessinformation.impl;

import orgomg.cwm.foundation.businessinformation.Description;
import orgomg.cwm.objectmodel.core.impl.ModelElementImpl;

public class DescriptionImpl extends ModelElementImpl implements Description {
}
