/*
 * Models an InfoSet as source objects keyed by alias, each with its fields, plus a list of join
 * conditions that name tables and fields by alias. getTableAliasByField walks back from a field
 * alias to the source object that owns it.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An InfoSet: its source objects (tables, by alias) with their fields, and the joins between
 * them.
 */
public class BWInfoSet extends BWObject {

	/** A source object or a field of one: its alias in the InfoSet, its name and its type. */
	public static class TableEntry {
		/**
		 * For a TableItem this alias is the key BWInfoSet stores it under, so it identifies the
		 * entry within one InfoSet.
		 */
		private final String _alias;
		private final String _name;
		private final String _type;

		public TableEntry(String alias, String name, String type) {
			_alias = alias;
			_name = name;
			_type = type;
		}

		public String getAlias() {
			return _alias;
		}

		public String getName() {
			return _name;
		}
	}

	/** A field of a source object: its alias in the InfoSet and its name in the object. */
	public static class TableField extends TableEntry {
		private final String _keyFlag;
		private final String _mark;
		private final String _techSort;

		public TableField(String alias, String name, String type, String keyFlag, String mark, String techSort) {
			super(alias, name, type);
			_keyFlag = keyFlag;
			_mark = mark;
			_techSort = techSort;
		}
	}

	/** A source object of the InfoSet, under its alias. */
	public static class TableItem extends TableEntry {
		private final List<TableField> _fields = new ArrayList<TableField>();

		public TableItem(String alias, String name, String type) {
			super(alias, name, type);
		}

		public List<TableField> getFields() {
			return _fields;
		}

		public void addField(TableField field) {
			_fields.add(field);
		}
	}

	/** A join condition: a field of one source object equal to a field of another. */
	public static class TableJoins {
		private final String _fieldAliasRight;
		private final String _fieldAliasLeft;
		private final String _operator;
		private final String _tableAliasRight;
		private final String _tableAliasLeft;

		public TableJoins(String fieldAliasRight, String fieldAliasLeft, String operator, String tableAliasRight, String tableAliasLeft) {
			_fieldAliasRight = fieldAliasRight;
			_fieldAliasLeft = fieldAliasLeft;
			_operator = operator;
			_tableAliasRight = tableAliasRight;
			_tableAliasLeft = tableAliasLeft;
		}

		public String getFieldAliasRight() {
			return _fieldAliasRight;
		}

		public String getFieldAliasLeft() {
			return _fieldAliasLeft;
		}

		public String getTableAliasRight() {
			return _tableAliasRight;
		}

		public String getTableAliasLeft() {
			return _tableAliasLeft;
		}
	}

	/**
	 * Keyed by alias in insertion order. Adding a second item with an existing alias replaces the
	 * first but keeps the original position.
	 */
	private final Map<String, TableItem> _tableItems = new LinkedHashMap<String, TableItem>();
	/**
	 * Joins are kept in the order added, and duplicates are not filtered out.
	 */
	private final List<TableJoins> _tableJoins = new ArrayList<TableJoins>();

	public BWInfoSet(String name) {
		super(name, BWObjectType2.INFOSET);
	}

	public void addTableItem(TableItem item) {
		// The item's alias at the time of the call becomes the key. The stored reference is the
		// item itself, so later addField calls on it show up here.
		_tableItems.put(item.getAlias(), item);
	}

	public Collection<TableItem> getTableItems() {
		return _tableItems.values();
	}

	/** The source object of an alias; null if there is none. */
	public TableItem getTableItem(String alias) {
		return _tableItems.get(alias);
	}

	public void addTableJoins(TableJoins join) {
		_tableJoins.add(join);
	}

	/**
	 * Returns the live list, so changes made through it change the InfoSet.
	 */
	public List<TableJoins> getTableJoins() {
		return _tableJoins;
	}

	/** The alias of the source object that has a field of this alias; null if none has. */
	public String getTableAliasByField(String fieldAlias) {
		// Scans source objects in insertion order and their fields in list order, and returns the
		// first match. If two source objects have a field with the same alias, the one added
		// earlier wins.
		for (TableItem item : _tableItems.values())
			for (TableField field : item.getFields())
				if (field.getAlias().equals(fieldAlias))
					return item.getAlias();
		return null;
	}
}
