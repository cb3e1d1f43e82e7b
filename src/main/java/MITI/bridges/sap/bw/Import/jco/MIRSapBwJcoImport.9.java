package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.sap.bw.Import.jco.BWContainers.BWInfoObjects;
import MITI.bridges.sap.bw.Import.jco.BWContainers.IBAPIQueryResult;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQuery;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryFormula;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryFormula.FormulaNode;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItem.RequiredType;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemConditionTerm;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemRef;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemRef.SelectionSpecification;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWQueryItemType;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRecordField;
import com.sap.conn.jco.JCoRecordFieldIterator;
import com.sap.conn.jco.JCoTable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MIRSapBwJcoImport extends JavaBridge implements MultiModelImport, ModelTest, IDBCaller {
	private final BWInfoObjects infoObjects = new BWInfoObjects(this);
	private BWObjectId oneRowCountId = new BWObjectId("1ROWCOUNT", BWObjectType2.INFOOBJECT);

	private class FieldInfo {
		public int endindex;
		public int offset;
		/**
		 * endindex is one past the last character, e.g. offset 10 and length 5 give endindex 15.
		 */
		public FieldInfo(int offset, int length) {
			this.endindex = offset + length;
			this.offset = offset;
			 
		}
	}
	
	private MIRStoreModel importQuery(BWQuery query, MIRStoreContent storeContent) throws MIRException {
		MIRStoreModel storeModel = initModel(new MIRStoreModel());
		setCommon(storeModel, query);
		Collection<String> itemSrcObjNames = new HashSet<String>();
		Collection<BWQueryItemRef> items = query.get_items().values();

		boolean infoSet = false;
		// Any INFOSET among the query sources changes how every item's source object name is built
		// below.
		for (BWObjectId objectId : query.getReceiveDataFrom()) {
			if (objectId != null && objectId.getType().equals(BWObjectType2.INFOSET.getStrValue())) {
				infoSet = true; 
				break;
			}
		}
		
		
		// Selection objects, query sheets, variable sequences and no-layout items carry no data.
		// The same filter is repeated in the second loop, so the two must stay in step.
		for (BWQueryItemRef item : items) {
			if (item == null || item.getItemType() == BWQueryItemType.SELECTION_OBJECT
					|| item.getItemType() == BWQueryItemType.QUERY_SHEET
					|| item.getItemType() == BWQueryItemType.VARIABLE_SEQUENCE
					|| item.getItemType() == BWQueryItemType.NO_LAYOUT) {
				continue;
			}
			SelectionSpecification specification = item.getLastSelectionSpecification(false);
			if (specification != null) {
				itemSrcObjNames.add(specification.getLowCharacteristicValue());
				itemSrcObjNames.add(getQueryItemSrcObjectName(specification.getInfoObject(), infoSet));
			}
			itemSrcObjNames.add(getQueryItemSrcObjectName(item.getInfoObject(), infoSet));
		}
		// Runs before the item loop below, which looks up source features in the store model; only
		// the object names gathered above are passed.
		importBWItem(query, storeContent, storeModel, false, query.getReceiveDataFrom(), itemSrcObjNames);
		
		MIROlapSchema schema = getOlapSchema(storeModel);
		MIRDimension dimension = new MIRDimension();
		setCommon(dimension, query);

		dimension.setNativeId(query.getNativeId());
		Map<String, BWQueryFormula> calculatedKyFigs = new HashMap<String, BWQueryFormula>();
		Map<String, BWQueryItemRef> conditionItems = new HashMap<String, BWQueryItemRef>();
		for(BWQueryItemRef item:items) {
			if (item == null || item.getItemType() == BWQueryItemType.SELECTION_OBJECT
					|| item.getItemType() == BWQueryItemType.QUERY_SHEET
					|| item.getItemType() == BWQueryItemType.VARIABLE_SEQUENCE
					|| item.getItemType() == BWQueryItemType.NO_LAYOUT) {
				continue;
			}
			BWQueryItem queryItemImport = item.getItem();
			MIRFeature feature = importQueryItem(schema, query, dimension, item);
			if (feature == null) {
				continue;
			}
			// Keyed by the feature's final name, which addFeatureUniqueName may have changed, so
			// that dimension.getFeature can find the feature again.
			if (queryItemImport != null && queryItemImport  instanceof BWQueryFormula) {
				calculatedKyFigs.put(feature.getName(), (BWQueryFormula)queryItemImport);
			}
			BWQueryItem srcItem = item.getItem();
			if (srcItem != null && (srcItem.get_requiredType() == RequiredType.condition || srcItem.get_requiredType() == RequiredType.exception)) {
				conditionItems.put(feature.getName(), item);
			}
		}
		// Formula lineage runs only after every item has a feature, because an operand may name an
		// item imported later in the loop above.
		for(String calcKf : calculatedKyFigs.keySet()) {
			MIRFeature feature = dimension.getFeature(calcKf);
			BWQueryFormula fformula = calculatedKyFigs.get(calcKf); 
			for (FormulaNode fnode : fformula.get_nodes().values()) {
				importBwQueryItemFormulaLineage(schema, query, dimension, feature, fnode.get_operFlg1(), fnode.get_oper1());
				importBwQueryItemFormulaLineage(schema, query, dimension, feature, fnode.get_operFlg2(), fnode.get_oper2());
			}
		}
		for (String conditionItemName : conditionItems.keySet()) {
			importQueryItemConditionLineage(dimension.getFeature(conditionItemName), conditionItems.get(conditionItemName), query, dimension);
		}
		schema.addNamespaceElement(dimension);
		return storeModel;
	}
	
	private void importQueryItemConditionLineage(MIRFeature feature, BWQueryItemRef itemRef, BWQuery query, MIRDimension dimension) {
		Map<Integer, BWQueryItemConditionTerm> termMap = new HashMap<Integer, BWQueryItemConditionTerm>();
		List<SelectionSpecification> specificationList = itemRef.getSelectionSpecifications();
		// Sorted first, so items are added to each term in the specifications' natural order.
		// Items that share a term number are grouped into one condition term.
		Collections.sort(specificationList);
		for (SelectionSpecification specificationItem : specificationList) {
			Integer termNumber = new Integer(specificationItem.getTermNumber());
			BWQueryItemConditionTerm mirConditionTerm = termMap.get(termNumber);
			if (mirConditionTerm == null) {
				mirConditionTerm = new BWQueryItemConditionTerm(query);
				termMap.put(termNumber, mirConditionTerm);
			}
			mirConditionTerm.addTetmItem(specificationItem);
		}
		String definition = "";
		MIRFeatureMap fm = getFeatureMap(feature);
		for (BWQueryItemConditionTerm mirTerm : termMap.values()) {
			// Each term is appended as "(cond); ", e.g. two terms give "(A); (B); ".
			definition += String.format("(%s); ", mirTerm.getCondition());
			for (BWQueryItemRef dependent : mirTerm.getDependents()) {
				MIRFeature dependentFeature = getFeatureByTechnicalName(dimension, dependent.getName());
				if (dependentFeature != null) {
					fm.addSourceFeature(dependentFeature);
				}
			}
		}
		fm.setOperation(definition);
	}

	private void importBwQueryItemFormulaLineage(MIROlapSchema schema, BWQuery query, MIRDimension dimension, MIRFeature feature, String operFlg, String objName) {
		// Only basis and infoObject operands create lineage. A null feature means the item was
		// skipped, so there is nothing to map.
		if (feature == null || (!operFlg.equals(BWQueryFormula.OperandType.basis.getStrValue()) && !operFlg.equals(BWQueryFormula.OperandType.infoObject.getStrValue()))) {
			return;
		}
		MIRFeatureMap fm = getFeatureMap(feature);
		BWQueryItemRef itemRef = query.get_items().get(objName);
		if (itemRef != null) {
			MIRFeature dependentFeature = getFeatureByTechnicalName(dimension,  itemRef.getName());
			if (dependentFeature == null) {
				// If the referenced item has no feature of its own, the first of its parents that
				// has one is used instead.
				for(String parentId : itemRef.getParentIds()) {
					dependentFeature = getFeatureByTechnicalName(dimension, parentId);
					if (dependentFeature != null) {
						break;
					}
				}
			}
			if (dependentFeature != null) {
				// Checked by name so that an operand used in several nodes is added as a source
				// only once.
				if (fm.getSourceFeature(dependentFeature.getName()) == null) {
					fm.addSourceFeature(dependentFeature);
				}
			}
		}
	}
	
	private BWInfoObject getInfoOrNavigationObject(String infoObjectName) {
		BWInfoObject bwio = (BWInfoObject) getBWObject(new BWObjectId(infoObjectName, BWObjectType2.INFOOBJECT));
		if (bwio == null) {
			 // Falls back to a navigation attribute with this name when no InfoObject has it.
			 bwio = infoObjects.getInfoObjectByNavigationAttributeName(infoObjectName);
		}
		return bwio;
	}
	
	private MIRFeature importQueryItem(MIROlapSchema schema, BWQuery query, MIRClassifier folder, BWQueryItemRef item) {
		boolean bFormula = item.getItem() != null && item.getItem() instanceof BWQueryFormula;
		String technicalName = item.getTechnicalName();
		// Columns and rows whose technical name is empty or equal to their name get no feature.
		if ((technicalName == null || technicalName.length() == 0 || technicalName.equals(item.getName()))
				&& (item.getItemType() == BWQueryItemType.COLUMN || item.getItemType() == BWQueryItemType.ROW)) {
			return null;
		}
		MIRFeature feature = null;
		String description = item.getDescription();
		if (item.isDefaultText() && (description == null || description.length() ==0)) {
			// 1ROWCOUNT gets a fixed text, but a matching InfoObject below still overwrites it.
			if (technicalName != null && technicalName.equals(oneRowCountId.getName())) {
				item.setDescription("Number of Records");
			}
			
			// Lookup order is the item's InfoObject, then the last selection's InfoObject, then
			// its low characteristic value.
			BWInfoObject iObj = getInfoOrNavigationObject(item.getInfoObject());
			if (iObj == null) {
				SelectionSpecification specification = item.getLastSelectionSpecification(false);
				if (specification != null) {
					iObj = getInfoOrNavigationObject(specification.getInfoObject());
					if(iObj == null){
						iObj = getInfoOrNavigationObject(specification.getLowCharacteristicValue());
					}
				}
			}
			if (iObj != null) {
				description = iObj.getShortDescription();
				item.setDescription(description);
			}
		}
		// Filters become conditions, subcolumns and formatted-reporting items become measures, and
		// all other items become attributes.
		if (item.getItemType() == BWQueryItemType.FILTER) {
			feature = importQueryItemFilter(schema, query, folder, item);
			if (feature == null) {
				return null;
			}
		} else if (item.getItemType() != null && (item.getItemType() == BWQueryItemType.SUBCOLUMN || item.getItemType() == BWQueryItemType.FORMATTED_REPORTING_ORDER)) {
			feature = new MIRMeasure();
			setCommon(feature, item);
			folder.addFeatureUniqueName(feature);
		} else {
			feature = new MIRDimensionAttribute();
			setCommon(feature, item);
			folder.addFeatureUniqueName(feature);
		}
		feature.setComment(item.getDescription());
		feature.setPhysicalName(item.getName());
		feature.addType(getBaseType(schema.getStoreModel(), "undefined"));
		MIRFeatureMap fmap = getFeatureMap(feature);
		if (bFormula) {
			importQueryItemFormula(schema, query, item, fmap);	
		}else{
			// Source lookup uses the same fallback order as the description lookup above, stopping
			// at the first name that matches any feature.
			List<MIRFeature> mfeatures = getAllSourceFeaturesByTechnicalName(schema.getStoreModel(),	item.getInfoObject());
			if(mfeatures.size() == 0){
				SelectionSpecification specification = item.getLastSelectionSpecification(false);
				if (specification != null) {
					String infoObjectName = specification.getInfoObject();
					mfeatures = getAllSourceFeaturesByTechnicalName(schema.getStoreModel(),	infoObjectName);
					if(mfeatures.size() == 0){
						if(specification.getLowCharacteristicValue() != null){
							mfeatures = getAllSourceFeaturesByTechnicalName(schema.getStoreModel(),	specification.getLowCharacteristicValue());
						}
					}
				}
			}
			for(MIRFeature mfeature : mfeatures) {
				addSourceFeature(fmap, mfeature);
			}
		}
		return feature;
	}
	
	private MIRFeature importQueryItemFilter(MIROlapSchema schema, BWQuery query, MIRClassifier folder, BWQueryItemRef item) {
		MIRCondition filterCondition = new MIRCondition();
		setCommon(filterCondition, item);
		folder.addFeatureUniqueName(filterCondition);
		String condition = "";
		
		for (BWQueryItemRef  child : item.getChildren().values()) {
							
			if (condition.length() != 0) {
				condition += " AND ";
			}
			// Children are joined with " AND ", e.g. "X([A]Desc) AND Y([B])". A null description
			// adds nothing after the bracket.
			condition += String.format("%s([%s]%s)", child.getLastSelectionSpecification(true).getExpression(), child.getTechnicalName(), child.getDescription() == null ? "" : child.getDescription());
			
		}
		if (condition.length() == 0) {
			// Used only when no child produced text. It needs both an expression and a low value,
			// and otherwise leaves the operation empty.
			SelectionSpecification spec = item.getLastSelectionSpecification(false);
			if (spec != null && spec.getExpression() != null && spec.getLowCharacteristicValue() != null) {
				condition  = String.format("%s(%s)", spec.getExpression(), spec .getLowCharacteristicValue());
			}
		}
		getFeatureMap(filterCondition).setOperation(condition);
		return filterCondition;
	}

	private void importQueryItemFormula(MIROlapSchema schema, BWQuery query, BWQueryItemRef item, MIRFeatureMap fmap) {
		BWQueryItem queryItemImport = item.getItem();
		if (queryItemImport == null) {
			return;
		}
		// Node names are sorted as strings. The first node becomes the base text, and each later
		// node replaces its "[name]" placeholder in the text built so far.
		List<String> nodes = new ArrayList<String>(((BWQueryFormula)queryItemImport).get_nodes().keySet());
		Collections.sort(nodes);
		String formula = "";
		for (String nodeName :  nodes) {
			FormulaNode fnode = ((BWQueryFormula)queryItemImport).get_nodes().get(nodeName);
			if (fnode != null) {
				String oper1Name = importQueryItemFormulaOperand(schema, query, fmap, fnode.get_oper1(), fnode.get_operFlg1());
				if (oper1Name != null) {
					fnode.set_oper1Name(oper1Name);
				}
				String oper2Name = importQueryItemFormulaOperand(schema, query, fmap, fnode.get_oper2(), fnode.get_operFlg2());
				if (oper2Name != null) {
					fnode.set_oper2Name(oper2Name);
				}
				if (formula.length()==0) {
					formula = fnode.toString();
				} else {
					// An "=" node replaces "([name])", brackets included, so the substituted text
					// is not wrapped in an extra pair of parentheses.
					if (fnode.get_operator().equals("=")) {
						formula = formula.replace(String.format("([%s])", nodeName), fnode.toString());
					} else {
						formula = formula.replace(String.format("[%s]", nodeName), fnode.toString());
					}
				}
			}
		}
		fmap.setOperation(formula);
	}

	private String importQueryItemFormulaOperand(MIROlapSchema schema, BWQuery query, MIRFeatureMap fmap, String operObjName, String operFlg) {
		String operName = null;
		// Resolves to the technical name, or to the description when there is none. A null result
		// leaves the node's operand name unchanged.
		if (operFlg.equals(BWQueryFormula.OperandType.basis.getStrValue()) || operFlg.equals(BWQueryFormula.OperandType.infoObject.getStrValue())) {
			BWQueryItemRef itemRef = query.get_items().get(operObjName);
			if (itemRef != null) {
				operName = itemRef.getTechnicalName();
				if (operName == null) {
					operName = itemRef.getDescription();
				}
			}
		}
		return operName;
	}	
	
	@Override
	public IBAPIQueryResult getDataFromSapViaBapi(String bapiQueryName, Map<String, String> parameters) throws MIRException  {

		JCoDestination destination = retrieveDestination();
		JCoFunction function = retrieveFunction(destination, bapiQueryName);
		JCoParameterList pl = function.getImportParameterList();
		// Import parameters are set by name before the call, and the filled function is wrapped as
		// the result after execution.
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			pl.setValue(parameter.getKey(), parameter.getValue());
		}
		executeFunction(function, destination);
		return new BAPIQueryResult(function);
	}

	@Override
	public List<String[]> getDataFromSapSystemTable(String table, String[] columns, String[] clause) throws MIRException {
		SQLQuery query = new SQLQuery(table, columns);
 		// Each clause becomes one WHERE item. An empty array adds no condition.
 		for(String c:clause) {
			query.addWhereClauseItem(c);
		}
		return getDataFromSapSystemTable(query);
	}

	@Override
	public List<String[]> getDataFromSapSystemTable(SQLQuery query) throws MIRException {
		// The query runs in parts in parallel. Each part returns its own FIELDS and DATA tables,
		// and all rows are merged into one list.
		List<String[]> result = Collections.synchronizedList(new ArrayList<String[]>());
		List<JCoParameterList> plList = querySapSystemTableInParallel(query);
		for(JCoParameterList parameterList : plList) {
			displayParameterList(parameterList);
			JCoTable fieldsTab = parameterList.getTable("FIELDS");
			displayTableMetadata(fieldsTab);
			HashMap<String, FieldInfo> fi = getFieldInfo(fieldsTab);
			JCoTable dataTab = parameterList.getTable("DATA");
			displayTableMetadata(dataTab);
			// An empty or missing DATA table adds no rows. The cursor starts on the first row, so
			// the body runs before nextRow() advances, and the loop stops after the last row.
			if (dataTab != null &&  dataTab.getNumRows() != 0) {
				do {
					JCoRecordFieldIterator rfi = dataTab.getRecordFieldIterator();
					while (rfi.hasNextField()) {
						JCoRecordField rec = rfi.nextRecordField();
						String[] d = query.get_columns();
						// the WA field holds the whole row; columns are cut out at the offsets read from FIELDS
						if (rec.getName().equals("WA")) {
							String dl =  rec.getString();
							String[] rd = new String[d.length];
							for (int i  = 0; i < d.length; i++) {
								// Values keep the order of query.get_columns(), and each one is
								// cut out by its FIELDS offset and end index.
								rd[i] = extractValue(dl, fi.get(d[i]));
							}
							result.add(rd);
						}
					}
				} while (dataTab.nextRow());	
			}
	   
		}
		return result;
	}

}
