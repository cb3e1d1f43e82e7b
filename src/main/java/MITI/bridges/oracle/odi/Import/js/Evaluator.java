package MITI.bridges.oracle.odi.Import.js;

import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.WrappedException;

/**
 * A class allowing local Javascript interpretation. 
 */
public class Evaluator {

	/** Localy accessible attribute holding a reference to the Javascript returned result. */
	private String result = null;
	
	/** Localy accessible attribute holding a reference to the Javascript scope. */
	private static Commands global = null;
	
	/** Localy accessible attribute holding a reference to the Javascript context factory. */
	private ShellContextFactory factory = null;
	
	/** 
	 * Default constructor 
	 */
	public Evaluator () {
		super();
	}
	
	/** 
	 * Executes a given piece of Javascript. 
	 * 
	 * @param source a list of Javascript strings to execute
	 */
	public void execute (List<String> source) {
		// The factory is created once per Evaluator and then reused. It carries this Evaluator, so
		// every context it makes reports results back here.
		if (factory == null) {
			factory = new ShellContextFactory(this);
		}
		
		// call enters a context on the current thread, runs the action and exits the context
		// again, even on error.
		factory.call(new InMemoryAction(source));
	}
	
	/** 
	 * Executes a given piece of Javascript. 
	 * 
	 * @param commands an array of Javascript strings to execute
	 */
	public void execute (final String[] commands) {
		List<String> source = new ArrayList<String>();
		
		// Each array element becomes one script line. A null array throws NullPointerException
		// here.
		for (String line: commands) {
			source.add(line);
		}
		
		execute(source);
	}
	
	/** 
	 * Executes a given piece of Javascript. 
	 * 
	 * @param command a Javascript string to execute
	 */
	public void execute (final String command) {
		List<String> source = new ArrayList<String>();

		// A single string is treated as a one-line script.
		source.add(command);
		
		execute(source);
	}
	
	/**
	 * Calls a Javascript runner for a list Javascript expressions
	 * <p>
	 * This runner accumulates the individual lines of a script until they
	 * form a compilable unit, then compiles and executes that unit.
	 * 
	 * @param cx the Javascript context for the execution
	 * @param scope the Javascript scope for the execution
	 * @param source a list of Javascript lines to execute as a whole
	 */
	private void call (JsContext cx, Scriptable scope, List<String> source) {
		// initializations
		int lineNo = 0;
		// Holds lines that do not yet form a complete unit. Lines still incomplete after the last
		// one are never compiled or run.
		StringBuffer buffer = new StringBuffer();
		
		// process all lines
		for (String line: source) {
			// increment the line counter
			++lineNo;
			
			// process the line
			buffer.append(line)
				.append("\n");
			// The newline keeps line-ending constructs intact. For example, "if (a)" and "{ b();
			// }" stay on separate lines.
			String jsCode = buffer.toString();
			
			// the accumulated script is compilable
			if (cx.stringIsCompilableUnit(jsCode)) {
				// reset buffer
				buffer = new StringBuffer();
				
				// Errors are logged per unit and the loop continues, so one failing unit does not
				// stop the later ones.
				try {
					// compile the javascript expression
					Script jsObj = cx.compileString(jsCode, "Talend Import", lineNo, null);
					
					// execute the compiled script
					if (jsObj != null) {
						// All units run in the same scope, so variables defined by earlier units
						// stay visible to later ones.
						jsObj.exec(cx, scope);
					}
				} catch (WrappedException e) {
					/*
					 * Evaluation returned something like:
					 * # java.lang.reflect.InvocationTargetException
					 */
					Throwable t = e.getCause();
					// A wrapper with no cause is logged itself.
					if (t == null) {
						t = e;
					}
					
					// output a log message
					MBI_ODI.WARN_JS_EVALUATION_ERROR.log(t, jsCode, t.getMessage());
				} catch (Exception e) {
					// output a log message
					MBI_ODI.WARN_JS_EVALUATION_ERROR.log(e, jsCode, e.getMessage());
				} 
			}
		}
	}
	
	/**
	 * A concrete implementation of the {@link ContextAction} interface
	 * for local i.e. in memory Javascript evaluation. 
	 */
	private class InMemoryAction implements ContextAction {
		
		/** Localy accessible attribute holding the Javascript lines to evaluate. */
		private List<String> jsLines = null;
		
		/** 
		 * Parameterized constructor 
		 * 
		 * @param jsLines the Javascript lines to evaluate 
		 */
		public InMemoryAction (List<String> jsLines) {
			// The list is kept by reference, not copied.
			this.jsLines = jsLines;
		}
	
		/**
		 * Run the explicitly designated code. 
		 */
		public Object run (Context cx) {
			// create the global scope on first use
			if (global == null) {				
				// global is static, so one scope is shared by every Evaluator. Definitions persist
				// across execute calls and instances.
				global = new Commands(cx);
			}
			
			// cast the Context object to a JsContext one
			JsContext jsCx = (JsContext) cx;
			
			// call the interpreter
			call(jsCx, global, jsLines);
			
			// returns null
			return null;
		}
	}
	
	/**
	 * Sets the Javascript result.
	 * 
	 * @param result a Javascript string result
	 */
	public void setResult (final String result) {
		// The last call wins. The value is not cleared between executions, so a script that never
		// calls setResult leaves the previous result.
		this.result = result;
	}

	/**
	 * Get the Javascript result.
	 * 
	 * @return the Javascript string result
	 */
	public String getResult () {
		return result;
	}
}
