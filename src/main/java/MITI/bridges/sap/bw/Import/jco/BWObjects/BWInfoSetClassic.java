/*
 * Holds a classic InfoSet's structure name and an ordered list of its fields. Each field keeps its
 * table, position, dictionary names and texts as plain strings.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.List;

/**
 * A classic InfoSet (SAP query InfoSet): its structure and the fields of the structure.
 */
public class BWInfoSetClassic extends BWObject {

	/** A field of the structure. */
	public class InfoSetField {
		private final String _name;
		private final String _tabName;
		private final String _position;
		private final String _domName;
		private final String _rollName;
		private final String _shortText;
		private final String _fieldText;

		/**
		 * InfoSetField is a non-static inner class, so it can only be built through an owning
		 * BWInfoSetClassic, as in infoSet.new InfoSetField(...).
		 */
		public InfoSetField(String name, String tabName, String position, String domName, String rollName, String shortText, String fieldText) {
			_name = name;
			_tabName = tabName;
			_position = position;
			_domName = domName;
			_rollName = rollName;
			_shortText = shortText;
			_fieldText = fieldText;
		}
	}

	/**
	 * Null until setStructName is called. Unlike the descriptions in BWObject, it is not defaulted
	 * to an empty string.
	 */
	private String _structName;
	private final List<InfoSetField> _fields = new ArrayList<InfoSetField>();

	public BWInfoSetClassic(String name) {
		super(name, BWObjectType2.CLASSICINFOSET);
	}

	public String getStructName() {
		return _structName;
	}

	public void setStructName(String structName) {
		_structName = structName;
	}

	public List<InfoSetField> getFields() {
		return _fields;
	}
}
