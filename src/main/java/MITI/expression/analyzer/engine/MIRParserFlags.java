/*
 * A bit set of parse state. set and clear turn single bits on and off, matches tests that all
 * required bits are on, and reset returns to the starting state where only NEW_STATEMENT is on.
 */
package MITI.expression.analyzer.engine;

/**
 * State flags of a parse that rules may depend on. A rule carrying NEW_STATEMENT only matches
 * where a statement begins.
 */
public class MIRParserFlags {

	public static final int NEW_STATEMENT = 1;

	private int flags = NEW_STATEMENT;

	public void set(int flag) {
		flags |= flag;
	}

	public void clear(int flag) {
		flags &= ~flag;
	}

	/**
	 * True when every flag a rule requires is set.
	 */
	public boolean matches(int required) {
		// For example, with only NEW_STATEMENT (1) on, required 1 matches and required 3 does not;
		// required 0 always matches.
		return (flags & required) == required;
	}

	void reset() {
		flags = NEW_STATEMENT;
	}
}
