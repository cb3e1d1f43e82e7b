package MITI.bridges.oracle.odi.Import.js;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/**
 * A class inheriting from the Javascript {@link ContextFactory}
 * for a sub-class of the Javascript {@link Context}.
 */
public class ShellContextFactory extends ContextFactory {

	/** Localy accessible attribute holding a reference to the Javascript runner. */
	private Evaluator parent = null;

	/** 
	 * Default constructor. 
	 * 
	 * @param parent the Javascript runner
	 */
	public ShellContextFactory (final Evaluator parent) {
		super();
		this.parent = parent;
	}

	/** Sets the language features of the created contexts. */
	protected boolean hasFeature (Context cx, int featureIndex) {
		// These overrides apply to every context from this factory. Features not listed keep the
		// Rhino defaults.
		switch (featureIndex) {
			case Context.FEATURE_NON_ECMA_GET_YEAR:
				return true;
			case Context.FEATURE_MEMBER_EXPR_AS_FUNCTION_NAME:
				return true;
			case Context.FEATURE_RESERVED_KEYWORD_AS_IDENTIFIER:
				return true;
			case Context.FEATURE_PARENT_PROTO_PROPERTIES:
				// Disables the __parent__ and __proto__ properties for scripts.
				return false;
			default:
				return super.hasFeature(cx, featureIndex);
		}
	}

	/** 
	 * Extend the Context with a reference to the Javascript runner. 
	 * 
	 * @see org.mozilla.javascript.ContextFactory#makeContext()
	 */
	protected Context makeContext () {
		// Must return a JsContext, because Evaluator and Commands cast the context to it.
		JsContext ctx = new JsContext();
		ctx.setParent(parent);
		return ctx;
	}

	/** Turn off optimization by default. */
	protected void onContextCreated (Context cx) {
		// Level -1 selects interpreted mode, so Rhino generates no bytecode.
		cx.setOptimizationLevel(-1);
		super.onContextCreated(cx);
	}
}
