/*
 * Adds ten text attributes to what it inherits from BWInfoProvider, mirroring a "VirtualCube"
 * element. Each field starts as an empty string and is stored and returned without validation.
 * Flag-like values such as hasUniqueSource or supportsSIDs keep whatever text was given and are
 * never turned into booleans. Passing null to a setter replaces the empty default with null.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "VirtualCube" bw xml element.
 */
public class BWVirtualCube
	extends BWInfoProvider
{
	/**
	 * Stored as plain text, and nothing here looks up or checks the name.
	 */
	protected String functionName = "";
	public void setfunctionName(String afunctionName) {
		functionName = afunctionName;
	}
	public String getfunctionName() {
		return functionName;
	}

	protected String hasUniqueSource = "";
	public void sethasUniqueSource(String ahasUniqueSource) {
		hasUniqueSource = ahasUniqueSource;
	}
	public String gethasUniqueSource() {
		return hasUniqueSource;
	}

	protected String packForRFC = "";
	public void setpackForRFC(String apackForRFC) {
		packForRFC = apackForRFC;
	}
	public String getpackForRFC() {
		return packForRFC;
	}

	/**
	 * This and the restriction values that follow are five independent strings. No code here makes
	 * them exclusive of each other or derives one from another.
	 */
	protected String restrictionChange = "";
	public void setrestrictionChange(String arestrictionChange) {
		restrictionChange = arestrictionChange;
	}
	public String getrestrictionChange() {
		return restrictionChange;
	}

	protected String restrictionGlobalOnly = "";
	public void setrestrictionGlobalOnly(String arestrictionGlobalOnly) {
		restrictionGlobalOnly = arestrictionGlobalOnly;
	}
	public String getrestrictionGlobalOnly() {
		return restrictionGlobalOnly;
	}

	protected String restrictionHierResolve = "";
	public void setrestrictionHierResolve(String arestrictionHierResolve) {
		restrictionHierResolve = arestrictionHierResolve;
	}
	public String getrestrictionHierResolve() {
		return restrictionHierResolve;
	}

	protected String restrictionNo = "";
	public void setrestrictionNo(String arestrictionNo) {
		restrictionNo = arestrictionNo;
	}
	public String getrestrictionNo() {
		return restrictionNo;
	}

	protected String restrictionSimplifiy = "";
	public void setrestrictionSimplifiy(String arestrictionSimplifiy) {
		restrictionSimplifiy = arestrictionSimplifiy;
	}
	public String getrestrictionSimplifiy() {
		return restrictionSimplifiy;
	}

	protected String serviceAttrNav = "";
	public void setserviceAttrNav(String aserviceAttrNav) {
		serviceAttrNav = aserviceAttrNav;
	}
	public String getserviceAttrNav() {
		return serviceAttrNav;
	}

	protected String supportsSIDs = "";
	public void setsupportsSIDs(String asupportsSIDs) {
		supportsSIDs = asupportsSIDs;
	}
	public String getsupportsSIDs() {
		return supportsSIDs;
	}


}
