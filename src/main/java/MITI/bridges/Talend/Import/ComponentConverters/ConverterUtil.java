/*
 * Static helpers the component converters call while turning a Talend job into a MIR
 * transformation model. getTableRows regroups a flat table parameter into rows, and
 * getInputDataSet with getSourceMetadata builds the data set of an incoming connection from the
 * schema its source node sends. The reference helpers scan expression text with the three patterns
 * and add the columns found to feature maps, always through addSource, so a column is never listed
 * twice. mapByName and addCondition create the feature maps; addCondition returns its map so the
 * caller can add the columns a condition reads.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;

/**
 * What the component converters share: reading table parameters, building the data sets of the
 * rows coming in, and linking the columns an expression names.
 */
final class ConverterUtil
{
	/** A quoted Java string, whose content names no column. */
	private static final Pattern STRING_LITERAL = Pattern.compile("\"(\\\\.|[^\"\\\\])*\"");
	/** A qualified name such as row1.amount: the row (or Var) and the column. */
	private static final Pattern REFERENCE = Pattern.compile("\\b([A-Za-z_][A-Za-z0-9_]*)\\s*\\.\\s*([A-Za-z_][A-Za-z0-9_]*)\\b");
	/** A bare name, for the conditions of the components whose expressions name input columns alone. */
	private static final Pattern NAME = Pattern.compile("\\b([A-Za-z_][A-Za-z0-9_]*)\\b");

	private ConverterUtil()
	{
	}

	/**
	 * The rows of a table parameter: its values come as one list in which each row repeats the same
	 * element references (e.g. INPUT_COLUMN, FUNCTION, OPERATOR, RVALUE); a reference seen again
	 * starts the next row.
	 */
	static List<Map<String, String>> getTableRows(NodeTypeWrapper node, String parameterName)
	{
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// A missing parameter gives an empty list, not null.
		if (!node.isParameterExists(parameterName))
			return rows;
		Map<String, String> row = null;
		for (ElementValueType value : node.getParameterValues(parameterName))
		{
			// Example: values INPUT_COLUMN=a, OPERATOR=>, INPUT_COLUMN=b give two rows,
			// {INPUT_COLUMN=a, OPERATOR=>} and {INPUT_COLUMN=b}, because the second INPUT_COLUMN
			// is already in the open row. LinkedHashMap keeps the elements in the order they came.
			if (row == null || row.containsKey(value.getElementRef()))
			{
				row = new LinkedHashMap<String, String>();
				rows.add(row);
			}
			// A null value is stored as "", so readers of a row need no null check.
			row.put(value.getElementRef(), value.getValue() == null ? "" : value.getValue());
		}
		return rows;
	}

	/**
	 * The data set of the rows a connection brings into node: the schema the source node gives on
	 * that connection, named after the connection (the row name that expressions use) and keyed by
	 * the comment "&lt;node&gt;.&lt;connector&gt;.&lt;source&gt;" that the job's links are matched on. Null when the
	 * source has no such schema.
	 */
	static MIRTransformationDataSet getInputDataSet(AbstractComponentConverter converter, MIRTransformationTaskModel model,
			ConnectionTypeWrapper connection, NodeTypeWrapper node)
	{
		MetadataTypeWrapper metadata = getSourceMetadata(connection);
		if (metadata == null)
			return null;
		// The converter builds the data set from the source schema; a null or empty connection
		// label leaves the name the converter gave.
		MIRTransformationDataSet dataSet = (MIRTransformationDataSet) converter.convertToDataSet(model, false, new MIRTransformationDataSet(), metadata, node);
		if (connection.getLabel() != null && !connection.getLabel().isEmpty())
			dataSet.setName(connection.getLabel());
		return dataSet;
	}

	/**
	 * The schema the source node of a connection sends on it, found by connector and schema name,
	 * else by connector alone.
	 */
	static MetadataTypeWrapper getSourceMetadata(ConnectionTypeWrapper connection)
	{
		NodeTypeWrapper source = connection.getSourceNode();
		// A connection without a source node gives null, which getInputDataSet turns into a null
		// data set.
		return source == null ? null : source.getOutputMetadataType(connection);
	}

	/**
	 * The file of a path, as the operation of a file reader or writer: "/data/in/a.csv" gives
	 * "a.csv". Null gives "".
	 */
	static String getFileName(String path)
	{
		if (path == null)
			return "";
		String name = path.trim();
		// Both separators count, so "C:\\in\\b.txt" gives "b.txt", and a path ending in a
		// separator gives "".
		int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return slash >= 0 ? name.substring(slash + 1) : name;
	}

	/**
	 * Adds to the map each column an expression names as row.column, the row being the name of one
	 * of the inputs; names of variables (Var.x) bring the columns of the variable's own expression.
	 */
	static void addReferences(MIRFeatureMap featureMap, String expression, Map<String, ? extends MIRClassifier> inputs,
			Map<String, String> variables)
	{
		addReferences(featureMap, expression, inputs, variables, 0);
	}

	private static void addReferences(MIRFeatureMap featureMap, String expression, Map<String, ? extends MIRClassifier> inputs,
			Map<String, String> variables, int depth)
	{
		// The depth limit ends recursion through variables that refer to each other, such as Var.a
		// using Var.b and Var.b using Var.a, after ten levels.
		if (expression == null || expression.isEmpty() || depth > 10)
			return;
		// String literals are removed first, so text such as "row1.x" inside quotes adds nothing.
		// Example: StringHandling.UPCASE(row1.name) matches StringHandling.UPCASE, which is
		// skipped as neither an input nor Var, and row1.name, which adds column name of input
		// row1.
		Matcher matcher = REFERENCE.matcher(STRING_LITERAL.matcher(expression).replaceAll(""));
		while (matcher.find())
		{
			String row = matcher.group(1);
			String column = matcher.group(2);
			// Rows are looked up by exact name; if the input has no such column and getFeature
			// gives null, addSource skips it.
			MIRClassifier input = inputs.get(row);
			if (input != null)
			{
				addSource(featureMap, input.getFeature(column));
			}
			else if (variables != null && "Var".equals(row) && variables.containsKey(column))
			{
				// The variable's own expression is scanned with the same inputs and variables, one
				// level deeper.
				addReferences(featureMap, variables.get(column), inputs, variables, depth + 1);
			}
		}
	}

	/**
	 * Adds to the map each column of input that the expression names without qualification.
	 */
	static void addColumnReferences(MIRFeatureMap featureMap, String expression, MIRClassifier input)
	{
		if (expression == null || input == null)
			return;
		// Every bare identifier is tried as a column name, including keywords and both parts of
		// qualified names; only those the input has a feature for are added.
		Matcher matcher = NAME.matcher(STRING_LITERAL.matcher(expression).replaceAll(""));
		while (matcher.find())
		{
			addSource(featureMap, input.getFeature(matcher.group(1)));
		}
	}

	static void addSource(MIRFeatureMap featureMap, MIRFeature source)
	{
		// Null and already listed sources are ignored, so a column named twice in one expression
		// is added once.
		if (source != null && !featureMap.containsSourceFeature(source))
			featureMap.addSourceFeature(source);
	}

	/**
	 * Maps each column of output from the same-named columns of the inputs.
	 */
	static void mapByName(MIRClassifierMap map, MIRClassifier output, Iterable<? extends MIRClassifier> inputs)
	{
		Iterator<?> features = output.getFeatureIterator();
		while (features.hasNext())
		{
			MIRFeature outFeature = (MIRFeature) features.next();
			// Condition features are not data columns and get no map.
			if (outFeature instanceof MIRCondition)
				continue;
			// Every other output column gets a map even when no input has its name, which leaves a
			// map with a destination and no source.
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(outFeature);
			for (MIRClassifier input : inputs)
			{
				addSource(featureMap, input.getFeature(outFeature.getName()));
			}
			map.addFeatureMap(featureMap);
		}
	}

	/**
	 * Adds a condition (filter or join) to a data set: a condition feature whose map holds the
	 * condition's text and the columns it reads.
	 */
	static MIRFeatureMap addCondition(MIRClassifierMap map, MIRClassifier dataSet, String name, String condition)
	{
		MIRCondition feature = new MIRCondition();
		feature.setName(name);
		// The condition becomes a feature of the data set itself, and its map is added before any
		// source is known; callers add the sources afterwards, for example with
		// addColumnReferences.
		dataSet.addFeatureUniqueName(feature);
		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setOperation(condition);
		featureMap.addDestinationFeature(feature);
		map.addFeatureMap(featureMap);
		return featureMap;
	}
}
