/*
 * Holds eight text attributes of a "TransferStructureMD" element on top of the inherited object
 * fields. It extends the base object directly rather than the plain transfer structure. Its
 * deltaUpdate and reloadable fields are therefore separate declarations that only share names with
 * that class. Each value starts empty and is returned exactly as set.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "TransferStructureMD" bw xml element.
 */
public class BWTransferStructureMD
	extends BWObject
{
	protected String deltaUpdate = "";
	public void setdeltaUpdate(String adeltaUpdate) {
		deltaUpdate = adeltaUpdate;
	}
	public String getdeltaUpdate() {
		return deltaUpdate;
	}

	/**
	 * Paired with deltaUpdate but set independently, so nothing keeps the two values consistent.
	 */
	protected String deltaUpdateText = "";
	public void setdeltaUpdateText(String adeltaUpdateText) {
		deltaUpdateText = adeltaUpdateText;
	}
	public String getdeltaUpdateText() {
		return deltaUpdateText;
	}

	protected String hasAttributes = "";
	public void sethasAttributes(String ahasAttributes) {
		hasAttributes = ahasAttributes;
	}
	public String gethasAttributes() {
		return hasAttributes;
	}

	protected String hasHierarchies = "";
	public void sethasHierarchies(String ahasHierarchies) {
		hasHierarchies = ahasHierarchies;
	}
	public String gethasHierarchies() {
		return hasHierarchies;
	}

	protected String hasTexts = "";
	public void sethasTexts(String ahasTexts) {
		hasTexts = ahasTexts;
	}
	public String gethasTexts() {
		return hasTexts;
	}

	protected String reloadable = "";
	public void setreloadable(String areloadable) {
		reloadable = areloadable;
	}
	public String getreloadable() {
		return reloadable;
	}

	/**
	 * Likewise independent of reloadable, so setting one never updates the other.
	 */
	protected String reloadableText = "";
	public void setreloadableText(String areloadableText) {
		reloadableText = areloadableText;
	}
	public String getreloadableText() {
		return reloadableText;
	}

	protected String timeDependentMasterData = "";
	public void settimeDependentMasterData(String atimeDependentMasterData) {
		timeDependentMasterData = atimeDependentMasterData;
	}
	public String gettimeDependentMasterData() {
		return timeDependentMasterData;
	}


}
