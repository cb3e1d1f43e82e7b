/*
 * Adds to a projected query classifier a single filter feature that describes an ODI subquery
 * filter. After the mapping expressions are processed, the filter condition, the input role and
 * the group comparison condition are combined into one subquery_filter(...) operation. That
 * operation is set on a feature map for the filter feature.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.component.SubqueryFilterComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

public class SubqueryFilterProcessor extends AbstractProjectorProcessor<SubqueryFilterComponent, MIRQueryTable> {
	
	public static final String TypeName = "SUBQUERYFILTER";
	public static final String FilterCondition = "SUBQUERYFILTERCONDITION";
	private static final String filterName = "Subquery Filter Condition";

	@Override
	protected void postProcessMappingExpressions(MIRQueryMapping sqlQuery, IMapComponent component, MIRClassifier query)
			throws PropertyException {

		// The cast assumes the caller passes a subquery filter component; any other component type
		// throws ClassCastException.
		SubqueryFilterComponent subqueryFilterComponent = (SubqueryFilterComponent)component;
		MapExpression filterExpression = subqueryFilterComponent.getSubqueryFilterCondition();
		MIRQueryFilter queryFilter = null;
		// Looking the filter up by its fixed name reuses an existing filter feature, so repeated
		// calls keep one filter per classifier instead of adding duplicates.
		MIRFeature feature = query.getFeature(filterName);
	
		// create instance of MIRQueryFilter
		if (feature == null) {
			queryFilter = new MIRQueryFilter();
			feature = queryFilter;
			// set MIRQueryFilter name
			feature.setName(filterName);
			// set MIRQueryFilter native type
			feature.setNativeType(FilterCondition);
			// add MIRQueryFilter instance into the classifier
			query.addFeature(feature);
		}

		// set mapping expression (filter expression)
		setOperationDetails(createFeatureMap(feature), "subquery_filter(" + filterExpression.getText() + ", '" + subqueryFilterComponent.getSubqueryFilterInputRole() + "', '" + subqueryFilterComponent.getGroupComparisonCondition() + "')", null);
		
	}
}
