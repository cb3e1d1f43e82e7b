/*
 * Value key naming a BW object by name and type code; equality and hashing use both strings, so
 * ids work as map keys.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

/**
 * Identifies a BW object by its name and its type code (BWObjectType2.getStrValue()).
 */
public class BWObjectId {

	private final String _name;
	private final String _type;

	public BWObjectId(String name, String type) {
		// Null becomes "", so a null name and an empty name give equal ids.
		_name = name == null ? "" : name;
		_type = type == null ? "" : type;
	}

	public BWObjectId(String name, BWObjectType2 type) {
		this(name, type.getStrValue());
	}

	public String getName() {
		return _name;
	}

	public String getType() {
		return _type;
	}

	/** Ids are equal when name and type are, whatever their class. */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BWObjectId))
			return false;
		BWObjectId other = (BWObjectId) obj;
		return _name.equals(other._name) && _type.equals(other._type);
	}

	@Override
	public int hashCode() {
		// Example: name "A" (hash 65) and type "" (hash 0) give 65 * 31 + 0 = 2015.
		return _name.hashCode() * 31 + _type.hashCode();
	}

	@Override
	public String toString() {
		return _type + ":" + _name;
	}
}
