/*
 * Copies a parsed SQL expression tree into a new expression on a feature map, and while copying
 * resolves each column reference to the features it reads, registering those features and their
 * classifiers as sources of the map. build is the entry point: it wraps the clone from
 * cloneExpressionNode in a statement and an expression, then renders the operation text with an
 * ExpressionPrinter. cloneExpressionNode dispatches on the node's element type code to one clone
 * method per node class. The composite clone methods call it back for each child, so the copy
 * recurses through the whole tree. The lookup mode given to the constructor decides how an
 * unqualified column name is matched to a source feature.
 */
package MITI.bridges.sqlscript.Import.expression;

import MITI.bridges.sqlscript.Import.Transforms;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIR_Object;

import java.util.List;
import java.util.SortedSet;

public class ExpressionBuilder {
	/**
	 * Ways to resolve an unqualified column. INPUT matches by name in each source classifier other
	 * than the destination. OUTPUT first tries the destination classifier by name and then falls
	 * back to the INPUT matching. POSITION takes the source feature at the element node's
	 * position.
	 */
	public enum ElementLookup {
		INPUT, OUTPUT, POSITION
	};
	
	private Transforms transforms = null;
	/**
	 * Feature map that receives the built expression, its operation text and every source feature
	 * found while cloning.
	 */
	private MIRFeatureMap fm = null;
	private ExpressionBuilder.ElementLookup lookup = ElementLookup.INPUT;
	private ExpressionPrinter printer = null;
	
	public ExpressionBuilder(Transforms transforms, MIRFeatureMap fm, ExpressionBuilder.ElementLookup lookup) {
		this.transforms = transforms;
		this.fm = fm;
		this.lookup = lookup;
		printer= new ExpressionPrinter();
	}
	
	/**
	 * Cloning runs before the expression is added, so the referenced source features and
	 * classifiers are already registered on fm when the printer converts it.
	 */
	public void build(MIRExpressionNode node) {
		MIRStatementNode statement = new MIRStatementNode();
		statement.setStatementType(0);
		MIRExpressionNode expression = cloneExpressionNode(node);
		statement.addExpressionNode(expression);
		MIRExpression e = new MIRExpression();
		e.addStatementNode(statement);
		fm.addExpression(e);
		// The printer renders the map's whole expression into the operation string.
		fm.setOperation(printer.convertExpression(fm));
		// a plain reference to a single source feature needs no expression
		if(expression.getElementType()==111 && fm.getSourceFeatureCount()==1) {
			fm.getExpression().delete();
			fm.setOperation("");
		}
	}	
	
	/**
	 * Returns null for a null input and also for any element type code not listed in the switch.
	 */
	protected MIRExpressionNode cloneExpressionNode(MIRExpressionNode expression) {
		MIRExpressionNode node = null;
		if(expression==null) {
			return null;
		} else {
			// Each code is paired with the node class it is cast to. A statement node becomes an
			// element node that references the statement's output columns, not a copy of the
			// statement.
			switch(expression.getElementType()) {
			case 134:
				node = cloneStatementNode((MIRStatementNode)expression);
				break;
			case 111:
				node = cloneElementNode((MIRElementNode)expression);
				break;
			case 107:
				node = cloneDelimiterNode((MIRDelimiterNode)expression);
				break;
			case 114:
				node = cloneOperationNode((MIROperationNode)expression);
				break;
			case 115:
				node = cloneOperatorNode((MIROperatorNode)expression);
				break;
			case 103:
				node = cloneBranchingNode((MIRBranchingNode)expression);		
				break;
			case 118:
				node = clonePredicateNode((MIRPredicateNode)expression);
				break;
			case 339:
				node = cloneQueryNode((MIRQueryNode)expression);
				break;
			case 104:
				node = cloneConstantNode((MIRConstantNode)expression);
				break;
			default:
			}			
		}
		return node;
	}
	
	/**
	 * Replaces a nested statement by a reference to its result. transforms.get(statement) gives
	 * that statement's transform, and each feature of its output classifier with element type 242
	 * is referenced from one shared name part and registered as a source of fm.
	 */
	protected MIRElementNode cloneStatementNode(MIRStatementNode statement) {
		MIRClassifier sql = transforms.get(statement).getOutput(); 
		MIRElementNode element = new MIRElementNode();
		MIRElementNamePart part = new MIRElementNamePart();
		element.addElementNamePart(part);
		for(MIRFeature f : sql.getFeatures()) {
			if(f.getElementType()==242) {
				part.addReferencedElement(f);
				addSourceFeature(f);
			}
		}
		return element;
	}
	
	/**
	 * Copies an element reference part by part and attaches the elements each part resolves to. A
	 * part of source type 75 is looked up as a qualifier classifier, and a later part of type 77
	 * is resolved against it when one was found. Without a qualifier the lookup mode applies:
	 * under INPUT, if two source classifiers both have a column with the part's name, both
	 * features are referenced.
	 */
	protected MIRElementNode cloneElementNode(MIRElementNode old) {
		MIRElementNode node = new MIRElementNode();
		node.setFrom(old);
		// Carries the classifier resolved from a qualifier part to the column parts that follow it
		// in the same name.
		MIRClassifier sqlQualifier = null;
		List<? extends MIR_Object> names = old.getElementNamePartByPosition();
		for(int i=0; i<names.size(); i++) {
			MIRElementNamePart part = new MIRElementNamePart();
			part.setFrom(names.get(i));
			node.addElementNamePart(part);
			if(part.getSourceElementType()==75) {
				sqlQualifier = getQualifier(part.getName());
				if(sqlQualifier!=null) {
					part.addReferencedElement(sqlQualifier);
				}
			} else if(part.getSourceElementType()==77) {
				if(sqlQualifier!=null) {
					addSourceFeature(part, sqlQualifier.getFeature(part.getName()));
				} else {
					MIRClassifierMap cm = fm.getClassifierMap();
					MIRClassifier sql = cm.getDestinationClassifier();
					// In OUTPUT mode a destination column is referenced unless it is the map's own
					// destination feature or a pass-through copy as judged by isSimple. In those
					// cases nothing is referenced here, so the source lookup below runs instead.
					if(lookup==ElementLookup.OUTPUT) {
						MIRFeature f = sql.getFeature(part.getName());
						if(f!=fm.getDestinationFeature() && !isSimple(f)) {
							addSourceFeature(part, f);
						}
					}
					// Falls back to the source classifiers only when nothing has been referenced
					// yet. The destination classifier is skipped even if it is also listed as a
					// source.
					if(part.getReferencedElementCount()==0) {
						SortedSet<MIRClassifier> set = cm.getSourceClassifiers();
						for(MIRClassifier c : set) {
							if(c!=sql) {
								// POSITION uses only the first source classifier other than the
								// destination, and the element node's position indexes that
								// classifier's features in order.
								if(lookup==ElementLookup.POSITION) {
									addSourceFeature(part, c.getFeatureByPosition().get(old.getPosition()));
									break;
								} else {
									addSourceFeature(part, c.getFeature(part.getName()));
								}
							}
						}
					}
				}
			}
		}
		return node;
	}
	
	/**
	 * A null feature, such as a name the classifier lacks, is ignored, so the part stays
	 * unreferenced.
	 */
	protected void addSourceFeature(MIRElementNamePart part, MIRFeature feature) {
		if(feature!=null) {
			part.addReferencedElement(feature);
			addSourceFeature(feature);
		}
	}
	
	/**
	 * A feature is simple when the map producing it has exactly one source feature with the same
	 * name, no control features and an empty operation. A feature with no producing map is not
	 * simple.
	 */
	protected boolean isSimple(MIRFeature f) {
		if(f!=null) {
			MIRFeatureMap fm = f.getDestinationOfFeatureMap();
			if(fm!=null) {
				return fm.getSourceFeatureCount()==1 && fm.getControlFeatureCount()==0 && fm.getOperation().isEmpty() && f.getName().equals(((MIRFeature)fm.getSourceFeatures().first()).getName());
			}
		}
		return false;
	}
	
	/**
	 * Children are cloned in position order, so the argument order is preserved.
	 */
	protected MIROperationNode cloneOperationNode(MIROperationNode old) {
		MIROperationNode node = new MIROperationNode();
		node.setFrom(old);
		List<? extends MIR_Object> expressions = old.getExpressionNodeByPosition();
		for(int i=0; i<expressions.size(); i++) {
			node.addExpressionNode(cloneExpressionNode((MIRExpressionNode)expressions.get(i)));
		}
		return node;
	}
	
	/**
	 * Only the operand slots that are set are copied, so an operator with one operand keeps its
	 * other slots empty.
	 */
	protected MIROperatorNode cloneOperatorNode(MIROperatorNode old) {
		MIROperatorNode node = new MIROperatorNode();
		node.setFrom(old);
		if(old.getLeftExpressionNode()!=null) {
			node.addLeftExpressionNode(cloneExpressionNode(old.getLeftExpressionNode()));
		}
		if(old.getRightExpressionNode()!=null) {
			node.addRightExpressionNode(cloneExpressionNode(old.getRightExpressionNode()));
		}    	
		if(old.getConditionExpressionNode()!=null) {
			node.addConditionExpressionNode(cloneExpressionNode(old.getConditionExpressionNode()));
		}
		return node;
	}
	
	/**
	 * The condition is cloned first, then the branch expressions in position order.
	 */
	protected MIRBranchingNode cloneBranchingNode(MIRBranchingNode old) {
		MIRBranchingNode node = new MIRBranchingNode();
		node.setFrom(old);
		if(old.getConditionExpressionNode()!=null) {
			node.addConditionExpressionNode(cloneExpressionNode(old.getConditionExpressionNode()));
		}
		List<? extends MIR_Object> expressions = old.getExpressionNodeByPosition();
		for(int i=0; i<expressions.size(); i++) {
			node.addExpressionNode(cloneExpressionNode((MIRExpressionNode)expressions.get(i)));
		}
		return node;
	}
	
	
	/**
	 * Predicates are copied flat with setFrom, not through cloneExpressionNode, while the single
	 * child expression is cloned recursively.
	 */
	protected MIRPredicateNode clonePredicateNode(MIRPredicateNode old) {
		MIRPredicateNode node = new MIRPredicateNode();
		node.setFrom(old);
		List<? extends MIR_Object> predicates = old.getPredicateByPosition();
		for(int i=0; i<predicates.size(); i++) {
			MIRPredicate p = new MIRPredicate();
			p.setFrom(predicates.get(i));
			node.addPredicate(p);
		}
		if(old.getExpressionNode()!=null) {
			node.addExpressionNode(cloneExpressionNode((MIRExpressionNode)old.getExpressionNode()));
		}
		return node;
	}
	
	protected MIRDelimiterNode cloneDelimiterNode(MIRDelimiterNode old) {
		MIRDelimiterNode node = new MIRDelimiterNode();
		node.setFrom(old);
		List<? extends MIR_Object> set = old.getExpressionNodeByPosition();
		for(int i=0; i<set.size(); i++) {
			node.addExpressionNode(cloneExpressionNode((MIRExpressionNode)(set.get(i))));
		}
		if(old.getConditionExpressionNode()!=null) {
			node.addConditionExpressionNode(cloneExpressionNode(old.getConditionExpressionNode()));
		}
		return node;						
	}
	
	/**
	 * The nested query statement is not copied. It is replaced by a new statement of type 4 whose
	 * referenced node is the element from cloneStatementNode, so the query points at the
	 * subquery's output columns.
	 */
	protected MIRQueryNode cloneQueryNode(MIRQueryNode old) {
		MIRQueryNode node = new MIRQueryNode();
		node.setFrom(old);
		if(old.getClassifierElementNode()!=null) {
			node.addClassifierElementNode(cloneElementNode(old.getClassifierElementNode()));
		}
		if(old.getFeatureDelimiterNode()!=null) {
			node.addFeatureDelimiterNode(cloneDelimiterNode(old.getFeatureDelimiterNode()));
		}
		if(old.getQueryStatementNode()!=null) {
			MIRStatementNode statement = new MIRStatementNode();
			statement.setStatementType(4);
			statement.addReferencedExpressionNode(cloneStatementNode(old.getQueryStatementNode()));
			node.addQueryStatementNode(statement);
		}
		return node;
	}

	/**
	 * Constants have no children, so a setFrom copy is complete.
	 */
	protected MIRConstantNode cloneConstantNode(MIRConstantNode old) {
		MIRConstantNode node = new MIRConstantNode();
		node.setFrom(old);
		return node;
	}	
	
	/**
	 * Resolves a qualifier name against the classifier map's source classifiers first, then
	 * against the input data sets of the map's SQL query transformation.
	 */
	private MIRClassifier getQualifier(String q) {
		MIRClassifier sql = null;
		MIRClassifierMap cm = fm.getClassifierMap();
		sql = cm.getSourceClassifier(q);
		if(sql==null) {
			sql = getQualifier((MIRSqlQuery)cm.getTransformation(), q);
		}
		return sql;
	}
	
	/**
	 * Walks the chain reached through getSubOfSqlQuery and stops at a null query, returning null
	 * when no query in the chain has an input data set with that name.
	 */
	private MIRClassifier getQualifier(MIRSqlQuery q, String name) {
		MIRClassifier sql = null;
		if(q!=null) {
			sql = q.getInputTransformationDataSet(name);
			if(sql==null) {
				sql = getQualifier(q.getSubOfSqlQuery(), name);
			}
		}
		return sql;
	}
	
	/**
	 * Both checks keep the classifier map and the feature map free of duplicates when the same
	 * column is referenced more than once.
	 */
	private void addSourceFeature(MIRFeature feature) {
		if(!fm.getClassifierMap().containsSourceClassifier(feature.getClassifier())) {
			fm.getClassifierMap().addSourceClassifier(feature.getClassifier());
		}
		if(!fm.containsSourceFeature(feature)) {
			fm.addSourceFeature(feature);
		}
	}	
	
}
