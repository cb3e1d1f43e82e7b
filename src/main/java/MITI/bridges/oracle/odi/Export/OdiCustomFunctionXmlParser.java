/*
 * Builds the source of a BeanShell function from the XML definition of a business rule in three
 * steps. The constructor fixes the parameter order and output order from the positions of the data
 * sets' features. parseXml turns each map of the XML into a condition string and a map of output
 * expressions, kept side by side in conditions and results. generateOdiProcedureCode then writes
 * one guarded return per row. Input names go through toIdentifier both as parameters and inside
 * conditions, so the two always match; parseXml must run first, and a second call appends the rows
 * of both definitions.
 */
package MITI.bridges.oracle.odi.Export;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRFeature;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Turns the definition of a business rule (the XML of a spreadsheet rule: a MIRReusableFunction
 * root holding one map per row; in a map, conditions on the inputs (lt, le, gt, ge, eq, ne, in,
 * notin, between, notbetween, bool) and the expressions (expr) of the outputs) into a BeanShell
 * function for an ODI procedure. The function takes the inputs in the order of the input data
 * set, tries the rows in order and returns the outputs of the first row whose conditions all
 * hold (one value, or an array for several outputs); null when none does.
 */
public class OdiCustomFunctionXmlParser
{
	/**
	 * Feature names in ascending position; the parameters of the generated function follow this
	 * order.
	 */
	private final List<String> inputs = new ArrayList<String>();
	/**
	 * Raw output feature names in position order; they are the keys looked up in each row's result
	 * map.
	 */
	private final List<String> outputs = new ArrayList<String>();
	private final String functionName;
	/** One entry a row: its condition (empty when it has none) and the expressions of its outputs. */
	private final List<String> conditions = new ArrayList<String>();
	/**
	 * Parallel to conditions: entry i maps an output name, as written in the expr element, to its
	 * expression.
	 */
	private final List<Map<String, String>> results = new ArrayList<Map<String, String>>();

	public OdiCustomFunctionXmlParser(MIRConnectionDataSet inputDataSet, MIRConnectionDataSet outputDataSet, String name)
	{
		addFeatureNames(inputDataSet, inputs);
		addFeatureNames(outputDataSet, outputs);
		functionName = toIdentifier(name);
	}

	/**
	 * A null data set adds no names, so a rule without inputs gives a function without parameters.
	 */
	private static void addFeatureNames(MIRConnectionDataSet dataSet, List<String> names)
	{
		if (dataSet == null)
			return;
		// The features are copied into a new list, so the sort leaves the data set's own
		// collection in its order.
		List<MIRFeature> features = new ArrayList<MIRFeature>(dataSet.getFeatures());
		features.sort(Comparator.comparingInt(MIRFeature::getPosition));
		for (MIRFeature feature : features)
			names.add(feature.getName());
	}

	public void parseXml(String xmlContent)
	{
		Document document;
		try
		{
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xmlContent)));
		}
		catch (Exception e)
		{
			// A definition that can't be parsed is only logged; the rows stay as they were, and
			// with none the function just returns null.
			BridgeUtils.debugMsg("Can't parse the business rule '" + functionName + "': " + e.getMessage());
			return;
		}
		// getElementsByTagName finds maps at any depth, in document order, and that is the order
		// in which the rows are tried.
		NodeList maps = document.getDocumentElement().getElementsByTagName("map");
		for (int i = 0; i < maps.getLength(); i++)
		{
			StringBuilder condition = new StringBuilder();
			Map<String, String> result = new LinkedHashMap<String, String>();
			// Only direct children of the map count; text and comment nodes are skipped.
			for (Node node = maps.item(i).getFirstChild(); node != null; node = node.getNextSibling())
			{
				if (!(node instanceof Element))
					continue;
				Element element = (Element) node;
				if (element.getTagName().equals("expr"))
				{
					// A second expr for the same output replaces the first.
					result.put(element.getAttribute("output"), element.getAttribute("val"));
					continue;
				}
				String test = buildCondition(element);
				// Unknown tags and incomplete ranges give no test and are dropped, so the row then
				// holds under fewer conditions.
				if (test == null)
					continue;
				if (condition.length() > 0)
					condition.append(" && ");
				condition.append(test);
			}
			// A row with no test gets an empty condition and becomes an unconditional return, so
			// no later row is ever reached.
			conditions.add(condition.toString());
			results.add(result);
		}
	}

	private String buildCondition(Element element)
	{
		// This is the same conversion as for the parameter names, e.g. input "Order Amount" refers
		// to parameter Order_Amount.
		String input = toIdentifier(element.getAttribute("input"));
		String value = element.getAttribute("val");
		List<String> values = new ArrayList<String>();
		NodeList children = element.getElementsByTagName("val");
		for (int i = 0; i < children.getLength(); i++)
		{
			// the values of a list are written as typed: a word is a string
			String one = children.item(i).getTextContent().trim();
			// For example, 12.5 and -3 stay numbers, "A" keeps its quotes and ABC becomes "ABC".
			values.add(one.startsWith("\"") || one.matches("[-+]?[0-9.]+") ? one : "\"" + one + "\"");
		}

		switch (element.getTagName())
		{
		case "eq":
			return equal(input, value);
		case "ne":
			return "!" + equal(input, value);
		case "lt":
			// The val attribute is inserted as written, e.g. lt on Order Amount with val 100 gives
			// (Order_Amount < 100).
			return "(" + input + " < " + value + ")";
		case "le":
			return "(" + input + " <= " + value + ")";
		case "gt":
			return "(" + input + " > " + value + ")";
		case "ge":
			return "(" + input + " >= " + value + ")";
		case "in":
		case "notin":
		{
			// Each value is compared by equal and joined by ||, and notin negates the whole group,
			// e.g. in on Region with EU and 5 gives ("EU".equals(Region) || (Region == 5)).
			StringBuilder any = new StringBuilder("(");
			for (String one : values)
			{
				if (any.length() > 1)
					any.append(" || ");
				any.append(equal(input, one));
			}
			any.append(")");
			return element.getTagName().equals("in") ? any.toString() : "!" + any;
		}
		case "between":
		case "notbetween":
		{
			if (values.size() != 2)
				return null;
			// Both bounds are inclusive: between 1 and 10 on x gives (x >= 1 && x <= 10).
			String range = "(" + input + " >= " + values.get(0) + " && " + input + " <= " + values.get(1) + ")";
			return element.getTagName().equals("between") ? range : "!" + range;
		}
		case "bool":
			// The val attribute supplies the rest of the expression, e.g. val "== true" on x gives
			// (x == true).
			return "(" + input + " " + value + ")";
		default:
			BridgeUtils.debugMsg("Unknown condition '" + element.getTagName() + "' in the business rule '" + functionName + "'");
			return null;
		}
	}

	/** Quoted values are strings, compared by value. */
	private static String equal(String input, String value)
	{
		// The literal comes first, so a null input makes equals return false rather than throw.
		if (value.startsWith("\""))
			return value + ".equals(" + input + ")";
		return "(" + input + " == " + value + ")";
	}

	/** A name usable in the code: each other character than a letter, a digit or '_' becomes '_'. */
	private static String toIdentifier(String name)
	{
		// For example, "2nd rate" becomes "2nd_rate" and then "_2nd_rate"; null and empty names
		// both become "_".
		String identifier = name == null ? "" : name.replaceAll("[^A-Za-z0-9_]", "_");
		if (identifier.isEmpty() || Character.isDigit(identifier.charAt(0)))
			identifier = "_" + identifier;
		return identifier;
	}

	public String generateOdiProcedureCode()
	{
		StringBuilder code = new StringBuilder();
		// For example, name Rate with inputs Order Amount and Region starts "Rate(Order_Amount,
		// Region)".
		code.append(functionName).append("(");
		for (int i = 0; i < inputs.size(); i++)
			code.append(i > 0 ? ", " : "").append(toIdentifier(inputs.get(i)));
		code.append(")\n{\n");
		for (int row = 0; row < conditions.size(); row++)
		{
			String condition = conditions.get(row);
			// Rows are tried in the order they were parsed, and the first one that holds returns.
			code.append("\t").append(condition.isEmpty() ? "" : "if (" + condition + ") ").append("return ");
			Map<String, String> result = results.get(row);
			// A single output returns its expression alone; any other count, zero included,
			// returns an Object array in output order.
			if (outputs.size() == 1)
				code.append(valueOf(result.get(outputs.get(0))));
			else
			{
				code.append("new Object[] { ");
				for (int i = 0; i < outputs.size(); i++)
					code.append(i > 0 ? ", " : "").append(valueOf(result.get(outputs.get(i))));
				code.append(" }");
			}
			code.append(";\n");
		}
		// Reached when no row holds, and also when no row was parsed.
		code.append("\treturn null;\n}");
		return code.toString();
	}

	private static String valueOf(String expression)
	{
		// An output with no expr in a row, or an empty one, gives null at that position.
		return expression == null || expression.isEmpty() ? "null" : expression;
	}
}
