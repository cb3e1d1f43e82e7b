package MITI.bridges.Talend.Import.js;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Evaluates the Java-like expressions of Talend parameters (context variables, string
 * concatenations) as JavaScript. Every script runs in the same scope, so definitions of one call
 * are seen by the next. A script hands its value over by calling setResult(value).
 */
public class Evaluator
{
	private final ScriptableObject scope;
	private String result = null;

	public Evaluator()
	{
		Context context = Context.enter();
		try
		{
			scope = context.initStandardObjects();
			ScriptableObject.putProperty(scope, "evaluator", Context.javaToJS(this, scope));
			context.evaluateString(scope, "function setResult(value) { evaluator.storeResult(value); }", "setResult", 1, null);
		}
		finally
		{
			Context.exit();
		}
	}

	/**
	 * Runs the script; errors of the script (syntax, reference, Java exceptions) are thrown.
	 */
	public void execute(String script)
	{
		Context context = Context.enter();
		try
		{
			context.evaluateString(scope, script, "expression", 1, null);
		}
		finally
		{
			Context.exit();
		}
	}

	/**
	 * The value last given to setResult as text, or null when none was given.
	 */
	public String getResult()
	{
		return result;
	}

	public void storeResult(Object value)
	{
		if (value == null || value instanceof Undefined)
			result = null;
		else if (value instanceof Scriptable)
			result = Context.toString(value);
		else if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && !Double.isInfinite((Double) value))
			result = Long.toString(((Double) value).longValue());
		else
			result = Context.toString(value);
	}
}
