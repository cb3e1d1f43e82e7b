/*
 * Models an InfoObject. Public fields hold its dictionary data type, lengths and aggregation, and
 * a type id string is checked against InfoObjectType. Navigation attributes are keyed by technical
 * name, compounding attributes sit in a list, and a replaceable details object holds attributes
 * and text flags.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An InfoObject: its type (characteristic, key figure, time characteristic, unit...), its data
 * type, its navigation attributes and compounding, and as details its attributes and text
 * settings.
 */
public class BWInfoObject extends BWObject implements IBWObjectWithDetails {

	/** The InfoObject types, by their id (IOBJTP). */
	public enum InfoObjectType {
		Characteristic("CHA", "Characteristic"),
		KeyFigure("KYF", "Key Figure"),
		TimeCharacteristic("TIM", "Time Characteristic"),
		UnitOfMeasurement("UNI", "Unit"),
		DataPacketCharacteristic("DPA", "Data Packet Characteristic"),
		NavigationAttribute("NAV", "Navigation Attribute");

		private final String _id;
		private final String _description;

		private InfoObjectType(String id, String description) {
			_id = id;
			_description = description;
		}

		public String getId() {
			return _id;
		}

		public String getDescription() {
			return _description;
		}

		/** The type of an id; null if none has it. */
		public static InfoObjectType getById(String id) {
			for (InfoObjectType type : values())
				if (type._id.equals(id))
					return type;
			return null;
		}
	}

	/** An attribute of a characteristic: the attribute's InfoObject and its position. */
	public static class Attribute {
		private final BWInfoObject _infoObject;
		private final short _position;

		/**
		 * Attribute does not override equals. The LinkedHashSet in InfoObjectDetails therefore
		 * keeps two Attributes with the same InfoObject and position as separate entries.
		 */
		public Attribute(BWInfoObject infoObject, short position) {
			_infoObject = infoObject;
			_position = position;
		}

		public BWInfoObject getInfoObject() {
			return _infoObject;
		}

		public short getPosition() {
			return _position;
		}
	}

	/**
	 * A navigation attribute: the characteristic it belongs to (getName), its attribute InfoObject
	 * and its technical name, the characteristic and attribute joined by "__".
	 */
	public static class NavigationAttribute {
		private final String _name;
		private final BWInfoObject _attribute;

		public NavigationAttribute(String name, BWInfoObject attribute) {
			_name = name;
			_attribute = attribute;
		}

		public String getName() {
			return _name;
		}

		public BWInfoObject getAttribute() {
			return _attribute;
		}

		/**
		 * For example, a characteristic named CHAR1 with an attribute named ATTR1 gives
		 * CHAR1__ATTR1.
		 */
		public String getTechName() {
			return _name + "__" + _attribute.getName();
		}
	}

	/** The details: attributes in position order and the text settings. */
	public static class InfoObjectDetails {
		/**
		 * Iteration follows insertion order, so attributes come out in the order they were added.
		 */
		private final Set<Attribute> _attributes = new LinkedHashSet<Attribute>();
		/**
		 * All five text and dependency flags start false.
		 */
		public boolean hasShortTexts;
		public boolean hasMediumTexts;
		public boolean hasLongTexts;
		public boolean isLanguageDependent;
		public boolean isTimeDependent;

		public Set<Attribute> getAttributes() {
			return _attributes;
		}
	}

	/** The data type in the ABAP dictionary (CHAR, NUMC, DATS, CURR, QUAN, UNIT...). */
	public String datatypeInDictionary = "CHAR";
	/**
	 * Both start at 0 until a loader sets them, and genericAggregation starts null.
	 */
	public int outputLength;
	public int decimalPlaces;
	/** The aggregation of a key figure (SUM, MIN, MAX...). */
	public String genericAggregation;

	/**
	 * Kept as the raw id string, so any value is accepted. InfoObjectType.getById converts it and
	 * gives null for ids outside the enum.
	 */
	private String _infoObjectType = InfoObjectType.Characteristic.getId();
	/**
	 * Insertion-ordered. A second navigation attribute with the same technical name replaces the
	 * first in place.
	 */
	private final Map<String, NavigationAttribute> _navAttributes = new LinkedHashMap<String, NavigationAttribute>();
	private final List<Attribute> _compoundAttributes = new ArrayList<Attribute>();
	private InfoObjectDetails _details = new InfoObjectDetails();

	public BWInfoObject(String name) {
		super(name, BWObjectType2.INFOOBJECT);
	}

	public String getInfoObjectType() {
		return _infoObjectType;
	}

	public void setInfoObjectType(String infoObjectType) {
		_infoObjectType = infoObjectType;
	}

	/** The navigation attributes by technical name. */
	public Map<String, NavigationAttribute> getNavAttributes() {
		return _navAttributes;
	}

	/** The InfoObjects this one is compounded to, in position order. */
	public List<Attribute> getCompaundAttributes() {
		return _compoundAttributes;
	}

	public InfoObjectDetails getDetails() {
		return _details;
	}

	public void clearDetails() {
		// Replaces the details rather than emptying them, so references taken earlier keep their
		// old contents.
		_details = new InfoObjectDetails();
	}
}
