/*
 * Maps an ODI splitter component onto query filters. Each connector-point pair becomes an import
 * element wrapping a new MIRQueryFilter. The splitter condition read for a connector point
 * supplies the selector expression that the shared selector base processes.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryFilter;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.SplitterComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

public class SplitterProcessor extends AbstractSelectorProcessor<SplitterComponent, MIRQueryFilter> {
	@Override
	protected ImportElement<MIRQueryFilter, SplitterComponent> createObject(MapConnectorPoint fromCP, MapConnectorPoint toCP) {
		return new ImportElement<MIRQueryFilter, SplitterComponent>(new MIRQueryFilter(), fromCP, toCP);
	}

	@Override
	protected MapExpression getSelectorCondition(SplitterComponent component, MapConnectorPoint cp) throws PropertyException {
		return component.getSplitterCondition(cp);
	}
}
