package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

/**
 * A node in the data source application hierarchy: either a BW application or a DB table under
 * one, as _isBiApplication says.
 */
public class BWDataSourceApplication extends BWObject {

	/**
	 * Representing <i>HIER</i> of RSDS table.
	 */
	private String _hier;

	/**
	 * Representing <i>LOGSYS</i> of RSDS table.
	 */
	private String _logsys;

	/**
	 * Representing <i>APPLNM</i> of RSDS table.
	 */
	private String _applnm;

	/**
	 * Representing <i>UNITNM</i> of RSDS table.
	 */
	private String _techName;

	/**
	 * Representing the state if this object represents an application referenced for a db table within
	 * a bw application hierarchy.<br>
	 * Application is: true.<br>
	 * DbTable is: false.
	 */
	private boolean _isBiApplication;

	public BWDataSourceApplication(String name, boolean isApplication) {
		super(name, BWObjectType2.DSAPPLICATION);
		_isBiApplication = isApplication;
	}

	public void setIsBiApplication(boolean value) {
		_isBiApplication = value;
	}

	public boolean getIsBiApplication() {
		return _isBiApplication;
	}

	public void setHier(String hier) {
		_hier = hier;
	}

	public String getHier() {
		return _hier;
	}

	public void setLogsys(String logsys) {
		_logsys = logsys;
	}

	public String getLogsys() {
		return _logsys;
	}

	public void setApplnm(String applnm) {
		_applnm = applnm;
	}

	public String getApplnm() {
		return _applnm;
	}

	public void setTechName(String techName) {
		_techName = techName;
	}

	public String getTechName() {
		return _techName;
	}

	@Override
	public String getNativeId() {
		// The type prefix keeps this id apart from objects of other types with the same name.
		return String.format("%s_%s", getType(), getName());
	}

	@Override
	public String getTechnicalName() {
		// Falls back to the name when UNITNM is empty. _techName must be set to a non-null value
		// before this is called.
		return _techName.length() > 0 ? _techName : getName();
	}

	@Override
	public String getDescription() {
		return super.getDescription();
	}

	/**
	 * hashCode and equals defer to BWObject unchanged.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

}
