/*
 * Holds the decoration state shared by one statement: the owning decoration set, the statement
 * node, and a package-private condition flag that starts false.
 */
package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRStatementNode;

/**
 * Decoration shared by the nodes of one statement.
 */
public class MIRStatementDecor {

	protected final MIRDecors decors;
	protected final MIRStatementNode statement;

	/** Set once any node of the statement is decorated as a condition. */
	boolean hasCondition = false;

	public MIRStatementDecor(MIRDecors decors, MIRStatementNode statement) {
		this.decors = decors;
		this.statement = statement;
	}
}
