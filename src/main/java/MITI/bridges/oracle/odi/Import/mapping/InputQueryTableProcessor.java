package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.List;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * Imports a datastore component used as a source into a query table, which is added to the SQL
 * query's input data sets. After the inherited processing, process takes the first element of the
 * list, looks up its store connection, registers that connection by name as a source and links the
 * table to it.
 */
public class InputQueryTableProcessor extends AbstractProjectorProcessor<DatastoreComponent, MIRQueryTable> {

    @Override
    public void process(MappingModelProcessor processor, MIRQueryMapping targetMapping, List<ImportElement<MIRQueryTable, DatastoreComponent>> objectList) throws MappingException {
        super.process(processor, targetMapping, objectList);
        // The list must be non-empty; only its first element is used to find the component and
        // table.
        ImportElement<MIRQueryTable, DatastoreComponent> element = objectList.iterator().next();
        DatastoreComponent comp = element.getComponent();
        MIRQueryTable table = element.getMIRObject();
        MIRStoreConnection conn = getStoreConnection(targetMapping, comp);
        if( conn != null){
            // A connection whose name is already registered is not added again, yet the table is
            // still linked to the connection object returned here.
            if( targetMapping.getSourceStoreConnection( conn.getName() ) == null)
                targetMapping.addSourceStoreConnection(conn);
            addConnectionElement(conn, table, comp);
        } else {
            // Without a connection, the table stays unlinked and only a debug message is written.
            BridgeUtils.debugMsg("The connection was not created for component '" + comp.getQualifiedName() + "'");
        }
    }

    @Override
    protected ImportElement<MIRQueryTable, DatastoreComponent> createObject(MapConnectorPoint input, MapConnectorPoint output) {
        return new ImportElement<>(new MIRQueryTable(), input, output);
    }

    @Override
    protected void addComponentTable(MIRQueryMapping targetMapping, MIRQueryTable table, DatastoreComponent component) {
        targetMapping.getSqlQuery().addInputTransformationDataSet(table);
    }
}
