/*
 * Adds three update-related text flags to the inherited object fields, each starting empty and
 * stored as given. The flags stay strings, so callers must compare text rather than test booleans.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "TransferStructure" bw xml element.
 */
public class BWTransferStructure
	extends BWObject
{
	protected String deltaUpdate = "";
	public void setdeltaUpdate(String adeltaUpdate) {
		deltaUpdate = adeltaUpdate;
	}
	public String getdeltaUpdate() {
		return deltaUpdate;
	}

	protected String fullUpdate = "";
	public void setfullUpdate(String afullUpdate) {
		fullUpdate = afullUpdate;
	}
	public String getfullUpdate() {
		return fullUpdate;
	}

	protected String reloadable = "";
	public void setreloadable(String areloadable) {
		reloadable = areloadable;
	}
	public String getreloadable() {
		return reloadable;
	}


}
