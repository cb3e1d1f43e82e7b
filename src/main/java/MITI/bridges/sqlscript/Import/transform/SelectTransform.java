/*
 * Maps a SELECT statement onto a transform. The FROM clause supplies the inputs and the SELECT
 * list becomes the output features. GROUP BY, ORDER BY and the joins in FROM are built onto the
 * query, and any remaining clause becomes a filter.
 */
package MITI.bridges.sqlscript.Import.transform;

import MITI.bridges.sqlscript.Import.Transforms;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRStatementNode;

import java.util.List;

public class SelectTransform extends StatementTransform {

	protected SelectTransform(Transforms transforms, MIRStatementNode statement) {
		super(transforms, statement);
	}

	/**
	 * A name is taken from the referencing name part only when exactly one part references the
	 * statement and its name is not empty. With two referencing parts, or an empty name, the base
	 * naming is used.
	 */
	protected String getOutputName(MIRStatementNode statement) {
		if(statement.getReferencedByElementNamePartCount()==1) {
			MIRElementNamePart part = (MIRElementNamePart)statement.getReferencedByElementNameParts().first();
			String n = part.getName();
			if(!n.isEmpty()) {
				return n;
			}
		}
		
		return super.getOutputName(statement);
	}

	public void buildInputs(MIRStatementNode statement) {
		buildInputs((MIRDelimiterNode)statement.getExpressionNode("FROM"));
	}

	public void buildOutputs(MIRStatementNode statement) {
		buildOutputFeatures((MIRDelimiterNode)statement.getExpressionNode("SELECT"));
		buildQueryGroupBy((MIRDelimiterNode)statement.getExpressionNode("GROUP BY"));
		buildQuerySort((MIRDelimiterNode)statement.getExpressionNode("ORDER BY"));
		buildJoins((MIRDelimiterNode)statement.getExpressionNode("FROM"));
		List<MIRExpressionNode> expressions = statement.getExpressionNodeByPosition();
		for(int i=0; i < expressions.size(); i++) {
			MIRExpressionNode expression = (MIRExpressionNode)expressions.get(i);
			// Clauses already handled above are excluded, and each other clause is cast to a
			// delimiter node and built as a filter.
			if(!expression.getName().equals("WITH") && !expression.getName().equals("SELECT") && !expression.getName().equals("FROM") && !expression.getName().equals("ORDER BY") && !expression.getName().equals("GROUP BY")) {
				buildFilter((MIRDelimiterNode)expression);
			}
		}				
	}	

}
