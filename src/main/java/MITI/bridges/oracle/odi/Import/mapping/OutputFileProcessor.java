/*
 * Handles file components used as mapping targets. The file's store connection is added to the
 * mapping's destination connections only if none with that name is present. The file's table
 * becomes an output transformation data set of the root SQL query, and the file descriptor is then
 * set on that table.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.component.FileComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.properties.PropertyException;

/**
 * Import Output file
 *
 */
public class OutputFileProcessor  extends AbstractFileProcessor
{  
	@Override
	protected void setModelConnection(MIRQueryMapping mapping, MIRStoreConnection model) throws MapComponentException, AdapterException, PropertyException 
	{
		if(mapping.getDestinationStoreConnection(model.getName()) == null)
		{
			mapping.addDestinationStoreConnection(model);
		}
	}
	
	@Override
	protected void addComponentTable(MIRQueryMapping mapping, MIRQueryTable table, FileComponent component) 
	{
		mapping.getSqlQuery().addOutputTransformationDataSet(table);			
		setFileDescriptor(component, table);
	}
}
