/*
 * Builds a tSplitRow node from a transformation. Metadata comes from the first output data set,
 * and the COL_MAPPING table parameter then gets one entry per data column, in position order,
 * holding the expression mapped into that column.
 */
package MITI.bridges.Talend.Export.Components.Converter;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;

/**
 * Exports a normalizer as a tSplitRow: each column of its output gets the expression that feeds
 * it in the column mapping (COL_MAPPING) of the component.
 */
public class tSplitRow extends AbstractComponentExporter {

	public tSplitRow() {
		super("tSplitRow", generateUniqID("tSplitRow"));
	}

	@Override
	protected void internalConvert(MIRTransformation transformation) {
		MIRTransformationDataSet output = (MIRTransformationDataSet) transformation.getOutputTransformationDataSets().first();
		// When first() yields no data set, the node gets neither metadata nor a mapping.
		if (output == null) {
			return;
		}
		createMetadataFromDataSet(output, output.getName(), true);
		EList<ElementValueType> mapping = nodeType.setParameter("TABLE", "COL_MAPPING", null).getElementValue();
		for (MIRFeature feature : (List<MIRFeature>) (List) output.getFeatureByPosition()) {
			// Features that isDataField rejects get no mapping row.
			if (!isDataField(feature)) {
				continue;
			}
			MIRFeatureMap map = feature.getDestinationOfFeatureMap();
			// A column that no feature map feeds still gets an entry with an empty expression, so
			// the mapping has one row for each data column.
			addElementValue(mapping, feature.getName(), map != null ? convertExpression(map) : "");
		}
	}
}
