/*
 * Stand-in for orgomg.cwm.objectmodel.core.Expression of the CWM model (orgomg.cwm): the interface
 * that the bridges use; its objects come from the stand-in model.
 */
package orgomg.cwm.objectmodel.core;

import org.eclipse.emf.ecore.EObject;

/**
 * Only getBody is declared, where CWM's Expression also has setBody and language accessors.
 */
public interface Expression extends EObject {

	String getBody();
}
