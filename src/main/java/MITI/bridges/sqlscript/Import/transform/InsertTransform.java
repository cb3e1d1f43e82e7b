/*
 * Maps an INSERT statement onto a transform. The target named in the INTO clause becomes the
 * output, a subquery inside INTO can supply the input, and the remaining clauses become filters.
 */
package MITI.bridges.sqlscript.Import.transform;

import MITI.bridges.sqlscript.Import.Transforms;
import MITI.bridges.sqlscript.Import.expression.ExpressionBuilder;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.List;

public class InsertTransform extends StatementTransform {

	protected InsertTransform(Transforms transforms, MIRStatementNode statement) {
		super(transforms, statement);
	}

	protected String getOutputName(MIRStatementNode statement) {
		MIRExpressionNode expression = (MIRExpressionNode)statement.getExpressionNode("INTO");
		return getNodeName(getChildNode((MIRDelimiterNode)expression));
	}

	/**
	 * Position lookup makes ExpressionBuilder take the source feature at each element node's
	 * position rather than matching by name.
	 */
	protected ExpressionBuilder.ElementLookup getOutputLookupType() {
		return ExpressionBuilder.ElementLookup.POSITION;
	}	
	
	public void buildInputs(MIRStatementNode statement) {
		MIRDelimiterNode values = (MIRDelimiterNode)statement.getExpressionNode("INTO");
		MIRQueryNode query = (MIRQueryNode)getChildNode(values);
		MIRStatementNode subquery = query.getQueryStatementNode();
		// Only a subquery of statement type 1 or 6 is built as an input. Otherwise the INTO clause
		// adds no input, and a query node without a statement is skipped as well.
		if(subquery!=null && (subquery.getStatementType()==1 || subquery.getStatementType()==6)) {
			buildInput(subquery);
		}
	}

	public void buildOutputs(MIRStatementNode statement) {
		buildOutputFeatures((MIRDelimiterNode)statement.getExpressionNode("INTO"));
		List<MIRExpressionNode> expressions = statement.getExpressionNodeByPosition();
		for(int i=0; i < expressions.size(); i++) {
			MIRExpressionNode expression = (MIRExpressionNode)expressions.get(i);
			// Every top-level clause other than WITH, INSERT, FROM and INTO is cast to a delimiter
			// node and built as a filter.
			if(!expression.getName().equals("WITH") && !expression.getName().equals("INSERT") && !expression.getName().equals("FROM") && !expression.getName().equals("INTO")) {
				buildFilter((MIRDelimiterNode)expression);
			}
		}				
	}

	
}
