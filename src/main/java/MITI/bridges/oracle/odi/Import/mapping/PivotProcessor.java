/*
 * Builds the feature map between a pivot's input and output attributes. When the output attribute
 * has a pivot matching row, the operation label is wrapped with the pivot row locator; otherwise
 * the label is used as given.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.component.PivotComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;

public class PivotProcessor extends AbstractProjectorProcessor<PivotComponent, MIRQueryTable>
{
	@Override
	protected MIRFeatureMap createAttributeBasedOperation(IMapComponent component, MapAttribute connector, MIRFeature tap, MapAttribute projector, MIRFeature spigot, String label, String text) throws AdapterException, MappingException
	{
		//add pivot row locator information
		PivotComponent pivot = (PivotComponent)component;
		MapExpression pivotExpression = (MapExpression)pivot.getRowLocator();
		{
			// For example, row locator text SRC.QTR, matching row Q1 and label L give the label
			// pivot_odi(SRC.QTR=Q1, L). The row locator is read and cast before this check,
			// whether or not a matching row exists.
			if(!BridgeUtils.isNullOrEmpty(projector.getPivotMatchingRow()))
				label = "pivot_odi(" + pivotExpression.getText() + "=" + projector.getPivotMatchingRow() + ", " + label + ")";
		}
		
		MIRFeatureMap featureMap = this.createFeatureMap(tap, spigot);
		setOperationDetails(featureMap, label, text);
		
		return featureMap;
	}
}
