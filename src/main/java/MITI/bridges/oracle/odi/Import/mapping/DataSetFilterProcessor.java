package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryFilter;

import oracle.odi.domain.mapping.component.FilterComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;

/**
 * A custom processor for the filter component containing multiple disjoint senarios within one dataset component.
 */
public class DataSetFilterProcessor extends FilterProcessor {

    @Override
    protected void setSelectorName(FilterComponent component, MIRQueryFilter filter) throws MapComponentException {
        // Names the filter by the component's qualified name instead of the inherited selector
        // naming.
        filter.setName(component.getQualifiedName());
    }
}
