/*
 * Imports a worksheet of business rules into transformation-task models. importSheet reads rows in
 * order: readRow fills empty repeating cells from the row before, and createModel starts a new
 * Rule whenever a row's rule name yields a model other than the current one. processRule then
 * creates the input and output attributes from a rule's first row, and appends one map element per
 * row to that rule's XML document. Rule names that fail are kept in unknownModelStores, so their
 * later rows are skipped. Only after the sheet ends does postProcessRules store each rule's XML as
 * a property and build the data sets, classifier map and feature maps.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RulesSheetImport extends GeneralSheetImport {
	/**
	 * Consecutive rows that isImportableRow rejected; reset to zero by every importable row.
	 */
	private int emptyRowsCount;
	/**
	 * Model of the rule the previous rows belonged to; a row starts a new rule only when its model
	 * object differs from this one.
	 */
	private MIRTransformationTaskModel currentModel;
	/**
	 * One Rule per model, filled row by row and read once by postProcessRules; as a HashMap it
	 * does not keep sheet order.
	 */
	private HashMap<MIRTransformationTaskModel, Rule> rulesOfTransformationTaskModels;
	/**
	 * Caption-to-value map of the row being processed; built by readRow and passed to createModel.
	 */
	private LinkedHashMap<String, String> currentRowOfValues;
	/**
	 * The row read before currentRowOfValues; readRow copies repeating captions from it when the
	 * current cell is empty.
	 */
	private LinkedHashMap<String, String> previousRowOfValues;
	/**
	 * Rule names whose import failed; createModel returns at once for any later row that carries
	 * one of these names.
	 */
	private HashSet<String> unknownModelStores;

	/**
	 * Used both as the native type of each rule model and as the name of the property that holds
	 * the rule's XML.
	 */
	private static final String BUSINESS_RULE_DEFINITION = "__BUSINESS_RULE_DEFINITION__";
	private static final String STR_PROPUSAGE = "CUSTOM_RULE_DEFINITION";
	/**
	 * Compared against the upper-cased input, so "in(" and "In(" match as well.
	 */
	private static final String STR_IN = "IN(";
	private static final String STR_BETWEEN = "BETWEEN(";

	/**
	 * Element and attribute names written into the rule XML; "input" and "output" also name the
	 * connection data sets.
	 */
	public static final String CUSTOM_RULE_MAP = "map";
	public static final String CUSTOM_RULE_INPUT = "input";
	public static final String CUSTOM_RULE_OUTPUT = "output";
	public static final String CUSTOM_RULE_EXPRESSION = "expr";
	public static final String CUSTOM_RULE_VALUE = "val";

	/**
	 * Element names of the input conditions, chosen in getInputXMLTag from the operator in front
	 * of the value.
	 */
	public static final String CUSTOM_RULE_CONDITION_LESS = "lt";
	public static final String CUSTOM_RULE_CONDITION_LESS_EQUAL = "le";
	public static final String CUSTOM_RULE_CONDITION_GREATER = "gt";
	public static final String CUSTOM_RULE_CONDITION_GREATER_EQUAL = "ge";
	public static final String CUSTOM_RULE_CONDITION_EQUAL = "eq";
	public static final String CUSTOM_RULE_CONDITION_NOT_EQUAL = "ne";
	public static final String CUSTOM_RULE_CONDITION_IN = "in";
	public static final String CUSTOM_RULE_CONDITION_NOT_IN = "notin";
	public static final String CUSTOM_RULE_CONDITION_BETWEEN = "between";
	public static final String CUSTOM_RULE_CONDITION_NOT_BETWEEN = "notbetween";
	public static final String CUSTOM_RULE_CONDITION_BOOLEAN = "bool";

	/**
	 * Kinds returned by getTypeKind; KIND_STRING and KIND_DATE make values quoted, and
	 * KIND_BOOLEAN and KIND_NUMERIC select their own parsing.
	 */
	private final static int KIND_STRING = 1;
	private final static int KIND_NUMERIC = 2;
	private final static int KIND_BOOLEAN = 3;
	private final static int KIND_DATE = 4;

	public RulesSheetImport(Workbook workbook, Sheet sheet) throws Exception {
		super(workbook, sheet, 2);
		emptyRowsCount = 0;
		currentModel = null;
		rulesOfTransformationTaskModels = new HashMap<MIRTransformationTaskModel, Rule>();
		unknownModelStores = new HashSet<String>();
		currentRowOfValues = null;
		previousRowOfValues = null;
	}

	/********************************************************************************************************************
	 * 
	 * @throws Exception
	 *******************************************************************************************************************/
	@Override
	public void importSheet() throws Exception {
		// Ends only after 10000 non-importable rows in a row; because importable rows reset the
		// count, blank gaps between rules never add up.
		while (true) {
			setNextCurrentRow();

			if (!isImportableRow()) {
				emptyRowsCount++;
				if (emptyRowsCount == 10000)
					break; // 10,000 rows of blank data is clearly the end of the sheet
				continue;
			}
			emptyRowsCount = 0;

			// readRow must run before createModel, since it builds the currentRowOfValues map that
			// createModel reads.
			readRow();

			createModel(currentRowOfValues);
		}
		// Runs once after all rows, because a rule's XML gains one map element per row and can be
		// serialized only when the rule is complete.
		postProcessRules();
	}

	/********************************************************************************************************************
	 * 
	 * @throws Exception
	 *******************************************************************************************************************/
	@Override
	protected void createModel(LinkedHashMap<String, String> rowOfValues) throws Exception {
		// Null when the row map holds no Rule_Name entry, meaning the sheet has no such column.
		String ruleName = rowOfValues.get("Rule_Name");

		if (ruleName == null)
			return; // If there is no rule name, this is not a rule row.

		if (unknownModelStores.contains(ruleName))
			return;

		// A row continues the current rule only when this call returns the same model object that
		// the previous row produced.
		MIRTransformationTaskModel newModel = (MIRTransformationTaskModel) createModel(ruleName, (short) 258);
		if (newModel == null)
			return;

		boolean isNewRule = false;

		if (currentModel != newModel) {
			String sourceModelName = getRowValue(rowOfValues, "Rule_Source_Model");
			String targetModelName = getRowValue(rowOfValues, "Rule_Target_Model");

			MIRStoreModel sourceStore = (MIRStoreModel) getModel(sourceModelName, (short) 2);
			MIRStoreModel targetStore = (MIRStoreModel) getModel(targetModelName, (short) 2);

			// When both stores are missing, only the source error is logged. The name is recorded
			// so the rule's later rows are dropped, and the model just obtained is removed.
			if (sourceStore == null || targetStore == null) {
				if (sourceStore == null)
					MBI_EXCL.ERR_RULE_BAD_SRC_PACKAGE.log(getCellAddress("Rule_Name"), ruleName, sourceModelName);
				else if (targetStore == null)
					MBI_EXCL.ERR_RULE_BAD_TGT_PACKAGE.log(getCellAddress("Rule_Name"), ruleName, targetModelName);

				unknownModelStores.add(ruleName);
				removeModel(newModel);
				return;
			}

			// currentModel is switched only after both stores are found, so a failed rule leaves
			// the previous rule as current.
			currentModel = newModel;
			String description = getRowValue(rowOfValues, "Rule_Description");
			currentModel.setDescription(description);
			currentModel.setNativeType(BUSINESS_RULE_DEFINITION);

			// The Rule keeps both stores: input types are looked up in the source store and output
			// types in the target store.
			Rule rule = new Rule(sourceStore, targetStore);
			rulesOfTransformationTaskModels.put(currentModel, rule);

			isNewRule = true;
		}

		// Called for every row of the rule; isNewRule is true only on its first row, and every row
		// adds its conditions to the XML.
		processRule(rowOfValues, ruleName, isNewRule);
	}

	/********************************************************************************************************************
	 * 
	 * @param rowOfValues
	 * @param ruleName
	 * @param isNewRule
	 * @throws Exception
	 *******************************************************************************************************************/
	private void processRule(LinkedHashMap<String, String> rowOfValues, String ruleName, boolean isNewRule)
			throws Exception {
		// Returns early when no Rule is recorded for currentModel.
		Rule rule = rulesOfTransformationTaskModels.get(currentModel);
		if (rule == null)
			return;

		if (isNewRule) {// This is a new rule. Add inputs and outputs.
			//
			// Add inputs.
			//
			int numOfInputs = getCaptionsArray("In_Value_").size();

			for (int i = 1; i <= numOfInputs; i++) {
				String inputName = getRowValue(rowOfValues, "In_Name_" + i);
				String inputDescription = getRowValue(rowOfValues, "In_Description_" + i);
				String inputDataType = getRowValue(rowOfValues, "In_Type_" + i);
				String inputLength = getRowValue(rowOfValues, "In_Length_" + i);
				String inputScale = getRowValue(rowOfValues, "In_Scale_" + i);
				String inputExpresion = getRowValue(rowOfValues, "In_Value_" + i);

				// A slot with no name is skipped. An error is logged naming whichever of type and
				// value it still has, and a fully empty slot is skipped without a message.
				if (inputName.isEmpty()) {
					if (inputDataType.isEmpty() == false && inputExpresion.isEmpty() == false)
						MBI_EXCL.ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE_AND_VALUE.log(getRowAddress(), ruleName, i,
								inputDataType, inputExpresion);
					else if (inputDataType.isEmpty() == false && inputExpresion.isEmpty())
						MBI_EXCL.ERR_RULE_PARAMETER_NO_NAME_HAS_DATA_TYPE.log(getRowAddress(), ruleName, i,
								inputDataType);
					else if (inputDataType.isEmpty() && inputExpresion.isEmpty() == false)
						MBI_EXCL.ERR_RULE_PARAMETER_NO_NAME_HAS_VALUE.log(getRowAddress(), ruleName, i, inputExpresion);
					continue;
				} else if (inputDataType.isEmpty()) {
					MBI_EXCL.ERR_RULE_PARAMETER_NO_TYPE.log(getRowAddress(), ruleName, i);
					unknownModelStores.add(ruleName);
					removeModel(currentModel);
					return;
				}

				// Input types are resolved against the source store; see getDataType for the three
				// ways a type is found or built.
				MIRType inputType = getDataType(rule.srcModel, inputDataType, inputLength, inputScale);
				if (inputType == null) {
					MBI_EXCL.ERR_RULE_PARAMETER_UNKNOWN_DATATYPE.log(getRowAddress(), ruleName, inputDataType, i);
					unknownModelStores.add(ruleName);
					removeModel(currentModel);
					return;
				}

				MIRConnectionDataAttribute inputAttribute = new MIRConnectionDataAttribute();
				inputAttribute.setName(inputName);
				inputAttribute.addType(inputType);
				inputAttribute.setDescription(inputDescription);
				inputAttribute.setPosition((short) i);

				// The slot number is stored with the attribute, so later rows read In_Value_<slot>
				// for it even when earlier slots were skipped.
				rule.inputs.put(inputAttribute, i);
			}

			//
			// Add outputs.
			//
			int numOfOutputs = getCaptionsArray("Out_Expression_").size();

			for (int i = 1; i <= numOfOutputs; i++) {
				String outputName = getRowValue(rowOfValues, "Out_Name_" + i);
				String outputDescription = getRowValue(rowOfValues, "Out_Description_" + i);
				String outputDataType = getRowValue(rowOfValues, "Out_Type_" + i);
				String outputLength = getRowValue(rowOfValues, "Out_Length_" + i);
				String outputScale = getRowValue(rowOfValues, "Out_Scale_" + i);
				String outputExpresion = getRowValue(rowOfValues, "Out_Expression_" + i);

				if (outputName.isEmpty()) {
					if (outputDataType.isEmpty() == false && outputExpresion.isEmpty() == false)
						MBI_EXCL.ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE_AND_VALUE.log(getRowAddress(), ruleName, i,
								outputDataType, outputExpresion);
					else if (outputDataType.isEmpty() == false && outputExpresion.isEmpty())
						MBI_EXCL.ERR_RULE_RESULT_NO_NAME_HAS_DATA_TYPE.log(getRowAddress(), ruleName, i,
								outputDataType);
					else if (outputDataType.isEmpty() && outputExpresion.isEmpty() == false)
						MBI_EXCL.ERR_RULE_RESULT_NO_NAME_HAS_VALUE.log(getRowAddress(), ruleName, i, outputExpresion);
					continue;
				} else if (outputDataType.isEmpty()) {
					MBI_EXCL.ERR_RULE_RESULT_NO_TYPE.log(getRowAddress(), ruleName, i);
					unknownModelStores.add(ruleName);
					removeModel(currentModel);
					return;
				}

				// Output types are resolved against the target store, while inputs use the source
				// store.
				MIRType outputType = getDataType(rule.tgtModel, outputDataType, outputLength, outputScale);
				if (outputType == null) {
					MBI_EXCL.ERR_RULE_RESULT_UNKNOWN_DATATYPE.log(getRowAddress(), ruleName, outputDataType, i);
					unknownModelStores.add(ruleName);
					removeModel(currentModel);
					return;
				}

				MIRConnectionDataAttribute outputAttribute = new MIRConnectionDataAttribute();
				outputAttribute.setName(outputName);
				outputAttribute.addType(outputType);
				outputAttribute.setDescription(outputDescription);
				outputAttribute.setPosition((short) i);

				// As with the inputs, the slot number is kept so later rows read
				// Out_Expression_<slot> for this attribute.
				rule.outputs.put(outputAttribute, i);
			}
		}

		//
		// Create the properties of a rule in the XML doccument.
		//
		Element root = rule.root;
		// root is null only when the Rule constructor could not build a DOM document; the row then
		// adds no XML.
		if (root != null) {
			Document doc = root.getOwnerDocument();

			// One map element per row, so a rule spread over three rows gets three map children in
			// row order.
			Element map = doc.createElement(CUSTOM_RULE_MAP);
			root.appendChild(map);

			// In-Values
			int n = 1;
			for (Map.Entry<MIRConnectionDataAttribute, Integer> entry : rule.inputs.entrySet()) {
				MIRConnectionDataAttribute inAttribute = entry.getKey();
				int index = entry.getValue();
				String inputExpression = getRowValue(rowOfValues, "In_Value_" + index);

				// An empty cell or "*" means the input places no condition on this row.
				if (inputExpression.isEmpty() || inputExpression.equals("*"))
					continue;

				XMLTag conditionTag = getInputXMLTag(inAttribute, inputExpression, getTypeKind(inAttribute.getType()),
						n++);
				if (conditionTag == null)
					continue;

				Element element = doc.createElement(conditionTag.tag);
				map.appendChild(element);
				element.setAttribute(CUSTOM_RULE_INPUT, inAttribute.getName());
				// IN and BETWEEN write each argument as a val child element, while every other
				// condition carries one val attribute. For example, IN(1,2) gives <in
				// input="x"><val>1</val><val>2</val></in>.
				if (conditionTag.tag.equals(CUSTOM_RULE_CONDITION_IN)
						|| conditionTag.tag.equals(CUSTOM_RULE_CONDITION_BETWEEN)) {
					for (String arg : conditionTag.args) {
						Element child = doc.createElement(CUSTOM_RULE_VALUE);
						child.appendChild(doc.createTextNode(arg));
						element.appendChild(child);
					}
				} else
					element.setAttribute(CUSTOM_RULE_VALUE, conditionTag.value);
			}

			// Out-Expressions
			n = 1;
			for (Map.Entry<MIRConnectionDataAttribute, Integer> entry : rule.outputs.entrySet()) {
				MIRConnectionDataAttribute outAttribute = entry.getKey();
				int index = entry.getValue();
				String outputExpression = getRowValue(rowOfValues, "Out_Expression_" + index);

				// Unlike the inputs, "*" has no special meaning here; only an empty cell is
				// skipped.
				if (outputExpression.isEmpty())
					continue;

				XMLTag outputTag = getOutputXMLTag(outAttribute, outputExpression, getTypeKind(outAttribute.getType()),
						n++);
				if (outputTag == null)
					continue;

				Element element = doc.createElement(outputTag.tag);
				map.appendChild(element);
				element.setAttribute(CUSTOM_RULE_OUTPUT, outAttribute.getName());
				// Outputs always become expr elements carrying a single val attribute.
				element.setAttribute(CUSTOM_RULE_VALUE, outputTag.value);
			}
		}
	}

	/**
	 * Returns null when no condition name or no value was found. The caller passes only non-empty
	 * input, so charAt(0) is safe.
	 */
	private XMLTag getInputXMLTag(MIRConnectionDataAttribute attribute, String input, int kind, int index) {
		XMLTag tag = null;
		String tagName = "";
		String tagValue = "";
		// String and date values are wrapped in double quotation marks, while numeric and boolean
		// values are not.
		boolean quoteStringValue = (kind == KIND_STRING || kind == KIND_DATE) ? true : false;
		// mirType is the store type that getDataType recorded when it copied a type into the
		// model. It may be null, and getBusinessRule treats null as no enumeration.
		MIRType mirType = getObjectUserData(attribute.getType()).mirType;
		String enumValue = getEnumerationValue(input, mirType);

		// A boolean input of letters, digits and underscores must be TRUE or FALSE, ignoring case;
		// any other such word logs an error and leaves the value empty, so null is returned.
		if (kind == KIND_BOOLEAN) {
			// Examples:
			// TRUE => <eq val="true" />
			// FALSE => <eq val="false" />
			if (isAlphaNumeric(input)) {
				tagName = CUSTOM_RULE_CONDITION_EQUAL;
				if (input.equalsIgnoreCase("TRUE"))
					tagValue = "TRUE".toLowerCase();
				else if (input.equalsIgnoreCase("FALSE"))
					tagValue = "FALSE".toLowerCase();
				else
					MBI_EXCL.ERR_RULE_IN_BAD_BOOLEAN.log(getRowAddress(), index);
			} else {
				// Example:
				// =TRUE => <bool val="=TRUE" />
				tagName = CUSTOM_RULE_CONDITION_BOOLEAN;
				// Non-alphanumeric boolean text is kept verbatim as a bool condition.
				tagValue = input;
			}
		} else {
			// An enumeration match on the whole input is checked before any operator, so a name
			// such as ADJUST becomes an equality test on its value.
			if (enumValue.isEmpty() == false) {
				// The input names or holds a value of the enumeration; the enumeration value is stored.
				//
				// <BusinessRule name="ENUM_JOURNALTYPE" type="Enumeration">
				// <TypeValue name="NORMAL" value="1" />
				// <TypeValue name="ADJUST" value="2" />
				// </BusinessRule>
				//
				// ADJUST => <eq val="2" />
				tagName = CUSTOM_RULE_CONDITION_EQUAL;
				if (quoteStringValue)
					tagValue = getQuoteString(enumValue);
				else
					tagValue = enumValue;
			} else {
				// The leading operator decides the condition; lengthOfValue is the length of the operator.
				int lengthOfValue = 0;
				// Stays bool when no operator or plain value pattern matches; the whole input is
				// then kept as the value. For example, the numeric input abc gives <bool val="abc"
				// />.
				tagName = CUSTOM_RULE_CONDITION_BOOLEAN;

				char firstCharacter = input.charAt(0);
				// A one-character input gets 0 here, so every two-character operator test fails
				// for it.
				char secondCharacter = (input.length() < 2) ? 0 : input.charAt(1);

				// Order matters: <= and <> are tested before <, and >= before >, or the second
				// character would be left in the value.
				if (firstCharacter == '=') {
					tagName = CUSTOM_RULE_CONDITION_EQUAL;
					// Examples:
					// =A => <eq val="A" />
					// ==A => <eq val="A" />
					if (secondCharacter == '=')
						lengthOfValue = 2; // remove ==
					else
						lengthOfValue = 1;
				} else if (firstCharacter == '<' && secondCharacter == '=') {
					tagName = CUSTOM_RULE_CONDITION_LESS_EQUAL;
					// Examples:
					// <=A => <le val="A" />
					lengthOfValue = 2; // remove <=
				} else if (firstCharacter == '<' && secondCharacter == '>') {
					tagName = CUSTOM_RULE_CONDITION_NOT_EQUAL;
					// Examples:
					// <>A => <ne val="A" />
					lengthOfValue = 2; // remove <>
				} else if (firstCharacter == '<') {
					tagName = CUSTOM_RULE_CONDITION_LESS;
					// Example:
					// <A => <lt val="A" />
					lengthOfValue = 1; // remove only <
				} else if (firstCharacter == '>' && secondCharacter == '=') {
					tagName = CUSTOM_RULE_CONDITION_GREATER_EQUAL;
					// Example:
					// >=A => <ge val="A" />
					lengthOfValue = 2; // remove only >=
				} else if (firstCharacter == '>') {
					tagName = CUSTOM_RULE_CONDITION_GREATER;
					// Example:
					// >A => <gt val="A" />
					lengthOfValue = 1; // remove only >
				} else if (firstCharacter == '!' && secondCharacter == '=') {
					tagName = CUSTOM_RULE_CONDITION_NOT_EQUAL;
					// Example:
					// !=A => <ne val="A" />
					lengthOfValue = 2; // remove only !=
				} else if (input.toUpperCase().startsWith(STR_IN)
						&& (input.charAt(input.length() - 1) == ')')) {
					tagName = CUSTOM_RULE_CONDITION_IN;
					// Example:
					// In(a,b,c) => <in>
					// <val>a</val>
					// <val>b</val>
					// <val>c</val>
					// </in>
					lengthOfValue = 0; // keep the whole text; the arguments are split below.
				} else if (input.toUpperCase().startsWith(STR_BETWEEN)
						&& (input.charAt(input.length() - 1) == ')')) {
					tagName = CUSTOM_RULE_CONDITION_BETWEEN;
					// Example:
					// Between(a,b) => <between>
					// <val>a</val>
					// <val>b</val>
					// </between>
					lengthOfValue = 0; // keep the whole text; the arguments are split below.
				} else if (quoteStringValue && isAlphaNumeric(input)) {
					// Reached only for string or date kinds, because quoteStringValue is false
					// otherwise.
					tagName = CUSTOM_RULE_CONDITION_EQUAL;
					// Only the value of the parameter was set.
					// Example:
					// a => <eq val="&quot;a&quot;" />
					input = getQuoteString(input);
					lengthOfValue = 0; // remove nothing.
				} else if (kind == KIND_NUMERIC && Common.isNumeric(input)) {
					// Only the value of the parameter was set.
					// Example:
					// 1234 => <eq val="1234" />
					tagName = CUSTOM_RULE_CONDITION_EQUAL;
					lengthOfValue = 0;// remove nothing.
				}

				// For example, ">= 10" leaves "10" after trimming. On an enumeration type,
				// "=ADJUST" with ADJUST=2 becomes "2", or "\"2\"" for string kinds.
				if (lengthOfValue > 0) {
					// Set the value without the operator. Example: =A => <eq val="A">
					String value = input.substring(lengthOfValue, input.length()).trim();

					if (isEnumerationType(mirType)) {
						enumValue = getEnumerationValue(value, mirType);
						if (enumValue.isEmpty() == false) {
							if (quoteStringValue)
								value = getQuoteString(enumValue);
							else
								value = enumValue;
						}
					}

					tagValue = value;
				} else
					tagValue = input;
			}
		}

		if (tagName.isEmpty() == false && tagValue.isEmpty() == false) {
			tag = new XMLTag(tagName);
			tag.value = tagValue;
		}

		// The IN and BETWEEN branches keep lengthOfValue at 0, so tag.value equals input and the
		// loop bound matches input.
		if (tag != null && (tag.tag.equals(CUSTOM_RULE_CONDITION_IN) || tag.tag.equals(CUSTOM_RULE_CONDITION_BETWEEN))) {
			int begin = tag.tag.equals(CUSTOM_RULE_CONDITION_IN) ? STR_IN.length() : STR_BETWEEN.length();
			int length = tag.value.length();
			// Scans from just past the opening parenthesis. Each ',' or ')' ends the argument that
			// began at begin, and every other character only extends it.
			for (int i = begin; i < length; i++) {
				char c = input.charAt(i);

				if ('0' <= c && c <= '9') {
					// Digits belong to the current argument.
				} else if (c == ',' || c == ')') {
					// Spaces are kept, so "IN(1, 2)" yields the arguments "1" and " 2". An
					// argument that names or holds an enumeration value is replaced by that value.
					String value = input.substring(begin, i);

					enumValue = getEnumerationValue(value, mirType);
					if (enumValue.isEmpty())
						tag.args.add(new String(value));
					else
						tag.args.add(new String(enumValue));
					begin = i + 1;
				}
			}
		}

		return tag;
	}

	/**
	 * Returns an expr tag or null. The caller passes only non-empty output, so the first and last
	 * characters exist.
	 */
	private XMLTag getOutputXMLTag(MIRConnectionDataAttribute attribute, String output, int kind, int index) {
		XMLTag tag = null;
		String expression = "";
		char startChar = output.charAt(0);
		char endChar = output.charAt(output.length() - 1);
		boolean quoteStringValue = (kind == KIND_STRING || kind == KIND_DATE) ? true : false;

		// Parentheses take priority over the kind: "(A+B)" gives <expr val="A+B"/> for any type,
		// and a missing ')' logs an error and yields null.
		if (startChar == '(') {
			// The expression is given in parentheses; store what is inside them.
			if (endChar == ')')
				expression = output.substring(1, output.length() - 1).trim();
			else
				MBI_EXCL.ERR_RULE_RESULT_NO_END_PARENTHESIS.log(getRowAddress(), index, output);
		} else if (quoteStringValue) { // String or date type
			MIRType mirType = getObjectUserData(attribute.getType()).mirType;

			// The value of the enumeration is stored when the output names one:
			//
			// <BusinessRule name="ENUM_JOURNALTYPE" type="Enumeration">
			// <TypeValue name="NORMAL" value="1" />
			// <TypeValue name="ADJUST" value="2" />
			// </BusinessRule>
			//
			// ADJUST => <expr val="&quot;2&quot;"/>
			//
			// A value already in double quotation marks (") is not quoted again.
			String enumValue = getEnumerationValue(output, mirType);
			// Date kinds are also quoted here; for example, abc on a string type becomes
			// "\"abc\"".
			if (enumValue.isEmpty() == false)
				expression = getQuoteString(enumValue);
			else
				expression = getQuoteString(output);
		} else {
			// Numeric values are stored as numbers or as enumeration values.
			if (kind == KIND_NUMERIC) {
				if (Common.isNumeric(output)) {
					// Example:
					// 1234 => <expr val="1234"/>
					expression = output;
				} else {
					// A numeric output that is neither a number nor an enumeration name or value
					// leaves the expression empty, so null is returned without any message.
					MIRType mirType = getObjectUserData(attribute.getType()).mirType;

					String enumValue = getEnumerationValue(output, mirType);
					if (enumValue.isEmpty() == false)
						expression = enumValue;
				}
			} else if (kind == KIND_BOOLEAN) {
				// Example:
				//
				// TRUE => <expr val="&quot;true&quot;" />
				if (output.equalsIgnoreCase("TRUE"))
					expression = getQuoteString("TRUE".toLowerCase());
				else if (output.equalsIgnoreCase("FALSE"))
					expression = getQuoteString("FALSE".toLowerCase());
				else
					MBI_EXCL.ERR_RULE_RESULT_BAD_BOOLEAN.log(getRowAddress(), index, output);
			}
		}

		if (expression.isEmpty() == false) {
			tag = new XMLTag(CUSTOM_RULE_EXPRESSION);
			tag.value = expression;
		}

		return tag;
	}

	/********************************************************************************************************************
	 * Puts (") in front and at the end of the string, unless it is already quoted.
	 * 
	 * @param outputString
	 * @return
	 *******************************************************************************************************************/
	private String getQuoteString(String outputString) {
		// For example, abc becomes "abc" and "abc" stays as it is. A lone '"' fails the length
		// test and is wrapped again.
		int lastIndex = outputString.length();
		if (outputString.charAt(0) == '\"' && outputString.charAt(lastIndex - 1) == '\"' && lastIndex > 1)
			return outputString;
		else
			return "\"" + outputString + "\"";
	}

	/********************************************************************************************************************
	 * 
	 * @param textName
	 * @param type
	 * @return
	 *******************************************************************************************************************/
	private String getEnumerationValue(String textName, MIRType type) {
		// Returns "" for empty text or a type with no type-1 business rule. A match on a type
		// value's name wins at once; a match on its value is used only when no name matches.
		String value = "";

		if (textName.isEmpty())
			return value;

		MIRBusinessRule rule = getBusinessRule(type);
		if (rule == null)
			return value;

		String tempValue = "";
		Iterator itTypeValue = rule.getTypeValueIterator();
		while (itTypeValue.hasNext()) {
			MIRTypeValue typeValue = (MIRTypeValue) itTypeValue.next();
			String name = typeValue.getName();
			String val = typeValue.getValue();

			// With NORMAL=1 and ADJUST=2, "ADJUST" returns "2", "2" returns "2", and "X" returns
			// "".
			if (name.equals(textName)) {
				value = val;
				break;
			} else if (val.equals(textName)) {
				tempValue = val;
			}
		}

		if (value.isEmpty())
			value = tempValue;

		return value;
	}

	/********************************************************************************************************************
	 * 
	 * @param string
	 * @return
	 *******************************************************************************************************************/
	private boolean isAlphaNumeric(String string) {
		// Accepts only ASCII letters, digits and underscore; an empty string passes, because the
		// loop never runs.
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (isAlphaNumeric(c) == false) {
				return false;
			}
		}
		return true;
	}

	private boolean isAlphaNumeric(char c) {
		if (('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') || ('0' <= c && c <= '9') || (c == '_'))
			return true;
		else
			return false;
	}

	/********************************************************************************************************************
	 * 
	 * @return
	 *******************************************************************************************************************/
	private boolean isEnumerationType(MIRType type) {
		// True exactly when getBusinessRule finds a type-1 rule, the same rule that
		// getEnumerationValue reads its type values from.
		return (getBusinessRule(type) != null);
	}

	/********************************************************************************************************************
	 * 
	 * @param type
	 * @return
	 *******************************************************************************************************************/
	private MIRBusinessRule getBusinessRule(MIRType type) {
		if (type == null)
			return null;

		java.util.Iterator itBusinessRule = type.getAssociatedBusinessRuleIterator();
		while (itBusinessRule.hasNext()) {
			MIRBusinessRule rule = (MIRBusinessRule) itBusinessRule.next();
			// Returns the first associated rule whose type is 1; others are ignored.
			if (rule.getType() == 1)
				return rule;
		}

		return null;
	}

	/********************************************************************************************************************
	 * 
	 * @param type
	 * @return
	 * 
	 *******************************************************************************************************************/
	private int getTypeKind(MIRType type) {
		int kind = KIND_STRING;
		// A null type is treated as SQL_VARCHAR, giving KIND_STRING. String is tested first, then
		// SQL_BOOLEAN, numeric and date, and any other base type also falls back to KIND_STRING.
		String baseType = (type == null) ? "SQL_VARCHAR" : type.getDataType();

		if (MIRBaseTypeList.isMIRString(baseType)) {
			kind = KIND_STRING;
		} else if (baseType.equals("SQL_BOOLEAN")) {
			kind = KIND_BOOLEAN;
		} else if (MIRBaseTypeList.isMIRNumeric(baseType)) {
			kind = KIND_NUMERIC;
		} else if (MIRBaseTypeList.isMIRDate(baseType)) {
			kind = KIND_DATE;
		}

		return kind;
	}

	/********************************************************************************************************************
	 * 
	 * @param storeModel
	 * @param physicalDatatype
	 * @param datatypeLength
	 * @param datatypeScale
	 * @return
	 * @throws Exception
	 * 
	 *******************************************************************************************************************/
	private MIRType getDataType(MIRStoreModel storeModel, String physicalDatatype, String datatypeLength,
			String datatypeScale) throws Exception {
		// First looks for a matching type already in the current rule model, so a type named again
		// by another parameter is reused rather than rebuilt.
		MIRType type = Common.getType(currentModel, physicalDatatype, "", (short) 5);
		if (type != null) {
			return type;
		}

		MIRType foundType = null;
		// Otherwise searches the store for a type with element type 5 whose physical name matches,
		// ignoring case; the first match wins.
		java.util.Iterator itTypes = storeModel.getTypeIterator();

		while (itTypes.hasNext()) {
			MIRType dataType = (MIRType) itTypes.next();
			if (dataType.getElementType() == 5
					&& dataType.getPhysicalName().equalsIgnoreCase(physicalDatatype)) {
				foundType = dataType;
				break; // datatype found
			}
		}

		if (foundType != null) { // we can use an existing connected type
			type = copyDatatypeInModel(currentModel, foundType);
			// The copy in the rule model remembers the store type; getInputXMLTag and
			// getOutputXMLTag read it to find enumeration values.
			getObjectUserData(type).mirType = foundType;
		}

		if (type == null) { // create new type in assist package
			MIRDerivedType derivedType = new MIRDerivedType();

			int dataLength = 0;
			int dataScale = 0;

			// Empty or non-numeric length and scale cells stay 0.
			try {
				dataLength = Integer.parseInt(datatypeLength);

			} catch (NumberFormatException ex) {
				// Value not set
			}

			try {
				dataScale = Integer.parseInt(datatypeScale);

			} catch (NumberFormatException ex) {
				// Value not set
			}

			// For example, VARCHAR with length 20 and scale 0 is named "VARCHAR__20_0", while its
			// physical name is built from the generalised data type.
			derivedType.setName(buildTypeName(physicalDatatype, dataLength, dataScale));
			derivedType.setNativeDataType(physicalDatatype);
			String generalisedDatatype = convertDataTypeName(getDataTypeConverter(storeModel.getNativeType()),
					physicalDatatype);
			derivedType.setPhysicalName(buildTypePhysicalName(generalisedDatatype, dataLength, dataScale));
			derivedType.setDataType(generalisedDatatype);
			derivedType.setLength(dataLength);
			derivedType.setScale(dataScale);

			if (derivedType.getDerivedFromConcreteType() == null) {
				String baseTypeName = MIRBaseTypeList.getLogicalName(generalisedDatatype);
				// The base type is looked up by the logical name of the generalised data type.
				derivedType.addDerivedFromConcreteType(getBaseType(currentModel, baseTypeName));
			}

			// The new type is added to the rule model, not to the store, so the next getType
			// lookup on the rule model can return it.
			currentModel.addType(derivedType);

			type = derivedType;
		}

		return type;
	}

	/********************************************************************************************************************
	 * 
	 * @param physicalName
	 * @param datatypeLength
	 * @param datatypeScale
	 * @return
	 *******************************************************************************************************************/

	private String buildTypeName(String physicalName, int datatypeLength, int datatypeScale) {
		// Always includes both numbers; for example, NUMBER, 10 and 2 give "NUMBER__10_2".
		return physicalName + "__" + datatypeLength + "_" + datatypeScale;
	}

	/********************************************************************************************************************
	 * 
	 * @param physicalDatatype
	 * @param datatypeLength
	 * @param datatypeScale
	 * @return
	 *******************************************************************************************************************/

	private String buildTypePhysicalName(String physicalDatatype, int datatypeLength, int datatypeScale) {
		// Zero numbers are left out from the end: (X,0,0) gives "X", (X,10,0) gives "X_10",
		// (X,10,2) gives "X_10_2", and (X,0,2) gives "X_0_2".
		String physicalName = physicalDatatype;
		if (datatypeLength != 0 || datatypeScale != 0) {
			physicalName = physicalName + "_" + datatypeLength;
		}
		if (datatypeScale != 0) {
			physicalName = physicalName + "_" + datatypeScale;
		}
		return physicalName;
	}

	private String getXMLData(Rule rule) {
		StringWriter writer = new StringWriter();

		// A null document, left by a failed DOM build, serializes to "".
		Document doc = rule.doc;
		if (doc != null) {
			TransformerFactory transformerFactory;
			try {
				transformerFactory = TransformerFactory.newInstance();
				Transformer transformer;
				transformer = transformerFactory.newTransformer();
				DOMSource source = new DOMSource(doc);
				StreamResult result = new StreamResult(writer);
				// The default Transformer copies the DOM unchanged into the writer; on a
				// transformation error the trace is printed and whatever was written is returned.
				transformer.transform(source, result);
			} catch (TransformerConfigurationException e) {
				e.printStackTrace();
			} catch (TransformerException e1) {
				e1.printStackTrace();
			}
		}

		return writer.toString();
	}

	private void postProcessRules() {
		// Runs after every row is read, so each rule's XML and attribute lists are complete.
		// Iteration follows HashMap order, not sheet order.
		for (Map.Entry<MIRTransformationTaskModel, Rule> entry : rulesOfTransformationTaskModels.entrySet()) {
			MIRTransformationTaskModel model = entry.getKey();
			Rule rule = entry.getValue();

			//
			// Set the property wit the XML definition of the rule.
			//
			MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, model.getElementType(),
					BUSINESS_RULE_DEFINITION, (byte) 2, STR_PROPUSAGE, "", "SQL_VARCHAR", true), getXMLData(rule),
					model);

			//
			// Build DB* objects.
			//
			MIRConnectionDataSet input = new MIRConnectionDataSet();
			// The attributes created in processRule are attached to the model only through these
			// two data sets.
			input.setName(CUSTOM_RULE_INPUT);
			model.addInputConnectionDataSet(input);

			MIRConnectionDataSet output = new MIRConnectionDataSet();
			output.setName(CUSTOM_RULE_OUTPUT);
			model.addOutputConnectionDataSet(output);

			MIRClassifierMap map = new MIRClassifierMap();
			model.addClassifierMap(map);
			map.addDestinationClassifier(output);
			map.addSourceClassifier(input);

			//
			// Add inputs.
			//
			int n = 0;
			// Builds the argument list of the input names in column order; for example, inputs a
			// and b give "(a,b)", and no inputs give "()".
			String operation = "(";
			for (Map.Entry<MIRConnectionDataAttribute, Integer> pair : rule.inputs.entrySet()) {
				MIRConnectionDataAttribute attribute = pair.getKey();
				input.addFeature(attribute);

				if (n++ > 0)
					operation += ",";
				operation += attribute.getName();
			}
			operation += ")";

			//
			// Add outputs
			//
			for (Map.Entry<MIRConnectionDataAttribute, Integer> pair : rule.outputs.entrySet()) {
				MIRConnectionDataAttribute attribute = pair.getKey();
				output.addFeature(attribute);

				MIRFeatureMap featureMap = new MIRFeatureMap();
				map.addFeatureMap(featureMap);
				featureMap.addDestinationFeature(attribute);
				// With model R, output x and inputs a and b, the operation is "R.x(a,b)". Each
				// output gets its own feature map with every input as a source, and no outputs
				// means no feature maps.
				featureMap.setOperation(model.getName()
						+ ((rule.outputs.size() > 0) ? "." : "")
						+ ((rule.outputs.size() > 0) ? attribute.getName() : "")
						+ operation);

				for (Map.Entry<MIRConnectionDataAttribute, Integer> pairInput : rule.inputs.entrySet()) {
					featureMap.addSourceFeature(pairInput.getKey());
				}
			}
		}
	}

	/**
	 * Collects one rule's stores, its attributes and its XML while rows are read; postProcessRules
	 * consumes it.
	 */
	private class Rule {
		private final MIRStoreModel srcModel;
		private final MIRStoreModel tgtModel;
		/**
		 * Maps each attribute to its sheet slot number; insertion order keeps the XML and the
		 * features in column order.
		 */
		private LinkedHashMap<MIRConnectionDataAttribute, Integer> inputs;
		private LinkedHashMap<MIRConnectionDataAttribute, Integer> outputs;
		private Document doc;
		private Element root;

		private Rule(MIRStoreModel src, MIRStoreModel tgt) {
			srcModel = src;
			tgtModel = tgt;
			inputs = new LinkedHashMap<MIRConnectionDataAttribute, Integer>();
			outputs = new LinkedHashMap<MIRConnectionDataAttribute, Integer>();
			doc = null;
			root = null;
			// On a parser configuration failure the trace is printed and doc and root stay null,
			// so processRule writes no XML and getXMLData returns "".
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();

				doc = builder.newDocument();

				root = doc.createElement("MIRReusableFunction");
				doc.appendChild(root);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Result of parsing one cell: tag is the element name, value the single value, and args the
	 * arguments of IN or BETWEEN only.
	 */
	private class XMLTag {
		private final String tag;
		private String value;
		private ArrayList<String> args;

		private XMLTag(String tag) {
			this.tag = tag;
			this.value = "";
			this.args = new ArrayList<String>();
		}
	}

	/********************************************************************************************************************
	 * This class identifies a property.
	 *******************************************************************************************************************/
	private static class PropertyDefinition {
		/**
		 * captionName is a caption or caption prefix; isRepeating tells readRow to copy an empty
		 * cell from the previous row.
		 */
		String captionName;
		boolean isRepeating;

		PropertyDefinition(String captionName, boolean isRepeating) {
			this.captionName = captionName;
			this.isRepeating = isRepeating;
		}
	}

	/********************************************************************************************************************
	 * Definitions of the rule headlines.
	 * 
	 * A repeating value that is empty in a row is taken from the previous row.
	 *******************************************************************************************************************/
	private static PropertyDefinition[] propertyDefinitions = { new PropertyDefinition("Rule_Name", true),
			new PropertyDefinition("Rule_Source_Model", true),
			new PropertyDefinition("Rule_Target_Model", true), new PropertyDefinition("In_Name_", true),
			new PropertyDefinition("In_Description_", true), new PropertyDefinition("In_Type_", true),
			new PropertyDefinition("In_Length_", true), new PropertyDefinition("In_Scale_", true),
			new PropertyDefinition("Rule_Target_Model", true), new PropertyDefinition("Out_Name_", true),
			new PropertyDefinition("Out_Description_", true), new PropertyDefinition("Out_Type_", true),
			new PropertyDefinition("Out_Length_", true), new PropertyDefinition("Out_Scale_", true),
			new PropertyDefinition("In_Value_", false), new PropertyDefinition("Out_Expression_", false),
			new PropertyDefinition("Rule_Description", false) };

	/********************************************************************************************************************
	 * 
	 * @param caption
	 * @return
	 *******************************************************************************************************************/
	private PropertyDefinition getPropertyDefinition(String caption) {
		// Matches by prefix, and the first entry in array order wins; for example, "In_Value_3"
		// finds the non-repeating In_Value_ entry.
		for (int i = 0; i < propertyDefinitions.length; i++) {
			if (caption.startsWith(propertyDefinitions[i].captionName))
				return propertyDefinitions[i];
		}
		return null;
	}

	/********************************************************************************************************************
	 * 
	 * @param captionName
	 * @return
	 *******************************************************************************************************************/
	private boolean isRepeatingValue(String captionName) {
		PropertyDefinition prop = getPropertyDefinition(captionName);
		// Captions that match no definition count as not repeating.
		if (prop != null && prop.isRepeating)
			return true;

		return false;
	}

	/********************************************************************************************************************
	 * Returns true when any headline column of the current row has a value.
	 * 
	 * @return
	 *******************************************************************************************************************/
	protected boolean isImportableRow() {
		// Only a null cell value counts as empty here, while readRow also treats an empty string
		// as empty.
		boolean returnValue = false;

		Iterator it = headline.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			int columnIndex = (int) pairs.getValue();

			String value = getCellValueAsString(getCurrentRow(), columnIndex);
			if (value != null) {
				returnValue = true;
				break;
			}
		}
		return (returnValue);
	}

	/********************************************************************************************************************
	 * 
	*******************************************************************************************************************/
	@Override
	protected void readRow() {
		// Called only for importable rows, so blank rows between rules do not replace the row that
		// values are copied from.
		previousRowOfValues = currentRowOfValues;
		boolean foundValue = false;
		currentRowOfValues = new LinkedHashMap<String, String>();

		Iterator it = headline.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			String caption = (String) pairs.getKey();
			int columnIndex = (int) pairs.getValue();

			String value = getCellValueAsString(getCurrentRow(), columnIndex);

			// Fill-down applies only to the empty cells before the first filled cell, in headline
			// iteration order; later empty cells become "" even when repeating. A copied value may
			// itself have been copied, so it carries through many rows.
			if (value == null || value.isEmpty()) {
				if (foundValue == false && previousRowOfValues != null && isRepeatingValue(caption))
					value = previousRowOfValues.get(caption);
				else
					value = "";
			} else
				foundValue = true;

			currentRowOfValues.put(caption, value);
		}
	}

	/********************************************************************************************************************
	 * The In_ and Out_ captions are added numbered, like In_Name_1, In_Name_2, ...
	 * 
	 *******************************************************************************************************************/
	@Override
	protected void readHeadline() {
		// Captions come from propertyDefinitions, so the headline and the fill-down rules share
		// one list.
		for (int i = 0; i < propertyDefinitions.length; i++) {
			String captionName = propertyDefinitions[i].captionName;

			if (captionName.equals("In_Name_") || captionName.equals("In_Description_")
					|| captionName.equals("In_Type_") || captionName.equals("In_Length_")
					|| captionName.equals("In_Scale_") || captionName.equals("In_Value_")
					|| captionName.equals("Out_Name_") || captionName.equals("Out_Description_")
					|| captionName.equals("Out_Type_") || captionName.equals("Out_Length_")
					|| captionName.equals("Out_Scale_") || captionName.equals("Out_Expression_")) {
				int count = 1;
				// Adds numbered columns until one is missing; with In_Name_1 and In_Name_2
				// present, the loop tries In_Name_3 and stops.
				while (addColumnToHeadline(captionName + count++))
					;
			} else
				addColumnToHeadline(captionName);
		}
	}
}
