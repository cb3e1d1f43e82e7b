/*
 * Converts a parsed SQL statement node into a query model: a MIRSqlQuery with one output
 * MIRQueryTable, an input table for each source, and classifier and feature maps that record where
 * each output column and join comes from. The static factory picks a subclass by statement type
 * and builds its output first; subclasses then call the protected builders for inputs, output
 * features, joins, filters, group by and sort. The inputs map links each source expression node to
 * the table built for it, and buildJoins only finds tables that buildInputs has already stored
 * there. Nested statements either share the parent's query or attach to it as a subquery, and
 * other statements' outputs are reached through Transforms.
 */
package MITI.bridges.sqlscript.Import.transform;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.sqlscript.Import.Transforms;
import MITI.bridges.sqlscript.Import.expression.ExpressionBuilder;
import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.expression.datatypes.MIRExpressionDataType;
import MITI.expression.datatypes.MIRExpressionDataTypeInfo;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRType;
import MITI.sdk.MIR_Object;

import java.util.List;
import java.util.SortedSet;
import java.util.TreeMap;

public abstract class StatementTransform {
	/**
	 * Fallback feature names for columns whose expression does not name them; buildFeature makes
	 * repeats unique with an '_' separator.
	 */
	private static final String DEFAULT_OUTPUT_NAME = "__output";
	private static final String DEFAULT_GROUP_NAME = "__group";
	private static final String DEFAULT_SORT_NAME = "__sort";

	private Transforms transforms = null;
	private MIRStatementNode stmt = null;
	/**
	 * Protected and possibly shared: when inherit returns true, this transform writes into its
	 * parent's query instead of its own.
	 */
	protected MIRSqlQuery query = null;
	private MIRQueryTable output = null;
	/**
	 * A TreeMap without a comparator orders keys by their natural ordering, so expression nodes
	 * used as keys must be comparable; lookups in buildJoins use the same node objects.
	 */
	private TreeMap<MIRExpressionNode, MIRQueryTable> inputs = new TreeMap<>();

	protected StatementTransform(Transforms transforms, MIRStatementNode stmt) {
		this.transforms = transforms;
		this.stmt = stmt;
	}

	public MIRClassifier getOutput() {
		return output;
	}

	/**
	 * Returns null for any statement type other than 1, 2, 3, 6 and 12; type 12 skips buildOutput,
	 * so its output field and query stay null.
	 */
	public static StatementTransform create(Transforms transforms, MIRStatementNode stmt) {
		StatementTransform t = null;

		switch (stmt.getStatementType()) {
		case 1:
			t = new SelectTransform(transforms, stmt);
			t.buildOutput();
			break;
		case 2:
			t = new InsertTransform(transforms, stmt);
			t.buildOutput();
			break;
		case 3:
			t = new UpdateTransform(transforms, stmt);
			t.buildOutput();
			break;
		case 6:
			t = new UnionTransform(transforms, stmt);
			t.buildOutput();
			break;
		case 12:
			t = new DeclareTransform(transforms, stmt);
			break;
		default:
			break;
		}

		return t;
	}

	public abstract void buildInputs(MIRStatementNode stmt);

	public abstract void buildOutputs(MIRStatementNode stmt);

	/**
	 * A child that inherited the parent's query shares the same object, and this check keeps a
	 * query from becoming its own subquery.
	 */
	protected void addSubQuery(StatementTransform t) {
		if (query != t.query) {
			query.addSubSqlQuery(t.query);
		}
	}

	/**
	 * Called with the parent from Transforms, which may be null; the default keeps a separate
	 * query per statement.
	 */
	protected boolean inherit(StatementTransform t) {
		return false;
	}

	/**
	 * When an override returns true, buildInput registers the new table with Transforms, and
	 * getSource then resolves that name to it before any other lookup.
	 */
	protected boolean isVariable(MIRExpressionNode node) {
		return false;
	}

	protected String getOutputName(MIRStatementNode stmt) {
		return "output";
	}

	/**
	 * Must run before any input is built, because buildInput adds each input as a source of the
	 * output's classifier map, and feature maps are only recorded on classifiers that already have
	 * a map.
	 */
	private void buildOutput() {
		StatementTransform parent = transforms.getParent();

		if (inherit(parent)) {
			query = parent.query;
			output = parent.output;
		} else {
			query = new MIRSqlQuery();
			query.setName(MIRStatementNodeType.getName(stmt.getStatementType()));
			query.setType(getQueryType(stmt));

			String name = getOutputName(stmt);

			output = new MIRQueryTable();
			output.setName(name);
			query.addOutputTransformationDataSet(output);

			// A null source only creates the output's empty classifier map; without it
			// addSourceFeature and addExpression would silently record nothing for output
			// features.
			addSourceClassifier(output, null);
		}

		// A top-level statement's query goes straight into the model; a nested one is attached to
		// the parent's query unless both share it.
		if (parent != null) {
			parent.addSubQuery(this);
		} else {
			transforms.getModel().addSqlQuery(query);
		}
	}

	/**
	 * Maps statement types 2, 3 and 8 to query types 2, 3 and 4; every other statement type,
	 * including 1 and 6, gives 0.
	 */
	private byte getQueryType(MIRStatementNode stmt) {
		switch (stmt.getStatementType()) {
		case 2:
			return 2;
		case 3:
			return 3;
		case 8:
			return 4;
		default:
			return 0;
		}

	}

	/**
	 * Falls back to the logical name when the physical name is empty, e.g. physical "" and name
	 * "ORDERS" gives "ORDERS".
	 */
	private String getPhysicalName(MIRModelObject mo) {
		if (!mo.getPhysicalName().isEmpty()) {
			return mo.getPhysicalName();
		} else {
			return mo.getName();
		}
	}

	/**
	 * Each list item is either a single source or a join tree; join trees are walked so every leaf
	 * source gets its own input table.
	 */
	protected final void buildInputs(MIRDelimiterNode nodeList) {
		if (nodeList == null) {
			return;
		}

		// check for JOINs
		for (MIRExpressionNode on : nodeList.getExpressionNodeByPosition()) {
			if (isJoin(on)) {
				buildInputs((MIROperatorNode) on);
			} else {
				buildInput(on);
			}
		}
	}

	/**
	 * Visits the left operand before the right one, recursing through nested joins until it
	 * reaches leaf sources.
	 */
	private void buildInputs(MIROperatorNode on) {
		MIRExpressionNode left = on.getLeftExpressionNode();

		if (isJoin(left)) {
			buildInputs((MIROperatorNode) left);
		} else {
			buildInput(left);
		}

		MIRExpressionNode right = on.getRightExpressionNode();

		if (isJoin(right)) {
			buildInputs((MIROperatorNode) right);
		} else {
			buildInput(right);
		}
	}

	/**
	 * Element type 115 named AS recurses into its right operand; types 111, 339 and 134 take a
	 * name from the node and a source from getSource or the node itself; any other type yields
	 * null and nothing is recorded.
	 */
	protected final MIRQueryTable buildInput(MIRExpressionNode input) {
		MIRQueryTable in = null;

		if (input != null) {
			// check for AS
			if (input.getElementType() == 115 & input.getName().equals("AS")) {
				in = buildInput(((MIROperatorNode) input).getRightExpressionNode());
			} else if (input.getElementType() == 111) {
				in = buildInput(MIRDecorUtil.getLastPart((MIRElementNode) input).getName(), getSource((MIRElementNode) input));
			} else if (input.getElementType() == 339) {
				in = buildInput(MIRDecorUtil.getLastPart(((MIRQueryNode) input).getClassifierElementNode()).getName(), input);
			} else if (input.getElementType() == 134) {
				in = buildInput(input.getName(), input);
			}
		}

		if (in != null) {
			// The table is stored under the node passed in, so for an AS node both the wrapper and
			// its inner operand map to the same table.
			inputs.put(input, in);

			if (isVariable(input)) {
				transforms.addVariable(in);
			}
		}

		return in;
	}

	/**
	 * Builds one input table and wires it as a source of the output, then copies columns from a
	 * classifier source or from a query node's column list.
	 */
	private MIRQueryTable buildInput(String name, MIRElement source) {
		MIRQueryTable in = null;

		// A statement source reuses that statement's output table instead of creating a new one,
		// so no input data set is added for it; the result is null if no transform is registered
		// for it.
		if (source instanceof MIRStatementNode) {
			in = getStatementOutput((MIRStatementNode) source);
		} else {
			in = new MIRQueryTable();
			in.setName(name);

			if (query != null) {
				query.addInputTransformationDataSetUniqueName(in);
			}
		}

		if (output != null) {
			addSourceClassifier(output, in);
		}

		if (source instanceof MIRClassifier) {
			// add feature maps
			MIRClassifier classifier = (MIRClassifier) source;
			in.setPhysicalName(getPhysicalName(classifier));
			MIRDataPackage dp = classifier.getDataPackage();

			// Only data packages of element type 215 attach the table to a connection package,
			// created on demand.
			if (dp != null && dp.getElementType() == 215) {
				getConnectionPackage(dp).addClassifier(in);
			}

			for (MIRFeature inputFeature : classifier.getFeatures()) {
				// Features of type 84 are skipped; every other source feature becomes a column of
				// type 242 mapped one to one to the source and given its own copy of the type.
				if (!inputFeature.isInstanceOf((short) 84)) {
					MIRFeature f = buildFeature(in, inputFeature.getName(), (short) 242);
					f.setFrom(inputFeature);
					addSourceFeature(f, inputFeature);
					copyType(inputFeature, f);
				}
			}
		} else if (source instanceof MIRQueryNode) {
			// add feature columns of the query node
			MIRQueryNode queryNode = (MIRQueryNode) source;
			// The query node's statement output becomes the source classifier, so its columns can
			// be mapped by position below.
			MIRClassifier c = getStatementOutput(queryNode.getQueryStatementNode());
			addSourceClassifier(in, c);

			MIRDelimiterNode nodeList = queryNode.getFeatureDelimiterNode();

			if (nodeList != null) {
				for (MIRExpressionNode on : nodeList.getExpressionNodeByPosition()) {
					MIRFeature f = buildFeature(in, on.getName(), (short) 242);

					// map to the column at the same position in the query output
					if (c != null && on.getPosition() < c.getFeatureCount()) {
						// For example a column at position 2 maps to feature 2 of the statement
						// output; columns at or beyond that output's feature count get no source.
						addSourceFeature(f, c.getFeatureByPosition().get(on.getPosition()));
					}
				}
			}
		}

		return in;
	}

	/**
	 * Gives the feature a new type object of the same element type with copied values, added to
	 * the model, instead of sharing the source's type.
	 */
	private void copyType(MIRFeature source, MIRFeature f) {
		MIRType sourceType = source.getType();

		if (sourceType != null) {
			MIRType type = (MIRType) MIRAllClasses.createMIRObject(sourceType.getElementType());
			type.setFrom(sourceType);

			transforms.getModel().addType(type);

			// Types of element type 5 are also registered as derived types under the base type
			// looked up by their logical data type name.
			if (type.getElementType() == 5) {
				MIRTypeLib.getBaseType(type.getModel(), MIRBaseTypeList.getLogicalName(type.getDataType()))
						.addDerivedType((MIRDerivedType) type);
			}

			f.addType(type);
		}
	}

	/**
	 * Resolves a name to its source: variables registered in Transforms win, then the decoration's
	 * last reference is followed through further element nodes until a classifier-like element or
	 * one of types 339 or 134 is reached; anything else gives null.
	 */
	private MIRElement getSource(MIRElementNode node) {
		if (node == null) {
			return null;
		}

		// find input variables
		MIRClassifier source = transforms.getVariable(node.getName());

		if (source != null) {
			return source;
		}

		MIRElement ele = MIRDecorUtil.getLastReference(node);

		if (ele != null) {
			// is this a classifier
			if (ele.isInstanceOf((short) 75)) {
				return ele;
			} else if (ele.getElementType() == 111) {
				return getSource((MIRElementNode) ele);
			} else if (ele.getElementType() == 339) {
				return ele;
			} else if (ele.getElementType() == 134) {
				return ele;
			}
		}

		return null;
	}

	/**
	 * Each list item becomes one output column, except a type 107 "*" node, whose children are
	 * expanded recursively, and a query node, whose column list is expanded.
	 */
	protected final void buildOutputFeatures(MIRDelimiterNode nodeList) {
		if (nodeList == null) {
			return;
		}

		for (MIRExpressionNode on : nodeList.getExpressionNodeByPosition()) {
			// The star node is treated as a delimiter list whose children are the expanded
			// columns.
			if (on.getElementType() == 107 && on.getName().equals("*")) {
				buildOutputFeatures((MIRDelimiterNode) on);
			} else if (on.getElementType() == 339) {
				buildOutputFeatures(((MIRQueryNode) on).getFeatureDelimiterNode());
			} else {
				// add feature
				MIRFeature f = buildFeature(output, getFeatureName(on, DEFAULT_OUTPUT_NAME), (short) 242);
				f.addType(buildDataType(on.getDataType()));

				// add feature maps
				addExpression(f, getOutputNodeExpression(on), getOutputLookupType());
			}
		}
	}

	/**
	 * A null, empty or undefined data type string yields the model's shared undefined base type;
	 * any other string produces a new derived type added to the model and linked under its base
	 * type.
	 */
	private MIRType buildDataType(String dataType) {
		if (dataType == null || dataType.isEmpty()) {
			return MIRTypeLib.getUndefinedBaseType(transforms.getModel());
		}

		MIRExpressionDataType edt = MIRExpressionDataType.deserialize(dataType);

		if (edt.getInfo().getName().equals(MIRExpressionDataTypeInfo.TYPE_UNDEFINED.getName())) {
			return MIRTypeLib.getUndefinedBaseType(transforms.getModel());
		}

		MIRDerivedType dt = new MIRDerivedType();
		dt.setName(edt.getDataTypeName());
		dt.setNativeDataType(edt.getInfo().getName());
		dt.setDataType(MIRBaseTypeList.getDataTypeName(dt.getNativeDataType()));
		dt.setLength(edt.getLength());
		dt.setScale(edt.getScale());

		transforms.getModel().addType(dt);

		MIRTypeLib.getBaseType(transforms.getModel(), dt.getNativeDataType()).addDerivedType(dt);

		return dt;
	}

	/**
	 * Copies every type 242 column of another statement's output by name onto this output, each
	 * mapped to its source; joins and filters are skipped. Expects that statement to have a
	 * registered transform with an output.
	 */
	protected final void buildOutputFeatures(MIRStatementNode stmt) {
		if (stmt == null) {
			return;
		}

		MIRClassifier s = getStatementOutput(stmt);
		List<MIRFeature> features = s.getFeatureByPosition();

		for (MIRFeature sourceFeature : features) {
			if (sourceFeature.getElementType() == 242) {
				// add feature
				MIRFeature f = buildFeature(output, sourceFeature.getName(), (short) 242);
				addSourceFeature(f, sourceFeature);
			}
		}
	}

	/**
	 * Maps another statement's columns onto existing output columns by position, creating none:
	 * source position 3 links to output column 3 only if the output has at least 4 features.
	 */
	protected final void linkOutputFeatures(MIRStatementNode stmt) {
		if (stmt == null) {
			return;
		}

		MIRClassifier c = getStatementOutput(stmt);
		List<MIRFeature> sourceFeatures = c.getFeatureByPosition();

		for (MIRFeature sourceFeature : sourceFeatures) {
			if (sourceFeature.getElementType() == 242) {
				// get target feature
				MIRFeature f = sourceFeature.getPosition() < output.getFeatureCount()
						? output.getFeatureByPosition().get(sourceFeature.getPosition())
						: null;

				if (f != null) {
					addSourceFeature(f, sourceFeature);
				}
			}
		}
	}

	/**
	 * Only a type 111 node, after unwrapping, supplies a name; anything else, such as a function
	 * call, gets the default name.
	 */
	protected final String getFeatureName(MIRExpressionNode on, String defaultName) {
		on = getOutputNode(on);

		if (on.getElementType() == 111) {
			return getNodeName(on);
		}

		return defaultName;
	}

	/**
	 * Unwraps predicate nodes and takes the right operand of AS and the left operand of "=", the
	 * opposite sides from getOutputNodeExpression, so a column's name and its expression come from
	 * different operands.
	 */
	protected final MIRExpressionNode getOutputNode(MIRExpressionNode on) {
		if (on.getElementType() == 118) {
			return getOutputNode(((MIRPredicateNode) on).getExpressionNode());
		} else if (on.getElementType() == 115) {
			if (on.getName().equals("AS")) {
				return getOutputNode(((MIROperatorNode) on).getRightExpressionNode());
			} else if (on.getName().equals("=")) {
				return getOutputNode(((MIROperatorNode) on).getLeftExpressionNode());
			}
		}

		return on;
	}

	/**
	 * Unlike getOutputNode, this does not unwrap predicate nodes.
	 */
	protected final MIRExpressionNode getOutputNodeExpression(MIRExpressionNode on) {
		if (on.getElementType() == 115 && on.getName().equals("AS")) {
			return getOutputNodeExpression(((MIROperatorNode) on).getLeftExpressionNode());
		} else if (on.getElementType() == 115 && on.getName().equals("=")) {
			return getOutputNodeExpression(((MIROperatorNode) on).getRightExpressionNode());
		}

		return on;
	}

	/**
	 * Subclasses override this to resolve output column expressions against something other than
	 * the inputs.
	 */
	protected ExpressionBuilder.ElementLookup getOutputLookupType() {
		return ExpressionBuilder.ElementLookup.INPUT;
	}

	/**
	 * Type 339 nodes are named after their classifier element node, which is itself resolved as
	 * type 111.
	 */
	protected final String getNodeName(MIRExpressionNode on) {
		if (on.getElementType() == 111) {
			return (MIRDecorUtil.getLastPart((MIRElementNode) on)).getName();
		} else if (on.getElementType() == 339) {
			return getNodeName(((MIRQueryNode) on).getClassifierElementNode());
		} else {
			return on.getName();
		}
	}

	/**
	 * Each group-by item resolves to an existing output column when possible, otherwise to a new
	 * column mapped from the inputs and merged with an identical existing one.
	 */
	protected final void buildQueryGroupBy(MIRDelimiterNode nodes) {
		if (nodes == null) {
			return;
		}

		MIRQueryGroupBy groupBy = new MIRQueryGroupBy();

		for (MIRExpressionNode on : nodes.getExpressionNodeByPosition()) {
			String name = on.getName();
			MIRFeature f = null;

			// Type 104 items are read as 1-based column numbers, e.g. "2" selects the feature at
			// index 1; a non-numeric or too large number falls through to creating a new column.
			if (on.getElementType() == 104) {
				try {
					int i = Integer.parseInt(name);
					i = i - 1; // sql positions start with 1

					if (i < output.getFeatureCount()) {
						f = output.getFeatureByPosition().get(i);
					}
				} catch (NumberFormatException ex) {

				}
			} else if (on.getElementType() == 111) {
				f = output.getFeature(name);
			}

			if (f == null) {
				// add feature
				// group by features are mapped from the input
				f = buildFeature(output, getFeatureName(on, DEFAULT_GROUP_NAME), (short) 242);
				addExpression(f, on, ExpressionBuilder.ElementLookup.INPUT);

				// merge feature
				f = mergeFeature(f);
			}

			// Only type 242 columns join the group by, and an empty group by is never attached to
			// the output.
			if (f != null && f.getElementType() == 242) {
				groupBy.addQueryColumn((MIRQueryColumn) f);
			}
		}

		if (groupBy.getQueryColumnCount() != 0) {
			output.addQueryGroupBy(groupBy);
		}
	}

	/**
	 * Works like buildQueryGroupBy, but new columns are resolved against the output and each
	 * matched column gets a sort item with direction and order.
	 */
	protected final void buildQuerySort(MIRDelimiterNode nodes) {
		if (nodes == null) {
			return;
		}

		MIRQuerySort sort = new MIRQuerySort();

		for (MIRExpressionNode on : nodes.getExpressionNodeByPosition()) {
			MIRPredicateNode predicate = null;

			// A predicate wrapper carries the ASC or DESC keyword, so it is kept for isAscending
			// while its inner expression is used for matching.
			if (on.getElementType() == 118) {
				predicate = ((MIRPredicateNode) on);
				on = predicate.getExpressionNode();
			}

			String name = on.getName();
			MIRFeature f = null;

			if (on.getElementType() == 104) {
				try {
					int i = Integer.parseInt(name);
					i = i - 1; // sql positions start with 1

					if (i < output.getFeatureCount()) {
						f = output.getFeatureByPosition().get(i);
					}
				} catch (NumberFormatException ex) {

				}
			} else if (on.getElementType() == 111) {
				f = output.getFeature(name);
			}

			if (f == null) {
				// add feature
				// sort features are mapped from the output
				f = buildFeature(output, getFeatureName(on, DEFAULT_SORT_NAME), (short) 242);
				addExpression(f, on, ExpressionBuilder.ElementLookup.OUTPUT);

				// merge feature
				f = mergeFeature(f);
			}

			if (f != null && f.getElementType() == 242) {
				MIRQueryColumn c = (MIRQueryColumn) f;

				MIRQuerySortItem item = new MIRQuerySortItem();
				item.setAscending(isAscending(predicate));
				// The item's position is the count before adding it, so items are numbered 0, 1, 2
				// in list order.
				item.setPosition(sort.getQuerySortItemCount());

				c.addQuerySortItem(item);
				sort.addQuerySortItem(item);
			}
		}

		if (sort.getQuerySortItemCount() != 0) {
			output.addQuerySort(sort);
		}
	}

	/**
	 * The first non-prefix predicate decides: "DESC" gives false and any other name true; no
	 * predicate node or none matching also gives true.
	 */
	private boolean isAscending(MIRPredicateNode node) {
		if (node != null) {
			for (MIRPredicate p : node.getPredicateByPosition()) {
				if (!p.getPrefix()) {
					return (!p.getName().equals("DESC"));
				}
			}
		}

		return true;
	}

	/**
	 * Consecutive list items are paired into joins of type 4, each pair separately: a list A, B, C
	 * gives joins (A, B) and (B, C), and no top join because C is a table.
	 */
	protected final void buildJoins(MIRDelimiterNode nodeList) {
		if (nodeList == null) {
			return;
		}

		MIR_Object lastInput = null;
		MIR_Object input = null;

		// check for JOINs
		for (MIRExpressionNode on : nodeList.getExpressionNodeByPosition()) {
			if (isJoin(on)) {
				input = buildJoin((MIROperatorNode) on);
			} else {
				input = inputs.get(on);
			}

			// The first item has no predecessor, so pairing starts with the second item.
			if (lastInput != null) {
				buildJoin((byte) 4, (MIRObject) lastInput, (MIRObject) input);
			}

			lastInput = input;
		}

		// last input is a join
		if (input instanceof MIRQueryJoin) {
			query.addTopQueryJoin((MIRQueryJoin) input);
		}
	}

	/**
	 * A join is an operator node (type 115) named "JOIN"; null is never a join.
	 */
	private boolean isJoin(MIRExpressionNode on) {
		if (on != null) {
			return (on.getElementType() == 115 && on.getName().equals("JOIN"));
		}

		return false;
	}

	/**
	 * Builds the join tree bottom-up; leaves are looked up in inputs, and a leaf with no stored
	 * table leaves that side of the join empty.
	 */
	private MIRQueryJoin buildJoin(MIROperatorNode on) {
		// recursive to find left and right objects
		MIR_Object left = null;

		MIRExpressionNode leftNode = on.getLeftExpressionNode();

		if (isJoin(leftNode)) {
			left = buildJoin((MIROperatorNode) leftNode);
		} else {
			left = inputs.get(leftNode);
		}

		MIR_Object right = null;

		MIRExpressionNode rightNode = on.getRightExpressionNode();

		if (isJoin(rightNode)) {
			right = buildJoin((MIROperatorNode) rightNode);
		} else {
			right = inputs.get(rightNode);
		}

		// build join
		MIRQueryJoin join = buildJoin(getJoinType(on), (MIRObject) left, (MIRObject) right);

		// The condition list is unwrapped when it has one child, then turned into the join's
		// feature map resolved against the inputs.
		if (on.getConditionExpressionNode() != null) {
			// add feature maps
			addExpression(join, getChildNode((MIRDelimiterNode) on.getConditionExpressionNode()), ExpressionBuilder.ElementLookup.INPUT);
		}

		return join;
	}

	/**
	 * The join is stored as a feature of the output at the next position, named after its join
	 * type and made unique with '_'.
	 */
	private MIRQueryJoin buildJoin(byte type, MIRObject left, MIRObject right) {
		MIRQueryJoin join = new MIRQueryJoin();
		join.setName(MIRJoinType.toString(type));
		join.setJoinType(type);
		// Position is the feature count before adding, matching how buildFeature numbers columns.
		join.setPosition((short) output.getFeatureCount());
		output.addFeatureUniqueName(join, '_');

		if (left != null) {
			if (left.getElementType() == 243) {
				join.addLeftQueryTable((MIRQueryTable) left);
			} else if (left.getElementType() == 334) {
				join.addLeftQueryJoin((MIRQueryJoin) left);
			}
		}

		if (right != null) {
			if (right.getElementType() == 243) {
				join.addRightQueryTable((MIRQueryTable) right);
			} else if (right.getElementType() == 334) {
				join.addRightQueryJoin((MIRQueryJoin) right);
			}
		}

		return join;
	}

	/**
	 * Searches the upper-cased original text in order FULL, LEFT, RIGHT, e.g. "left outer join"
	 * gives 2; text with none of them gives 0 and a null node gives 4.
	 */
	private byte getJoinType(MIROperatorNode on) {
		if (on == null) {
			return 4;
		}

		String text = on.getOriginalText().toUpperCase();

		if (text.contains("FULL")) {
			return 1;
		} else if (text.contains("LEFT")) {
			return 2;
		} else if (text.contains("RIGHT")) {
			return 3;
		}

		return 0;
	}

	/**
	 * Null and lists with zero or several children are returned unchanged.
	 */
	protected final MIRExpressionNode getChildNode(MIRDelimiterNode node) {
		// if parenthesis with single child, return the child node instead
		if (node != null && node.getExpressionNodeCount() == 1) {
			return (MIRExpressionNode) node.getExpressionNodes().first();
		}

		return node;
	}

	/**
	 * Only lists with exactly one child become a filter feature of type 333, named after the list
	 * node.
	 */
	protected final void buildFilter(MIRDelimiterNode on) {
		if (on == null || on.getExpressionNodeCount() != 1) {
			return;
		}

		MIRFeature f = buildFeature(output, on.getName(), (short) 333);

		// The name check ignores case, so "having" also sets filter type 1; other names keep the
		// default filter type.
		if (on.getName().equalsIgnoreCase("HAVING")) {
			((MIRQueryFilter) f).setFilterType((byte) 1);
		}

		// add feature maps
		addExpression(f, getChildNode(on), ExpressionBuilder.ElementLookup.INPUT);
	}

	/**
	 * Returns null for a null statement or one without a registered transform.
	 */
	private MIRQueryTable getStatementOutput(MIRStatementNode stmt) {
		if (stmt != null) {
			StatementTransform t = transforms.get(stmt);

			if (t != null) {
				return t.output;
			}
		}

		return null;
	}

	/**
	 * Finds or creates the store connection named after the data package's parent, then the
	 * connection package named after the data package, so tables from one package share one
	 * connection package.
	 */
	private MIRConnectionPackage getConnectionPackage(MIRDataPackage dp) {
		MIRStoreConnection sc = transforms.getModel().getStoreConnection(dp.getParent().getName());

		if (sc == null) {
			sc = new MIRStoreConnection();
			sc.setFrom(dp.getParent());
			transforms.getModel().addStoreConnection(sc);
		}

		MIRConnectionPackage cp = sc.getConnectionPackage(dp.getName());

		if (cp == null) {
			cp = new MIRConnectionPackage();
			cp.setFrom(dp);
			sc.addConnectionPackage(cp);
		}

		return cp;
	}

	/**
	 * Each destination has at most one classifier map, added to this transform's query; a source
	 * already in the map is not added twice.
	 */
	private void addSourceClassifier(MIRClassifier destination, MIRClassifier source) {
		MIRClassifierMap map = destination.getDestinationOfClassifierMap();

		if (map == null) {
			map = new MIRClassifierMap();
			map.addDestinationClassifier(destination);
			query.addClassifierMap(map);
		}

		if (source != null && !map.containsSourceClassifier(source)) {
			map.addSourceClassifier(source);
		}
	}

	/**
	 * Positions are 0-based and equal to the feature count before adding; when
	 * addFeatureUniqueName returns true, the logical name is taken from the physical name.
	 */
	private MIRFeature buildFeature(MIRQueryTable table, String name, short type) {
		MIRFeature f = (MIRFeature) MIRAllClasses.createMIRObject(type);
		f.setName(name);
		f.setPosition((short) table.getFeatureCount());

		if (table.addFeatureUniqueName(f, '_')) {
			f.setName(f.getPhysicalName());
		}

		return f;
	}

	/**
	 * Does nothing when the destination's classifier has no map; otherwise it adds the source's
	 * classifier to that map and keeps one feature map per destination feature.
	 */
	private void addSourceFeature(MIRFeature destination, MIRFeature source) {
		MIRClassifierMap map = destination.getClassifier().getDestinationOfClassifierMap();

		if (map == null) {
			return;
		}

		// The classifier map must list every classifier whose features feed it, so the source's
		// owner is added on first use.
		if (!map.containsSourceClassifier(source.getClassifier())) {
			map.addSourceClassifier(source.getClassifier());
		}

		MIRFeatureMap featureMap = destination.getDestinationOfFeatureMap();

		if (featureMap == null) {
			// create feature map
			featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(destination);
			map.addFeatureMap(featureMap);
		}

		if (!featureMap.containsSourceFeature(source)) {
			featureMap.addSourceFeature(source);
		}
	}

	/**
	 * Ensures the destination has a feature map, then lets ExpressionBuilder fill it from the
	 * expression tree, resolving names with the given lookup.
	 */
	private void addExpression(MIRFeature destination, MIRExpressionNode expressionTree, ExpressionBuilder.ElementLookup lookup) {
		MIRClassifierMap map = destination.getClassifier().getDestinationOfClassifierMap();

		if (map == null) {
			return;
		}

		MIRFeatureMap featureMap = destination.getDestinationOfFeatureMap();

		if (featureMap == null) {
			// create feature map
			featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(destination);
			map.addFeatureMap(featureMap);
		}

		ExpressionBuilder builder = new ExpressionBuilder(transforms, featureMap, lookup);
		builder.build(expressionTree);
	}

	/**
	 * Compares a freshly built feature with every other feature of the same element type in its
	 * classifier; if one has equal source and control counts, an equal operation and the same
	 * source and control sets, the new map and feature are deleted and the existing one is
	 * returned.
	 */
	private MIRFeature mergeFeature(MIRFeature feature) {
		MIRFeatureMap fm = feature.getDestinationOfFeatureMap();

		for (MIRFeature f : feature.getClassifier().getFeatures()) {
			if (f != feature && f.getElementType() == feature.getElementType()) {
				MIRFeatureMap pfm = f.getDestinationOfFeatureMap();

				// Equal counts plus containsAll in one direction mean both sets hold the same
				// features when neither has duplicates.
				if (fm.getSourceFeatureCount() == pfm.getSourceFeatureCount()
						&& fm.getControlFeatureCount() == pfm.getControlFeatureCount()
						&& fm.getOperation().equals(pfm.getOperation()) && fm.getSourceFeatures().containsAll(pfm.getSourceFeatures())
						&& fm.getControlFeatures().containsAll(pfm.getControlFeatures())) {
					// The map is deleted before its feature, so a merged group-by or sort column
					// leaves no extra output column behind.
					fm.delete();
					feature.delete();

					return f;
				}
			}
		}

		return feature;
	}
}
