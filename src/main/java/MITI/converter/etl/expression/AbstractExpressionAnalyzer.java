/*
 * Holds the shared pieces of analyzers that take a feature map's expression apart. These pieces
 * read its root node, build a one-statement expression around a node, make a node that references
 * a feature, and list the features a subtree reads. Subclasses implement parse, which is called
 * once per feature map, and collect their results as Stuff records.
 */
package MITI.converter.etl.expression;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the analyzers that split the feature maps of a transformation into simpler maps. Each
 * map they propose is a Stuff: the feature it computes, the expression, and the features the
 * expression reads.
 */
public abstract class AbstractExpressionAnalyzer
{
	public static class Stuff
	{
		public final MIRFeature destination;
		public final MIRExpression expression;
		/**
		 * The list is stored as passed, not copied, so the caller that built it and the record
		 * share it.
		 */
		public final List<MIRFeature> sourceFeatures;

		public Stuff(MIRFeature destination, MIRExpression expression, List<MIRFeature> sourceFeatures)
		{
			this.destination = destination;
			this.expression = expression;
			this.sourceFeatures = sourceFeatures;
		}
	}

	protected MIRLogger logger;

	protected AbstractExpressionAnalyzer(MIRLogger logger)
	{
		this.logger = logger;
	}

	public abstract void parse(MIRFeatureMap featureMap);

	/**
	 * The first node of the first statement of an expression, or null.
	 */
	protected static MIRExpressionNode getRootNode(MIRExpression expression)
	{
		// Only the first node of the first statement is returned; later statements and nodes are
		// ignored.
		if (expression == null)
			return null;
		List<MIRStatementNode> statements = expression.getStatementNodeByPosition();
		if (statements.isEmpty())
			return null;
		List<MIRExpressionNode> nodes = statements.get(0).getExpressionNodeByPosition();
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	/**
	 * A new expression made of one statement holding node.
	 */
	protected static MIRExpression newExpression(MIRExpressionNode node)
	{
		MIRStatementNode statement = new MIRStatementNode();
		// Statement type 0 is EXPRESSION in MIRStatementNodeType.
		statement.setStatementType(0);
		statement.addExpressionNode(node);
		MIRExpression expression = new MIRExpression();
		expression.addStatementNode(statement);
		return expression;
	}

	/**
	 * An element node referring to the feature.
	 */
	protected static MIRElementNode newElementNode(MIRFeature feature)
	{
		MIRElementNode node = new MIRElementNode();
		// Name, original text and name part all use the bare feature name, with no table
		// qualifier. The part references the feature directly, with no lookup.
		node.setName(feature.getName());
		node.setOriginalText(feature.getName());
		MIRElementNamePart part = new MIRElementNamePart();
		part.setName(feature.getName());
		part.setSourceElementType((short) 77);
		node.addElementNamePart(part);
		part.addReferencedElement(feature);
		return node;
	}

	/**
	 * The features referenced anywhere under node, in order of appearance.
	 */
	protected static List<MIRFeature> getReferencedFeatures(MIRExpressionNode node)
	{
		List<MIRFeature> features = new ArrayList<MIRFeature>();
		// The collector is given element type 110 and typed to MIRElementNamePart; it gathers the
		// name parts of every element node under node.
		ObjectCollector<MIRElementNamePart> collector = new ObjectCollector<MIRElementNamePart>(new short[] { 110 });
		List<MIRElementNamePart> parts = new ArrayList<MIRElementNamePart>(collector.collect(node));
		for (MIRElementNamePart part : parts)
		{
			for (MIRElement element : part.getReferencedElements())
			{
				// References that are not features are skipped. The contains check keeps only the
				// first appearance, so a feature read twice is listed once, at its first position.
				if (element instanceof MIRFeature && !features.contains(element))
					features.add((MIRFeature) element);
			}
		}
		return features;
	}
}
