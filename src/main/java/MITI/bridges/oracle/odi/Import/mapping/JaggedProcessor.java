package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;

/**
 * Imports a generic map component as a projector query table, with per-attribute post-processing
 * overridden to do nothing for any attribute.
 */
public class JaggedProcessor extends AbstractProjectorProcessor<MapComponent, MIRQueryTable> {
    @Override
    protected void postProcessAttribute(MapAttribute attr, MIRFeature obj) throws MapComponentException {

    }
}
