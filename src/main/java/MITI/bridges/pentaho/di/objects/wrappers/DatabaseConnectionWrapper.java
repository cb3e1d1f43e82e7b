/*
 * Exposes database connection properties and maps the raw database type to a MIR type name.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.messages.MIRModelBridge.BLIB;

public class DatabaseConnectionWrapper extends AbstractNodeWrapper {
	
	public DatabaseConnectionWrapper(BaseNodeItem item) {
		super(item);
	}
	
	public String getDatabaseTypeRaw() {
		return item.getPropertyValue("databaseType");
	}
	
	/**
	 * Any case of "mysql" gives "MYSQL"; every other value, such as "Oracle", is logged and mapped
	 * to the default "SQLBASE".
	 */
	public String getDatabaseTypeMIR() {
		String mirDatabaseType = "SQLBASE";
		String rawDatabaseType = getDatabaseTypeRaw();
		if(rawDatabaseType.equalsIgnoreCase("mysql")) {
			mirDatabaseType = "MYSQL";
		}else {
			BLIB.DBG_DEBUG.log("DatabaseType '"+ rawDatabaseType +"' is not mapped to MIR");
		}
		return mirDatabaseType;
	}
	
	public String getConnectionName() {
		return this.item.getPropertyValue("name");		
	}
	
	public String getDatabaseName() {
		return this.item.getPropertyValue("databaseName");	
	}
	
	public String getHostName() {
		return this.item.getPropertyValue("hostName");
	}
	
	public String getPort(){
		return this.item.getPropertyValue("port");
	}
}
