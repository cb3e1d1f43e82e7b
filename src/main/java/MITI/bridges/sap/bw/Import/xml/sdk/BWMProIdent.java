/*
 * Holds the six text values of one "MProIdent" element as plain strings, each with a getter and
 * setter that store and return the value verbatim. Every field starts as an empty string, so a
 * value that is never set reads back as "" rather than null. No setter validates, trims or
 * converts its input. Passing null replaces the empty default, and the matching getter then
 * returns null.
 */
package MITI.bridges.sap.bw.Import.xml.sdk;

import MITI.bridges.sap.bw.Import.xml.BW_Object;

/**
 * Meta class that maps to the "MProIdent" bw xml element.
 */
public class BWMProIdent 
	extends BW_Object
{
	/**
	 * Protected, like the other fields, so subclasses can read or assign it directly without going
	 * through the setter.
	 */
	protected String IdentDescription = "";
	public void setIdentDescription(String aIdentDescription) {
		IdentDescription = aIdentDescription;
	}
	public String getIdentDescription() {
		return IdentDescription;
	}

	protected String IdentInfoObject = "";
	public void setIdentInfoObject(String aIdentInfoObject) {
		IdentInfoObject = aIdentInfoObject;
	}
	public String getIdentInfoObject() {
		return IdentInfoObject;
	}

	protected String IdentInfoObjectType = "";
	public void setIdentInfoObjectType(String aIdentInfoObjectType) {
		IdentInfoObjectType = aIdentInfoObjectType;
	}
	public String getIdentInfoObjectType() {
		return IdentInfoObjectType;
	}

	protected String IdentInfoProv = "";
	public void setIdentInfoProv(String aIdentInfoProv) {
		IdentInfoProv = aIdentInfoProv;
	}
	public String getIdentInfoProv() {
		return IdentInfoProv;
	}

	protected String IdentPartInfoObject = "";
	public void setIdentPartInfoObject(String aIdentPartInfoObject) {
		IdentPartInfoObject = aIdentPartInfoObject;
	}
	public String getIdentPartInfoObject() {
		return IdentPartInfoObject;
	}

	protected String IdentPartInfoProv = "";
	public void setIdentPartInfoProv(String aIdentPartInfoProv) {
		IdentPartInfoProv = aIdentPartInfoProv;
	}
	public String getIdentPartInfoProv() {
		return IdentPartInfoProv;
	}


}
