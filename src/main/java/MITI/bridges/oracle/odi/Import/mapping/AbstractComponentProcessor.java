package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImport;
import MITI.bridges.oracle.odi.Import.SubstitutionParser;
import MITI.bridges.oracle.odi.common.TypeImporter;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.relational.IColumn;
import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;

/**
 * Utility class for procressing map components
 * The following components are included: 
 * Filter, Trans Set, Datastore and others 
 *
 * @param <O>  the component type
 * @param <M>  the MIR query object type
 */
public abstract class AbstractComponentProcessor<O extends IMapComponent, M extends MIRObject> {

    /**
     * Returns if the component is valid.
     * 
     * @return true, if the component is valid
     */
    public boolean isValid() {
	// The base class reports every component as invalid. Subclasses override this.
	return false;
    }

    /**
     * Creates a new element using the {@link MapConnectorPoint}.
     * 
     * @param source
     *            the source connector point
     * @param target
     *            the target connector point
     * @return the new {@link ImportElement} object
     */
    protected abstract ImportElement<M, O> createObject(MapConnectorPoint source,
	    MapConnectorPoint target);

    /**
     * Creates new MIR objects for the given component and its sources.
     * 
     * @param comp
     *            the component
     * @return a {@link List} of {@link ImportElement} objects
     * 
     * @throws MapConnectionException
     *             the map connection exception
     */
    public abstract List<ImportElement<M, O>> createMIRObjects(O comp)
	    throws MapConnectionException;

    /**
     * Process the component and all elements in the passed {@link List}.
     * 
     * @param processor
     *            a processor (for cross map references)
     * @param model
     *            the mapping model
     * @param elts
     *            the elements to process
     * @throws MappingException
     *             the mapping exception
     */
    public abstract void process(MappingModelProcessor processor,
	    MIRQueryMapping model, List<ImportElement<M, O>> elts)
	    throws MappingException;

    /**
     * Creates the MIR feature from the {@link MapAttribute}.
     * 
     * @param model
     *            the model
     * @param table
     *            the tabl the attribute belongs to
     * @param att
     *            what we process
     * @return the {@link MIRStructuralFeature} object
     * @throws AdapterException
     *             the adapter exception
     * @throws MappingException
     *             the mapping exception
     */
    protected MIRStructuralFeature createFeatureFromAttribute(
	    MIRQueryMapping model, MIRQueryTable table, MapAttribute att)
	    throws AdapterException, MappingException {
	MIRQueryColumn feature = null;
	MapExpression expr = att.getExpression();
	if (expr != null) {
	    ITechnology technology = expr.getLogicalExpressionTechnology();
	    // Without an expression technology, a null name is passed. The attribute's own data type
	    // then supplies the technology.
	    if (technology != null) {
		feature = createFeature(technology.getInternalName(), model,
			expr.getOwningComponent().getName(), att);
	    } else {
		BridgeUtils.debugMsg("Can't get technology for attribute '"
			+ att.getQualifiedName() + "'." + " Expression: "
			+ expr.getText() + " Used Oracle technology.");
		feature = createFeature(null, model,
			expr.getOwningComponent().getName(), att);
	    }
	} else {
	    feature = createFeature(null, model, att.getOwningComponent()
		    .getName(), att);
	}
	return feature;
    }

    /**
     * Any failure reading the attribute's type, size or scale falls back to an untyped column.
     * That column has size 1, scale 0 and an empty description.
     */
    private MIRQueryColumn createFeature(String internalName,
	    MIRQueryMapping model, String ownername, MapAttribute att) {
	MIRQueryColumn feature = null;
	IDataType type = null;
	try {
	    if (internalName == null) {
		type = att.getDataType();
		internalName = type.getTechnologyName();
	    }
	    String nativeid = att.getGlobalId();
	    String desc = att.getDescription();
	    feature = createFeature(model, att.getOwningComponent().getName(),
		    att.getName(), att.getDataType(), nativeid, att.getSize(),
		    att.getScale(), desc);

	} catch (Exception e) {
	    String nativeid = att.getGlobalId();

	    BridgeUtils.debugMsg("Can't get data type for attribute '"
		    + att.getQualifiedName() + "'");

	    // The type is null here, so the generic SQL conversion receives a null type.
	    feature = createFeature(model, att.getOwningComponent().getName(),
		    att.getName(), null, nativeid, Integer.valueOf(1),
		    Integer.valueOf(0), "");
	}
	return feature;
    }

    /**
     * Creates the feature.
     * 
     * @param model
     *            the model
     * @param tableName
     *            the table name
     * @param attributeName
     *            the attribute name
     * @param dtp
     *            the Data Type
     * @param nativeId
     *            the native id
     * @param size
     *            the size
     * @param scale
     *            the scale
     * @param desc
     *            the description
     * @return the {@link MIRQueryColumn} object
     */
    protected MIRQueryColumn createFeature(MIRQueryMapping model,
	    String tableName, String attributeName, IDataType dtp,
	    String nativeId, Integer size, Integer scale, String desc) {

	// Types are converted to generic SQL first, so the importer only sees generic type names and
	// DDL.
	IDataType geType = MIROracleDataIntegratorImport
		.convertToGenericSQL(dtp);
	String ddl = geType.getDdlPattern();
	String dtName = geType.getName();
	// A null size or scale becomes 0.
	long sz = (size == null) ? 0 : size.intValue();
	long sc = (scale == null) ? 0 : scale.intValue();
	// check for a dynamic data type use, use the name instead in that case
	if (ddl.contains("(") ||
		(ddl.startsWith("<%=odiRef.getDataTypeFromMappings")) ||
		ddl.contains("%")) {
	    // Parameterized or templated patterns are replaced by the plain type name. For example,
	    // "VARCHAR(%L)" becomes "VARCHAR". Size and scale are passed separately.
	    ddl = dtName;
	}
	MIRType type;

	type = TypeImporter.importType(
		MIROracleDataIntegratorImport.genericSqlTypeConverter,
		model, dtName, ddl, sz, sc);

	MIRQueryColumn feature = new MIRQueryColumn();
	feature.addType(type);

	// The column takes the attribute name alone, without table qualification.
	String featureName = attributeName;
	feature.setName(featureName);
	feature.setDescription(desc);
	feature.setNativeId(nativeId);

	return feature;
    }

    /**
     * Creates the feature from column.
     * 
     * @param model
     *            the model
     * @param table
     *            the table
     * @param att
     *            the {@link MapAttribute} object
     * 
     * @return the {@link MIRStructuralFeature} object
     * 
     * @throws AdapterException
     *             the adapter exception
     * @throws MappingException
     *             the mapping exception
     */
    protected MIRStructuralFeature createFeatureFromColumn(
	    MIRQueryMapping model, MIRQueryTable table, MapAttribute att)
	    throws AdapterException, MappingException {
	MIRQueryColumn feature = null;

	// The attribute must be bound to a column; an unbound one causes a NullPointerException below.
	// Name, type, length and scale come from the column, not from the attribute.
	IColumn aColumn = att.getBoundColumn();
	String desc = att.getDescription();
	IDataType dtp = aColumn.getDataType();
	String nativeId = att.getGlobalId();
	feature = createFeature(model, aColumn.getTable().getName(),
		aColumn.getName(), dtp, nativeId, aColumn.getLength(),
		aColumn.getScale(), desc);
	return feature;
    }

    /**
     * Sets the query table name, native id and type.
     * 
     * @param model
     *            the model
     * @param table
     *            the query table
     * @param comp
     *            the component
     * @throws AdapterException
     *             the adapter exception
     * @throws MappingException
     *             the mapping exception
     */
    protected void initQueryTable(MIRQueryMapping model, MIRQueryTable table,
	    IMapComponent comp) throws AdapterException, MappingException {
	// Only empty fields are filled, so values set earlier are kept and repeated calls change
	// nothing. The getters must return non-null strings.
	if (table.getName().isEmpty()) {
	    setTableName(model, table, comp);
	}
	if (table.getNativeId().isEmpty()) {
	    table.setNativeId(comp.getGlobalId());
	}
	if (table.getNativeType().isEmpty()) {
	    table.setNativeType(comp.getTypeName());
	}
	if (table.getDescription().isEmpty()) {
	    table.setDescription(comp.getDescription());
	}
    }

    /**
     * Sets the table name to the component name.
     * 
     * @param model
     *            the model
     * @param table
     *            the table
     * @param comp
     *            the comp
     */
    protected void setTableName(MIRQueryMapping model, MIRQueryTable table,
	    IMapComponent comp) {
	// Hook for subclasses that derive the table name differently.
	table.setName(comp.getName());
    }

    /**
     * Gets the query table for the {@link IMapComponent}.
     * 
     * @param model
     *            the model
     * @param root
     *            the SQL root
     * @param comp
     *            the component
     * @return the query table
     */
    protected MIRQueryTable getQueryTable(MIRQueryMapping model,
	    MIRSqlQuery root, IMapComponent comp) {
	MIRQueryTable qTable = null;
	if (root != null) {
	    // Search order is input data sets, then output data sets, then call query tables, then the
	    // whole model. The first matching native id wins. A match that is not a MIRQueryTable
	    // throws ClassCastException.
	    search: {
		for (MIRTransformationDataSet ds : (SortedSet<MIRTransformationDataSet>) (SortedSet) root
			.getInputTransformationDataSets()) {

		    if (ds.getNativeId().equals(comp.getGlobalId())) {
			qTable = (MIRQueryTable) ds;
			// The labeled break leaves the loop at the first match.
			break search;
		    }
		}
	    }
	    if (qTable == null) {
		for (Object obj : root.getOutputTransformationDataSets()) {
		    MIRTransformationDataSet ds = (MIRTransformationDataSet) obj;
		    if (ds.getNativeId().equals(comp.getGlobalId())) {
			qTable = (MIRQueryTable) ds;
			break;
		    }
		}
	    }
	    if (qTable == null) {
		for (Object obj : root.getCallQueryTables()) {
		    MIRQueryTable table = (MIRQueryTable) obj;
		    if (table.getNativeId().equals(comp.getGlobalId())) {
			qTable = table;
			break;
		    }
		}
	    }
	}
	// This model-wide search also runs when the query has no SQL root.
	if (qTable == null) {
	    // search the transformation data sets of the whole model
	    ObjectCollector collector = new ObjectCollector(
		    new short[] { 256 });
	    // The raw casts only change the static type; elements are cast on use.
	    Set<MIRTransformationDataSet> colSet = (Set<MIRTransformationDataSet>) (Set) collector.collect(model);
	    for (MIRTransformationDataSet obj : colSet) {
		if (obj.getNativeId().equals(comp.getGlobalId())) {
		    qTable = (MIRQueryTable) obj;
		    break;
		}
	    }
	}
	return qTable;
    }

    /**
     * Gets the query table for the {@link IMapComponent}.
     * 
     * @param model
     *            the model
     * @param comp
     *            the component
     * @return the query table
     */
    protected MIRQueryTable getQueryTable(MIRQueryMapping model,
	    IMapComponent comp) {
	MIRSqlQuery root = model.getSqlQuery();
	return getQueryTable(model, root, comp);
    }

    /**
     * Gets the query table for the {@link MapAttribute}.
     * 
     * @param model
     *            the model
     * @param att
     *            the attribute
     * @return the query table
     */
    protected MIRQueryTable getQueryTable(MIRQueryMapping model,
	    MapAttribute att) {
	// An attribute resolves to the table of its owning component.
	IMapComponent comp = att.getOwningComponent();
	return getQueryTable(model, comp);
    }

    /**
     * Sets the operation and description for the
     * {@link MIRFeatureMap} object.
     * 
     * @param map
     *            the {@link MIRFeatureMap} object
     * @param oper
     *            the operation
     * @param desc
     *            the description
     */
    /**
     * Evaluates the substitution methods (JavaScript file option) in the operations of the mapping
     * being imported; set for each mapping by MappingModelProcessor, null for reusable mappings.
     */
    static SubstitutionParser substitutionParser = null;

    protected void setOperationDetails(MIRFeatureMap map, String oper,
	    String desc) {
	// Null arguments leave the existing operation or description unchanged.
	if (map != null) {
	    if (oper != null) {
		map.setOperation(substitutionParser == null ? oper : substitutionParser.evaluateOdiRefMacro(oper));
	    }
	    if (desc != null) {
		map.setDescription(desc);
	    }
	}
    }

    /**
     * Creates a {@link MIRFeatureMap} object between the source and
     * target features.
     * 
     * @param sourceFeature
     *            the source feature
     * @param targetFeature
     *            the target feature
     * @return the new {@link MIRFeatureMap} object
     */
    protected MIRFeatureMap createFeatureMap(MIRFeature sourceFeature,
	    MIRFeature targetFeature) {
	// Null features are programming errors and throw. Missing classifiers are only logged and
	// return null.
	if (sourceFeature == null) {
	    throw new IllegalStateException(
		    "undefined source feature in createFeatureMap");
	}
	if (targetFeature == null) {
	    throw new IllegalStateException(
		    "undefined target feature in createFeatureMap");
	}
	MIRClassifier sourceClassifier = sourceFeature.getClassifier();
	MIRClassifier targetClassifier = targetFeature.getClassifier();

	if ((sourceClassifier == null) || (targetClassifier == null)) {
	    BridgeUtils.debugMsg("source classifier: " + sourceClassifier
		    + " target classifier: " + targetClassifier);
	    return null;
	}

	MIRClassifierMap classifierMap = createClassifierMap(sourceClassifier,
		targetClassifier);
	// Each target feature has at most one feature map. An existing map is reused and gains any new
	// source.
	MIRFeatureMap featureMap = targetFeature.getDestinationOfFeatureMap();

	if (featureMap == null) {
	    // create the map from scratch
	    featureMap = new MIRFeatureMap();
	    featureMap.addSourceFeature(sourceFeature);
	    featureMap.addDestinationFeature(targetFeature);
	    featureMap.addClassifierMap(classifierMap);
	} else {
	    // there is a previously created feature map
	    boolean found = false;
	    // Equality check so that the same source is never added twice. The scan continues after a
	    // match.
	    for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) featureMap.getSourceFeatures()) {
		if (feature.equals(sourceFeature)) {
		    found = true;
		}
	    }
	    if (!found) {
		featureMap.addSourceFeature(sourceFeature);
	    }
	}
	return featureMap;
    }

    /**
     * Creates a {@link MIRFeatureMap} object for the target feature.
     * 
     * @param targetFeature
     *            the target feature
     * @return the new {@link MIRFeatureMap} object
     */
    protected MIRFeatureMap createFeatureMap(MIRFeature targetFeature) {
	if (targetFeature == null) {
	    throw new IllegalStateException(
		    "undefined target feature in createFeatureMap");
	}
	MIRClassifier targetClassifier = targetFeature.getClassifier();

	if (targetClassifier == null) {
	    BridgeUtils.debugMsg(" target classifier: " + targetClassifier);
	    return null;
	}

	// With no source, the classifier map gets only its destination.
	MIRClassifierMap classifierMap = createClassifierMap(null,
		targetClassifier);
	MIRFeatureMap featureMap = targetFeature.getDestinationOfFeatureMap();

	// An existing map is returned unchanged; no source is added.
	if (featureMap == null) {
	    // create the map from scratch
	    featureMap = new MIRFeatureMap();
	    featureMap.addDestinationFeature(targetFeature);
	    featureMap.addClassifierMap(classifierMap);
	}
	return featureMap;
    }

    /**
     * Creates a {@link MIRFeatureMap} from the explicitly passed
     * parameters
     * 
     * @param sourceClassifier
     *            the source classifier
     * @param sourceFeature
     *            the source feature
     * @param targetClassifier
     *            the target classifier
     * @param targetFeature
     *            the target feature
     * @return the new {@link MIRFeatureMap} object
     */
    protected MIRFeatureMap createFeatureMap(MIRClassifier sourceClassifier,
	    MIRFeature sourceFeature, MIRClassifier targetClassifier,
	    MIRFeature targetFeature) {
	// Same as the two-feature version, but with caller-supplied classifiers. These may differ from
	// the features' own classifiers.
	if (sourceFeature == null) {
	    throw new IllegalStateException(
		    "undefined source feature in createFeatureMap");
	}
	if (targetFeature == null) {
	    throw new IllegalStateException(
		    "undefined target feature in createFeatureMap");
	}
	if ((sourceClassifier == null) || (targetClassifier == null)) {
	    BridgeUtils.debugMsg("source classifier: " + sourceClassifier
		    + " target classifier: " + targetClassifier);
	    return null;
	}

	MIRClassifierMap classifierMap = createClassifierMap(sourceClassifier,
		targetClassifier);
	MIRFeatureMap featureMap = targetFeature.getDestinationOfFeatureMap();

	if (featureMap == null) {
	    // create the map from scratch
	    featureMap = new MIRFeatureMap();
	    featureMap.addSourceFeature(sourceFeature);
	    featureMap.addDestinationFeature(targetFeature);
	    featureMap.addClassifierMap(classifierMap);
	} else {
	    // there is a previously created feature map
	    boolean found = false;
	    for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) featureMap.getSourceFeatures()) {
		if (feature.equals(sourceFeature)) {
		    found = true;
		}
	    }
	    if (!found) {
		featureMap.addSourceFeature(sourceFeature);
	    }
	}
	return featureMap;
    }

    /**
     * Creates the classifier map between the source and the target
     * {@link MIRClassifier} objects.
     * 
     * @param sourceClassifier
     *            the source classifier
     * @param targetClassifier
     *            the target classifier
     * @return the new {@link MIRClassifierMap} object
     */
    protected MIRClassifierMap createClassifierMap(MIRClassifier sourceClassifier,
	    MIRClassifier targetClassifier) {
	// Each target classifier has at most one classifier map, which is reused.
	MIRClassifierMap classifierMap = targetClassifier.getDestinationOfClassifierMap();
	if (classifierMap == null) {
	    // When the target has no parent query, no map is created and null is returned.
	    MIRSqlQuery parent = getClassifierMapParent(targetClassifier);
	    if (parent != null) {
		classifierMap = new MIRClassifierMap();
		classifierMap.setName(targetClassifier.getName());
		classifierMap.addDestinationClassifier(targetClassifier);
		if (sourceClassifier != null) {
		    classifierMap.addSourceClassifier(sourceClassifier);
		    // Maps between tables of the same query are attached to that query. Maps across
		    // queries are attached to the model's root SQL query.
		    if (targetClassifier.getParent().equals(
			    sourceClassifier.getParent())) {
			parent.addClassifierMap(classifierMap);
		    } else {
			MIRQueryMapping model = 
				(MIRQueryMapping) targetClassifier.getRootModel();
			MIRSqlQuery root = model.getSqlQuery();
			root.addClassifierMap(classifierMap);
		    }
		} else {
		    parent.addClassifierMap(classifierMap);
		}
	    }
	} else {
	    // Sources are deduplicated by name. A different source with the same name is not added.
	    if ((sourceClassifier != null) &&
		    (classifierMap.getSourceClassifier(sourceClassifier.getName()) == null)) {
		classifierMap.addSourceClassifier(sourceClassifier);
	    }
	}
	return classifierMap;
    }

    /**
     * Returns the parent of the classifier map.
     * 
     * @param obj
     *            the MIR classifier
     * @return the parent SQL query
     */
    protected MIRSqlQuery getClassifierMapParent(MIRClassifier obj) {
	// The parent must be a MIRSqlQuery or null; any other parent throws ClassCastException.
	return (MIRSqlQuery) obj.getParent();
    }

    /**
     * Creates the MIR objects templates.
     * 
     * @param comp
     *            the component
     * @return the array list
     * @throws MapConnectionException
     *             the map connection exception
     */
    public List<ImportElement<M, O>> createMIRObjectsTemplates(IMapComponent comp)
	    throws MapConnectionException {
	// Unchecked cast. A component of the wrong type only fails where the subclass uses it as O.
	return createMIRObjects((O) comp);
    }

    /**
     * Returns {@link MIRQueryTable} to hold a set of filter conditions.
     * 
     * @param model
     *            the model
     * @param obj
     *            the connector point
     * @return always null here
     */
    public MIRQueryTable getSelectorHolderTable(MIRQueryMapping model,
	    MapConnectorPoint obj) {
	// meant to be provided by Projector processors
	new IllegalAccessException(
		"Must be executed from a Projector processor only.");
	return null;
    }

    /**
     * Run the explicitly designated code.
     * 
     * @param processor
     *            a processor (for cross map references)
     * @param model
     *            the mapping model
     * @param comp
     *            the component
     * 
     * @throws MappingException
     *             the mapping exception
     */
    public void run(MappingModelProcessor processor, MIRQueryMapping model,
	    IMapComponent comp) throws MappingException {
	// Objects are created first, then processed with the cross-map processor.
	List<ImportElement<M, O>> elts = createMIRObjects((O) comp);
	process(processor, model, elts);
    }
}
