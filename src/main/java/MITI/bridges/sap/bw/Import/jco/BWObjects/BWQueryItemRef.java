/*
 * Describes one placement of a query element: element id, parent, layout type and position are
 * trimmed and fixed at construction, while the technical name, texts, InfoObject and the attached
 * BWQueryItem are filled by setters afterwards. Selections are collected as SelectionSpecification
 * rows, often by creating a blank last one and filling it through its setters. The item type
 * starts from the layout type and can be moved later by trySetItemType. Elements compare by
 * position and are equal only to themselves.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The use of a query element in a query (a row of RSZELTXREF): the element (its name is the
 * element id), the element or query it belongs to, its layout type, its texts, its InfoObject,
 * its selections, and what the element holds (a formula, a condition...).
 */
public class BWQueryItemRef extends BWObject implements Comparable<BWQueryItemRef> {

	/** One selection of an element (a row of RSZRANGE). */
	public static class SelectionSpecification implements Comparable<SelectionSpecification> {
		/**
		 * All selection fields start as "" and setters store values untrimmed, so the getters
		 * return null only if a setter was given null.
		 */
		private String _entId = "";
		private String _infoObject = "";
		private String _sequenceNumber = "";
		private String _expression = "";
		private String _lowCharacteristicValue = "";
		private String _highCharacteristicValue = "";
		private String _lowCharacteristicFlag = "";
		private String _highCharacteristicFlag = "";
		private String _selectionType = "";
		private String _termNumber = "";
		private String _factorNumber = "";
		private String _alertLevel = "";

		public void setEntId(String entId) {
			_entId = entId;
		}

		public String getInfoObject() {
			return _infoObject;
		}

		public void setInfoObject(String infoObject) {
			_infoObject = infoObject;
		}

		public void setSequenceNumber(String sequenceNumber) {
			_sequenceNumber = sequenceNumber;
		}

		/** The operator of the selection (EQ, BT, LT...). */
		public String getExpression() {
			return _expression;
		}

		public void setExpression(String expression) {
			_expression = expression;
		}

		public String getLowCharacteristicValue() {
			return _lowCharacteristicValue;
		}

		public void setLowCharacteristicValue(String value) {
			_lowCharacteristicValue = value;
		}

		public String getHighCharacteristicValue() {
			return _highCharacteristicValue;
		}

		public void setHighCharacteristicValue(String value) {
			_highCharacteristicValue = value;
		}

		public void setLowCharacteristicFlag(String flag) {
			_lowCharacteristicFlag = flag;
		}

		public void setHighCharacteristicFlag(String flag) {
			_highCharacteristicFlag = flag;
		}

		public void setSelectionType(String selectionType) {
			_selectionType = selectionType;
		}

		/** The term of a condition the selection belongs to; 0 when there is none. */
		public int getTermNumber() {
			// Parsed on each call; "" or non-numeric text gives 0, so a selection without a term
			// reads as term 0.
			return toInt(_termNumber);
		}

		public void setTermNumber(String termNumber) {
			_termNumber = termNumber;
		}

		public void setFactorNumber(String factorNumber) {
			_factorNumber = factorNumber;
		}

		public void setAlertLevel(String alertLevel) {
			_alertLevel = alertLevel;
		}

		/** Selections are ordered by their sequence number. */
		public int compareTo(SelectionSpecification other) {
			// Non-numeric sequence numbers count as 0 and tie with each other; Integer.compare
			// cannot overflow as a subtraction could.
			return Integer.compare(toInt(_sequenceNumber), toInt(other._sequenceNumber));
		}
	}

	private final String _parentId;
	private final String _layout;
	private final String _infoCube;
	private final String _optional;
	private final String _position;
	private BWQueryItemType _itemType;
	private String _physicalName;
	private String _description;
	private String _infoObject = "";
	private String _infoObjectName = "";
	private String _selectionObjectType = "";
	private boolean _defaultText;
	private String _defaultHintFlag = "";
	private String _defaultHintValue = "";
	private BWQueryItem _item;
	/**
	 * Returned live by getSelectionSpecifications; order is the order of adding, not of sequence
	 * number.
	 */
	private final List<SelectionSpecification> _selections = new ArrayList<SelectionSpecification>();
	/**
	 * Filled by BWQuery.putItem, keyed by child element id; a second child with the same id
	 * replaces the first.
	 */
	private final Map<String, BWQueryItemRef> _children = new LinkedHashMap<String, BWQueryItemRef>();
	/**
	 * Starts with the constructor's parent id; the list is returned live so further parents can be
	 * appended, while getParentId keeps the first.
	 */
	private final List<String> _parentIds = new ArrayList<String>();

	/**
	 * @param elementId the element (TELTUID)
	 * @param parentId the element or query it belongs to (SELTUID)
	 */
	public BWQueryItemRef(String elementId, String parentId, String layout, String infoCube, String optional, String position) {
		// Every argument is trimmed, so none may be null; the trimmed element id becomes the name.
		super(elementId.trim(), BWObjectType2.QUERYELEMENT);
		_parentId = parentId.trim();
		_layout = layout.trim();
		_infoCube = infoCube.trim();
		_optional = optional.trim();
		_position = position.trim();
		// Uses the trimmed layout, so " COL " gives COLUMN.
		_itemType = BWQueryItemType.getByLayoutType(_layout);
		_parentIds.add(_parentId);
	}

	public String getParentId() {
		return _parentId;
	}

	/** The ids of the elements this one belongs to. */
	public List<String> getParentIds() {
		return _parentIds;
	}

	/** The elements that belong to this one, by id. */
	public Map<String, BWQueryItemRef> getChildren() {
		return _children;
	}

	public int getPosition() {
		return toInt(_position);
	}

	public BWQueryItemType getItemType() {
		return _itemType;
	}

	/**
	 * Changes the type of an element found to play another part (a member of a column structure,
	 * a free characteristic used as filter); a query sheet, selection object or variable
	 * sequence keeps its type.
	 */
	public void trySetItemType(BWQueryItemType itemType) {
		// Example: an element read as ROW can become SUBROW, but one read as SHT stays QUERY_SHEET
		// whatever is passed.
		if (_itemType == BWQueryItemType.QUERY_SHEET || _itemType == BWQueryItemType.SELECTION_OBJECT || _itemType == BWQueryItemType.VARIABLE_SEQUENCE)
			return;
		_itemType = itemType;
	}

	/** The technical name of the element (COMPID); null for an element without one. */
	@Override
	public String getTechnicalName() {
		// Null until setPhysicalName is called, and null again if it is given null; condition
		// printing then falls back to the element id.
		return _physicalName;
	}

	public void setPhysicalName(String physicalName) {
		_physicalName = physicalName == null ? null : physicalName.trim();
	}

	@Override
	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description == null ? null : description.trim();
	}

	public String getInfoObject() {
		return _infoObject;
	}

	public void setInfoObject(String infoObject) {
		_infoObject = infoObject == null ? "" : infoObject.trim();
	}

	public void setInfoObjectName(String infoObjectName) {
		_infoObjectName = infoObjectName;
	}

	public void setSelectionObjectType(String selectionObjectType) {
		_selectionObjectType = selectionObjectType;
	}

	/** True when the element shows the default text of its InfoObject. */
	public boolean isDefaultText() {
		return _defaultText;
	}

	public void setDefaultTextFlag(boolean defaultText) {
		_defaultText = defaultText;
	}

	public void setDefaultHintFlag(String flag) {
		_defaultHintFlag = flag == null ? "" : flag.trim();
	}

	public void setDefaultHintValue(String value) {
		_defaultHintValue = value == null ? "" : value.trim();
	}

	public BWQueryItem getItem() {
		return _item;
	}

	public void setItem(BWQueryItem item) {
		_item = item;
	}

	public List<SelectionSpecification> getSelectionSpecifications() {
		return _selections;
	}

	public void addSelectionSpecification(SelectionSpecification specification) {
		_selections.add(specification);
	}

	/** The last selection; with create, an empty one is added when there is none. */
	public SelectionSpecification getLastSelectionSpecification(boolean create) {
		// With create false and no selections it returns null; with create true it adds one blank
		// selection, so a later call returns that same object to be filled.
		if (_selections.isEmpty()) {
			if (!create)
				return null;
			_selections.add(new SelectionSpecification());
		}
		return _selections.get(_selections.size() - 1);
	}

	/** Elements are ordered by their position. */
	public int compareTo(BWQueryItemRef other) {
		// Non-numeric positions count as 0. Two distinct elements at the same position compare as
		// 0 though they are not equal, so a sorted set would keep only one of them, while sorting
		// a list keeps both in their order.
		return Integer.compare(getPosition(), other.getPosition());
	}

	@Override
	public boolean equals(Object obj) {
		// Identity, not name and type: two references to the same element id under different
		// parents stay distinct in sets and maps.
		return this == obj;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	private static int toInt(String value) {
		String v = value == null ? "" : value.trim();
		// Accepts an optional leading minus: "-2" gives -2 and " 7 " gives 7, while "+2" and ""
		// give 0.
		return v.matches("-?\\d+") ? Integer.parseInt(v) : 0;
	}
}
