package MITI.bridges.oracle.odi.Import.js;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * A class representing the scope for the execution of ODI Javascript scripts.
 * 
 * The class provides the setResult method of ODI.
 */
public class Commands extends ImporterTopLevel {
	
	/** identifier used for serialization. */
	private static final long serialVersionUID = 1L;

	/** 
	 * Default constructor. 
	 * 
	 * @param cx the Context of the interpreter
	 */
	public Commands (Context cx) {
		super();
		// Standard objects are installed unsealed, so scripts may still redefine built-ins in this
		// scope.
		initStandardObjects(cx, false);
		String names[] = { "setResult" };
		// Rhino binds the static setResult method below by name. DONTENUM hides it from for-in
		// enumeration of the global scope.
		defineFunctionProperties(names, Commands.class, ScriptableObject.DONTENUM);
	}
	
	/** 
	 * Set the result of the execution of a Javascript script. 
	 * 
	 * @param cx the Context of the interpreter
	 * @param thisObj the this object
	 * @param args the arguments
	 * @param funObj the function object
	 */
	public static void setResult (Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		// see JsContext#setResult(String result);
		((JsContext) cx).setResult((String) args[0]);
	}
}
