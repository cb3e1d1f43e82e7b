/*
 * Holds one datastore connection used by a mapping in a given context, identified by a key built
 * from model, physical schema and logical schema names.
 */
package MITI.bridges.oracle.odi.Import.subset;

import oracle.odi.domain.adapter.relational.IModel;
import oracle.odi.domain.adapter.topology.ILocation;
import oracle.odi.domain.adapter.topology.IPhysicalSchema;

public class MappingConnection {
	
	/**
	 *  
	 * @param model
	 * @return The connection name for a physical model
	 */
	public static String buildConnectionName( IModel  model )
	{
		return (model.getName());
	}

	private String connectionContextGlobalId 	= null;
	private String connectionMappingGlobalId 	= null;
	private String storeConnectionName       	= null;
	private String connectionKey             	= null;
	private String datastoreGlobalId 			= null;
	
	/**
	 * Joins the model name, physical schema name and logical schema name with dots, then appends,
	 * with no separator, the hash code of the datastore global id concatenated with the physical
	 * schema global id. For example, model SALES, schema PS and logical schema LS give SALES.PS.LS
	 * followed by that integer, which may be negative. Without a physical schema the key stays
	 * null.
	 */
	public  MappingConnection( String connectionMappingGlobalId , String connectionDatastoreGlobalId, ILocation location , IModel model , String logicalSchemaName )
	{
		this.connectionMappingGlobalId = connectionMappingGlobalId;
		storeConnectionName   = buildConnectionName( model );
		connectionContextGlobalId = location.getContext().getGlobalId();
		datastoreGlobalId = connectionDatastoreGlobalId;
		IPhysicalSchema pschema = location.getPhysicalSchema();
		if(pschema != null)
			connectionKey = storeConnectionName+"."+pschema.getName()+"."+logicalSchemaName+""+(datastoreGlobalId + pschema.getGlobalId()).hashCode();
	}
	
	public String getContext() {				
		return connectionContextGlobalId; 
	}

	/**
	 * Matches both the context global id and the mapping global id case-insensitively.
	 */
	public boolean equalsMappingInContext(String contextMapping, String sourceMapping) {
		return connectionContextGlobalId.equalsIgnoreCase(contextMapping) && connectionMappingGlobalId.equalsIgnoreCase(sourceMapping) ;
	}

	public String getConnectionKey() {
		return connectionKey;
	}
	
	public String getConnectionDatastore() {
		return datastoreGlobalId;
	}
}
