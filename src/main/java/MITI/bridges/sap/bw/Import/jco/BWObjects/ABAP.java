/*
 * Holds ABAP source lines keyed by line id and renders them as one text.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import java.util.Map;
import java.util.TreeMap;

/**
 * Represents an ABAP-object: its id and the source-code
 * as a map of line-ids and lines of code.
 */
public class ABAP {

	private final String _id;
	private final Map<String, String> _code;

	public ABAP(String id) {
		_id = id;
		_code = new TreeMap<String, String>();
	}

	public String getId() {
		return _id;
	}

	public void addCodeLine(String lnr, String code) {
		_code.put(lnr, code);
	}

	/**
	 * Lines come out in TreeMap string order, so id "10" precedes "9". An entry with an empty id
	 * prints only its code, and only when that code is non-empty.
	 */
	public String getCode() {
		StringBuilder codeText = new StringBuilder();
		for (Map.Entry<String, String> e : _code.entrySet()) {
			String lnr = e.getKey();

			if (lnr != null && lnr.length() > 0) {
				codeText.append(String.format("%s: %s%n", lnr, e.getValue()));
			} else if (e.getValue() != null && e.getValue().length() > 0) {
				codeText.append(String.format("%s%n", e.getValue()));
			}
		}
		return codeText.toString();
	}

}
