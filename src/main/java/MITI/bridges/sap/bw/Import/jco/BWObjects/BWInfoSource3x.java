/*
 * Holds a 3.x InfoSource's type, communication structure name, invisibility flag and an
 * insertion-ordered set of fields. Equality by InfoObject keeps one field per InfoObject, namely
 * the first one added.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A 3.x InfoSource: its type, its communication structure and the fields of it, each InfoObject
 * once.
 */
public class BWInfoSource3x extends BWObject {

	/** A field of the communication structure; fields of the same InfoObject are equal. */
	public static class InfoSource3xField extends BWField {
		@Override
		public boolean equals(Object obj) {
			// String.valueOf on both sides lets null InfoObjects compare equal as "null". Because
			// of the instanceof check, an InfoSourceField never equals one of these.
			return obj instanceof InfoSource3xField && String.valueOf(getInfoObject()).equals(String.valueOf(((InfoSource3xField) obj).getInfoObject()));
		}

		@Override
		public int hashCode() {
			// Hashes the same string that equals compares, so equal fields land in the same hash
			// bucket, as the set requires.
			return String.valueOf(getInfoObject()).hashCode();
		}
	}

	private String _infoSourceType;
	private String _communicationStructure;
	private boolean _invisible;
	private final Set<BWField> _communicationFields = new LinkedHashSet<BWField>();

	public BWInfoSource3x(String name) {
		super(name, BWObjectType2.INFOSOURCE3X);
	}

	public void setInfoSourceType(String infoSourceType) {
		_infoSourceType = infoSourceType;
	}

	public void setCommunicationStructure(String communicationStructure) {
		_communicationStructure = communicationStructure;
	}

	public void setInvisible(boolean invisible) {
		_invisible = invisible;
	}

	public Set<BWField> getCommunicationFields() {
		return _communicationFields;
	}
}
