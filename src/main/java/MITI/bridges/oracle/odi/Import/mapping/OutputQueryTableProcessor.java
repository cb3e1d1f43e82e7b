/*
 * Imports a target datastore component. After the inherited projector processing, it takes the
 * first import element and looks up a store connection for its component. It adds that connection
 * to the mapping's destinations unless one with the same name already exists, then links the
 * element's table to it. When no connection is found, only a debug message is written.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.List;

import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * Output datastore importer
 *
 */
public class OutputQueryTableProcessor extends AbstractProjectorProcessor<DatastoreComponent, MIRQueryTable> 
{
	@Override
	public void process(MappingModelProcessor importer, MIRQueryMapping mapping, List<ImportElement<MIRQueryTable, DatastoreComponent>> elements) throws MappingException 
	{
		super.process(importer, mapping, elements);
		
		// Only the first element is used, and the list must not be empty, because
		// iterator().next() throws NoSuchElementException on an empty list.
		ImportElement<MIRQueryTable, DatastoreComponent> element = elements.iterator().next();
		
		DatastoreComponent component = element.getComponent();		
		MIRQueryTable table = element.getMIRObject();
		
		MIRStoreConnection model = getStoreConnection(mapping, component);
		if(model != null)
		{
			if(mapping.getDestinationStoreConnection(model.getName()) == null)
			{
				mapping.addDestinationStoreConnection(model);
			}
			addConnectionElement(model, table, component);
		}
		else
		{
			BridgeUtils.debugMsg("The connection was not created for component '" + component.getQualifiedName() + "'");
		}
	}
}
