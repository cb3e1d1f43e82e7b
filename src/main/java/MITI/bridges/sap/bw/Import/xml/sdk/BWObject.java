/*
 * Stores the common text attributes of an "Object" element, such as status, version, owner and
 * change data, as string fields with matching get and set methods. The shown classes for persons,
 * roles, query elements, systems, transfer structures and others extend it, so each of them
 * carries these fields. Values start empty and are kept exactly as given. None of the date,
 * version or status text is parsed.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

import MITI.bridges.sap.bw.Import.xml.BW_Object;

/**
 * Meta class that maps to the "Object" bw xml element.
 */
public class BWObject 
	extends BW_Object
{
	protected String componentBCT = "";
	public void setcomponentBCT(String acomponentBCT) {
		componentBCT = acomponentBCT;
	}
	public String getcomponentBCT() {
		return componentBCT;
	}

	protected String contentRelease = "";
	public void setcontentRelease(String acontentRelease) {
		contentRelease = acontentRelease;
	}
	public String getcontentRelease() {
		return contentRelease;
	}

	/**
	 * Kept as text with no conversion to a time value here, so any format check falls to whoever
	 * reads it.
	 */
	protected String contentTimeStamp = "";
	public void setcontentTimeStamp(String acontentTimeStamp) {
		contentTimeStamp = acontentTimeStamp;
	}
	public String getcontentTimeStamp() {
		return contentTimeStamp;
	}

	protected String lastChangeAt = "";
	public void setlastChangeAt(String alastChangeAt) {
		lastChangeAt = alastChangeAt;
	}
	public String getlastChangeAt() {
		return lastChangeAt;
	}

	protected String lastChangeBy = "";
	public void setlastChangeBy(String alastChangeBy) {
		lastChangeBy = alastChangeBy;
	}
	public String getlastChangeBy() {
		return lastChangeBy;
	}

	protected String objectStatus = "";
	public void setobjectStatus(String aobjectStatus) {
		objectStatus = aobjectStatus;
	}
	public String getobjectStatus() {
		return objectStatus;
	}

	protected String objectVersion = "";
	public void setobjectVersion(String aobjectVersion) {
		objectVersion = aobjectVersion;
	}
	public String getobjectVersion() {
		return objectVersion;
	}

	protected String owner = "";
	public void setowner(String aowner) {
		owner = aowner;
	}
	public String getowner() {
		return owner;
	}

	protected String bw_package = "";
	public void setbw_package(String abw_package) {
		bw_package = abw_package;
	}
	public String getbw_package() {
		return bw_package;
	}


}
