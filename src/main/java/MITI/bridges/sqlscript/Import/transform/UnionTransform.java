/*
 * Represents a set operation as a MIRQueryUnion tree attached to the transform's query. The
 * constructor sets the union's name and type. buildInputs builds the operator's two operand
 * statements as inputs, and addSubQuery fills the union's left slot and then its right slot.
 * buildOutputs creates output features from the first contributing operand and links the other
 * operand's features to them. A nested union operand is attached as a child query union rather
 * than as a sub SQL query.
 */
package MITI.bridges.sqlscript.Import.transform;

import MITI.bridges.sqlscript.Import.Transforms;
import MITI.expression.MIRStatementNodeType;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRStatementNode;

public class UnionTransform extends StatementTransform {

	/**
	 * Union node for this statement. When this transform is itself an operand, its node becomes
	 * the left or right child of the enclosing union.
	 */
	private MIRQueryUnion queryUnion = null;
	
	protected UnionTransform(Transforms transforms, MIRStatementNode statement) {
		super(transforms, statement);
		queryUnion = new MIRQueryUnion();
		queryUnion.setName(MIRStatementNodeType.getName(statement.getStatementType()));
		// The statement's first expression node is taken as the set operator, and its left and
		// right expressions are the operand statements.
		MIROperatorNode op = (MIROperatorNode)statement.getExpressionNodes().first();
		queryUnion.setUnionType(getUnionType(op));
	}
	
	protected boolean inherit(StatementTransform subquery) {
		return subquery instanceof UnionTransform;
	}
	
	/**
	 * Fills the left slot first and the right slot second, and ignores a third subquery because
	 * both slots are then taken. Plain SQL subqueries are also added as sub queries of this
	 * transform's query, while union subqueries are not.
	 */
	protected void addSubQuery(StatementTransform subquery) {
		if(queryUnion.getLeftQueryUnion()==null && queryUnion.getLeftSqlQuery()==null) {
			if(subquery instanceof UnionTransform) {
				UnionTransform union = (UnionTransform)subquery;
				queryUnion.addLeftQueryUnion(union.queryUnion);
			} else {
				queryUnion.addLeftSqlQuery(subquery.query);
				query.addSubSqlQuery(subquery.query);
			}
		} else if(queryUnion.getRightQueryUnion()==null && queryUnion.getRightSqlQuery()==null) {
			if(subquery instanceof UnionTransform) {
				UnionTransform union = (UnionTransform)subquery;
				queryUnion.addRightQueryUnion(union.queryUnion);
			} else {
				queryUnion.addRightSqlQuery(subquery.query);
				query.addSubSqlQuery(subquery.query);
			}
		}
	}
	
	public void buildInputs(MIRStatementNode statement) {
		MIROperatorNode op = (MIROperatorNode)statement.getExpressionNodes().first();
		// Sets the union type again from the same operator the constructor used.
		queryUnion.setUnionType(getUnionType(op));
		MIRStatementNode left = (MIRStatementNode)op.getLeftExpressionNode();
		MIRStatementNode right = (MIRStatementNode)op.getRightExpressionNode();
		buildInput(left);
		buildInput(right);
	}
	
	public void buildOutputs(MIRStatementNode statement) {
		MIROperatorNode op = (MIROperatorNode)statement.getExpressionNodes().first();
		MIRStatementNode left = (MIRStatementNode)op.getLeftExpressionNode();
		MIRStatementNode right = (MIRStatementNode)op.getRightExpressionNode();
		// An operand of statement type 6 contributes no features. The first operand that does
		// contribute creates the output columns, and the next is linked to them: in A UNION B, A's
		// columns are built and B's are linked.
		if(left.getStatementType()!=6) {
			if(getOutput().getFeatureCount()==0) {
				buildOutputFeatures(left);
			} else {
				linkOutputFeatures(left);
			}
		}
		if(right.getStatementType()!=6) {
			if(getOutput().getFeatureCount()==0) {
				buildOutputFeatures(right);
			} else {
				linkOutputFeatures(right);
			}
		}
		// A union with no parent is added as one more output feature, positioned at the feature
		// count before the add; with 3 columns its position is 3.
		if(queryUnion.getParent()==null) {
			queryUnion.setPosition((short)getOutput().getFeatureCount());
			getOutput().addFeatureUniqueName(queryUnion);
		}
		// Only a union that is neither a left nor a right child becomes the query's top union, and
		// in that case the output's classifier map is deleted.
		if(queryUnion.getLeftOfQueryUnion()==null && queryUnion.getRightOfQueryUnion()==null) {
			query.addTopQueryUnion(queryUnion);
			getOutput().getDestinationOfClassifierMap().delete();
		}
	}	
	
	/**
	 * EXCEPT gives 2, INTERSECT gives 1, and any other operator name gives 0.
	 */
	private byte getUnionType(MIROperatorNode op) {
		if(op.getName().equals("EXCEPT")) {
			return 2;
		} else if(op.getName().equals("INTERSECT")) {
			return 1;
		} else {
			return 0;
		}		
	}
	
}
