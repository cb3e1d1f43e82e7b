/*
 * Copies an expression tree node by node onto a feature map and points each feature reference at
 * the feature the map actually reads. copyExpression walks the statements, and copyNode recurses
 * through each node kind. A NodeCopier decides two things: where every reference lands (through
 * element) and whether a whole subtree is swapped for a ready-made node (through substitute). Once
 * the copy is built, it replaces the map's expression and the map's operation text is printed
 * again from it. copyNode is public, and other code reuses it with its own copiers.
 */
package MITI.converter.etl;

import MITI.expression.converter.MIRExpressionConverter;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRParserNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/**
 * A data set of a data flow being built: copies expressions onto its feature maps, pointing every
 * referenced feature at the copy of it that the map reads.
 */
public class TableBlock
{
	/**
	 * Copies expression onto featureMap (which already has its sources and its classifier map).
	 * A referenced feature is replaced by the source or control feature of the map that is a copy
	 * of the same original, else by such a copy in a source classifier of the map; a reference
	 * with neither is dropped (the node keeps its text). The operation text is printed from the
	 * copy.
	 */
	public static void copyExpression(MIRExpression expression, final MIRFeatureMap featureMap, final FeatureMapper mapper, MIRLogger logger)
	{
		// A null expression returns at once, so the map keeps whatever expression and operation it
		// already had.
		if (expression == null)
			return;

		// Only element is overridden, so substitute stays null and every node is copied in full;
		// each reference goes through remap.
		NodeCopier copier = new NodeCopier()
		{
			@Override
			public MIRElement element(MIRElement element)
			{
				return remap(element, featureMap, mapper);
			}
		};
		MIRExpression copy = new MIRExpression();
		copy.setFrom(expression);
		// Statements and their top-level nodes are copied in position order; a top-level node that
		// copies to null is left out of its statement.
		for (MIRStatementNode statement : expression.getStatementNodeByPosition())
		{
			MIRStatementNode newStatement = new MIRStatementNode();
			newStatement.setFrom(statement);
			for (MIRExpressionNode node : statement.getExpressionNodeByPosition())
			{
				MIRExpressionNode newNode = copyNode(node, copier);
				if (newNode != null)
					newStatement.addExpressionNode(newNode);
			}
			copy.addStatementNode(newStatement);
		}

		// The old expression is deleted before the copy is attached, so the map ends up holding
		// only the copy.
		if (featureMap.getExpression() != null)
			featureMap.getExpression().delete();
		featureMap.addExpression(copy);
		// The text is regenerated only after the copy is attached, because the converter reads the
		// map; it therefore names the remapped features, not the ones of the input expression.
		featureMap.setOperation(new MIRExpressionConverter(0, 0).convertExpression(featureMap));
		BLIB.DBG_DEBUG.log(logger, "copied expression: " + featureMap.getOperation());
	}

	private static MIRElement remap(MIRElement element, MIRFeatureMap featureMap, FeatureMapper mapper)
	{
		// References to anything but a feature give null, which copyNode takes as dropping that
		// reference.
		if (!(element instanceof MIRFeature))
			return null;

		// Matching compares originals by identity. Example: a reference to copy A1 of original A
		// finds any source feature A2 for which the mapper also gives A. Source features are tried
		// before control features.
		MIRFeature original = mapper.getOriginalFeatureFromCopy((MIRFeature) element);
		for (MIRFeature source : featureMap.getSourceFeatures())
		{
			if (mapper.getOriginalFeatureFromCopy(source) == original)
				return source;
		}
		for (MIRFeature control : featureMap.getControlFeatures())
		{
			if (mapper.getOriginalFeatureFromCopy(control) == original)
				return control;
		}
		// Only when neither list holds a copy are the source classifiers of the classifier map
		// asked, in their order; the first one that has a copy of the original gives the result.
		MIRClassifierMap classifierMap = featureMap.getClassifierMap();
		if (classifierMap != null)
		{
			for (MIRClassifier classifier : classifierMap.getSourceClassifiers())
			{
				MIRFeature copy = mapper.getCopyOfOriginalFeature(classifier, original);
				if (copy != null)
					return copy;
			}
		}
		return null;
	}

	/**
	 * Says what a copied expression refers to: element gives the element a copied reference
	 * points at (null drops it), substitute may give a node that stands for a whole subtree.
	 */
	public abstract static class NodeCopier
	{
		public abstract MIRElement element(MIRElement element);

		/**
		 * The default null means no substitution, so copyNode builds a new node and recurses into
		 * the old one.
		 */
		public MIRExpressionNode substitute(MIRExpressionNode node)
		{
			return null;
		}
	}

	/**
	 * A deep copy of an expression node and the nodes it owns.
	 */
	public static MIRExpressionNode copyNode(MIRExpressionNode old, NodeCopier copier)
	{
		if (old == null)
			return null;
		// A substitute is returned as it is, before anything is created, so the old node's
		// children are never visited and element is never called for references under it.
		MIRExpressionNode substitute = copier.substitute(old);
		if (substitute != null)
			return substitute;

		// The new node is created from the old node's element type, so it has the same concrete
		// class; the casts in the switch rely on that.
		MIRExpressionNode node = (MIRExpressionNode) MIRAllClasses.createMIRObject(old.getElementType());
		node.setFrom(old);

		switch (old.getElementType())
		{
			case 111: // element
				for (MIRElementNamePart part : ((MIRElementNode) old).getElementNamePartByPosition())
				{
					MIRElementNamePart newPart = new MIRElementNamePart();
					newPart.setFrom(part);
					((MIRElementNode) node).addElementNamePart(newPart);
					// Each reference is remapped on its own. The part is kept even when every
					// reference maps to null, so the node keeps its name text.
					for (MIRElement referenced : part.getReferencedElements())
					{
						MIRElement target = copier.element(referenced);
						if (target != null)
							newPart.addReferencedElement(target);
					}
				}
				break;
			case 114: // operation
				for (MIRExpressionNode argument : ((MIROperationNode) old).getExpressionNodeByPosition())
					addChild(((MIROperationNode) node)::addExpressionNode, copyNode(argument, copier));
				break;
			case 115: // operator
				addChild(((MIROperatorNode) node)::addLeftExpressionNode, copyNode(((MIROperatorNode) old).getLeftExpressionNode(), copier));
				addChild(((MIROperatorNode) node)::addRightExpressionNode, copyNode(((MIROperatorNode) old).getRightExpressionNode(), copier));
				break;
			case 107: // delimiter
				for (MIRExpressionNode child : ((MIRDelimiterNode) old).getExpressionNodeByPosition())
					addChild(((MIRDelimiterNode) node)::addExpressionNode, copyNode(child, copier));
				break;
			case 103: // branching
				for (MIRExpressionNode child : ((MIRBranchingNode) old).getExpressionNodeByPosition())
					addChild(((MIRBranchingNode) node)::addExpressionNode, copyNode(child, copier));
				break;
			case 118: // predicate
				// Predicates are copied flat with setFrom; only the predicate node's single
				// expression child is copied deeply.
				for (MIRPredicate predicate : ((MIRPredicateNode) old).getPredicateByPosition())
				{
					MIRPredicate newPredicate = new MIRPredicate();
					newPredicate.setFrom(predicate);
					((MIRPredicateNode) node).addPredicate(newPredicate);
				}
				addChild(((MIRPredicateNode) node)::addExpressionNode, copyNode(((MIRPredicateNode) old).getExpressionNode(), copier));
				break;
			case 339: // query node
				MIRElementNode classifierNode = ((MIRQueryNode) old).getClassifierElementNode();
				if (classifierNode != null)
					((MIRQueryNode) node).addClassifierElementNode((MIRElementNode) copyNode(classifierNode, copier));
				MIRDelimiterNode features = ((MIRQueryNode) old).getFeatureDelimiterNode();
				if (features != null)
					((MIRQueryNode) node).addFeatureDelimiterNode((MIRDelimiterNode) copyNode(features, copier));
				break;
			// Other node kinds have no children handled here and keep only what setFrom copied.
			default:
				break;
		}

		// The condition child is copied after the switch, so this applies to every parser node,
		// including the kinds handled above.
		if (old instanceof MIRParserNode && ((MIRParserNode) old).getConditionExpressionNode() != null)
			((MIRParserNode) node).addConditionExpressionNode(copyNode(((MIRParserNode) old).getConditionExpressionNode(), copier));

		return node;
	}

	private interface ChildAdder
	{
		void add(MIRExpressionNode child);
	}

	/**
	 * A null child, which comes only from a null input, is skipped, so an absent left or right
	 * operand stays absent.
	 */
	private static void addChild(ChildAdder adder, MIRExpressionNode child)
	{
		if (child != null)
			adder.add(child);
	}
}
