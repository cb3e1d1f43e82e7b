package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryLookup;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.LookupComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

/**
 * Turns a lookup component into a query lookup selector. createObject wraps a new lookup together
 * with its input and output points. The selector condition is the lookup's join condition,
 * whatever the target point.
 */
public class LookupProcessor extends AbstractSelectorProcessor<LookupComponent, MIRQueryLookup> {

    @Override
    protected ImportElement<MIRQueryLookup, LookupComponent> createObject(MapConnectorPoint input, MapConnectorPoint output) {
        return new ImportElement<>(new MIRQueryLookup(), input, output);
    }

    @Override
    protected MapExpression getSelectorCondition(LookupComponent component, MapConnectorPoint targetPoint) throws PropertyException {
        return component.getJoinCondition();
    }
}
