/*
 * Keeps an InfoSource's fields in an insertion-ordered set. Because InfoSourceField equality is by
 * InfoObject, adding a second field for the same InfoObject leaves the first in place.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An InfoSource: its fields, each of an InfoObject, each InfoObject once.
 */
public class BWInfoSource extends BWObject {

	/** A field of an InfoSource; fields of the same InfoObject are equal. */
	public static class InfoSourceField extends BWField {
		@Override
		public boolean equals(Object obj) {
			// Both sides go through String.valueOf, so two fields whose InfoObject is null compare
			// equal as "null" instead of throwing.
			return obj instanceof InfoSourceField && String.valueOf(getInfoObject()).equals(String.valueOf(((InfoSourceField) obj).getInfoObject()));
		}

		@Override
		public int hashCode() {
			return String.valueOf(getInfoObject()).hashCode();
		}
	}

	private final Set<BWField> _communicationFields = new LinkedHashSet<BWField>();

	public BWInfoSource(String name) {
		super(name, BWObjectType2.INFOSOURCE);
	}

	public Set<BWField> getCommunicationFields() {
		return _communicationFields;
	}
}
