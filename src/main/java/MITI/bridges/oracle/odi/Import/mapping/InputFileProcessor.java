package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.FileComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.properties.PropertyException;

/**
 * Imports a file component as a source. Each element is a new query table, which is added to the
 * SQL query's input data sets together with its file descriptor. The model connection is
 * registered as a source connection of the mapping.
 */
public class InputFileProcessor extends AbstractFileProcessor {

    @Override
    protected void setModelConnection(MIRQueryMapping targetMapping, MIRStoreConnection conn) throws MapComponentException, AdapterException, PropertyException {
        // Registration is keyed by connection name, so a connection whose name is already
        // registered is not added a second time.
        if( targetMapping.getSourceStoreConnection(conn.getName()) == null)
            targetMapping.addSourceStoreConnection(conn);

    }

    @Override
    protected ImportElement<MIRQueryTable, FileComponent> createObject(MapConnectorPoint input, MapConnectorPoint output) {
        return new ImportElement<>(new MIRQueryTable(), input, output);
    }

    @Override
    protected void addComponentTable(MIRQueryMapping targetMapping, MIRQueryTable table, FileComponent component) {
        // The table is added as an input data set before its file descriptor is set.
        targetMapping.getSqlQuery().addInputTransformationDataSet(table);
        setFileDescriptor(component, table);
    }
}
