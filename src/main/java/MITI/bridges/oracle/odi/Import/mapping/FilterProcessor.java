package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryFilter;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.FilterComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

/**
 * Turns a filter component into a query filter selector. createObject wraps a new, empty filter
 * together with its input and output points. getSelectorCondition supplies the component's filter
 * condition, which is the same for every target point.
 */
public class FilterProcessor extends AbstractSelectorProcessor<FilterComponent, MIRQueryFilter> {

    @Override
    protected ImportElement<MIRQueryFilter, FilterComponent> createObject(MapConnectorPoint input, MapConnectorPoint output) {
        return new ImportElement<>(new MIRQueryFilter(), input, output);
    }

    @Override
    protected MapExpression getSelectorCondition(FilterComponent flt, MapConnectorPoint targetPoint) throws PropertyException {
        return flt.getFilterCondition();
    }
}
