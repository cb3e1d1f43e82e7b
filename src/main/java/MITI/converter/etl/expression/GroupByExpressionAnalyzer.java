/*
 * Sorts each feature map of an aggregation into one of three sets of Stuff records, splitting
 * complex maps through temporary features. parse is called once per map and fills those sets. It
 * also fills readAsIs and givenAsIs, which record the columns that must pass unchanged through the
 * steps before and after the aggregation; the getters then add pass-through maps for them.
 * Temporaries live in one data set owned by the analyzer, and the aggregation expressions it
 * builds are remembered, so deleteTemporaryFeatures is the last call once the returned maps are
 * used. hasComplexExpression tells whether any map needed splitting.
 */
package MITI.converter.etl.expression;

import MITI.converter.etl.TableBlock;
import MITI.expression.converter.MIRExpressionConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRParserNode;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Splits the feature maps of an aggregation so that each aggregation function reads plain columns
 * and nothing is computed around it. For "SUM(a * b) + 1":
 * <ul>
 * <li>an expression map computes a * b into a temporary feature before the aggregation;</li>
 * <li>an aggregation map computes SUM of that temporary feature into a second one;</li>
 * <li>an agg expression map computes the second one + 1 into the original destination, after
 * the aggregation.</li>
 * </ul>
 * A map that is one aggregation function over plain columns stays as it is (an aggregation map).
 * Temporary features live in a data set of the analyzer, dropped by deleteTemporaryFeatures.
 */
public class GroupByExpressionAnalyzer extends AbstractExpressionAnalyzer
{
	/**
	 * Used only to ask whether an operation name with a given number of arguments is an
	 * aggregation function.
	 */
	private final MIRExpressionConverter converter = new MIRExpressionConverter(0, 0);
	private final MIRTransformationDataSet temporary = new MIRTransformationDataSet();
	private final Set<Stuff> expressionMaps = new LinkedHashSet<Stuff>();
	private final Set<Stuff> aggregationMaps = new LinkedHashSet<Stuff>();
	private final Set<Stuff> aggExpressionMaps = new LinkedHashSet<Stuff>();
	/**
	 * Only expressions built here are listed. An aggregation map that reuses a feature map's own
	 * expression is not, so deleting these leaves that expression alone.
	 */
	private final List<MIRExpression> createdAggregations = new ArrayList<MIRExpression>();
	/** Features the aggregation reads as they are, and features it gives as they are. */
	private final Set<MIRFeature> readAsIs = new LinkedHashSet<MIRFeature>();
	private final Set<MIRFeature> givenAsIs = new LinkedHashSet<MIRFeature>();
	private boolean complex = false;

	public GroupByExpressionAnalyzer(MIRTransformationTaskModel model, MIRLogger logger)
	{
		super(logger);
		temporary.setName("temporary");
	}

	public boolean hasComplexExpression()
	{
		return complex;
	}

	/**
	 * The maps computed before the aggregation; when there are any, the columns the aggregation
	 * reads as they are pass through the same transformation.
	 */
	public Set<Stuff> getExpressionMaps()
	{
		return withPassThrough(expressionMaps, readAsIs);
	}

	/**
	 * The maps computed after the aggregation; when there are any, the columns the aggregation
	 * gives as they are pass through the same transformation.
	 */
	public Set<Stuff> getAggExpressionMaps()
	{
		return withPassThrough(aggExpressionMaps, givenAsIs);
	}

	private Set<Stuff> withPassThrough(Set<Stuff> maps, Set<MIRFeature> features)
	{
		// With no computed maps there is no step to pass through, so the empty set comes back with
		// no pass-through entries.
		if (maps.isEmpty())
			return maps;
		Set<MIRFeature> computed = new LinkedHashSet<MIRFeature>();
		for (Stuff stuff : maps)
			computed.add(stuff.destination);
		for (MIRFeature feature : features)
		{
			// A feature already computed by a map, or added by an earlier call, is skipped, so
			// calling a getter again adds no duplicates. The pass-through maps go into the
			// analyzer's own set.
			if (computed.add(feature))
			{
				List<MIRFeature> sources = new ArrayList<MIRFeature>();
				sources.add(feature);
				maps.add(new Stuff(feature, newExpression(newElementNode(feature)), sources));
			}
		}
		return maps;
	}

	public Set<Stuff> getAggregationFeatureMaps()
	{
		return aggregationMaps;
	}

	/**
	 * Drops the temporary features and the aggregation expressions the analyzer made.
	 */
	public void deleteTemporaryFeatures()
	{
		for (MIRExpression expression : createdAggregations)
			expression.delete();
		// Clearing the list means a second call deletes no expression twice.
		createdAggregations.clear();
		temporary.delete();
	}

	@Override
	public void parse(MIRFeatureMap featureMap)
	{
		MIRFeature destination = featureMap.getDestinationFeature();
		MIRExpressionNode root = getRootNode(featureMap.getExpression());
		// plain maps and the group-by condition are carried over by the caller
		if (destination == null || root == null || destination.isInstanceOf((short) 84))
		{
			// A map with no destination, no expression, or a destination of element type 84 is not
			// split. Its sources are read as they are, and its destination, unless of type 84, is
			// given as it is.
			readAsIs.addAll(featureMap.getSourceFeatures());
			if (destination != null && !destination.isInstanceOf((short) 84))
				givenAsIs.add(destination);
			return;
		}

		List<MIROperationNode> aggregations = new ArrayList<MIROperationNode>();
		collectAggregations(root, aggregations);

		// The map is already one aggregation over plain arguments only when the single aggregation
		// is the root. Checking that first makes the cast inside hasPlainArguments hold. Example:
		// SUM(a) stays, while SUM(a) + 1 and SUM(a * b) do not.
		if (aggregations.size() == 1 && aggregations.get(0) == root && hasPlainArguments(root))
		{
			readAsIs.addAll(featureMap.getSourceFeatures());
			givenAsIs.add(destination);
			// The map's own expression is reused, not copied.
			aggregationMaps.add(new Stuff(destination, featureMap.getExpression(), new ArrayList<MIRFeature>(featureMap.getSourceFeatures())));
			return;
		}

		complex = true;
		BLIB.DBG_DEBUG.log(logger, "splitting the aggregation map of " + destination.getName());
		if (aggregations.isEmpty())
		{
			// computed from grouped columns only: computed before, carried through
			MIRFeature computed = newTemporary(destination, "_in");
			expressionMaps.add(new Stuff(computed, newExpression(copy(root, null)), getReferencedFeatures(root)));
			List<MIRFeature> sources = new ArrayList<MIRFeature>();
			sources.add(computed);
			aggregationMaps.add(new Stuff(destination, null, sources));
			givenAsIs.add(destination);
			return;
		}

		// Maps each aggregation node to the feature that holds its result; the root is rewritten
		// from it afterwards.
		Map<MIRExpressionNode, MIRFeature> aggregated = new HashMap<MIRExpressionNode, MIRFeature>();
		for (MIROperationNode aggregation : aggregations)
		{
			// each argument that is more than a column is computed before the aggregation
			Map<MIRExpressionNode, MIRFeature> arguments = new HashMap<MIRExpressionNode, MIRFeature>();
			for (MIRExpressionNode argument : aggregation.getExpressionNodeByPosition())
			{
				// A plain argument is read directly by the aggregation, so its columns must pass
				// through the step before it.
				if (isPlain(argument))
				{
					readAsIs.addAll(getReferencedFeatures(argument));
					continue;
				}
				MIRFeature computed = newTemporary(destination, "_in");
				expressionMaps.add(new Stuff(computed, newExpression(copy(argument, null)), getReferencedFeatures(argument)));
				arguments.put(argument, computed);
			}

			// Only an aggregation that is the whole expression writes the destination; any other
			// gets a temporary. Example for SUM(a * b) + 1 into total, with an empty temporary
			// set: a * b goes to total_in1 and SUM(total_in1) to total_agg2, before any renaming
			// by addFeatureUniqueName.
			MIRFeature result = aggregation == root ? destination : newTemporary(destination, "_agg");
			if (result == destination)
				givenAsIs.add(destination);
			// Arguments that are not plain are replaced by references to their temporaries, so the
			// aggregation reads only columns.
			MIRExpressionNode node = copy(aggregation, arguments);
			MIRExpression expression = newExpression(node);
			createdAggregations.add(expression);
			aggregationMaps.add(new Stuff(result, expression, getReferencedFeatures(node)));
			aggregated.put(aggregation, result);
		}

		if (!aggregated.containsKey(root))
		{
			// The root is copied with each aggregation replaced by its result feature; in the
			// example this gives total_agg2 + 1 into total.
			MIRExpressionNode node = copy(root, aggregated);
			aggExpressionMaps.add(new Stuff(destination, newExpression(node), getReferencedFeatures(node)));
		}
	}

	private MIRFeature newTemporary(MIRFeature destination, String suffix)
	{
		MIRTransformationDataAttribute feature = new MIRTransformationDataAttribute();
		// The number after the suffix is one more than the count of features already in the
		// temporary set. Example: 0 features give total_in1, and the next temporary gives
		// total_agg2.
		feature.setName(destination.getName() + suffix + (temporary.getFeatureCount() + 1));
		if (destination.getType() != null)
			feature.addType(destination.getType());
		temporary.addFeatureUniqueName(feature, '_');
		return feature;
	}

	/**
	 * A copy of node in which the nodes of replaced stand as references to their features.
	 */
	private static MIRExpressionNode copy(MIRExpressionNode node, final Map<? extends MIRExpressionNode, MIRFeature> replaced)
	{
		// element returns each reference unchanged, so copies keep pointing at the original
		// features. substitute swaps a replaced subtree, found by map lookup, for a single
		// reference to its feature.
		return TableBlock.copyNode(node, new TableBlock.NodeCopier()
		{
			@Override
			public MIRElement element(MIRElement element)
			{
				return element;
			}

			@Override
			public MIRExpressionNode substitute(MIRExpressionNode old)
			{
				MIRFeature feature = replaced == null ? null : replaced.get(old);
				return feature == null ? null : newElementNode(feature);
			}
		});
	}

	/**
	 * The outermost aggregation functions under node.
	 */
	private void collectAggregations(MIRExpressionNode node, List<MIROperationNode> aggregations)
	{
		// Recursion stops at an aggregation, so an aggregation nested inside another belongs to
		// the outer one and is not collected on its own.
		if (node instanceof MIROperationNode && isAggregation((MIROperationNode) node))
		{
			aggregations.add((MIROperationNode) node);
			return;
		}
		for (MIRExpressionNode child : getChildren(node))
			collectAggregations(child, aggregations);
	}

	private boolean isAggregation(MIROperationNode node)
	{
		return converter.isAggregationFunction(node.getName(), node.getExpressionNodeCount());
	}

	private static boolean hasPlainArguments(MIRExpressionNode aggregation)
	{
		for (MIRExpressionNode argument : ((MIROperationNode) aggregation).getExpressionNodeByPosition())
		{
			if (!isPlain(argument))
				return false;
		}
		return true;
	}

	/**
	 * A column reference, a constant or the "*" of COUNT(*) (not the operator).
	 */
	private static boolean isPlain(MIRExpressionNode node)
	{
		// The "*" test excludes operator nodes, so the multiplication in a * b is not plain while
		// the argument of COUNT(*) is.
		return node.getElementType() == 111 || node.getElementType() == 104
				|| (node.getElementType() != 115 && "*".equals(node.getName()));
	}

	/**
	 * The expression nodes a node owns.
	 */
	private static List<MIRExpressionNode> getChildren(MIRExpressionNode node)
	{
		// Follows the same child kinds copyNode copies, except query nodes, which give no children
		// here.
		List<MIRExpressionNode> children = new ArrayList<MIRExpressionNode>();
		if (node instanceof MIROperationNode)
			children.addAll(((MIROperationNode) node).getExpressionNodeByPosition());
		else if (node instanceof MIROperatorNode)
		{
			children.add(((MIROperatorNode) node).getLeftExpressionNode());
			children.add(((MIROperatorNode) node).getRightExpressionNode());
		}
		else if (node instanceof MIRDelimiterNode)
			children.addAll(((MIRDelimiterNode) node).getExpressionNodeByPosition());
		else if (node instanceof MIRBranchingNode)
			children.addAll(((MIRBranchingNode) node).getExpressionNodeByPosition());
		else if (node instanceof MIRPredicateNode)
			children.add(((MIRPredicateNode) node).getExpressionNode());
		if (node instanceof MIRParserNode)
			children.add(((MIRParserNode) node).getConditionExpressionNode());
		children.remove(null);
		return children;
	}
}
