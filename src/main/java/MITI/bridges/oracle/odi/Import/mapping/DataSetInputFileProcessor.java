package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.IMapComponent;

/**
 * A custom processor for the input file component containing multiple disjoint senarios within one dataset component.
 */
public class DataSetInputFileProcessor extends InputFileProcessor {

    @Override
    protected void setTableName(MIRQueryMapping mapping, MIRQueryTable table, IMapComponent component) {
        // The table takes the component's qualified name; the mapping argument is not used here.
        table.setName(component.getQualifiedName());
    }
}
