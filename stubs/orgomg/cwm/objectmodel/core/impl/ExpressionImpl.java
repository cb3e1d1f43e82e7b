/*
 * Stand-in for orgomg.cwm.objectmodel.core.impl.ExpressionImpl of the CWM model (orgomg.cwm): the
 * object class, keeping its features in the stand-in model.
 */
package orgomg.cwm.objectmodel.core.impl;

import org.talend.standin.emf.StandInObject;
import orgomg.cwm.objectmodel.core.Expression;

public class ExpressionImpl extends StandInObject implements Expression {

	public String getBody() {
		return (String) get("body");
	}
}
