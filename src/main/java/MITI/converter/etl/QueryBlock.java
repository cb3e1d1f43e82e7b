/*
 * Translates one SQL query model into a chain of ETL transformations added to the shared
 * ETLContext.model. fromQuery builds with a fresh TypedFeatureMapper and then adds the writer.
 * Sub-queries and union sides are built by nested blocks sharing that mapper, so a column copied
 * into any data set can be found again from its original anywhere in the flow. Each build step
 * returns the output data set of the transformation it added, and the next step takes it in
 * through connect, which copies every attribute forward.
 */
package MITI.converter.etl;

import MITI.expression.converter.MIRExpressionConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns one SQL query of a query mapping into transformations of the data flow in
 * ETLContext.model: a reader per source table (a sub-query becomes its own block), joins along
 * the query's joins, a filter for the WHERE conditions, an expression or aggregation
 * transformation computing the output columns, a filter for HAVING, a union for a set query, and
 * a writer when the query writes its output table. Data sets are chained by classifier maps whose
 * feature maps carry each column on; the maps of the output columns, join and filter conditions
 * keep their expressions, re-pointed at the columns of the data flow.
 */
public class QueryBlock
{
	private final MIRSqlQuery query;
	private final MIRLogger logger;
	/**
	 * Shared with the nested blocks of sub-queries and union sides. The lookups in addSource and
	 * buildWriter find only copies registered here.
	 */
	private final FeatureMapper mapper;
	/**
	 * The last data set of the built flow. It stays null when the query has no output table;
	 * buildWriter then does nothing, and a parent block skips this block.
	 */
	private MIRTransformationDataSet output;

	/**
	 * Copies of query columns take the copied type of their column (the undefined type when it
	 * has none or no copy).
	 */
	private static class TypedFeatureMapper extends FeatureMapper
	{
		TypedFeatureMapper(MIRLogger logger)
		{
			super(logger);
		}

		@Override
		protected MIRFeature copyFeature(MIRFeature sourceFeature, MIRFeature targetFeature)
		{
			targetFeature.setName(sourceFeature.getName());
			targetFeature.setPhysicalName(sourceFeature.getPhysicalName());
			targetFeature.setDescription(sourceFeature.getDescription());
			// Copies passing isInstanceOf(84) get no type. Every other copy always gets one, the
			// null-key entry of the derived type map when the source type has no copy.
			if (!targetFeature.isInstanceOf((short) 84))
				targetFeature.addType(getType(sourceFeature.getType()));
			return targetFeature;
		}
	}

	private QueryBlock(MIRSqlQuery query, MIRLogger logger, FeatureMapper mapper)
	{
		this.query = query;
		this.logger = logger;
		this.mapper = mapper;
	}

	/**
	 * Builds the data flow of the query (and of the sub-queries it reads) into ETLContext.model.
	 */
	public static QueryBlock fromQuery(MIRSqlQuery query, MIRLogger logger)
	{
		QueryBlock block = new QueryBlock(query, logger, new TypedFeatureMapper(logger));
		// build must run before buildWriter, because the writer is fed from output.
		block.build();
		block.buildWriter();
		return block;
	}

	private static MIRType getType(MIRType type)
	{
		// Only derived types are looked up. Any other type, or a derived type missing from the
		// map, falls back to the entry stored under the null key.
		MIRDerivedType copy = (type instanceof MIRDerivedType) ? ETLContext.derivedTypeMap.get(type) : null;
		return copy != null ? copy : ETLContext.derivedTypeMap.get(null);
	}

	private static MIRQueryTable getOutputTable(MIRSqlQuery query)
	{
		// The first output data set passing isInstanceOf(243) is taken as the query table; any
		// later ones are ignored.
		for (MIRTransformationDataSet dataSet : query.getOutputTransformationDataSets())
		{
			if (dataSet.isInstanceOf((short) 243))
				return (MIRQueryTable) dataSet;
		}
		return null;
	}

	private void build()
	{
		// A query without such a table builds nothing and leaves output null.
		MIRQueryTable table = getOutputTable(query);
		if (table == null)
			return;
		BLIB.DBG_DEBUG.log(logger, "Converting query '" + query.getName() + "'...");

		// A set query is built entirely from its union; the table's own sources, filters and
		// output columns are not used on this path.
		if (query.getTopQueryUnion() != null)
		{
			output = buildUnion(query.getTopQueryUnion(), table);
			return;
		}

		// sources: the classifiers the output is mapped from, then the other inputs of the query
		List<MIRClassifier> sources = new ArrayList<MIRClassifier>();
		MIRClassifierMap tableMap = table.getDestinationOfClassifierMap();
		if (tableMap != null)
			sources.addAll(tableMap.getSourceClassifiers());
		for (MIRTransformationDataSet input : query.getInputTransformationDataSets())
		{
			if (!sources.contains(input))
				sources.add(input);
		}
		// The output table can appear among the inputs, and removing it keeps it from being read
		// into its own flow.
		sources.remove(table);

		List<MIRClassifier> blocks = new ArrayList<MIRClassifier>();
		List<MIRTransformationDataSet> flows = new ArrayList<MIRTransformationDataSet>();
		// blocks and flows stay index-aligned: flows[i] is the data set built for blocks[i].
		// takeFlow nulls an entry once a join has used it.
		for (MIRClassifier source : sources)
		{
			blocks.add(source);
			flows.add(buildSource(source));
		}

		MIRTransformationDataSet tail = null;
		if (query.getTopQueryJoin() != null)
			tail = buildJoin(query.getTopQueryJoin(), blocks, flows);
		// Example: with sources A, B and C and a query join naming only A and B, tail becomes
		// join(A, B). C is then joined on with a join named JOIN and join type 4.
		for (MIRTransformationDataSet flow : flows)
		{
			// inputs the joins do not name are joined on in order
			if (flow != null && tail == null)
				tail = flow;
			else if (flow != null)
				tail = join(tail, flow, null);
		}
		// With no source at all, a new empty data set named input becomes the head of the chain.
		if (tail == null)
		{
			tail = new MIRTransformationDataSet();
			tail.setName("input");
		}

		List<MIRFeature> where = new ArrayList<MIRFeature>();
		List<MIRFeature> having = new ArrayList<MIRFeature>();
		for (MIRFeature feature : table.getFeatureByPosition())
		{
			// Filter features are split by filter type: type 1 goes to the having list, and every
			// other value goes to the where list.
			if (feature.isInstanceOf((short) 333))
				(((MIRQueryFilter) feature).getFilterType() == 1 ? having : where).add(feature);
		}

		// The order matters: WHERE filters the joined rows before the output columns are computed,
		// and HAVING filters the computed rows afterwards.
		if (!where.isEmpty())
			tail = filter(tail, where, table.getName() + "_Filter");
		tail = buildOutput(table, tail);
		if (!having.isEmpty())
			tail = filter(tail, having, table.getName() + "_Having");
		output = tail;
	}

	/**
	 * The data flow standing for a source of the query: the block of the sub-query whose output
	 * it is, else a reader of the table.
	 */
	private MIRTransformationDataSet buildSource(MIRClassifier source)
	{
		// A source that is an output of another query becomes a block of that query, built
		// recursively with the shared mapper. The parent != query test keeps a query from
		// rebuilding itself.
		MIRObject parent = source.getParent();
		if (parent != null && parent.isInstanceOf((short) 318) && parent != query
				&& ((MIRSqlQuery) parent).containsOutputTransformationDataSet((MIRTransformationDataSet) source))
		{
			QueryBlock subQuery = new QueryBlock((MIRSqlQuery) parent, logger, mapper);
			subQuery.build();
			// This is null when the sub-query has no output table, and the source is then left out
			// of the joins.
			return subQuery.output;
		}
		return buildReader(source);
	}

	private MIRTransformationDataSet buildReader(MIRClassifier table)
	{
		MIRReaderTransformation reader = new MIRReaderTransformation();
		reader.setName(table.getName());
		addTransformation(reader);

		MIRConnectionPackage connectionPackage = null;
		// The connection name and data set come from the copied connection package when
		// ETLContext.connectionPackageMap has one for this table.
		if (table.getConnectionPackage() != null && ETLContext.connectionPackageMap != null)
			connectionPackage = ETLContext.connectionPackageMap.get(table.getConnectionPackage());
		if (connectionPackage != null && connectionPackage.getStoreConnection() != null)
			reader.setConnectionName(connectionPackage.getStoreConnection().getName());

		MIRConnectionDataSet dataSet = getConnectionDataSet(table, connectionPackage);
		// A data set found in, or added to, the connection package already has a parent. Only one
		// made without a package is attached to the reader.
		if (dataSet.getParent() == null)
			reader.addConnectionDataSet(dataSet);

		MIRTransformationDataSet readerOutput = new MIRTransformationDataSet();
		readerOutput.setName(table.getName());
		reader.addOutputTransformationDataSet(readerOutput);

		MIRClassifierMap classifierMap = new MIRClassifierMap();
		reader.addClassifierMap(classifierMap);
		classifierMap.addSourceClassifier(dataSet);
		classifierMap.addDestinationClassifier(readerOutput);
		for (MIRFeature column : table.getFeatureByPosition())
		{
			// Only features passing isInstanceOf(242) are read. getConnectionDataSet uses the same
			// test, so reader columns and connection attributes line up by name.
			if (!column.isInstanceOf((short) 242))
				continue;
			MIRFeatureMap featureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(mapper.getOrAdd(column, readerOutput));
			// The source attribute is looked up by name, so two columns with one name share one
			// attribute.
			featureMap.addSourceFeature(dataSet.getFeature(column.getName()));
		}
		return readerOutput;
	}

	/**
	 * The connection data set of a table in the copied connection package (made once per table
	 * name), holding an attribute per column.
	 */
	private MIRConnectionDataSet getConnectionDataSet(MIRClassifier table, MIRConnectionPackage connectionPackage)
	{
		// The physical name is used when it is non-empty. Tables sharing a name share one data set
		// within a package.
		String name = table.getPhysicalName().isEmpty() ? table.getName() : table.getPhysicalName();
		MIRConnectionDataSet dataSet = null;
		if (connectionPackage != null)
		{
			MIRNamespaceElement element = connectionPackage.getNamespaceElement(name);
			if (element != null && element.isInstanceOf((short) 254))
				dataSet = (MIRConnectionDataSet) element;
		}
		if (dataSet == null)
		{
			dataSet = new MIRConnectionDataSet();
			dataSet.setName(name);
			if (connectionPackage != null)
				connectionPackage.addNamespaceElementUniqueName(dataSet);
		}
		// Attributes are added only for names not present yet, so a table read twice, or read and
		// then written, keeps one attribute per column name. Positions follow the count: 0, 1, 2
		// and so on.
		for (MIRFeature column : table.getFeatureByPosition())
		{
			if (!column.isInstanceOf((short) 242) || dataSet.getFeature(column.getName()) != null)
				continue;
			MIRConnectionDataAttribute attribute = new MIRConnectionDataAttribute();
			attribute.setName(column.getName());
			attribute.setPhysicalName(column.getPhysicalName());
			attribute.setPosition((short) dataSet.getFeatureCount());
			attribute.addType(getType(column.getType()));
			dataSet.addFeature(attribute);
		}
		return dataSet;
	}

	/**
	 * Follows a join of the query down to its tables; returns the output of the join
	 * transformation, and clears the flows it used from the list.
	 */
	private MIRTransformationDataSet buildJoin(MIRQueryJoin queryJoin, List<MIRClassifier> blocks, List<MIRTransformationDataSet> flows)
	{
		MIRTransformationDataSet left = null;
		MIRTransformationDataSet right = null;
		// The left side is built before the right, recursing through nested joins. A table with no
		// flow, or one whose flow is already taken, yields null.
		if (queryJoin.getLeftQueryJoin() != null)
			left = buildJoin(queryJoin.getLeftQueryJoin(), blocks, flows);
		else
			left = takeFlow(queryJoin.getLeftQueryTable(), blocks, flows);
		if (queryJoin.getRightQueryJoin() != null)
			right = buildJoin(queryJoin.getRightQueryJoin(), blocks, flows);
		else
			right = takeFlow(queryJoin.getRightQueryTable(), blocks, flows);

		// When one side yields nothing, the join collapses to the other side and no join
		// transformation is made.
		if (left == null)
			return right;
		if (right == null)
			return left;
		return join(left, right, queryJoin);
	}

	private static MIRTransformationDataSet takeFlow(MIRClassifier table, List<MIRClassifier> blocks, List<MIRTransformationDataSet> flows)
	{
		// indexOf takes the first equal entry, and nulling that slot means a table named twice in
		// the joins supplies its flow only once.
		int index = blocks.indexOf(table);
		if (index < 0)
			return null;
		MIRTransformationDataSet flow = flows.get(index);
		flows.set(index, null);
		return flow;
	}

	private MIRTransformationDataSet join(MIRTransformationDataSet left, MIRTransformationDataSet right, MIRQueryJoin queryJoin)
	{
		MIRJoinTransformation join = new MIRJoinTransformation();
		join.setName(queryJoin == null ? "JOIN" : queryJoin.getName());
		// Joins made for inputs the query joins do not name get the name JOIN and join type 4.
		// Query joins keep their own name and type.
		join.setType(queryJoin == null ? (byte) 4 : queryJoin.getJoinType());
		addTransformation(join);

		MIRTransformationDataSet joinLeft = newDataSet("left");
		MIRTransformationDataSet joinRight = newDataSet("right");
		MIRTransformationDataSet joinOutput = newDataSet("output");
		join.addLeftTransformationDataSet(joinLeft);
		join.addRightTransformationDataSet(joinRight);
		join.addOutputTransformationDataSet(joinOutput);
		connect(left, joinLeft);
		connect(right, joinRight);

		MIRClassifierMap classifierMap = new MIRClassifierMap();
		join.addClassifierMap(classifierMap);
		classifierMap.addSourceClassifier(joinLeft);
		classifierMap.addSourceClassifier(joinRight);
		classifierMap.addDestinationClassifier(joinOutput);
		// Both sides pass through, so the join output holds copies of every attribute of both
		// inputs before the condition is added.
		passThrough(joinLeft, joinOutput, classifierMap);
		passThrough(joinRight, joinOutput, classifierMap);

		// The join condition is added after the passed-through attributes, as the last feature of
		// the output.
		if (queryJoin != null && queryJoin.getDestinationOfFeatureMap() != null)
			addCondition(joinOutput, classifierMap, queryJoin.getDestinationOfFeatureMap(), "JOIN CONDITION");
		return joinOutput;
	}

	private MIRTransformationDataSet filter(MIRTransformationDataSet in, List<MIRFeature> filters, String name)
	{
		MIRFilteringTransformation filter = new MIRFilteringTransformation();
		filter.setName(name);
		addTransformation(filter);

		MIRTransformationDataSet filterInput = newDataSet("input");
		MIRTransformationDataSet filterOutput = newDataSet("output");
		filter.addInputTransformationDataSet(filterInput);
		filter.addOutputTransformationDataSet(filterOutput);
		connect(in, filterInput);

		MIRClassifierMap classifierMap = new MIRClassifierMap();
		filter.addClassifierMap(classifierMap);
		classifierMap.addSourceClassifier(filterInput);
		classifierMap.addDestinationClassifier(filterOutput);
		passThrough(filterInput, filterOutput, classifierMap);
		// Each filter feature that has a feature map becomes its own FILTER CONDITION on the
		// output; filter features without a map add nothing.
		for (MIRFeature condition : filters)
		{
			if (condition.getDestinationOfFeatureMap() != null)
				addCondition(filterOutput, classifierMap, condition.getDestinationOfFeatureMap(), "FILTER CONDITION");
		}
		return filterOutput;
	}

	/**
	 * Computes the columns of the output table from the flow: an aggregation when the table is
	 * grouped or a column aggregates, else an expression transformation.
	 */
	private MIRTransformationDataSet buildOutput(MIRQueryTable table, MIRTransformationDataSet in)
	{
		MIRQueryGroupBy groupBy = table.getQueryGroupBy();
		// Either a GROUP BY or any aggregation function in a column expression selects the
		// aggregation; otherwise an expression transformation is used.
		boolean aggregate = groupBy != null || hasAggregation(table);

		MIRTransformationDataSet transformationInput = newDataSet("input");
		MIRTransformationDataSet transformationOutput = newDataSet("output");
		MIRTransformation transformation;
		if (aggregate)
		{
			MIRAggregationTransformation aggregation = new MIRAggregationTransformation();
			aggregation.addInputTransformationDataSet(transformationInput);
			aggregation.addOutputTransformationDataSet(transformationOutput);
			transformation = aggregation;
		}
		else
		{
			MIRExpressionTransformation expression = new MIRExpressionTransformation();
			expression.addInputTransformationDataSet(transformationInput);
			expression.addOutputTransformationDataSet(transformationOutput);
			transformation = expression;
		}
		transformation.setName(table.getName());
		addTransformation(transformation);
		connect(in, transformationInput);

		MIRClassifierMap classifierMap = new MIRClassifierMap();
		transformation.addClassifierMap(classifierMap);
		classifierMap.addSourceClassifier(transformationInput);
		classifierMap.addDestinationClassifier(transformationOutput);

		// Every output column gets a copy in the output even without a feature map. Only mapped
		// columns get a map with sources and an expression.
		for (MIRFeature column : table.getFeatureByPosition())
		{
			if (!column.isInstanceOf((short) 242))
				continue;
			MIRFeature destination = mapper.getOrAdd(column, transformationOutput);
			if (column.getDestinationOfFeatureMap() != null)
				copyMap(column.getDestinationOfFeatureMap(), destination, classifierMap);
		}

		// The GROUP BY columns become sources of a single GROUP BY CONDITION, resolved through the
		// transformation input like any other map. Grouping columns without a feature map
		// contribute nothing.
		if (groupBy != null)
		{
			MIRCondition condition = new MIRCondition();
			condition.setName("GROUP BY CONDITION");
			transformationOutput.addFeatureUniqueName(condition, '_');
			MIRFeatureMap featureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(condition);
			for (MIRQueryColumn column : groupBy.getQueryColumns())
			{
				MIRFeatureMap columnMap = column.getDestinationOfFeatureMap();
				if (columnMap == null)
					continue;
				for (MIRFeature source : columnMap.getSourceFeatures())
					addSource(featureMap, classifierMap, source, false);
			}
		}
		return transformationOutput;
	}

	private static boolean hasAggregation(MIRQueryTable table)
	{
		// Only isAggregationFunction is used here, applied to the name and argument count of each
		// operation node.
		MIRExpressionConverter converter = new MIRExpressionConverter(0, 0);
		// This scans every feature of the table, not only the columns, and the first aggregating
		// operation ends the scan.
		for (MIRFeature column : table.getFeatures())
		{
			MIRFeatureMap featureMap = column.getDestinationOfFeatureMap();
			MIRExpression expression = featureMap == null ? null : featureMap.getExpression();
			if (expression == null)
				continue;
			ObjectCollector<MIROperationNode> collector = new ObjectCollector<MIROperationNode>(new short[] { 114 });
			for (MIROperationNode operation : collector.collect(expression))
			{
				if (converter.isAggregationFunction(operation.getName(), operation.getExpressionNodeCount()))
					return true;
			}
		}
		return false;
	}

	/**
	 * A set query: each side is built as its own block, and a union transformation maps their
	 * columns, by position, onto the output table's columns.
	 */
	private MIRTransformationDataSet buildUnion(MIRQueryUnion queryUnion, MIRQueryTable table)
	{
		List<MIRSqlQuery> sides = new ArrayList<MIRSqlQuery>();
		collectSides(queryUnion, sides);

		MIRUnionTransformation union = new MIRUnionTransformation();
		// An empty union name falls back to the table name.
		union.setName(queryUnion.getName().isEmpty() ? table.getName() : queryUnion.getName());
		addTransformation(union);
		MIRTransformationDataSet unionOutput = newDataSet("output");
		union.addOutputTransformationDataSet(unionOutput);
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		union.addClassifierMap(classifierMap);
		classifierMap.addDestinationClassifier(unionOutput);

		// One feature map per output column is prepared before the sides are built, so each side's
		// attributes can be attached to it by index.
		List<MIRFeature> columns = new ArrayList<MIRFeature>();
		for (MIRFeature column : table.getFeatureByPosition())
		{
			if (column.isInstanceOf((short) 242))
				columns.add(column);
		}
		List<MIRFeatureMap> featureMaps = new ArrayList<MIRFeatureMap>();
		for (MIRFeature column : columns)
		{
			MIRFeatureMap featureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(mapper.getOrAdd(column, unionOutput));
			featureMaps.add(featureMap);
		}

		for (int side = 0; side < sides.size(); side++)
		{
			// Each side is built as its own block with the shared mapper and no writer. A side
			// with no output gets no input, and the numbering follows list position, so skipping
			// the second side leaves input1 and input3.
			QueryBlock block = new QueryBlock(sides.get(side), logger, mapper);
			block.build();
			if (block.output == null)
				continue;
			MIRTransformationDataSet unionInput = newDataSet("input" + (side + 1));
			union.addInputTransformationDataSet(unionInput);
			connect(block.output, unionInput);
			classifierMap.addSourceClassifier(unionInput);
			List<MIRFeature> inputColumns = getAttributes(unionInput);
			// Matching is by position and stops at the shorter list. Example: a side with four
			// attributes feeding three output columns leaves its fourth attribute unmapped.
			for (int i = 0; i < inputColumns.size() && i < featureMaps.size(); i++)
				featureMaps.get(i).addSourceFeature(inputColumns.get(i));
		}
		return unionOutput;
	}

	private static void collectSides(MIRQueryUnion queryUnion, List<MIRSqlQuery> sides)
	{
		// The walk is depth-first and left before right, so ((A UNION B) UNION C) yields A, B, C.
		if (queryUnion.getLeftQueryUnion() != null)
			collectSides(queryUnion.getLeftQueryUnion(), sides);
		else if (queryUnion.getLeftSqlQuery() != null)
			sides.add(queryUnion.getLeftSqlQuery());
		if (queryUnion.getRightQueryUnion() != null)
			collectSides(queryUnion.getRightQueryUnion(), sides);
		else if (queryUnion.getRightSqlQuery() != null)
			sides.add(queryUnion.getRightSqlQuery());
	}

	/**
	 * A query that writes its output table (INSERT, UPDATE, or an output table of a connection)
	 * ends in a writer of that table.
	 */
	private void buildWriter()
	{
		MIRQueryTable table = getOutputTable(query);
		if (output == null || table == null)
			return;
		// Query types 2 and 3, or an output table with a connection package, make the query write;
		// any other query ends at output.
		boolean writes = query.getType() == 2 || query.getType() == 3 || table.getConnectionPackage() != null;
		if (!writes)
			return;

		MIRConnectionPackage connectionPackage = null;
		if (table.getConnectionPackage() != null && ETLContext.connectionPackageMap != null)
			connectionPackage = ETLContext.connectionPackageMap.get(table.getConnectionPackage());

		MIRWriterTransformation writer = new MIRWriterTransformation();
		writer.setName(table.getName());
		addTransformation(writer);
		if (connectionPackage != null && connectionPackage.getStoreConnection() != null)
			writer.setConnectionName(connectionPackage.getStoreConnection().getName());

		MIRTransformationDataSet writerInput = newDataSet("input");
		writer.addInputTransformationDataSet(writerInput);
		connect(output, writerInput);

		// This uses the same lookup as buildReader, so reading and writing one table in one
		// package share its connection data set.
		MIRConnectionDataSet dataSet = getConnectionDataSet(table, connectionPackage);
		if (dataSet.getParent() == null)
			writer.addConnectionDataSet(dataSet);

		MIRClassifierMap classifierMap = new MIRClassifierMap();
		writer.addClassifierMap(classifierMap);
		classifierMap.addSourceClassifier(writerInput);
		classifierMap.addDestinationClassifier(dataSet);
		for (MIRFeature column : table.getFeatureByPosition())
		{
			// Columns are matched through the mapper to their copies in the writer input. A column
			// that never reached the flow, or has no attribute of its name in the data set, is
			// left unmapped.
			MIRFeature source = mapper.getCopyOfOriginalFeature(writerInput, column);
			MIRFeature destination = dataSet.getFeature(column.getName());
			if (source == null || destination == null)
				continue;
			MIRFeatureMap featureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(destination);
			featureMap.addSourceFeature(source);
		}
	}

	private static MIRTransformationDataSet newDataSet(String name)
	{
		MIRTransformationDataSet dataSet = new MIRTransformationDataSet();
		dataSet.setName(name);
		return dataSet;
	}

	/**
	 * Adds the transformation to the model under a name not yet taken there.
	 */
	private static void addTransformation(MIRTransformation transformation)
	{
		ETLContext.model.addTransformationUniqueName(transformation, '_');
	}

	private static List<MIRFeature> getAttributes(MIRClassifier classifier)
	{
		List<MIRFeature> attributes = new ArrayList<MIRFeature>();
		for (MIRFeature feature : classifier.getFeatureByPosition())
		{
			// Only features passing isInstanceOf(255) are returned, in position order; connect,
			// passThrough and the union matching all rely on this list.
			if (feature.isInstanceOf((short) 255))
				attributes.add(feature);
		}
		return attributes;
	}

	/**
	 * Maps every column of one data set onto a copy of it in the next (a classifier map of the
	 * model).
	 */
	private void connect(MIRTransformationDataSet from, MIRTransformationDataSet to)
	{
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		// Maps between transformations are owned by the model, while the maps inside a
		// transformation are owned by that transformation.
		ETLContext.model.addClassifierMap(classifierMap);
		classifierMap.addSourceClassifier(from);
		classifierMap.addDestinationClassifier(to);
		passThrough(from, to, classifierMap);
	}

	private void passThrough(MIRTransformationDataSet from, MIRTransformationDataSet to, MIRClassifierMap classifierMap)
	{
		for (MIRFeature attribute : getAttributes(from))
		{
			MIRFeatureMap featureMap = new MIRFeatureMap();
			classifierMap.addFeatureMap(featureMap);
			// getOrAdd makes the copy in the destination on first use. Because it is keyed on the
			// root original, a repeated call into the same data set reuses the copy.
			featureMap.addDestinationFeature(mapper.getOrAdd(attribute, to));
			featureMap.addSourceFeature(attribute);
		}
	}

	private void addCondition(MIRTransformationDataSet dataSet, MIRClassifierMap classifierMap, MIRFeatureMap queryMap, String name)
	{
		MIRCondition condition = new MIRCondition();
		condition.setName(name);
		// The position equals the current feature count, so the condition goes after all
		// passed-through attributes.
		condition.setPosition((short) dataSet.getFeatureCount());
		dataSet.addFeatureUniqueName(condition, '_');
		copyMap(queryMap, condition, classifierMap);
	}

	/**
	 * Copies a feature map of the query onto destination in the data flow: its sources and
	 * controls become their copies in the source classifiers of classifierMap, and its expression
	 * (or operation text) is copied along.
	 */
	private void copyMap(MIRFeatureMap queryMap, MIRFeature destination, MIRClassifierMap classifierMap)
	{
		MIRFeatureMap featureMap = new MIRFeatureMap();
		classifierMap.addFeatureMap(featureMap);
		featureMap.addDestinationFeature(destination);
		// Each query feature is replaced by its copy in one of this map's source classifiers; a
		// feature with no copy there is dropped.
		for (MIRFeature source : queryMap.getSourceFeatures())
			addSource(featureMap, classifierMap, source, false);
		for (MIRFeature control : queryMap.getControlFeatures())
			addSource(featureMap, classifierMap, control, true);

		// An expression is copied by TableBlock.copyExpression with the same mapper; without an
		// expression, only the operation text is kept.
		if (queryMap.getExpression() != null)
			TableBlock.copyExpression(queryMap.getExpression(), featureMap, mapper, logger);
		else
			featureMap.setOperation(queryMap.getOperation());
	}

	private void addSource(MIRFeatureMap featureMap, MIRClassifierMap classifierMap, MIRFeature original, boolean control)
	{
		// The first source classifier that holds a copy wins, in the order getSourceClassifiers
		// returns them, and the rest are not searched.
		for (MIRClassifier classifier : classifierMap.getSourceClassifiers())
		{
			MIRFeature copy = mapper.getCopyOfOriginalFeature(classifier, original);
			if (copy == null || copy.getClassifier() != classifier)
				continue;
			// Duplicates are skipped, so a column used twice in one expression is listed only
			// once.
			if (control && !featureMap.containsControlFeature(copy))
				featureMap.addControlFeature(copy);
			else if (!control && !featureMap.containsSourceFeature(copy))
				featureMap.addSourceFeature(copy);
			return;
		}
	}
}
