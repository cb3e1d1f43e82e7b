/*
 * Turns XML strings returned by BO into DOM documents and reads them into DataProvider, Link,
 * BoQuery and Variable objects. Every public parser goes through parseXMLString, which returns
 * null for a null or empty string and wraps parser failures in MIRException after logging the XML.
 * parseDataProviderXml builds a DataProvider with its expressions, and parseQuerySpec adds
 * duplicated-rows, BO query and operator details to a DataProvider passed in by the caller. Values
 * are read with the getXmlElementValue helpers, which take the first matching element and give
 * null when none exists.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * parse xml returned by BO
 */
public class BoXmlParser {
    /**
     * These are matched as literal text, so a query tag that carries attributes or extra spaces is
     * not recognised.
     */
    private static final String TAG_START_QUERY = "<query>";
    private static final String TAG_END_QUERY = "</query>";

    private static String unescapeXml(String xml) {
        // The two forms of quote map to different characters: "&quot;" becomes a single quote and
        // "&#34;" becomes a double quote. No other entities are changed.
        return xml.
                replace("&lt;", "<").
                replace("&gt;", ">").
                replace("&quot;", "'").
                replace("&#34;", "\"");
    }

    /**
     * Unescaping, when asked for, runs before parsing, so the parser sees the converted
     * characters. IOException, ParserConfigurationException and SAXException are each logged
     * together with the full XML string and rethrown wrapped in MIRException.
     */
    public static Document parseXMLString(String xmlString, boolean unescapeIt) throws MIRException {
        Document doc = null;
        if (!isEmpty(xmlString)) {
            if (unescapeIt) {
                xmlString = unescapeXml(xmlString);
            }
            try {
                doc = MIRBridgeLib.parseXmlString(xmlString, MIRLogger.getLogger());
            } catch (IOException exc) {
                BLIB.DBG_DEBUG.log("XML string: " + xmlString);
                throw new MIRException(exc);
            } catch (ParserConfigurationException exc) {
                BLIB.DBG_DEBUG.log("XML string: " + xmlString);
                throw new MIRException(exc);
            } catch (SAXException exc) {
                String text;
                // Only a SAXParseException carries a position, so line and column are added to the
                // log text just in that case.
                SAXParseException s = exc instanceof SAXParseException ? (SAXParseException) exc : null;
                if (s != null) {
                    int lineNumber = s.getLineNumber();
                    int columnNumber = s.getColumnNumber();
                    text = String.format("XML line: %d, column: %d. %s", lineNumber, columnNumber, exc.getMessage());
                } else {
                    text = exc.getMessage();
                }
                BLIB.DBG_DEBUG.log(text + ". XML string: " + xmlString);
                throw new MIRException(exc);
            }
        }
        return doc;
    }

    /**
     * Treats a null list and a list of length zero alike, so callers can skip both with one test.
     */
    public static boolean isEmpty(NodeList list) {
        return list == null || list.getLength() == 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * getElementsByTagName searches all descendants in document order, so the first match may sit
     * inside a nested element rather than be a direct child. The result is null when no element
     * has the tag, and an empty string when the first one has no text.
     */
    public static String getXmlElementValue(Element element, String tagName) {
        String value = null;
        NodeList nodeList = element.getElementsByTagName(tagName);
        if (!isEmpty(nodeList)) {
            value = nodeList.item(0).getTextContent();
        }
        return value;
    }

    /**
     * Matches on the "name" attribute ignoring case rather than on the tag, and returns the text
     * of the first match. Every node in the list must be an Element, because each one is cast.
     */
    public static String getXmlElementValue(NodeList nodeList, String tagName) {
        int size = nodeList.getLength();
        for (int i = 0; i < size; ++i) {
            Element item = (Element) nodeList.item(i);
            if (tagName.equalsIgnoreCase(item.getAttribute("name"))) {
                return item.getTextContent();
            }
        }
        return null;
    }

    /**
     * get list of document IDs
     */
    public static ArrayList<String> getDocumentList(String xml) throws MIRException {
        // The list is empty when the XML is empty or has no "document" elements; a document
        // without an "id" is skipped rather than added as null.
        ArrayList<String> docIds = new ArrayList<>();
        Document document = parseXMLString(xml, false);
        if (document == null) {
            return docIds;
        }
        NodeList nodeList = document.getElementsByTagName("document");
        if (isEmpty(nodeList)) {
            return docIds;
        }
        int len = nodeList.getLength();
        for (int i = 0; i < len; ++i) {
            Element element = (Element) nodeList.item(i);
            String id = getXmlElementValue(element, "id");
            if (id != null) {
                docIds.add(id);
            }
        }

        return docIds;
    }

    /**
     * parse data provider XML
     */
    public static DataProvider parseDataProviderXml(String strXml) throws MIRException {
        // An empty string is rejected here with IllegalArgumentException, while a string that
        // cannot be parsed ends in MIRException.
        if (isEmpty(strXml)) {
            throw new IllegalArgumentException("No data provider XML!");
        }

        String query = null;
        int start = strXml.indexOf(TAG_START_QUERY);
        int end = strXml.indexOf(TAG_END_QUERY);
        // Both tags must be present, and a "<query>" at index 0 is not cut out because the test
        // needs start above zero.
        if (start > 0 && end > 0) {
            // The query text is cut out before parsing, so its raw content never reaches the XML
            // parser, and it is unescaped on its own. Example: "<dp><query>a &lt; b</query></dp>"
            // gives the query "a < b" and parses "<dp><query></query></dp>".
            int len = start + TAG_START_QUERY.length();
            query = strXml.substring(len, end);
            // String.replace removes every occurrence of the query text, including any copy of it
            // outside the query element.
            strXml = strXml.replace(query, "");
            query = unescapeXml(query);
        }

        // The remaining XML is not unescaped, so its entities are left for the XML parser to
        // decode.
        Document document = parseXMLString(strXml, false);
        if (document == null) {
            throw new MIRException("Failed to parse data provider XML");
        }

        Element root = document.getDocumentElement();
        // These values come from the first matching descendant, so an "id" or "name" inside an
        // expression can be taken if it comes before the root's own.
        String dpId = getXmlElementValue(root, "id");
        String dpName = getXmlElementValue(root, "name");
        String dsId = getXmlElementValue(root, "dataSourceId");

        DataProvider dataProvider = new DataProvider(dpId, dpName);
        dataProvider.setDataSourceId(dsId);
        dataProvider.setQuery(query);

        // Expressions are gathered from the whole document, each one becoming a
        // DataProviderExpression added in document order.
        NodeList expressionNodes = document.getElementsByTagName("expression");
        if (!isEmpty(expressionNodes)) {
            int len = expressionNodes.getLength();
            for (int i = 0; i < len; ++i) {
                Element exprElmt = (Element) expressionNodes.item(i);
                // DOM getAttribute returns an empty string when the attribute is absent, so
                // qualification and data type are never null.
                String strQualif = exprElmt.getAttribute("qualification");
                String dataType = exprElmt.getAttribute("dataType");

                String id = getXmlElementValue(exprElmt, "id");
                String name = getXmlElementValue(exprElmt, "name");
                String description = getXmlElementValue(exprElmt, "description");
                String dsObjId = getXmlElementValue(exprElmt, "dataSourceObjectId");
                String dpId1 = getXmlElementValue(exprElmt, "dataProviderId");
                String aggFunc = getXmlElementValue(exprElmt, "aggregationFunction");

                DataProviderExpression expression = new DataProviderExpression(id, name);
                expression.setDataType(dataType);
                expression.setDescription(description);
                expression.setQualification(strQualif);
                expression.setDataSourceObjectId(dsObjId);
                expression.setDataProviderId(dpId1);
                expression.setAggregationFunction(aggFunc);

                dataProvider.addExpression(expression);
            }
        }

        return dataProvider;
    }

    /**
     * parse link XML like below:
     *
     * <link languageCode="GENERICUNIVERSE">
     * <id>10001</id>
     * <name>CUST_DETAILS</name>
     * <description/>
     * <dataSourceObjectId>!10001!</dataSourceObjectId>
     * <evaluatedAtRunTime>false</evaluatedAtRunTime>
     * <linkOperationMode>Replace</linkOperationMode>
     * <dataSourceID>001</dataSourceID>
     * <linkedExpressions>
     * <linkedExpression id="10199" />
     * </linkedExpressions>
     * </link>
     */
    public static Link parseLinkXml(String strXml) throws MIRException {
        // Unlike the data provider parser, an empty or missing link gives null instead of an
        // exception.
        Document document = parseXMLString(strXml, false);
        if (document == null) {
            BLIB.DBG_DEBUG.log("Could not parse document link XML: " + strXml);
            return null;
        }

        NodeList linkNodes = document.getElementsByTagName("link");
        if (isEmpty(linkNodes)) {
            return null;
        }

        // Only the first "link" element is read; any later ones are ignored.
        Element linkElmt = (Element) linkNodes.item(0);
        String id = getXmlElementValue(linkElmt, "id");
        String name = getXmlElementValue(linkElmt, "name");

        Link link = new Link(id, name);
        link.setQualification(linkElmt.getAttribute("qualification"));
        link.setDataType(linkElmt.getAttribute("dataType"));

        String description = getXmlElementValue(linkElmt, "description");
        String dsObjId = getXmlElementValue(linkElmt, "dataSourceObjectId");
        link.setDescription(description);
        link.setDataSourceObjectId(dsObjId);

        // Linked expression ids are taken from the whole document, not only from inside the first
        // link.
        NodeList linkedNodes = document.getElementsByTagName("linkedExpression");
        if (!isEmpty(linkedNodes)) {
            int len = linkedNodes.getLength();
            for (int i = 0; i < len; ++i) {
                Element linkedElmt = (Element) linkedNodes.item(i);
                String linkedId = linkedElmt.getAttribute("id");
                link.addLinkedId(linkedId);
            }
        }
        return link;
    }

    /**
     * Adds to the caller's set the object ids found in three places under root: the
     * "itemIdentifier" of each condition, the "referencedDPObject" of each operands element, and
     * the "identifier" of each resultObjects element inside those operands. The set keeps one copy
     * of each id, and nothing is added when root has no condition elements, even if it has
     * operands.
     */
    private static void harvestAllConditions(Element root, Set<String> conditionObjects) {
        NodeList conditionsNodes = root.getElementsByTagName("condition");
        if (isEmpty(conditionsNodes)) {
            return;
        }

        // collect condition item identifiers
        int len = conditionsNodes.getLength();
        for (int j = 0; j < len; ++j) {
            Element condElm = (Element) conditionsNodes.item(j);
            String itemIdentifier = condElm.getAttribute("itemIdentifier");
            if (itemIdentifier != null && !itemIdentifier.isEmpty()) {
                conditionObjects.add(itemIdentifier);
            }
        }

        NodeList operandsNodes = root.getElementsByTagName("operands");
        if (!isEmpty(operandsNodes)) {
            len = operandsNodes.getLength();
            for (int i = 0; i < len; ++i) {
                Element operandElmt = (Element) operandsNodes.item(i);
                String objId = operandElmt.getAttribute("referencedDPObject");
                if (objId != null && !objId.isEmpty()) {
                    conditionObjects.add(objId);
                }
                NodeList childNodes = operandElmt.getElementsByTagName("resultObjects");
                if (!isEmpty(childNodes)) {
                    int size = childNodes.getLength();
                    for (int k = 0; k < size; ++k) {
                        Element resultObjectElmt = (Element) childNodes.item(k);
                        objId = resultObjectElmt.getAttribute("identifier");
                        // Unlike the two checks above, this id is added without an emptiness test,
                        // so a result object without an identifier puts an empty string into the
                        // set.
                        conditionObjects.add(objId);
                    }
                }
            }
        }
    }

    /**
     * Builds a BoQuery from one element, or returns null when the element is null, is not a
     * bOQuery (compared ignoring case), or has no child nodes at all. The name falls back to the
     * identifier, so a query with identifier "Q1" and no name attribute is named "Q1".
     */
    private static BoQuery parseBoQuery(Element element) {
        if (element == null) {
            return null;
        }

        String tagName = element.getTagName();
        if (!"bOQuery".equalsIgnoreCase(tagName)) {
            BLIB.DBG_DEBUG.log("Query type '" + tagName + "' is not supported");
            return null;
        }

        BoQuery boQuery = new BoQuery();

        String boQueryId = element.getAttribute("identifier");
        boQuery.setId(boQueryId);

        String name = element.getAttribute("name");
        if (name == null || name.isEmpty()) {
            name = boQuery.getId();
        }
        boQuery.setName(name);

        // Child nodes include whitespace text, so an element holding only whitespace still passes
        // this test with no result objects.
        NodeList children = element.getChildNodes();
        if (isEmpty(children)) {
            BLIB.DBG_DEBUG.log("BO Query node is empty: " + boQuery.getName());
            return null;
        }

        // collect bo result objects
        int len = children.getLength();
        for (int i = 0; i < len; ++i) {
            Node child = children.item(i);
            // Only direct children named exactly "resultObjects" count here, whereas the condition
            // search below looks at all descendants.
            if ("resultObjects".equals(child.getNodeName())) {
                ResultObject resultObject = new ResultObject();
                Element resultObjectElmt = (Element) child;
                resultObject.setName(resultObjectElmt.getAttribute("name"));
                resultObject.setId(resultObjectElmt.getAttribute("identifier"));
                boQuery.addResultObject(resultObject);
            }
        }

        Set<String> conditionObjects = new HashSet<>();
        // The search covers every descendant, so conditions of a bOQuery nested inside this one
        // are also collected for this query.
        harvestAllConditions(element, conditionObjects);
        if (!conditionObjects.isEmpty()) {
            // An empty set is not stored, so the query keeps whatever default it has for condition
            // objects.
            boQuery.setConditionObjects(conditionObjects);
        }

        return boQuery;
    }

    private static void processBoQueries(Element element, List<BoQuery> boObjects) {
        // The tag match here is exact, and nested bOQuery elements are returned as well, so each
        // nested query is also parsed and added on its own.
        NodeList boQueries = element.getElementsByTagName("bOQuery");
        if (isEmpty(boQueries)) {
            return;
        }
        int len = boQueries.getLength();
        for (int i = 0; i < len; ++i) {
            Element boQueryElement = (Element) boQueries.item(i);
            BoQuery boQuery = parseBoQuery(boQueryElement);
            if (boQuery != null) {
                boObjects.add(boQuery);
            }
        }
    }

    /**
     * parse query specification XML
     *
     * @throws MIRException
     */
    public static void parseQuerySpec(DataProvider dataProvider, String strXml) throws MIRException {
        // Empty or unparseable XML both end in MIRException here, since a null document is treated
        // as a failure.
        Document document = parseXMLString(strXml, false);
        if (document == null) {
            throw new MIRException("Failed to parse query specification");
        }

        NodeList queryParametersList = document.getElementsByTagName("queryParameters");
        if (!isEmpty(queryParametersList)) {
            // Only the first queryParameters element and its first duplicatedRowsProperty are
            // read; without either, the duplicated-rows value is left untouched.
            NodeList nodeList = ((Element) queryParametersList.item(0)).getElementsByTagName("duplicatedRowsProperty");
            if (!isEmpty(nodeList)) {
                String strVal = ((Element) nodeList.item(0)).getAttribute("value");
                dataProvider.setDuplicatedRows(strVal);
            }
        }

        // process BO queries
        ArrayList<BoQuery> boObjects = new ArrayList<>();
        Element root = document.getDocumentElement();
        processBoQueries(root, boObjects);
        // The list is set even when empty, so an earlier list on the data provider is always
        // replaced.
        dataProvider.setBoQueries(boObjects);

        // With one query or none, the operator is not read and the data provider's operator is
        // left as it was.
        if (boObjects.size() > 1) {
            // multiple queries - one operator used for all
            NodeList tree = document.getElementsByTagName("queriesTree");
            if (!isEmpty(tree)) {
                Element treeElement = (Element) tree.item(0);
                // The operator comes from the first queriesTree only, and is an empty string when
                // that element has no queryOperator attribute.
                String operator = treeElement.getAttribute("queryOperator");
                dataProvider.setQueryOperator(operator);
            }
        }
    }

    /**
     * parse variable XML like below:
     * <variable languageCode="GENERICUNIVERSE" valueScope="Report">
     * <id>1003</id>
     * <name>Var1</name>
     * <definition>[Customer.Customer ID]</definition>
     * <isAutomatic>false</isAutomatic>
     * </variable>
     *
     * @throws MIRException
     */
    public static Variable parseVariableXml(String strXml) throws MIRException {
        // Reads only the root element's attributes and first matching descendants; an empty string
        // gives MIRException rather than null.
        Document document = parseXMLString(strXml, false);
        if (document == null) {
            throw new MIRException("Failed to parse variable specification");
        }

        Element root = document.getDocumentElement();
        String strQualif = root.getAttribute("qualification");
        String dataType = root.getAttribute("dataType");

        String id = getXmlElementValue(root, "id");
        String name = getXmlElementValue(root, "name");

        String definition = getXmlElementValue(root, "definition");

        Variable variable = new Variable(id, name);
        variable.setDataType(dataType);
        variable.setDefinition(definition);
        variable.setQualification(strQualif);
        return variable;
    }
}
