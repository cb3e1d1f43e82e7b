/*
 * Shared state for data sources. Its string fields start empty rather than null, its field list is
 * mutable, it holds an owning source system, and subclasses set _isDbTable and supply the physical
 * table name.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.List;

public abstract class BWDataSourceBase extends BWObject {
	
	public BWDataSourceBase(String name, BWObjectType2 type) {
		super(name, type);
	}
	
    private String dataSource = "";
    private String sourceSystem = "";
    private String dataSourceType = "";
    private String application = "";
    private String infoSourceName = "";
    private List<BWField> dataSourceFields = new ArrayList<BWField>();
    /**
     * Stays false unless a subclass sets it; BWDataSource never sets it.
     */
    protected boolean _isDbTable;
    
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	public String getDataSource() {
		return dataSource;
	}
	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}
	public String getSourceSystem() {
		return sourceSystem;
	}
	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}
	public String getDataSourceType() {
		return dataSourceType;
	}
	public void setApplication(String application) {
		this.application = application;
	}
	public String getApplication() {
		return application;
	}
	public void setInfoSourceName(String infoSourceName) {
		this.infoSourceName = infoSourceName;
	}
	public String getInfoSourceName() {
		return infoSourceName;
	}
	/**
	 * The live list is returned, so fields are added by changing it directly.
	 */
	public List<BWField> getDataSourceFields() {
		return dataSourceFields;
	}
	
	/**
	 * The source system the data source belongs to.
	 */
	private BWSourceSystem master;

	public void setMaster(BWSourceSystem master) {
		this.master = master;
	}

	public BWSourceSystem getMaster() {
		return master;
	}

	public boolean isDbTable() {
		return _isDbTable;
	}
	
	public static String getDataSourceName(String name, String sourceSystemName) {
		// The trimmed name is left-aligned and padded to 30 characters before the system name is
		// appended: "AB" and "SYS" give "AB", 28 spaces, then "SYS". Names longer than 30
		// characters are not cut, so the system name follows them directly.
		return String.format("%-30s%s", name.trim(), sourceSystemName.trim());
	}

	public abstract String getPhysicalTableName();
}
