/*
 * Wraps one Rhino scope. The constructor builds the scope once with the setResult function,
 * execute evaluates a script against it, and getResult gives what setResult stored, turned into
 * text by storeResult. Every call enters a Rhino context for the current thread and exits it in
 * finally, so no context stays open between calls.
 */
package MITI.bridges.Talend.Import.js;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Evaluates the Java-like expressions of Talend parameters (context variables, string
 * concatenations) as JavaScript, in a scope without access to Java classes. Every script runs in
 * the same scope, so definitions of one call are seen by the next. A script hands its value over
 * by calling setResult(value).
 */
public class Evaluator
{
	private final ScriptableObject scope;
	/**
	 * Not reset by execute, so a script that never calls setResult leaves the value from an
	 * earlier script.
	 */
	private String result = null;

	public Evaluator()
	{
		Context context = enter();
		try
		{
			scope = context.initSafeStandardObjects();
			ScriptableObject.putProperty(scope, "setResult", new BaseFunction()
			{
				private static final long serialVersionUID = 1L;

				@Override
				public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args)
				{
					storeResult(args.length > 0 ? args[0] : null);
					return Undefined.instance;
				}
			});
		}
		finally
		{
			Context.exit();
		}
	}

	private static Context enter()
	{
		Context context = Context.enter();
		// Level -1 makes Rhino interpret scripts rather than compile them to classes.
		context.setOptimizationLevel(-1);
		return context;
	}

	/**
	 * Runs the script; errors of the script (syntax, reference ...) are thrown.
	 */
	public void execute(String script)
	{
		enter();
		try
		{
			Context.getCurrentContext().evaluateString(scope, script, "expression", 1, null);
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

	/**
	 * Whole numbers are given without decimals: 5432, not 5432.0.
	 */
	private void storeResult(Object value)
	{
		// 5432.0 gives "5432" and 2.5 gives "2.5". Infinity falls through to Context.toString and
		// gives "Infinity"; NaN goes there too, because NaN never equals itself.
		if (value == null || value instanceof Undefined)
			result = null;
		else if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())
				&& !Double.isInfinite(((Number) value).doubleValue()))
			result = Long.toString(((Number) value).longValue());
		else
			result = Context.toString(value);
	}
}
