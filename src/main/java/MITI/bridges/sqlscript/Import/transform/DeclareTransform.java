/*
 * Handles a DECLARE statement. Inputs come from the DECLARE clause, no outputs are built, and only
 * query nodes count as variables.
 */
package MITI.bridges.sqlscript.Import.transform;

import MITI.bridges.sqlscript.Import.Transforms;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

public class DeclareTransform extends StatementTransform {


	protected DeclareTransform(Transforms transforms, MIRStatementNode statement) {
		super(transforms, statement);
	}
	
	public void buildInputs(MIRStatementNode statement) {
		buildInputs((MIRDelimiterNode)statement.getExpressionNode("DECLARE"));
	}

	public void buildOutputs(MIRStatementNode statement) {
	}

	protected boolean isVariable(MIRExpressionNode expression) {
		return expression instanceof MIRQueryNode;
	}	
	
}
