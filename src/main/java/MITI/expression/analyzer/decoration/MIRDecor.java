/*
 * Records whether an expression node is data or a condition, and links it to a shared statement
 * decoration that it flags when a condition node is built.
 */
package MITI.expression.analyzer.decoration;

public class MIRDecor {
	protected MIRStatementDecor statementDecor = null;
	
	private boolean dataNode = false;
	private boolean conditionNode = false;
	
	boolean isVariable;
	
	
	public MIRStatementDecor getStatementDecor() {
		return (statementDecor);
	}
	
	public boolean isData() {
		return (dataNode);
	}
	
	public boolean isCondition() {
		return conditionNode;
	}
	
	protected MIRDecor (MIRStatementDecor statementDecor, boolean dataNode, boolean conditionNode) {
		this.statementDecor = statementDecor;
		this.dataNode = dataNode;
		this.conditionNode = conditionNode;
		// The |= keeps the flag set once any condition node joins that statement.
		this.statementDecor.hasCondition |= conditionNode;
	}
		
}
