/*
 * Turns MIR model elements, meaning transformations and connection datasets, into Talend job
 * nodes, with one NodeTypeWrapper per exporter. Each convert call sets the node label, and for
 * transformations also the comment and canvas position. It then hands off to the subclass's
 * internalConvert and builds the incoming connections. To build a connection it looks up the
 * source element's exporter through the TransformationModelExporter and reads the metadata that
 * exporter registered for the source dataset, so a source must already have been converted for its
 * flow to be created. After that, the output schemas of a mapper source are renamed to match the
 * connection labels. Helper methods turn MIR features into metadata columns and mapper table
 * entries, using a shared, lazily created data type converter to map MIR types to Talend type ids
 * and to build conversion expressions.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.MIRException;
import MITI.bridges.Talend.Common.Wrappers.AbstractDataMapTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.ColumnTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.InputTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.MapperDataWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.OutputTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.VarTableWrapper;
import MITI.bridges.Talend.Export.Components.TransformationModelExporter;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendExpressionPrinter;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;
import org.talend.designer.mapper.model.emf.mapper.MapperTableEntry;

public abstract class AbstractComponentExporter {
	/**
	 * The Talend node this exporter builds, created in the constructor; its id is the endpoint of
	 * every connection made here.
	 */
	protected NodeTypeWrapper nodeType;
	/**
	 * Assigned by each convert overload, so createConnection and fillMetadata need convert to have
	 * started first.
	 */
	protected TransformationModelExporter converter;
	
	/**
	 * Set only by the MIRTransformation overload of convert; logWarn and logErr pass it to
	 * UserNotes, and the dataset overload leaves it unset.
	 */
	protected MIRTransformation transformationToExport; 
	/**
	 * Static counters keyed by base name, shared by every exporter instance; nothing in this class
	 * resets them or synchronizes access to them.
	 */
	static Map<String, Integer> componentNames = new HashMap<>();

	/**
	 * Appends a per-name counter that starts at 1: the first call with "tMap" returns "tMap1" and
	 * the second returns "tMap2", while each other name counts on its own.
	 */
	public static String generateUniqID(String value) {
		if (componentNames.containsKey(value)) {
			Integer counter = componentNames.get(value);
			counter = Integer.valueOf(counter.intValue() + 1);
			componentNames.put(value, counter);
			return value + counter.toString();
		} else {
			componentNames.put(value, 1);
			return value + Integer.toString(1);
		}
	}

	public AbstractComponentExporter(String componentName, String connId) {
		nodeType = new NodeTypeWrapper(componentName, connId);
	}

	public NodeTypeWrapper getNodeType() {
		return nodeType;
	}

	protected void logWarn(String message) {
		UserNotes.noteWarn(message, transformationToExport);
	}

	protected void logErr(String message) {
		UserNotes.noteErr(message, transformationToExport);
	}

	/**
	 * Order matters: the label comes first, then internalConvert (a no-op by default), then the
	 * connections into this node; it always returns true.
	 */
	public boolean convert(MIRConnectionDataSet mirDataset, TransformationModelExporter converter) {
		this.converter = converter;
		this.nodeType.setLabel(mirDataset.getName());
		internalConvert(mirDataset);
		List<ConnectionTypeWrapper> connections = buildConnections(mirDataset);
		processConnections(connections);
		return true;
	}

	/**
	 * Renames a mapper source's output metadata and output table to the connection label, then
	 * sets the connection's metaname to that label so that all three agree. For example, metaname
	 * "out1" with label "row_orders" leaves the metadata, the table and the flow all named
	 * "row_orders".
	 */
	private void processConnections(List<ConnectionTypeWrapper> connections) {
		// we need this, to ensure that all flows going from mapper are named by tables (not by elements)
		
		for (ConnectionTypeWrapper conn : connections) {
			NodeTypeWrapper srcNode = conn.getSourceNode();
			// Only sources whose mapper data has output tables are renamed; other sources keep
			// their schema names.
			if (srcNode.getMapperData().getOutputTablesCount() > 0) {
				// check metadata
				MetadataTypeWrapper metadata = srcNode.getOutputMetadataType(conn.getConnectorName(), conn.getMetaname());
				if (metadata != null) {
					metadata.setName(conn.getLabel());
				}
				
				OutputTableWrapper otw = srcNode.getMapperData().getOutputTable(conn.getMetaname());
				if (otw != null) {
					otw.setName(conn.getLabel());
				}
				// the flow keeps naming the schema it carries
				conn.setMetaname(conn.getLabel());
				
			}
		}		
	}

	/**
	 * Follows the same path as the dataset overload, and also stores the transformation for
	 * logging and copies its description and canvas position onto the node.
	 */
	public boolean convert(MIRTransformation transformation, TransformationModelExporter converter) {
		this.converter = converter;
		this.transformationToExport = transformation;
		this.nodeType.setLabel(transformation.getName());
		
		// The INFORMATION flag is turned on only for a non-empty description, but the comment is
		// copied in every case.
		if (!BridgeUtils.isNullOrEmpty(transformation.getDescription())) {
			// setting Comment
			nodeType.setParameter("CHECK", "INFORMATION", "true");
		}
		nodeType.setComment(transformation.getDescription());
		
		// Position is set before internalConvert, so subclasses see a node that already has its
		// coordinates.
		setTalendCoordFrom(transformation);
		internalConvert(transformation);
		List<ConnectionTypeWrapper> connections = buildConnections(transformation);
		processConnections(connections);
		return true;
	}
	
	/**
	 * Maps each dataset classifier to the metadata created for it; createMetadataFromDataSet fills
	 * it, and the createConnection of downstream exporters reads it.
	 */
	private Map<MIRClassifier, MetadataTypeWrapper> transformationMetadataMap = new HashMap<MIRClassifier, MetadataTypeWrapper>();
	/**
	 * Created on the first convertExpression call and reused afterwards by this exporter.
	 */
	private TalendExpressionPrinter lclTalendExpressionPrinter;

	/**
	 * Build connections between components from some of MIRConnectionDataSets
	 * 
	 * @param mirConnection
	 * @return connections to traverse
	 */
	protected List<ConnectionTypeWrapper> buildConnections(MIRConnectionDataSet mirConnection) {
		List<ConnectionTypeWrapper> connections = new ArrayList<ConnectionTypeWrapper>();
		ConnectionTypeWrapper conn = createConnection(mirConnection);
		if (conn != null) {
			connections.add(conn);
		}
		return connections;
	}

	/**
	 * Build connections between components from MIRTransformationDataSets
	 * 
	 * @param mirTransformation
	 * @return connections to traverse
	 */
	protected List<ConnectionTypeWrapper> buildConnections(MIRTransformation mirTransformation) {
		List<ConnectionTypeWrapper> connections = new ArrayList<ConnectionTypeWrapper>();
		Set incomingDatasets = null;
		
		// for task calls, we want to export ALL incoming connection datasets
		if (mirTransformation instanceof MIRTransformationTaskCallTransformation) {
			// special case
			incomingDatasets = ((MIRTransformationTaskCallTransformation) mirTransformation).getInputConnectionDataSets();
		} else {
			// normal case
			incomingDatasets = mirTransformation.getInputTransformationDataSets();
		}
		
		// The raw set is cast unchecked; each incoming dataset gives at most one connection, and a
		// null result is skipped.
		for (MIRClassifier mirClassifier : (Set<MIRClassifier>) incomingDatasets) {
			ConnectionTypeWrapper conn = createConnection(mirClassifier);
			if (conn != null) {
				connections.add(conn);
			}
		}
		return connections;
	}

	protected String convertExpression(MIRFeatureMap featureMap) {
		if (lclTalendExpressionPrinter == null) {
			lclTalendExpressionPrinter = new TalendExpressionPrinter((short) 12, (short) 12, null);
		}
		return lclTalendExpressionPrinter.convertExpression(featureMap);
	}

	protected ConnectionTypeWrapper createConnection(MIRClassifier mirClassifier) {
		return createConnection(mirClassifier, 0);
	}

	/**
	 * Follows the classifier map to its first source classifier. It returns null when there is no
	 * map, no source, no exporter for the source, or no registered metadata for a source that is
	 * not under a "Folder".
	 */
	protected ConnectionTypeWrapper createConnection(MIRClassifier mirClassifier, int rejectInputRowCount) {
		MIRClassifierMap classifierMap = mirClassifier.getDestinationOfClassifierMap();
		if (classifierMap != null && classifierMap.getSourceClassifierCount() > 0) {
			// The sources form a sorted set, so only the first in that order is used and any
			// others are ignored.
			MIRClassifier mirSource = (MIRClassifier) classifierMap.getSourceClassifiers().first();
			// The empty default keeps the "Folder" test false for sources whose parent is not a
			// transformation.
			String mirSourceSuperType = "";
			AbstractComponentExporter sourceExp;
			// A dataset owned by a transformation is exported by that transformation's exporter,
			// so the lookup goes through the parent.
			if (mirSource.getParent() instanceof MIRTransformation) {
				mirSourceSuperType = ((MIRTransformation) mirSource.getParent()).getNativeType();
				sourceExp = converter.getComponentExporter(mirSource.getParent());
			} else {
				sourceExp = converter.getComponentExporter(mirSource);
			}

			if (sourceExp != null) {
				MetadataTypeWrapper metadata = sourceExp.getTransformationMetadataMap().get(mirSource);
				// if the source object is of native type "Folder", this means,
				// we are iterating over files. So create the iterate connection
				// special way
				if (mirSourceSuperType.equals("Folder")) {
					return converter.createTalendConnection("ITERATE", "Iterate", 7, sourceExp.getNodeType().getId(),
							sourceExp.getNodeType().getId(), getNodeType().getId());
				} else if (metadata != null) {
					// Connector and schema name come from the source's metadata, while the label
					// comes from the destination classifier; the single-argument overload passes 0
					// for rejectInputRowCount.
					String connectorName = metadata.getConnector();
					String metaName = metadata.getName();
					String label = mirClassifier.getName();

					return converter.createTalendConnection(connectorName, label, rejectInputRowCount, metaName, sourceExp.getNodeType().getId(),
							getNodeType().getId());
				}
			}
		}
		return null;
	}

	protected static String quoteConstString(String source) {
		return source;
	}

	/**
	 * A missing StageXPos or StageYPos property defaults to 0; a non-integer value such as "12.5"
	 * makes parseInt throw NumberFormatException out of convert.
	 */
	private void setTalendCoordFrom(MIRElement o) {
		MIRPropertyValue px = o.getPropertyValue("StageXPos");
		MIRPropertyValue py = o.getPropertyValue("StageYPos");

		String vx = (px != null) ? px.getValue() : "0";
		String vy = (py != null) ? py.getValue() : "0";

		nodeType.getNode().setPosX(Integer.parseInt(vx));
		nodeType.getNode().setPosY(Integer.parseInt(vy));
	}

	/************************/
	/** methods to override */
	/************************/
	protected abstract void internalConvert(MIRTransformation transformation);

	protected void internalConvert(MIRConnectionDataSet mirDataset) {
		// default: do nothing
	}
	
	/******************************/
	/** DATATYPE SPECIFIC METHODS */
	/******************************/
	
	private static MIRDataTypeConverter _typeConverter = null;
	/**
	 * The converter is cached in a static field and built on the first successful call. If
	 * building throws, the trace is printed, null is returned and the next call tries again.
	 */
	protected synchronized MIRDataTypeConverter getTypeConverter() {
		if (_typeConverter == null) {
			try {
				_typeConverter = BridgeUtils.getTypeConverter("TALEND", 4, 2, 0, "TALEND");
			} catch (MIRException e) {
				e.printStackTrace();
			}
		}
		return _typeConverter;
	}
	
	/**
	 * Wraps the expression in a MITI conversion call when the entry type differs, ignoring case,
	 * from the feature's mapped type. For example, entry id_Date with a feature that maps to
	 * id_String gives "MITI.toDate(expr)". A null entry counts as id_String, and a null feature
	 * leaves mirType empty, so the wrap always applies; types other than the four listed leave the
	 * expression unchanged.
	 */
	static String getConversion(MapperTableEntry tableEntry, MIRFeature mirFeature, String initExpressionStatement, MIRDataTypeConverter conv) {

		String ret = initExpressionStatement;
		String tableType = "id_String";
		String mirType = "";
		
		if (tableEntry != null)
			tableType = tableEntry.getType();
		if (mirFeature != null)
			mirType = mapDataTypeToTalend(mirFeature, conv);

		if (tableType.compareToIgnoreCase(mirType) != 0) {
			if (tableType.compareToIgnoreCase("id_Date") == 0) {
				ret = "MITI.toDate(" + initExpressionStatement + ")";
			}
			if (tableType.compareToIgnoreCase("id_String") == 0) {
				ret = "MITI.toString(" + initExpressionStatement + ")";
			}
			if (tableType.compareToIgnoreCase("id_Double") == 0) {
				ret = "MITI.toDouble(" + initExpressionStatement + ")";
			}
			if (tableType.compareToIgnoreCase("id_Int") == 0) {
				ret = "MITI.toInt(" + initExpressionStatement + ")";
			}
		}

		return ret;
	}
	
	/**
	 * Returns "0.0" for id_Double entries and the empty string for all others; tableEntry must not
	 * be null.
	 */
	static String getNullValue(MapperTableEntry tableEntry) {
		
		String tableType = tableEntry.getType();
		
		if (tableType.compareToIgnoreCase("id_Double") == 0)
			return "0.0"; 
		
		return "";
	}
	
	/**
	 * Resolves a type from the feature itself, then from the first typed source of its incoming
	 * map, then from the destination of its first outgoing map that has a type. It maps the result
	 * through conv and falls back to id_String.
	 */
	static String mapDataTypeToTalend(MIRFeature feature, MIRDataTypeConverter conv) {
		String ret = "id_String"; // null datatype string by default
		if (feature != null) {
			MIRType type = feature.getType();
			if (type == null) {
				// check type of connected 'forward' features - if any
				MIRFeatureMap map = feature.getDestinationOfFeatureMap();
				if (map != null) {
					// The sorted-set order decides which typed source is chosen.
					for (MIRFeature mf : (SortedSet<MIRFeature>) (SortedSet) map.getSourceFeatures()) {
						type = mf.getType();
						if (type != null) {
							break;
						}
					}
				}
			}
			if (type == null) {
				// check type of connected 'backward' features - if any
				Iterator<MIRFeatureMap> it = (Iterator<MIRFeatureMap>) (Iterator) feature.getSourceOfFeatureMaps()
						.iterator();
				while (it.hasNext()) {
					MIRFeatureMap map = it.next();
					MIRFeature mf = map.getDestinationFeature();
					if (mf != null) {
						type = mf.getType();
						if (type != null) {
							break;
						}
					}
				}
			}
			// step 2. - decode type
			if (type != null) {
				// type found
				try {
					// A null result from the converter leaves the id_String default in place.
					ExportDataTypeInfo dti = conv.getExportType(type);
					if (dti != null) {
						// map bridge datatype to Talend datatype string
						ret = dti.getStoreDatatype();
					}

				} catch (MIRException ex) {
					// A failed lookup is logged and the result stays id_String.
					MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(feature.getClassifier().getName(), feature.getName(), type.getDataType());
				}
			}
		}
		
		return ret;
	}

	/****************/
	/** AUX  METHODS */
	/****************/
	
	public static void addElementValue(EList<ElementValueType> list, final String elementRef, final String value) {
		ElementValueType evt = TalendFileFactory.eINSTANCE.createElementValueType();
		evt.setElementRef(elementRef);
		evt.setValue(value);
		list.add(evt);
	}

	/**
	 * Get export datatype info for given type
	 * 
	 * @param type
	 * @return export datatype info, or null if type is null
	 * @throws MIRException
	 */
	protected ExportDataTypeInfo getExportDataType(MIRType type) throws MIRException {
		ExportDataTypeInfo dti = null;
		if (type != null) {
			dti = getTypeConverter().getExportType(type);
		}
		return dti;
	}

	/**
	 * Create new column from given MIR feature
	 * 
	 * @param featureToConvert
	 * @return new column
	 */
	protected ColumnTypeWrapper feature2Column(MetadataTypeWrapper metadata, MIRFeature featureToConvert) {

		MIRType fMIRType = featureToConvert.getType();

		String fStoreDataType = "id_String"; // null datatype string by default
		String fSourceType = "CHAR"; // null source type

		if (fMIRType != null) {
			try {
				ExportDataTypeInfo dti = getExportDataType(fMIRType);
				fStoreDataType = dti.getStoreDatatype();
				fSourceType = dti.getToolData();
			} catch (MIRException ex) {
				MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(featureToConvert.getClassifier().getName(), featureToConvert.getName(), fStoreDataType);
			}
		} else {
			MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(featureToConvert.getClassifier().getName(), featureToConvert.getName(), "null");
		}

		ColumnTypeWrapper column = metadata.createColumn();
		
		// The physical name wins whenever it is non-empty; otherwise the logical name is used.
		if (BridgeUtils.isNullOrEmpty(featureToConvert.getPhysicalName())) {
			column.setName(featureToConvert.getName());
		} else {
			column.setName(featureToConvert.getPhysicalName());
		}
		column.setType(fStoreDataType);
		column.setKey(false);
		column.setSourceType(fSourceType);
		
		// The default format is stored as a quoted Java string literal. A derived type with a
		// non-empty pattern replaces it, a derived type with an empty pattern logs a warning, and
		// other types get the default without a warning.
		if (fStoreDataType.equals("id_Date")) {
			// set default format
			String strDateFormat = "\"dd-MM-yyyy\"";
			if (fMIRType instanceof MIRDerivedType) {
				MIRDerivedType dtype = (MIRDerivedType) fMIRType;
				if (!dtype.getPattern().isEmpty()) {
					strDateFormat = "\"" + dtype.getPattern() + "\"";
				} else {
					logWarn("Column " + featureToConvert.getName() + " uses default date pattern " + strDateFormat);
				}
			}
			column.setPattern(strDateFormat);
		}
		
		// Length, precision and comment are copied only when the feature has a type; otherwise
		// they are left unset.
		if (fMIRType != null) {
			column.setLength(fMIRType.getLength());
			column.setPrecision(fMIRType.getScale());
			column.setComment(featureToConvert.getDescription());
		}

		return column;
	}

	/**
	 * Only these three element type codes count as data; fillMetadata, addInputTable and
	 * addToTable skip every other feature.
	 */
	protected Boolean isDataField(MIRFeature feature) {
		// element types that carry data
		return (feature.getElementType() == 255 || feature.getElementType() == 242 || feature.getElementType() == 261);
	}

	// INPUT METADATA
	protected MetadataTypeWrapper createMetadataFromDataSet(MIRClassifier dataSet) {
		// The shorter overloads fill in defaults: the node id as connector id, "FLOW" as connector
		// name, and feature order rather than position order.
		return createMetadataFromDataSet(dataSet, nodeType.getId(), false);
	}

	protected MetadataTypeWrapper createMetadataFromDataSet(MIRClassifier dataSet, boolean order) {
		return createMetadataFromDataSet(dataSet, nodeType.getId(), order);
	}

	/**
	 * Creates the metadata on the node, fills it, and registers it so downstream createConnection
	 * calls can find it; registering the same dataset again replaces the earlier entry.
	 */
	protected MetadataTypeWrapper createMetadataFromDataSet(MIRClassifier dataSet, String connectorId, String connectorName, boolean order) {
		MetadataTypeWrapper metadata = nodeType.createMetadata(connectorId);
		createMetadataFromDataSet(dataSet, connectorName, metadata, order);
		getTransformationMetadataMap().put(dataSet, metadata);
		return metadata;
	}

	protected MetadataTypeWrapper createMetadataFromDataSet(MIRClassifier dataSet, String connectorId, String connectorName) {
		return createMetadataFromDataSet(dataSet, connectorId, connectorName, false);
	}

	/**
	 * Fills metadata supplied by the caller without registering it, so connections cannot find it
	 * through transformationMetadataMap.
	 */
	protected MetadataTypeWrapper createMetadataFromDataSet(MIRClassifier dataSet, String connectorName, MetadataTypeWrapper metadata, boolean order) {
		metadata.setConnector(connectorName);
		fillMetadata(metadata, dataSet, order);
		return metadata;
	}

	/**
	 * The argument named connectorName goes into the connector id slot, and "FLOW" becomes the
	 * connector name.
	 */
	protected MetadataTypeWrapper createMetadataFromDataSet(MIRClassifier dataSet, String connectorName) {
		return createMetadataFromDataSet(dataSet, connectorName, "FLOW", false);
	}

	protected MetadataTypeWrapper createMetadataFromDataSet(MIRClassifier dataSet, String connectorName, boolean order) {
		return createMetadataFromDataSet(dataSet, connectorName, "FLOW", order);
	}

	/**
	 * The converter records the metadata first. Columns then follow the sorted feature order, or
	 * getFeatureByPosition order when order is true.
	 */
	private void fillMetadata(MetadataTypeWrapper metadata, MIRClassifier dataSet, boolean order) {
		converter.addMetadata(metadata, dataSet);
		if (!order) {
			for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) dataSet.getFeatures()) {
				if (isDataField(feature)) {
					metadata.setColumn(feature2Column(metadata, feature));
				}
			}
		} else {
			for (MIRFeature featureO : (List<MIRFeature>) (List) dataSet.getFeatureByPosition()) {
				if (isDataField(featureO)) {
					metadata.setColumn(feature2Column(metadata, featureO));
				}
			}
		}
	}

	/**
	 * Each column's expression is the incoming map's operation taken verbatim, with no type
	 * conversion, unlike addToTable.
	 */
	protected InputTableWrapper addInputTable(MIRTransformationDataSet dataSet) {
		InputTableWrapper inputTable = nodeType.getMapperData().createInputTable(dataSet.getName());

		for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) dataSet.getFeatures()) {
			String initExpressionStatement = null;
			MIRFeatureMap m = feature.getDestinationOfFeatureMap();
			if (m != null) {
				initExpressionStatement = m.getOperation();
			}

			if (isDataField(feature)) {
				MapperTableEntry entry = feature2TableEntry(inputTable, feature);
				if (initExpressionStatement != null) {
					entry.setExpression(initExpressionStatement);
				}
				inputTable.setColumn(entry);
			}
		}

		return inputTable;
	}

	/**
	 * Builds the column expressions. A non-empty operation is printed by TalendExpressionPrinter.
	 * A plain feature link becomes Parent.feature, wrapped in a TypeConvert call when the Talend
	 * types differ. For example, Orders.amount of id_Double feeding an id_String column gives
	 * "TypeConvert.Double2String(Orders.amount)".
	 */
	protected void addToTable(AbstractDataMapTableWrapper table, MIRTransformationDataSet entity) {
		for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) entity.getFeatures()) {
			if (isDataField(feature)) {
				String initExpressionStatement = null;
				MIRFeatureMap m = feature.getDestinationOfFeatureMap();
				if (m != null) {
					initExpressionStatement = m.getOperation();
					if (initExpressionStatement == null || initExpressionStatement.isEmpty()) {
						// we are connected to another feature - except for
						// binary operations, there
						// shouldn`t be more sources...
						MIRFeature sourceFeature = (MIRFeature) m.getSourceFeatures().first();
						if (sourceFeature != null) {

							String conversion = "";
							String tTypeTarget = "";
							String pattern = "";

							MIRType mitiTypeSource = sourceFeature.getType();
							MIRType mitiTypeTarget = feature.getType();

							try {
								// check talend types
								MIRDataTypeConverter converter = getTypeConverter();
								if (mitiTypeSource != null && mitiTypeTarget != null) {

									String tTypeSource = converter.getExportType(mitiTypeSource).getStoreDatatype();

									tTypeTarget = converter.getExportType(mitiTypeTarget).getStoreDatatype();
									
									if (!tTypeSource.equals(tTypeTarget)) {

										
										// The "id_" prefix is stripped and byte[] is renamed
										// byteArray to form the method name, so id_String to
										// id_Date becomes String2Date.
										if (tTypeSource.startsWith("id_"))
											tTypeSource = tTypeSource.substring(3);
										
										if (tTypeTarget.startsWith("id_"))
											tTypeTarget = tTypeTarget.substring(3);
										
										if (tTypeTarget.equals("byte[]"))
											tTypeTarget = "byteArray";
										
										if (tTypeSource.equals("byte[]"))
											tTypeSource = "byteArray";
										
										conversion = "TypeConvert." + tTypeSource + "2" + tTypeTarget;

									}
								}
							} catch (MIRException e) {
								// failed to get talend types
								BLIB.DBG_DEBUG.log("Cannot convert MIR type to Talend type!");
							}

							if (!conversion.isEmpty()) {
								// conversion of datatypes needed
								if (!tTypeTarget.isEmpty() && tTypeTarget.equals("Date") && mitiTypeTarget instanceof MIRDerivedType) {
									if (mitiTypeTarget != null) {										
										MIRDerivedType talDerTypeTarget = (MIRDerivedType) mitiTypeTarget;										
										pattern = talDerTypeTarget.getPattern();
									}	
								}

								if (!BridgeUtils.isNullOrEmpty(pattern)) {
									String formatParam = "\"" + pattern + "\"";
									initExpressionStatement = conversion + "(" + sourceFeature.getParent().getName() + "." + sourceFeature.getName() + "," + formatParam + ")";
								} else {
									initExpressionStatement = conversion + "(" + sourceFeature.getParent().getName() + "." + sourceFeature.getName() + ")";
								}
							} else {
								// With matching or unknown types the expression is a plain
								// Parent.feature reference.
								initExpressionStatement = sourceFeature.getParent().getName() + "." + sourceFeature.getName();
								
								// Sources in the model's variable dataset become "context.<name>",
								// with the name passed through TalendStringValidator, except for
								// "NULL", which becomes the null literal.
								if (sourceFeature.getParent() == converter.getModel().getVariableConnectionDataSet()) {
									// this is no more mapping from varTable -> it is mapping from context
									if (sourceFeature.getName().equals("NULL")) {
										// value NULL -> return NULL
										initExpressionStatement = "null";
									} else {
										// standard mapping from context var
										TalendStringValidator validator = new TalendStringValidator();
										String name = validator.getValidString(validator.mirClassifierName, sourceFeature.getName());
										initExpressionStatement = "context." + name;
									}
								}
								// This check runs last, so a parent named StageVars always yields
								// "Var.<name>" and overrides the earlier cases.
								if (sourceFeature.getParent().getName().equals("StageVars")) {
									// mapping from stage variables
									initExpressionStatement = "Var." + sourceFeature.getName();
								} 								
							}
						}

					} else {
						initExpressionStatement = convertExpression(m);
					}
				}

				// The entry is added even when no expression was found, in which case the column
				// keeps no expression.
				MapperTableEntry entry = feature2TableEntry(table, feature);

				if (initExpressionStatement != null) {
					entry.setExpression(initExpressionStatement);
				}
				table.setColumn(entry);
			}
		}

	}

	/**
	 * The table takes the dataset name; processConnections may later rename it to a connection
	 * label.
	 */
	protected OutputTableWrapper addOutputTable(MIRTransformationDataSet dataSet, MapperDataWrapper mapper) {
		OutputTableWrapper outputTableType = mapper.createOutputTable(dataSet.getName());
		addToTable(outputTableType, dataSet);
		return outputTableType;
	}

	protected OutputTableWrapper addOutputTable(MIRTransformationDataSet dataSet) {
		return addOutputTable(dataSet, nodeType.getMapperData());
	}

	protected VarTableWrapper addVarTable(MIRTransformationDataSet dataSet) {
		VarTableWrapper varTable = nodeType.getMapperData().createVarTable();
		addToTable(varTable, dataSet);
		return varTable;
	}

	/**
	 * Uses the same type rule as feature2Column, but the entry gets only a name and a store type.
	 */
	protected MapperTableEntry feature2TableEntry(AbstractDataMapTableWrapper table, MIRFeature featureToConvert) {
		MIRType fMIRType = featureToConvert.getType();

		String fStoreDataType = "id_String"; // null datatype string by default

		if (fMIRType != null) {
			try {
				ExportDataTypeInfo dti = getTypeConverter().getExportType(fMIRType);
				fStoreDataType = dti.getStoreDatatype();
			} catch (MIRException ex) {
				MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(featureToConvert.getClassifier().getName(), featureToConvert.getName(), fStoreDataType);
			}
		} else {
			MBE_TALEND.DBG_WRONG_DATATYPE_CODE.log(featureToConvert.getClassifier().getName(), featureToConvert.getName(), "null");
		}

		return table.createTableEntry(BridgeUtils.isNullOrEmpty(featureToConvert.getPhysicalName()) ? featureToConvert.getName() : featureToConvert.getPhysicalName(), fStoreDataType);

	}

	public Map<MIRClassifier, MetadataTypeWrapper> getTransformationMetadataMap() {
		return transformationMetadataMap;
	}

	/**
	 * The map passed in is stored, not copied, so callers that share it share its registrations.
	 */
	public void setTransformationMetadataMap(Map<MIRClassifier, MetadataTypeWrapper> transformationMetadataMap) {
		this.transformationMetadataMap = transformationMetadataMap;
	}

}
