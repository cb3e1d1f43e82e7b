/*
 * Turns one mapping or mapplet instance, or a reusable transformation, into a model transformation
 * and adds it to the task model. createTransformation resolves shortcuts and reads the instance's
 * ports once. It then dispatches on the element tag, and after that on the transformation type, to
 * one create method, and finally names the result and records it with its element in the
 * importer's shared mappetObject table. The create methods follow a common pattern: data sets
 * built from filtered ports, a classifier map per output, and mapOutputs either linking same-named
 * ports or storing port expressions as feature map operations. Connections and queries are
 * referenced by parameter names, and defineDefault supplies design values only where no earlier
 * definition exists.
 */
package MITI.bridges.Informatica.PowerCenter.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.TreeProcessor;
import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSequenceGeneratorTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRWriterTransformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Builds the model object of one mapping instance (or reusable transformation) from its
 * PowerCenter element:
 * <ul>
 * <li>Source Definition: a reader of the table, whose connection and query are the parameters
 * "$[mapplet.]SQ.READER.Connection" and "...Query" of its source qualifier (the session's values;
 * the design store and a SELECT of the fields by default); the query of a source that shares its
 * qualifier with others is its own "$[mapplet.]SOURCE.READER.Query";</li>
 * <li>Target Definition: a writer of the table, connection "$[mapplet.]INSTANCE.WRITER.Connection";</li>
 * <li>Lookup Procedure: a lookup whose "data" map reads "$[mapplet.]INSTANCE.LOOKUP.Query" through
 * "$[mapplet.]INSTANCE.LOOKUP.Connection";</li>
 * <li>Expression, Aggregator, Filter, Router, Joiner, Sorter, Sequence, SQL Transform: their own kinds, with
 * the port expressions as feature map operations and the conditions as condition features;</li>
 * <li>Input/Output Transformation of a mapplet: an input/output data set of the mapplet's model;</li>
 * <li>Mapplet: a call of the mapplet, embedding it;</li>
 * <li>any other type (Source Qualifier, Update Strategy, Normalizer, Custom ...): a generic
 * transformation passing its input/output ports through and computing its output ports.</li>
 * </ul>
 */
public class TransformationProcessor
{
    /**
     * Prepended by getParameterPrefix to the parameter names of instances whose parent is a
     * MAPPLET element. A mapping instance named SQ and an instance of the same name inside a
     * mapplet therefore get distinct parameter names.
     */
    static final String MAPPLET_INSTANCE_PREFIX = "?MITI_MAPPLET_INSTANCE_NAME?.";

    /** The ports of a transformation (TRANSFORMFIELD), source (SOURCEFIELD) or target (TARGETFIELD), group items flattened. */
    static List<Element> getPorts(Element element, String tag)
    {
        // Recursion: a port whose FIELDTYPE is GRPITEM is never returned itself; its child
        // elements of the same tag are flattened in its place, depth first in document order.
        // Example: A, group G (B, C), D gives A, B, C, D.
        List<Element> ports = new ArrayList<Element>();
        for (Element port : Util.getElements(element, tag))
        {
            if (port.getAttribute("FIELDTYPE").equals("GRPITEM"))
                ports.addAll(getPorts(port, tag));
            else
                ports.add(port);
        }
        return ports;
    }

    static boolean isInput(Element port)
    {
        // The four port tests match substrings of the upper-cased PORTTYPE. A combined type such
        // as "INPUT/OUTPUT" therefore passes both isInput and isOutput, so one port can land in
        // several data sets. An absent PORTTYPE reads as "" from DOM and passes none.
        return port.getAttribute("PORTTYPE").toUpperCase().contains("INPUT");
    }

    static boolean isOutput(Element port)
    {
        return port.getAttribute("PORTTYPE").toUpperCase().contains("OUTPUT");
    }

    static boolean isVariable(Element port)
    {
        return port.getAttribute("PORTTYPE").toUpperCase().contains("VARIABLE");
    }

    static boolean isLookup(Element port)
    {
        return port.getAttribute("PORTTYPE").toUpperCase().contains("LOOKUP");
    }

    static int getInt(Element element, String name)
    {
        return Util.getInt(element.getAttribute(name), 0);
    }

    /** A port as a feature of the class given (transformation or connection data attribute), typed. */
    static MIRFeature createPort(MIRModel model, Element port, String databaseType, MIRFeature feature, short position)
    {
        // Name and physical name both come from NAME, and the native type keeps the raw PORTTYPE.
        // The type is built from DATATYPE, PRECISION, SCALE and DEFAULTVALUE, read against the
        // given database type. The feature passed in is filled and returned, which lets callers
        // choose either a transformation or a connection data attribute.
        feature.setName(port.getAttribute("NAME"));
        feature.setPhysicalName(port.getAttribute("NAME"));
        feature.setDescription(port.getAttribute("DESCRIPTION"));
        feature.setNativeType(port.getAttribute("PORTTYPE"));
        feature.setPosition(position);
        feature.addType(Util.getType(model, databaseType, port.getAttribute("DATATYPE"), getInt(port, "PRECISION"), getInt(port, "SCALE"),
                port.getAttribute("DEFAULTVALUE")));
        return feature;
    }

    /** A data set of the ports the filter accepts. */
    static MIRTransformationDataSet createDataSet(MIRModel model, String name, List<Element> ports, String databaseType)
    {
        MIRTransformationDataSet dataSet = new MIRTransformationDataSet();
        dataSet.setName(name);
        // Pre-incremented below, so positions run from 1 to the number of ports in list order; an
        // empty list gives a data set without features.
        short position = 0;
        for (Element port : ports)
            dataSet.addFeature(createPort(model, port, databaseType, new MIRTransformationDataAttribute(), ++position));
        return dataSet;
    }

    static List<Element> select(List<Element> ports, boolean input, boolean output, boolean variable)
    {
        // The flags are OR-ed and each port is tested once, so an input/output port selected with
        // both input and output true appears only once; list order is kept.
        List<Element> result = new ArrayList<Element>();
        for (Element port : ports)
            if ((input && isInput(port)) || (output && isOutput(port)) || (variable && isVariable(port)))
                result.add(port);
        return result;
    }

    /** A classifier map of the transformation from the sources to the destination. */
    static MIRClassifierMap createMap(MIRTransformation transformation, String name, MIRClassifier destination, MIRClassifier... sources)
    {
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName(name);
        // Null sources are skipped, so callers can pass the optional VARIABLE data set without
        // checking it. The map is attached to the transformation before it is returned, and
        // callers then add feature maps to it.
        for (MIRClassifier source : sources)
            if (source != null)
                map.addSourceClassifier(source);
        if (destination != null)
            map.addDestinationClassifier(destination);
        transformation.addClassifierMap(map);
        return map;
    }

    /** A feature map computing the destination feature with an expression (parsed later). */
    static MIRFeatureMap addExpression(MIRClassifierMap map, MIRFeature destination, String expression)
    {
        MIRFeatureMap featureMap = new MIRFeatureMap();
        featureMap.addDestinationFeature(destination);
        // The expression is kept as raw text; an empty operation is allowed, and the group-by
        // condition in createExpression uses one.
        featureMap.setOperation(expression);
        map.addFeatureMap(featureMap);
        return featureMap;
    }

    /** A condition feature of the data set, computed by the expression. */
    static void addCondition(MIRClassifierMap map, MIRTransformationDataSet dataSet, String name, String expression)
    {
        // A blank or whitespace-only expression adds no condition at all; the expression must not
        // be null.
        if (expression.trim().isEmpty())
            return;
        MIRCondition condition = new MIRCondition();
        condition.setName(name);
        dataSet.addFeatureUniqueName(condition);
        addExpression(map, condition, expression);
    }

    /**
     * Computes the output ports: an output port with an expression other than its own name is
     * computed by it, an input/output port (or one whose expression is its name) is linked from
     * the input port of the same name.
     */
    static void mapOutputs(MIRClassifierMap map, MIRTransformationDataSet output, Map<String, String> expressions, MIRTransformationDataSet... inputs)
    {
        // A copy of the feature list is iterated, and the double cast only retypes it. Features
        // that are instances of kind 84 are left unmapped.
        for (MIRFeature feature : new ArrayList<MIRFeature>((Collection<MIRFeature>) (Collection) output.getFeatures()))
        {
            if (feature.isInstanceOf((short) 84))
                continue;
            // A feature with no port entry gets "", which is then handled like an empty
            // expression.
            String expression = expressions.containsKey(feature.getName()) ? expressions.get(feature.getName()) : "";
            MIRFeature source = null;
            // Example: output TOTAL with expression "" or "TOTAL" is linked from the first input
            // data set, in argument order, that has a feature TOTAL; with "PRICE*QTY" it gets a
            // feature map with that operation. With no matching input and an empty expression, the
            // feature stays unmapped. With no matching input and "TOTAL", the name itself is
            // stored as the operation. Argument order therefore decides which input wins when
            // several match.
            if (expression.isEmpty() || expression.trim().equals(feature.getName()))
            {
                for (MIRTransformationDataSet input : inputs)
                    if (input != null && source == null)
                        source = input.getFeature(feature.getName());
            }
            if (source != null)
                DesignTreeProcessor.linkAttributes(source, feature, map);
            else if (!expression.isEmpty())
                addExpression(map, feature, expression);
        }
    }

    /** The EXPRESSION of each port, by port name. */
    static Map<String, String> getExpressions(List<Element> ports)
    {
        // A later port with the same name replaces an earlier one. An absent EXPRESSION reads as
        // "", which mapOutputs treats as a pass-through.
        Map<String, String> expressions = new HashMap<String, String>();
        for (Element port : ports)
            expressions.put(port.getAttribute("NAME"), port.getAttribute("EXPRESSION"));
        return expressions;
    }

    /** The mapping or mapplet element an instance belongs to (the transformation itself for a reusable one). */
    static String getParameterPrefix(Element instance)
    {
        // Only a direct MAPPLET parent counts; instances of a mapping, or instances with no parent
        // element, get no prefix.
        if (instance.getParentNode() instanceof Element && ((Element) instance.getParentNode()).getTagName().equals("MAPPLET"))
            return MAPPLET_INSTANCE_PREFIX;
        return "";
    }

    /** The source qualifier instance that reads a source instance, else the source instance's name. */
    static String getSourceQualifierName(Element instance)
    {
        String name = instance.getAttribute("NAME");
        if (!(instance.getParentNode() instanceof Element))
            return name;
        // Scans the sibling INSTANCE elements for an ASSOCIATED_SOURCE_INSTANCE child naming this
        // instance, and the first such sibling wins. Example: source ORDERS associated with
        // SQ_ORDERS gives "SQ_ORDERS". With no match, the connection parameter is built on
        // "ORDERS" itself.
        for (Element other : Util.getElements((Element) instance.getParentNode(), "INSTANCE"))
            for (Element associated : Util.getElements(other, "ASSOCIATED_SOURCE_INSTANCE"))
                if (associated.getAttribute("NAME").equals(name))
                    return other.getAttribute("NAME");
        return name;
    }

    /**
     * The instance whose "READER.Query" a source instance reads: its source qualifier when that
     * reads it alone, else the source instance itself, so each source of a qualifier of several
     * keeps its own query.
     */
    static String getQueryOwnerName(Element instance)
    {
        String qualifier = getSourceQualifierName(instance);
        // Example: qualifier SQ_JOIN associated with ORDERS and ITEMS gives query owners ORDERS
        // and ITEMS, while both still use SQ_JOIN's connection. A qualifier with a single
        // association owns the query itself.
        if (instance.getParentNode() instanceof Element)
            for (Element other : Util.getElements((Element) instance.getParentNode(), "INSTANCE"))
                if (other.getAttribute("NAME").equals(qualifier) && Util.getElements(other, "ASSOCIATED_SOURCE_INSTANCE").size() > 1)
                    return instance.getAttribute("NAME");
        return qualifier;
    }

    /** A SELECT of the fields of a table. */
    static String getSelect(String table, List<Element> ports)
    {
        StringBuilder b = new StringBuilder("SELECT ");
        // Example: table T with ports A and B gives "SELECT A, B FROM T". Names are appended
        // unquoted, and no ports give "SELECT  FROM T".
        for (int i = 0; i < ports.size(); i++)
            b.append(i > 0 ? ", " : "").append(ports.get(i).getAttribute("NAME"));
        return b.append(" FROM ").append(table).toString();
    }

    /**
     * Creates the model object of a mapping instance (or of a reusable transformation, then
     * instance is the TRANSFORMATION element itself) in the task model.
     *
     * @return the transformation, or the model's data set for a mapplet's input or output
     */
    static MIRElement createTransformation(MIRDiDesignTaskContent content, MIRTransformationTaskModel model, Element element, Element instance)
            throws MIRException
    {
        // The type is read from the instance's TRANSFORMATION_TYPE, or from the element's TYPE for
        // a reusable transformation, before any shortcut is resolved. A shortcut therefore keeps
        // the type named by its instance.
        boolean isInstance = instance.getTagName().equals("INSTANCE");
        String name = instance.getAttribute("NAME");
        String type = isInstance ? instance.getAttribute("TRANSFORMATION_TYPE") : element.getAttribute("TYPE");
        // When the shortcut cannot be resolved, the SHORTCUT element itself stays. Its tag matches
        // none of SOURCE, TARGET or MAPPLET, so it is dispatched by type alone and its ports are
        // read from the shortcut.
        if (element.getTagName().equals("SHORTCUT"))
        {
            Element resolved = Util.resolveShortcut(element);
            if (resolved != null)
                element = resolved;
        }
        // Reusable transformations get no prefix, so their parameter names are built on the bare
        // name.
        String prefix = isInstance ? getParameterPrefix(instance) : "";
        // Read once for all kinds. Readers and writers ignore these ports and read SOURCEFIELD or
        // TARGETFIELD instead, and a mapplet call reads its own transformations.
        List<Element> ports = getPorts(element, "TRANSFORMFIELD");

        // A mapplet's input or output becomes a connection data set of the task model rather than
        // a transformation. It returns early, skipping the naming and registration steps below, so
        // it is never recorded in mappetObject. Its name is the instance name, which
        // createMappletCall also uses for the matching data set of the call.
        if (type.equals("Input Transformation") || type.equals("Output Transformation"))
        {
            MIRConnectionDataSet dataSet = new MIRConnectionDataSet();
            dataSet.setName(name);
            dataSet.setNativeType(type);
            short position = 0;
            for (Element port : ports)
                dataSet.addFeature(createPort(model, port, "INFORMATICA POWERCENTER", new MIRConnectionDataAttribute(), ++position));
            if (type.equals("Input Transformation"))
                model.addInputConnectionDataSet(dataSet);
            else
                model.addOutputConnectionDataSet(dataSet);
            return dataSet;
        }

        MIRTransformation result;
        // The element tag is tested before the type, so a SOURCE, TARGET or MAPPLET element
        // becomes a reader, writer or call whatever its type. The mapplet prefix goes ahead of
        // both the qualifier name and the query owner name.
        if (element.getTagName().equals("SOURCE"))
            result = createReader(model, element, name, prefix + getSourceQualifierName(instance), prefix + getQueryOwnerName(instance));
        else if (element.getTagName().equals("TARGET"))
            result = createWriter(model, element, name, prefix);
        else if (element.getTagName().equals("MAPPLET"))
            result = createMappletCall(content, element, name);
        else if (type.equals("Expression") || type.equals("Aggregator"))
            result = createExpression(model, element, ports, type.equals("Aggregator"));
        else if (type.equals("Filter"))
            result = createFilter(model, element, ports);
        else if (type.equals("Router"))
            result = createRouter(model, element, ports);
        else if (type.equals("Joiner"))
            result = createJoiner(model, element, ports);
        else if (type.equals("Lookup Procedure"))
            result = createLookup(model, element, ports, name, prefix);
        else if (type.equals("Sorter"))
            result = createSorter(model, ports);
        else if (type.equals("Sequence"))
            result = createSequence(model, element, ports, name);
        else if (type.equals("SQL Transform"))
            result = createSql(model, element, ports, name, prefix);
        else
            result = createGeneric(model, ports);

        result.setName(name);
        result.setNativeId(name);
        result.setNativeType(type);
        result.setDescription(element.getAttribute("DESCRIPTION"));
        // Only a technical name left empty by the create method is replaced, so the name set by
        // createSequence survives. All others get the upper-cased instance name.
        if (result.getTechnicalName().isEmpty())
            result.setTechnicalName(name.toUpperCase());
        model.addTransformation(result);
        // Recorded after the transformation is added, keyed by the result and holding the resolved
        // element, in a table shared through the importer's bridgeInstance.
        MIRInformaticaPowerCenterImport.bridgeInstance.mappetObject.put(result, element);
        return result;
    }

    /** A source: a reader of its fields, reading the query of its source qualifier through its connection. */
    static MIRTransformation createReader(MIRTransformationTaskModel model, Element source, String name, String sourceQualifier, String queryOwner)
    {
        String databaseType = source.getAttribute("DATABASETYPE");
        List<Element> fields = getPorts(source, "SOURCEFIELD");
        MIRReaderTransformation reader = new MIRReaderTransformation();
        // The output data set is named after the instance and is typed with the source's own
        // DATABASETYPE, not with the type set the other create methods use.
        MIRTransformationDataSet output = createDataSet(model, name, fields, databaseType);
        reader.addOutputTransformationDataSet(output);

        // Example: source ORDERS in a mapping, read by SQ_ORDERS alone, gives
        // "$SQ_ORDERS.READER.Connection" and "$SQ_ORDERS.READER.Query".
        String connection = "$" + sourceQualifier + ".READER.Connection";
        String query = "$" + queryOwner + ".READER.Query";
        reader.setConnectionName(connection);
        defineDefault(model, connection, Util.getDesignConnectionName(databaseType, source.getAttribute("DBDNAME")));
        // File stores get a flat-file descriptor and the source NAME as their default query; other
        // stores default to a SELECT of all source fields.
        if (Util.isFileStore(getDataStoreType(databaseType)))
        {
            reader.addFlatFileDescriptor(Util.createFlatFileMetadata(source));
            defineDefault(model, query, source.getAttribute("NAME"));
        }
        else
            defineDefault(model, query, getSelect(source.getAttribute("NAME"), fields));

        // The operation is the parameter name, not its value, so the query text is reached only
        // through the parameter. The map has a destination and no source.
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName("data");
        map.setOperation(query);
        map.addDestinationClassifier(output);
        reader.addClassifierMap(map);
        return reader;
    }

    /** A target: a writer of its fields into the table through its connection. */
    static MIRTransformation createWriter(MIRTransformationTaskModel model, Element target, String name, String prefix)
    {
        String databaseType = target.getAttribute("DATABASETYPE");
        List<Element> fields = getPorts(target, "TARGETFIELD");
        MIRWriterTransformation writer = new MIRWriterTransformation();
        MIRTransformationDataSet input = createDataSet(model, name, fields, databaseType);
        writer.addInputTransformationDataSet(input);

        // Built on the instance name directly: unlike readers, no qualifier is involved, and the
        // design connection is looked up with an empty DBD name.
        String connection = "$" + prefix + name + ".WRITER.Connection";
        writer.setConnectionName(connection);
        defineDefault(model, connection, Util.getDesignConnectionName(databaseType, ""));

        // Example: fields A and B of table T give "INSERT INTO T (A, B) VALUES (?, ?)". This
        // operation is literal text, not a parameter as the reader's query is.
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (Element field : fields)
        {
            columns.append(columns.length() > 0 ? ", " : "").append(field.getAttribute("NAME"));
            values.append(values.length() > 0 ? ", " : "").append('?');
        }
        MIRClassifierMap map = new MIRClassifierMap();
        map.setName("data");
        if (Util.isFileStore(getDataStoreType(databaseType)))
        {
            writer.addFlatFileDescriptor(Util.createFlatFileMetadata(target));
            map.setOperation(target.getAttribute("NAME"));
        }
        else
            map.setOperation("INSERT INTO " + target.getAttribute("NAME") + " (" + columns + ") VALUES (" + values + ")");
        map.addSourceClassifier(input);
        writer.addClassifierMap(map);
        return writer;
    }

    /** The data store type a database type stands for, "" when none. */
    static String getDataStoreType(String databaseType)
    {
        // Looks up the closest known import version of the database type, taken as version 1.0.0.
        // An unknown type gives null and so "", which the file-store test receives as is.
        MIRDataStoreVersion version = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion(databaseType, 1, 0, 0),
                "INFORMATICA POWERCENTER");
        return version != null ? version.getDataStoreType() : "";
    }

    /** Defines a parameter of the task model with its design value, unless the mapping defined it already. */
    static void defineDefault(MIRTransformationTaskModel model, String name, String value)
    {
        // An empty design value defines nothing. A definition made before this call is kept, so
        // values defined earlier take precedence over these design defaults.
        if (model.getParameterDefinition(name) == null && !value.isEmpty())
            MIRInformaticaPowerCenterImport.defineParameter(model, name, value);
    }

    /**
     * Expression or Aggregator: input, variable and output ports; outputs and variables computed by
     * their expressions. An Aggregator's group-by ports (EXPRESSIONTYPE="GROUPBY") are the sources of
     * its output's "GROUP BY CONDITION".
     */
    static MIRTransformation createExpression(MIRTransformationTaskModel model, Element element, List<Element> ports, boolean aggregator)
    {
        String types = "INFORMATICA POWERCENTER";
        // Input/output ports satisfy both selects and so appear in both INPUT and OUTPUT.
        MIRTransformationDataSet input = createDataSet(model, "INPUT", select(ports, true, false, false), types);
        List<Element> variablePorts = select(ports, false, false, true);
        // Null when there are no variable ports; createMap and mapOutputs skip a null data set, so
        // no VARIABLE map is made.
        MIRTransformationDataSet variable = variablePorts.isEmpty() ? null : createDataSet(model, "VARIABLE", variablePorts, types);
        List<Element> outputPorts = select(ports, false, true, false);
        MIRTransformationDataSet output = createDataSet(model, "OUTPUT", outputPorts, types);
        MIRTransformation result;
        if (aggregator)
        {
            MIRAggregationTransformation aggregation = new MIRAggregationTransformation();
            aggregation.addInputTransformationDataSet(input);
            aggregation.addOutputTransformationDataSet(output);
            if (variable != null)
                aggregation.addVariableTransformationDataSet(variable);
            aggregation.setSortedInput(Util.getBooleanValue(Util.getTableAttributeValue(element, "Sorted Input")));
            result = aggregation;
        }
        else
        {
            MIRExpressionTransformation expression = new MIRExpressionTransformation();
            expression.addInputTransformationDataSet(input);
            expression.addOutputTransformationDataSet(output);
            if (variable != null)
                expression.addVariableTransformationDataSet(variable);
            result = expression;
        }
        if (variable != null)
        {
            // Variables are computed from inputs only, while outputs below may draw on inputs and
            // then variables. An output named like both an input and a variable is therefore
            // linked from the input.
            mapOutputs(createMap(result, "VARIABLE", variable, input), variable, getExpressions(variablePorts), input);
        }
        MIRClassifierMap map = createMap(result, "OUTPUT", output, input, variable);
        mapOutputs(map, output, getExpressions(outputPorts), input, variable);
        // A single group-by condition is created at the first GROUPBY port and collects every
        // further GROUPBY port as a source feature; its operation stays empty. It is added after
        // mapOutputs, so that call never sees it. Ports with no INPUT feature are skipped, and for
        // an Expression the loop adds nothing.
        MIRFeatureMap groupBy = null;
        for (Element port : ports)
        {
            MIRFeature groupPort = input.getFeature(port.getAttribute("NAME"));
            if (!aggregator || !port.getAttribute("EXPRESSIONTYPE").equals("GROUPBY") || groupPort == null)
                continue;
            if (groupBy == null)
            {
                MIRCondition condition = new MIRCondition();
                condition.setName(TreeProcessor.BRIDGE_CONDITION_GROUPBY);
                output.addFeatureUniqueName(condition);
                groupBy = addExpression(map, condition, "");
            }
            groupBy.addSourceFeature(groupPort);
        }
        return result;
    }

    /** Filter: the ports pass through, the output keeps the rows that meet the filter condition. */
    static MIRTransformation createFilter(MIRTransformationTaskModel model, Element element, List<Element> ports)
    {
        String types = "INFORMATICA POWERCENTER";
        MIRFilteringTransformation filter = new MIRFilteringTransformation();
        MIRTransformationDataSet input = createDataSet(model, "INPUT", select(ports, true, false, false), types);
        MIRTransformationDataSet output = createDataSet(model, "OUTPUT", select(ports, false, true, false), types);
        filter.addInputTransformationDataSet(input);
        filter.addOutputTransformationDataSet(output);
        MIRClassifierMap map = createMap(filter, "OUTPUT", output, input);
        // Expressions of all ports are passed, but only output feature names are looked up. The
        // condition is added after the outputs are mapped, and a blank Filter Condition adds none.
        mapOutputs(map, output, getExpressions(ports), input);
        addCondition(map, output, "FILTER CONDITION", Util.getTableAttributeValue(element, "Filter Condition"));
        return filter;
    }

    /** Router: one output data set per output group, taking the input port it refers to where its group condition holds. */
    static MIRTransformation createRouter(MIRTransformationTaskModel model, Element element, List<Element> ports)
    {
        String types = "INFORMATICA POWERCENTER";
        MIRFilteringTransformation router = new MIRFilteringTransformation();
        Map<String, List<Element>> groupPorts = new HashMap<String, List<Element>>();
        // Ports are grouped by their GROUP attribute in document order; a port without one falls
        // under "".
        for (Element port : ports)
        {
            String group = port.getAttribute("GROUP");
            if (!groupPorts.containsKey(group))
                groupPorts.put(group, new ArrayList<Element>());
            groupPorts.get(group).add(port);
        }
        MIRTransformationDataSet input = null;
        // Each INPUT group (matched case-insensitively) becomes an input data set named after the
        // group. When there are several, input ends as the last one, and all outputs link from it.
        for (Element group : Util.getElements(element, "GROUP"))
        {
            if (group.getAttribute("TYPE").equalsIgnoreCase("INPUT"))
            {
                List<Element> groupInputs = groupPorts.get(group.getAttribute("NAME"));
                input = createDataSet(model, group.getAttribute("NAME"), groupInputs != null ? groupInputs : new ArrayList<Element>(), types);
                router.addInputTransformationDataSet(input);
            }
        }
        // Without any INPUT group, the input ports form a single INPUT data set.
        if (input == null)
        {
            input = createDataSet(model, "INPUT", select(ports, true, false, false), types);
            router.addInputTransformationDataSet(input);
        }
        for (Element group : Util.getElements(element, "GROUP"))
        {
            // Any group type containing OUTPUT counts, the default group included.
            String groupType = group.getAttribute("TYPE").toUpperCase();
            if (!groupType.contains("OUTPUT"))
                continue;
            String groupName = group.getAttribute("NAME");
            List<Element> outputPorts = groupPorts.containsKey(groupName) ? groupPorts.get(groupName) : new ArrayList<Element>();
            MIRTransformationDataSet output = createDataSet(model, groupName, outputPorts, types);
            router.addOutputTransformationDataSet(output);
            MIRClassifierMap map = createMap(router, groupName, output, input);
            for (Element port : outputPorts)
            {
                // Output ports are linked by REF_FIELD, not by name, and a REF_FIELD naming no
                // input feature leaves the port unlinked. Example: port AMT1 with REF_FIELD AMT is
                // fed by input AMT.
                MIRFeature source = input.getFeature(port.getAttribute("REF_FIELD"));
                if (source != null)
                    DesignTreeProcessor.linkAttributes(source, output.getFeature(port.getAttribute("NAME")), map);
            }
            // The default group gets no condition. Every other group gets its EXPRESSION as its
            // FILTER CONDITION, or none when that is blank.
            if (!groupType.contains("DEFAULT"))
                addCondition(map, output, "FILTER CONDITION", group.getAttribute("EXPRESSION"));
        }
        return router;
    }

    /** Joiner: detail and master ports joined on the join condition into the output ports. */
    static MIRTransformation createJoiner(MIRTransformationTaskModel model, Element element, List<Element> ports)
    {
        String types = "INFORMATICA POWERCENTER";
        List<Element> master = new ArrayList<Element>();
        List<Element> detail = new ArrayList<Element>();
        // Input ports whose PORTTYPE contains MASTER go to MASTER and all others to DETAIL. DETAIL
        // becomes the left side and is searched first when outputs are linked.
        for (Element port : select(ports, true, false, false))
        {
            if (port.getAttribute("PORTTYPE").toUpperCase().contains("MASTER"))
                master.add(port);
            else
                detail.add(port);
        }
        MIRJoinTransformation joiner = new MIRJoinTransformation();
        MIRTransformationDataSet left = createDataSet(model, "DETAIL", detail, types);
        MIRTransformationDataSet right = createDataSet(model, "MASTER", master, types);
        MIRTransformationDataSet output = createDataSet(model, "OUTPUT", select(ports, false, true, false), types);
        joiner.addLeftTransformationDataSet(left);
        joiner.addRightTransformationDataSet(right);
        joiner.addOutputTransformationDataSet(output);
        joiner.setSortedInput(Util.getBooleanValue(Util.getTableAttributeValue(element, "Sorted Input")));
        MIRClassifierMap map = createMap(joiner, "OUTPUT", output, left, right);
        mapOutputs(map, output, getExpressions(ports), left, right);
        addCondition(map, output, "JOIN CONDITION", Util.getTableAttributeValue(element, "Join Condition"));
        return joiner;
    }

    /**
     * Lookup: the lookup ports are read from the lookup table ("data" map, query and connection
     * as parameters), the input ports drive the lookup condition, the output ports come from
     * either.
     */
    static MIRTransformation createLookup(MIRTransformationTaskModel model, Element element, List<Element> ports, String name, String prefix)
    {
        String types = "INFORMATICA POWERCENTER";
        List<Element> inputPorts = new ArrayList<Element>();
        List<Element> lookupPorts = new ArrayList<Element>();
        // The LOOKUP test comes first, so a lookup port that is also an input goes only to LOOKUP.
        // A port that is neither stays out of both but can still be an output.
        for (Element port : ports)
        {
            if (isLookup(port))
                lookupPorts.add(port);
            else if (isInput(port))
                inputPorts.add(port);
        }
        MIRLookupTransformation lookup = new MIRLookupTransformation();
        MIRTransformationDataSet input = createDataSet(model, "INPUT", inputPorts, types);
        MIRTransformationDataSet data = createDataSet(model, "LOOKUP", lookupPorts, types);
        MIRTransformationDataSet output = createDataSet(model, "OUTPUT", select(ports, false, true, false), types);
        lookup.addControlTransformationDataSet(input);
        lookup.addDataTransformationDataSet(data);
        lookup.addOutputTransformationDataSet(output);

        // Example: instance LKP_CUST with table CUSTOMER and lookup ports ID and NAME gives
        // "$LKP_CUST.LOOKUP.Query", defaulting to "SELECT ID, NAME FROM CUSTOMER". A non-empty
        // Lookup Sql Override replaces that SELECT, and with neither an override nor a table no
        // query is defined.
        String table = Util.getTableAttributeValue(element, "Lookup table name");
        String connection = "$" + prefix + name + ".LOOKUP.Connection";
        String query = "$" + prefix + name + ".LOOKUP.Query";
        lookup.setConnectionName(connection);
        defineDefault(model, connection, Util.getTableAttributeValue(element, "Connection Information"));
        defineDefault(model, "$" + prefix + name + ".LOOKUP.Table", table);
        String override = Util.getTableAttributeValue(element, "Lookup Sql Override");
        defineDefault(model, query, !override.isEmpty() ? override : table.isEmpty() ? "" : getSelect(table, lookupPorts));

        // As in createReader, the LOOKUP data set is filled by the query parameter, named by its
        // text rather than its value.
        MIRClassifierMap dataMap = new MIRClassifierMap();
        dataMap.setName("data");
        dataMap.setOperation(query);
        dataMap.addDestinationClassifier(data);
        lookup.addClassifierMap(dataMap);

        MIRClassifierMap map = createMap(lookup, "OUTPUT", output, input, data);
        // The lookup data set is passed before the input, so an output named like both a lookup
        // port and an input port is linked from the lookup port.
        mapOutputs(map, output, getExpressions(ports), data, input);
        // The condition is added to the LOOKUP data set, not to the output, yet it belongs to the
        // OUTPUT map.
        addCondition(map, data, "LOOKUP CONDITION", Util.getTableAttributeValue(element, "Lookup condition"));
        return lookup;
    }

    /** Sorter: the ports pass through sorted. */
    static MIRTransformation createSorter(MIRTransformationTaskModel model, List<Element> ports)
    {
        String types = "INFORMATICA POWERCENTER";
        MIRSortingTransformation sorter = new MIRSortingTransformation();
        MIRTransformationDataSet input = createDataSet(model, "INPUT", select(ports, true, false, false), types);
        MIRTransformationDataSet output = createDataSet(model, "OUTPUT", select(ports, false, true, false), types);
        sorter.addInputTransformationDataSet(input);
        sorter.addOutputTransformationDataSet(output);
        mapOutputs(createMap(sorter, "OUTPUT", output, input), output, getExpressions(ports), input);
        return sorter;
    }

    /** Sequence: the NEXTVAL and CURRVAL ports; its technical name "NAME [Sequence]" is how :SEQ. calls find it. */
    static MIRTransformation createSequence(MIRTransformationTaskModel model, Element element, List<Element> ports, String name)
    {
        MIRSequenceGeneratorTransformation sequence = new MIRSequenceGeneratorTransformation();
        // All ports go to OUTPUT whatever their type, and there is neither an input data set nor a
        // classifier map. Start, increment and end are stored as the attribute text.
        sequence.addOutputTransformationDataSet(createDataSet(model, "OUTPUT", ports, "INFORMATICA POWERCENTER"));
        sequence.setStartValue(Util.getTableAttributeValue(element, "Start Value"));
        sequence.setIncrement(Util.getTableAttributeValue(element, "Increment By"));
        sequence.setEndValue(Util.getTableAttributeValue(element, "End Value"));
        // Set here so that createTransformation keeps it; for example, instance SEQ_ID gives
        // "SEQ_ID [Sequence]".
        sequence.setTechnicalName(name.toUpperCase() + " [Sequence]");
        return sequence;
    }

    /**
     * SQL transformation: a connected transformation whose query (through its connection) gives
     * the output ports; input/output ports pass through.
     */
    static MIRTransformation createSql(MIRTransformationTaskModel model, Element element, List<Element> ports, String name, String prefix)
    {
        String types = "INFORMATICA POWERCENTER";
        MIRGenericConnectedTransformation sql = new MIRGenericConnectedTransformation();
        MIRTransformationDataSet input = createDataSet(model, "INPUT", select(ports, true, false, false), types);
        MIRTransformationDataSet output = createDataSet(model, "OUTPUT", select(ports, false, true, false), types);
        sql.addInputTransformationDataSet(input);
        sql.addOutputTransformationDataSet(output);
        mapOutputs(createMap(sql, "OUTPUT", output, input), output, getExpressions(ports), input);

        // Example: instance SQL_1 in a mapping gives "$SQL_1.SQL.Connection".
        String connection = "$" + prefix + name + ".SQL.Connection";
        sql.setConnectionName(connection);
        defineDefault(model, connection, Util.getTableAttributeValue(element, "Connection Information"));
        // Unlike readers and lookups, the query is stored as literal text. The "data" map, with
        // the input as its source, exists only when a Query attribute is given.
        String query = Util.getTableAttributeValue(element, "Query");
        if (!query.isEmpty())
        {
            MIRClassifierMap map = new MIRClassifierMap();
            map.setName("data");
            map.setOperation(query);
            map.addSourceClassifier(input);
            sql.addClassifierMap(map);
        }
        return sql;
    }

    /** Any other kind: the input/output ports pass through, the output ports are computed by their expressions. */
    static MIRTransformation createGeneric(MIRTransformationTaskModel model, List<Element> ports)
    {
        String types = "INFORMATICA POWERCENTER";
        MIRGenericTransformation generic = new MIRGenericTransformation();
        MIRTransformationDataSet input = createDataSet(model, "INPUT", select(ports, true, false, false), types);
        List<Element> outputPorts = select(ports, false, true, false);
        // Only the output ports' expressions are needed, since mapOutputs looks up output feature
        // names alone.
        MIRTransformationDataSet output = createDataSet(model, "OUTPUT", outputPorts, types);
        generic.addInputTransformationDataSet(input);
        generic.addOutputTransformationDataSet(output);
        mapOutputs(createMap(generic, "OUTPUT", output, input), output, getExpressions(outputPorts), input);
        return generic;
    }

    /**
     * A mapplet instance: a call of the mapplet whose inputs and outputs are its Input and Output
     * Transformations; the embedding is resolved to the mapplet by name.
     */
    static MIRTransformation createMappletCall(MIRDiDesignTaskContent content, Element mapplet, String name)
    {
        MIRTransformationTaskCallTransformation call = new MIRTransformationTaskCallTransformation();
        // The content's model must be a MIRModel; here it only serves to build the port types.
        MIRModel model = (MIRModel) content.getModel();
        for (Element transformation : Util.getElements(mapplet, "TRANSFORMATION"))
        {
            String type = transformation.getAttribute("TYPE");
            if (!type.equals("Input Transformation") && !type.equals("Output Transformation"))
                continue;
            String dataSetName = transformation.getAttribute("NAME");
            // The data set is named after the instance of that transformation inside the mapplet,
            // matched by transformation name and type, with the last match winning.
            // createTransformation names the mapplet's own input and output data sets the same
            // way, so both sides share names. Without a match, the transformation name is kept.
            for (Element instance : Util.getElements(mapplet, "INSTANCE"))
                if (instance.getAttribute("TRANSFORMATION_NAME").equals(dataSetName) && instance.getAttribute("TRANSFORMATION_TYPE").equals(type))
                    dataSetName = instance.getAttribute("NAME");
            MIRConnectionDataSet dataSet = new MIRConnectionDataSet();
            dataSet.setName(dataSetName);
            short position = 0;
            for (Element port : getPorts(transformation, "TRANSFORMFIELD"))
                dataSet.addFeature(createPort(model, port, "INFORMATICA POWERCENTER", new MIRConnectionDataAttribute(), ++position));
            if (type.equals("Input Transformation"))
                call.addInputConnectionDataSet(dataSet);
            else
                call.addOutputConnectionDataSet(dataSet);
        }
        // The embedding carries only names: the instance name, the mapplet name as native id, and
        // the type "Mapplets". The call itself is not linked to it here.
        MIRDiEmbedding embedding = new MIRDiEmbedding();
        embedding.setName(name);
        content.addClientOfDiEmbedding(embedding);
        embedding.setNativeId(mapplet.getAttribute("NAME"));
        embedding.setNativeType("Mapplets");
        return call;
    }
}
