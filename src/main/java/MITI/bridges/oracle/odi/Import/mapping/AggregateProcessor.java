/*
 * Projector processing for aggregate components, reusing all the inherited behavior unchanged.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.AggregateComponent;

public class AggregateProcessor extends AbstractProjectorProcessor<AggregateComponent,MIRQueryTable> {
}
