/*
 * Stores an InfoSpoke's extracted fields keyed by field name, refusing duplicates, and its
 * selections grouped by InfoObject in the order added. Both maps keep insertion order.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An InfoSpoke (open hub extraction): the InfoObjects it extracts (each once) and its selections
 * on them.
 */
public class BWInfoSpoke extends BWObject {

	/**
	 * An extracted InfoObject: the InfoObject, the name of the field it gives (the InfoObject, or
	 * its navigation attribute), its position and whether it is a navigation attribute.
	 */
	public static class InfoSpokeAttribute {
		private final String _infoObject;
		private final String _infoObjectName;
		private final short _position;
		private final boolean _navigation;

		public InfoSpokeAttribute(String infoObject, String infoObjectName, String position, String navigation) {
			_infoObject = infoObject;
			// An empty field name falls back to the InfoObject name. None of the four string
			// arguments may be null, since length, matches and equals are called on them.
			_infoObjectName = infoObjectName.length() > 0 ? infoObjectName : infoObject;
			// Only one to four digits are parsed, and such a value always fits a short: "0012"
			// gives 12, while "12345", " 12" or "" give 0.
			_position = position.matches("\\d{1,4}") ? Short.parseShort(position) : 0;
			// Only the exact flag "X" marks a navigation attribute; any other value, including
			// lower-case "x", means false.
			_navigation = navigation.equals("X");
		}

		public String getInfoObject() {
			return _infoObject;
		}

		public String getInfoObjectName() {
			return _infoObjectName;
		}

		public short getPosition() {
			return _position;
		}
	}

	/** A selection on an InfoObject: option (EQ, BT...), low and high value. */
	public static class Selection {
		private final String _option;
		private final String _low;
		private final String _high;
		private final String _infoObject;
		private final String _position;

		public Selection(String option, String low, String high, String infoObject, String position) {
			_option = option;
			_low = low;
			_high = high;
			_infoObject = infoObject;
			_position = position;
		}

		public String getInfoObject() {
			return _infoObject;
		}

		/** "option(low)" or "option(low, high)". */
		@Override
		public String toString() {
			// With no high value it prints, for example, EQ(5); with one, BT(1, 9).
			if (_high == null || _high.length() == 0)
				return String.format("%s(%s)", _option, _low);
			return String.format("%s(%s, %s)", _option, _low, _high);
		}
	}

	private final Map<String, InfoSpokeAttribute> _attributes = new LinkedHashMap<String, InfoSpokeAttribute>();
	private final Map<String, List<Selection>> _selections = new LinkedHashMap<String, List<Selection>>();

	public BWInfoSpoke(String name) {
		super(name, BWObjectType2.INFOSPOKE);
	}

	/** Adds an extracted InfoObject; false if the spoke has a field of that name already. */
	public boolean addAttribute(InfoSpokeAttribute attribute) {
		// Keyed by field name rather than by InfoObject. The same InfoObject can therefore appear
		// twice under different field names, while a repeated field name keeps the first
		// attribute.
		if (_attributes.containsKey(attribute.getInfoObjectName()))
			return false;
		_attributes.put(attribute.getInfoObjectName(), attribute);
		return true;
	}

	public Iterator<InfoSpokeAttribute> getAttributes() {
		// The iterator walks the live map in insertion order, and its remove deletes the attribute
		// from the spoke.
		return _attributes.values().iterator();
	}

	public void addSelection(Selection selection) {
		// Creates the InfoObject's list on first use, so getSelections returns null only for
		// InfoObjects that never received a selection.
		List<Selection> list = _selections.get(selection.getInfoObject());
		if (list == null) {
			list = new ArrayList<Selection>();
			_selections.put(selection.getInfoObject(), list);
		}
		list.add(selection);
	}

	/** The selections on an InfoObject; null if it has none. */
	public List<Selection> getSelections(String infoObject) {
		return _selections.get(infoObject);
	}
}
