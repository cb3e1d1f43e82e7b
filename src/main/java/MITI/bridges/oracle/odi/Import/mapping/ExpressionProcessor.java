package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.ExpressionComponent;

/**
 * Handles expression components entirely through the inherited projector processing into query
 * tables.
 */
public class ExpressionProcessor extends AbstractProjectorProcessor<ExpressionComponent, MIRQueryTable> {
}
