package MITI.bridges.oracle.odi.Import.js;

import org.mozilla.javascript.Context;

/**
 * An extend version of the Javascript {@link Context} that has a reference to
 * its Javascript engine.
 */
public class JsContext extends Context {
	
	/** Localy accessible attribute holding a reference to the Javascript runner. */
	private Evaluator parent = null;
	
	/**
	 * Forwards a script's setResult to the owning Evaluator. setParent must run first; makeContext
	 * always calls it.
	 */
	public void setResult (final String result) {
		parent.setResult(result);
	}
		
	/**
	 * Set the parent Javascript runner.
	 *  
	 * @param parent the Javascript runner
	 */
	public void setParent (final Evaluator parent) {
		this.parent = parent;
	}
}
