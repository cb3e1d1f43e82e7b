package MITI.bridges.sap.bw.Import.xml.sdk;

/**
 * Meta class that maps to the "TlogoProperties" bw xml element.
 */
public class BWTlogoProperties
	extends BWObject
{
	/**
	 * The body text is stored whole, with no length limit.
	 */
	protected String body = "";
	public void setbody(String abody) {
		body = abody;
	}
	public String getbody() {
		return body;
	}


}
