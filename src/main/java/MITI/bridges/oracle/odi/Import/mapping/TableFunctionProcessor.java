/*
 * Imports an ODI table function component as a sub SQL query whose inputs and output are query
 * tables, one per connector point. createMIRObjects builds those tables, tags them
 * TABLEFUNCTION_INPUT or TABLEFUNCTION_OUTPUT, and uses the connector point's global id as the
 * native id. process attaches them to a new MIRSqlQuery, maps each input classifier to the output,
 * and gives every output column one function-call operation over all input columns.
 * processMappingExpressions then links source and target features per expression, finding target
 * tables by matching that native id against the mapping's data sets.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.TableFunctionComponent;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

public class TableFunctionProcessor extends AbstractProjectorProcessor<TableFunctionComponent, MIRQueryTable> {

	/**
	 * Native type markers that tell the sub query, its input tables and its output table apart;
	 * process compares them ignoring case.
	 */
	public static String TABLEFUNCTION = "TABLEFUNCTION";
	public static String TABLEFUNCTION_INPUT = "TABLEFUNCTION_INPUT";
	public static String TABLEFUNCTION_OUTPUT = "TABLEFUNCTION_OUTPUT";

	@Override
	public void process(MappingModelProcessor model, MIRQueryMapping sqlQuery, List<ImportElement<MIRQueryTable, TableFunctionComponent>> importElements) throws MappingException {

		// An empty list has no component to read, so it is rejected up front. The component of the
		// first element is taken as the one shared by all elements.
		if (!importElements.iterator().hasNext())
			throw new IllegalArgumentException("Wrong objects number");

		TableFunctionComponent component = importElements.iterator().next().getComponent();
		BridgeUtils.debugMsg("processing Table Function projector '" + component.getName() + "'");

		MIRSqlQuery query = new MIRSqlQuery();
		query.setName(component.getName());
		sqlQuery.getSqlQuery().addSubSqlQuery(query);
		query.setNativeId(component.getGlobalId());
		query.setNativeType(TABLEFUNCTION);
		query.setDescription(component.getDescription());

		MIRQueryTable outputDataSet = null;
		// Only the first element tagged as output is used. Any further output tables are passed
		// over here by the break and skipped again by the input loop.
		for (ImportElement<MIRQueryTable, TableFunctionComponent> importElement : importElements) {
			MIRQueryTable qt = importElement.getMIRObject();
			if (!qt.getNativeType().equalsIgnoreCase(TABLEFUNCTION_OUTPUT)) {
				continue;
			}
			BridgeUtils.debugMsg("\tprocessing Table Function output '" + qt.getName() + "'");
			outputDataSet = qt;
			initQueryTable(sqlQuery, outputDataSet, component);
			break;
		}
		// no output table: nothing to map
		if (outputDataSet == null) {
			return;
		}
		query.addOutputTransformationDataSet(outputDataSet);

		List<MIRFeature> sources = new ArrayList<MIRFeature>();
		// Every non-output element is treated as an input: it is initialised, registered as an
		// input data set and mapped at classifier level to the output. Its features are gathered
		// in order for the operation text.
		for (ImportElement<MIRQueryTable, TableFunctionComponent> importElement : importElements) {
			MIRQueryTable qt = importElement.getMIRObject();
			if (qt.getNativeType().equalsIgnoreCase(TABLEFUNCTION_OUTPUT))
				continue;
			BridgeUtils.debugMsg("\tprocessing Table Function input '" + qt.getName() + "'");
			initQueryTable(sqlQuery, qt, component);
			query.addInputTransformationDataSet(qt);

			createClassifierMap(qt, outputDataSet);
			sources.addAll(qt.getFeatures());
		}

		String functionName = component.getFunctionName();
		// A missing function name is replaced by a fixed placeholder so the operation text still
		// reads as a call.
		if (functionName == null)
			functionName = "nonameFunction";

		String operation = functionName + "(";
		for (MIRFeature feature : sources) {
			operation += feature.getClassifier().getName() + "." + feature.getName() + ", ";
		}
		// Strips the trailing separator left by the loop. For function f with inputs A(x) and B(y)
		// the text becomes f(A.x, B.y); with no input features it is f().
		operation = operation.replaceFirst(", $", "") + ")";

		// Each output feature gets its own feature map with no source features, all carrying the
		// same operation text.
		for (MIRFeature targetFeature : outputDataSet.getFeatures()) {
			setOperationDetails(createFeatureMap(targetFeature), operation, null);
		}
	}

	@Override
	protected MIRStructuralFeature createFeatureFromAttribute(MIRQueryMapping mapping, MIRQueryTable qt, MapAttribute attribute) throws AdapterException,
			MappingException {

		MIRQueryColumn column = null;
		// A column is made only when the attribute has an owning component and its connector
		// point's global id equals this table's native id, compared ignoring case. Otherwise null
		// is returned, so attributes of other connector points get no column from this table.
		if (attribute.getOwningComponent() != null && qt.getNativeId().equalsIgnoreCase(attribute.getOwningConnectorPoint().getGlobalId())) {

			String description = attribute.getDescription();
			column = createFeature(mapping, attribute.getOwningComponent().getName(), attribute.getName(), attribute.getDataType(), attribute.getGlobalId(), attribute.getSize(),
					attribute.getScale(), description);
			// The physical name takes the owner-qualified form that getTargetAttributeName also
			// builds.
			column.setPhysicalName(attribute.getOwner().getName() + "." + attribute.getName());
		}
		return column;
	}

	@Override
	protected String getTargetAttributeName(MapAttribute attribute) {
		// Target names are qualified by the owner; for example, owner OUT and attribute ID give
		// OUT.ID.
		return (attribute.getOwner().getName() + "." + attribute.getName());
	}

	@Override
	public List<ImportElement<MIRQueryTable, TableFunctionComponent>> createMIRObjects(TableFunctionComponent component) throws MapConnectionException {

		List<ImportElement<MIRQueryTable, TableFunctionComponent>> importElements = new ArrayList<ImportElement<MIRQueryTable, TableFunctionComponent>>();
		ImportElement<MIRQueryTable, TableFunctionComponent> importElement = null;

		BridgeUtils.statusMsg("\tcreating mir objects for table functions ...");
		MIRQueryTable qt;
		// Inputs are added before outputs, so every input element precedes the output elements in
		// the list. An AdapterException only prints its trace, and the elements built so far are
		// still returned.
		try {

			// create a query table for each input connector point
			for (MapConnectorPoint cp : component.getInputConnectorPoints()) {
				BridgeUtils.statusMsg("\t\tanalyzed input " + cp.getName());
				// Input connector points go in the from slot of the element and output points in
				// the to slot.
				importElement = createObject(cp, null);
				qt = importElement.getMIRObject();
				qt.setNativeId(cp.getGlobalId());
				qt.setName(cp.getName());
				qt.setNativeType(TABLEFUNCTION_INPUT);
				importElements.add(importElement);
			}

			// create a query table for each output connector point
			for (MapConnectorPoint cp : component.getOutputConnectorPoints()) {
				BridgeUtils.statusMsg("\t\tanalyzed output " + cp.getName());
				importElement = createObject(null, cp);
				qt = importElement.getMIRObject();
				qt.setNativeId(cp.getGlobalId());
				qt.setName(cp.getName());
				qt.setNativeType(TABLEFUNCTION_OUTPUT);
				importElements.add(importElement);
			}

		} catch (AdapterException e) {
			e.printStackTrace();
		}
		BridgeUtils.statusMsg("\tcreated " + importElements.size() + " mir objects");
		return importElements;
	}

	@Override
	public void processMappingExpressions(MIRQueryMapping mapping, TableFunctionComponent component) throws AdapterException, MappingException {

		BridgeUtils.statusMsg("processing mapping expressions for " + component.getName() + " (" + component.getExpressionReferences().size() + " links)");

		MIRQueryTable targetQueryTable = null;

		BridgeUtils.statusMsg("\tprocess mapping expression source attributes, sequences and variables ...");
		// First pass: for each expression reference, the target table is the one whose native id
		// equals the owning connector point's global id. The target feature is looked up by the
		// owner-qualified name, and references that miss either are logged and skipped.
		for (MapExpressionXRef ref : component.getExpressionReferences()) {
			MapExpression expression = ref.getExpression();

			MapAttribute targetAttribute = expression.getOwningAttribute();
			String targetAttributeName = getTargetAttributeName(targetAttribute);

			targetQueryTable = getQueryTable(mapping, targetAttribute.getOwningConnectorPoint().getGlobalId());
			if (targetQueryTable == null) {
				BridgeUtils.debugMsg("\tcan't find query table for component '" + component.getName() + "'");
				continue;
			}

			MIRFeature targetFeature = (MIRFeature) targetQueryTable.getFeature(targetAttributeName);
			if (targetFeature == null) {
				BridgeUtils.debugMsg("\t\tcan't find target feature '" + targetAttributeName + "' with expression " + expression.getText());
				continue;
			}

			// expression references attribute
			MapAttribute sourceAttribute = ref.getReferencedAttribute();
			// When the source feature resolves, a two-ended feature map carries the expression. If
			// the source table or feature is missing, only a message is logged and no map is made.
			if (sourceAttribute != null) {

				MIRQueryTable sourceQueryTable = getQueryTable(mapping, sourceAttribute);
				if (sourceQueryTable != null) {

					String sourceAttributeName = getSourceAttributeName(sourceAttribute);
					MIRFeature sourceFeature = (MIRFeature) sourceQueryTable.getFeature(sourceAttributeName);

					if (sourceFeature != null) {
						setOperationDetails(createFeatureMap(sourceFeature, targetFeature), expression.getText(), expression.getTechnicalDescription());
						continue;
					} else {
						BridgeUtils.debugMsg("\t\tcan't find source feature '" + sourceAttributeName + "'" + " in '" + sourceQueryTable.getName() + "'");
					}
				} else
					BridgeUtils.debugMsg("\t\tcan't find source query table '" + sourceAttribute.getOwningComponent().getName() + "'");
			} else {
				BridgeUtils.debugMsg("\t\tcan't find MapExpressionXRef '" + ref + "' " + ref.getOwner().getClass().getSimpleName());
				// reference owned by an expression: map the expression onto the target feature only
				if (ref.getOwner() instanceof MapExpression) {
					BridgeUtils.statusMsg("\t\tset featuremap operation: " + expression.getText());
					setOperationDetails(createFeatureMap(targetFeature), expression.getText(), expression.getTechnicalDescription());
				}
			}
		}

		BridgeUtils.statusMsg("\tprocess mapping expression constants ...");
		// Second pass handles constants: expressions that reference nothing get a target-only
		// feature map. The target table comes from the owning component; when that component is
		// null, the table found for the previous expression is reused.
		for (MapExpression expression : component.getAttributeExpressions()) {
			if (expression.getReferencedObjects().size() == 0) {

				MapAttribute targetAttribute = expression.getOwningAttribute();
				if (targetAttribute.getOwningComponent() != null)
					targetQueryTable = getQueryTable(mapping, targetAttribute.getOwningComponent());
				if (targetQueryTable == null)
					continue;

				String targetAttributeName = getTargetAttributeName(targetAttribute);
				MIRFeature targetFeature = (MIRFeature) targetQueryTable.getFeature(targetAttributeName);

				if (targetFeature != null) {
					BridgeUtils.statusMsg("\t\tset featuremap operation: " + expression.getText());
					setOperationDetails(createFeatureMap(targetFeature), expression.getText(), expression.getTechnicalDescription());
				} else {
					BridgeUtils.debugMsg("\t\tcan't find target feature '" + targetAttributeName + "' with expression " + expression.getText());
					continue;
				}
			}

		}
	}

	/**
	 * Returns the first collected data set whose native id equals the given connector point id, or
	 * null if none matches. The match is exact and case-sensitive, unlike the case-insensitive
	 * check in createFeatureFromAttribute.
	 */
	private MIRQueryTable getQueryTable(MIRQueryMapping mapping, String connpointId) {
		// collect the transformation data sets of the mapping
		ObjectCollector visitor = new ObjectCollector(new short[]{256});
		Set<MIRTransformationDataSet> dataSets = visitor.collect(mapping);
		for (MIRTransformationDataSet table : dataSets) {
			if (table.getNativeId().equals(connpointId)) {
				return (MIRQueryTable) table;
			}
		}
		return null;
	}

	@Override
	protected MIRSqlQuery getClassifierMapParent(MIRClassifier classifier) {
		// The cast assumes the classifier's grandparent is a MIRSqlQuery; any other parent chain
		// throws ClassCastException.
		return (MIRSqlQuery) classifier.getParent().getParent();
	}
}
