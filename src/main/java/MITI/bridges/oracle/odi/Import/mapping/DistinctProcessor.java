package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.component.DistinctComponent;

/**
 * Handles distinct components entirely through the inherited projector processing into query
 * tables.
 */
public class DistinctProcessor extends AbstractProjectorProcessor<DistinctComponent, MIRQueryTable> {
}
