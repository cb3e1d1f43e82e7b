/*
 * Extends the inherited projector handling of an ODI unpivot component with operations that
 * describe the unpivot itself. After the inherited expression mapping, it walks every transform
 * key, collecting the key values and each source attribute referenced by that key's expressions.
 * The row locator column then gets a locator_unpivot(...) operation listing the keys. Each value
 * locator column is linked from every collected source feature with one unpivot_odi(...) operation
 * naming all referenced source columns.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.component.UnpivotComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.Property;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

public class UnpivotProcessor extends AbstractProjectorProcessor<UnpivotComponent, MIRQueryTable> {

	@Override
	public void processMappingExpressions(MIRQueryMapping sqlQuery, UnpivotComponent oracleComponent) throws AdapterException, MappingException {

		// The inherited processing runs first, so the unpivot feature maps below are added after
		// the ones it creates.
		super.processMappingExpressions(sqlQuery, oracleComponent);

		BridgeUtils.statusMsg("processing Unpivot mapping expressions for " + oracleComponent.getName() + " (" + oracleComponent.getExpressionReferences().size() + " links)");

		UnpivotComponent component = (UnpivotComponent) oracleComponent;
		List<MIRFeature> sourceFeatures = new ArrayList<MIRFeature>();
		MIRQueryTable sourceQueryTable = null;
		String keyValues = "";
		String operation = "unpivot_odi(";

		// gather all key values and the source features referenced by the transform expressions
		for (Object attr : component.getTransformKeys()) {
			Property key = (Property) attr;
			// Key values are joined with a separator; for example, keys Q1 and Q2 end up as "Q1,
			// Q2" once the trailing separator is stripped below.
			keyValues += key.getValue() + ", ";
			Map<MapAttribute, MapExpression> transformExpressions = component.getTransformExpressions(key);

			for (Iterator iterator = transformExpressions.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<MapAttribute, MapExpression> e = (Map.Entry<MapAttribute, MapExpression>) iterator.next();
				MapExpression sourceExpression = e.getValue();

				for (Object xref : sourceExpression.getCrossReferences()) {
					MapExpressionXRef expressionXRef = (MapExpressionXRef) xref;
					MapAttribute sourceAttribute = expressionXRef.getReferencedAttribute();
					if (sourceAttribute == null)
						continue;
					// Every referenced attribute is added to the operation text, even when its
					// feature cannot be found. An attribute referenced under several keys appears,
					// and is collected, once per reference.
					operation += sourceAttribute.getOwningComponent().getName() + "." + sourceAttribute.getName() + ", ";
					sourceQueryTable = getQueryTable(sqlQuery, sourceAttribute);
					if (sourceQueryTable != null) {
						MIRFeature sourceFeature = (MIRFeature) sourceQueryTable.getFeature(getSourceAttributeName(sourceAttribute));
						if (sourceFeature != null)
							sourceFeatures.add(sourceFeature);
					}
				}
			}
		}
		// With no referenced source attributes the text becomes unpivot_odi().
		operation = operation.replaceFirst(", $", "") + ")";
		keyValues = keyValues.replaceFirst(", $", "");

		MIRFeature targetFeature = null;
		MapAttribute rowLocator = component.getRowLocator();
		MIRQueryTable targetQueryTable = getQueryTable(sqlQuery, rowLocator);
		if (targetQueryTable != null) {
			targetFeature = (MIRFeature) targetQueryTable.getFeature(getTargetAttributeName(rowLocator));
			if (targetFeature != null)
				setOperationDetails(createFeatureMap(targetFeature), "locator_unpivot(" + keyValues + ")", null);
		}

		// Each value locator gets one feature map per collected source feature, all carrying the
		// same operation. With no collected sources, no map is made for it.
		for (MapAttribute attr : (List<MapAttribute>) component.getValueLocators()) {
			targetQueryTable = getQueryTable(sqlQuery, attr);
			if (targetQueryTable != null) {
				targetFeature = (MIRFeature) targetQueryTable.getFeature(getTargetAttributeName(attr));
				if (targetFeature != null)
					for (MIRFeature sourceFeature : sourceFeatures)
						setOperationDetails(createFeatureMap(sourceFeature, targetFeature), operation, null);
			}
		}
	}
}
