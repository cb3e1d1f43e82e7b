/*
 * Maps an UPDATE statement onto a transform. The target in the UPDATE clause names the output, and
 * the SET list becomes its output features. Inputs come from FROM or, without FROM, from the
 * updated target itself. All building happens in buildOutputs, and buildInputs does nothing.
 */
package MITI.bridges.sqlscript.Import.transform;

import MITI.bridges.sqlscript.Import.Transforms;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRStatementNode;

import java.util.List;

public class UpdateTransform extends StatementTransform {
	
	protected UpdateTransform(Transforms transforms, MIRStatementNode statement) {
		super(transforms, statement);
	}
	
	/**
	 * The UPDATE clause's child is passed through getOutputNode before naming. Without a child,
	 * the base naming is used.
	 */
	protected String getOutputName(MIRStatementNode statement) {
		MIRExpressionNode expression = getChildNode((MIRDelimiterNode)statement.getExpressionNode("UPDATE"));
		if(expression!=null) {
			expression = getOutputNode(expression);
			return getNodeName(expression);
		} 
		return super.getOutputName(statement);
	}
	
	public void buildInputs(MIRStatementNode statement) {
	}
	
	public void buildOutputs(MIRStatementNode statement) {
		MIRDelimiterNode from = (MIRDelimiterNode)statement.getExpressionNode("FROM");
		// Inputs are built here, before the SET features and joins.
		buildInputs(from);
		if(from==null) {
			buildInput(getChildNode((MIRDelimiterNode)statement.getExpressionNode("UPDATE")));
		}
		buildOutputFeatures((MIRDelimiterNode)statement.getExpressionNode("SET"));
		buildJoins(from);
		List<MIRExpressionNode> expressions = statement.getExpressionNodeByPosition();
		for(int i=0; i < expressions.size(); i++) {
			MIRExpressionNode expression = (MIRExpressionNode)expressions.get(i);
			// Every clause other than WITH, UPDATE, FROM and SET is built as a filter.
			if(!expression.getName().equals("WITH") && !expression.getName().equals("UPDATE") && !expression.getName().equals("FROM") && !expression.getName().equals("SET")) {
				buildFilter((MIRDelimiterNode)expression);
			}
		}				
	}

	
}
