/*
 * Base of every BW object. Its identity is the name plus the TLOGO type code, its descriptive
 * strings are normalized so none is null, and its timestamps are normalized on the way in. Three
 * mutable lists hold its links to other objects as BWObjectDependency entries.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.List;

/**
 * A BW repository object: its name and type, texts, owner, dates, and its links to other objects
 * (the objects it belongs to, receives data from and sends data to).
 */
public class BWObject {

	private final String _name;
	/**
	 * Stores only the code, not the enum, so BWObjectType2.getValue is needed to get the constant
	 * back.
	 */
	private final String _type;
	/**
	 * Stays null unless set, which lets getTechnicalName fall back to the name.
	 */
	private String _technicalName;
	private String _shortDescription = "";
	private String _longDescription = "";
	private String _owner = "";
	private String _creationDate = "";
	private String _lastModification = "";
	private String _lastSystemModification = "";
	/**
	 * False until setComplete(true) is called.
	 */
	private boolean _complete;
	private final List<BWObjectDependency> _dependents = new ArrayList<BWObjectDependency>();
	private final List<BWObjectDependency> _receiveDataFrom = new ArrayList<BWObjectDependency>();
	private final List<BWObjectDependency> _sendDataTo = new ArrayList<BWObjectDependency>();

	public BWObject(String name, BWObjectType2 type) {
		_name = name;
		// type must not be null, since getStrValue is called on it.
		_type = type.getStrValue();
	}

	public String getName() {
		return _name;
	}

	/** The type code (BWObjectType2.getStrValue()). */
	public String getType() {
		return _type;
	}

	public BWObjectId getObjectId() {
		return new BWObjectId(_name, _type);
	}

	/** The technical name; the name unless one is set. */
	public String getTechnicalName() {
		// Setting the technical name back to null restores the fallback; an empty string does not.
		return _technicalName == null ? _name : _technicalName;
	}

	public void setTechnicalName(String technicalName) {
		_technicalName = technicalName;
	}

	public String getNativeId() {
		return _name;
	}

	public String getShortDescription() {
		return _shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		_shortDescription = shortDescription == null ? "" : shortDescription;
	}

	public String getLongDescription() {
		return _longDescription;
	}

	public void setLongDescription(String longDescription) {
		_longDescription = longDescription == null ? "" : longDescription;
	}

	/** The long description, else the short one. */
	public String getDescription() {
		// An empty long description means the short one is returned, which may itself be empty.
		return _longDescription.length() > 0 ? _longDescription : _shortDescription;
	}

	public String getOwner() {
		return _owner;
	}

	public void setOwner(String owner) {
		_owner = owner == null ? "" : owner;
	}

	public String getCreationDate() {
		return _creationDate;
	}

	public void setCreationDate(String creationDate) {
		_creationDate = creationDate == null ? "" : creationDate;
	}

	public void setLastModification(String lastModification) {
		_lastModification = normalizeTimestamp(lastModification);
	}

	public void setLastSystemModification(String lastSystemModification) {
		_lastSystemModification = normalizeTimestamp(lastSystemModification);
	}

	/** Clears both modification times, for objects the repository keeps no time of. */
	public void setEmpyLastModification() {
		_lastModification = "";
		_lastSystemModification = "";
	}

	/**
	 * The later of the two modification times (time stamps yyyyMMddHHmmss), "" when neither is
	 * set.
	 */
	public String getCalculatedLastModification() {
		// Uses string comparison, which orders fourteen-digit stamps chronologically. An empty
		// stamp sorts before any other, so when only one time is set that one is returned; on a
		// tie _lastModification is returned.
		return _lastModification.compareTo(_lastSystemModification) >= 0 ? _lastModification : _lastSystemModification;
	}

	public boolean isCalculatedLastModificationEmpty() {
		return getCalculatedLastModification().length() == 0;
	}

	public boolean isComplete() {
		return _complete;
	}

	public void setComplete(boolean complete) {
		_complete = complete;
	}

	/** The objects this one belongs to (info area, application, role, parent folder...). */
	public List<BWObjectDependency> getDependents() {
		return _dependents;
	}

	public List<BWObjectDependency> getReceiveDataFrom() {
		return _receiveDataFrom;
	}

	public List<BWObjectDependency> getSendDataTo() {
		return _sendDataTo;
	}

	/**
	 * Time stamps come as packed numbers (yyyyMMddHHmmss, possibly with a fraction or leading
	 * blanks) or as a date alone; zero means none.
	 */
	private static String normalizeTimestamp(String value) {
		if (value == null)
			return "";
		// Trims blanks, drops any fraction after the first dot, treats empty or all-zero values as
		// unset, and pads an eight-digit date with 000000 so it compares against full stamps. For
		// example, " 000000.5" becomes "000000", which is all zeros, so the result is "".
		String v = value.trim();
		int dot = v.indexOf('.');
		if (dot >= 0)
			v = v.substring(0, dot);
		if (v.length() == 0 || v.matches("0+"))
			return "";
		if (v.length() == 8)
			v += "000000";
		return v;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BWObject))
			return false;
		BWObject other = (BWObject) obj;
		// Compares only the name and type code; descriptions, dates and links play no part. Two
		// objects loaded separately with the same name and type are therefore equal.
		return _name.equals(other._name) && _type.equals(other._type);
	}

	@Override
	public int hashCode() {
		return getObjectId().hashCode();
	}

	@Override
	public String toString() {
		return getObjectId().toString();
	}
}
