/*
 * Holds what is read about one open hub destination: a raw destination kind code, the file,
 * directory, separator or table it writes to, two flags, and live lists of fields and third-party
 * variables that callers fill through the getters. OpenHubDestinationTypes turns the kind code
 * into a named kind, and toInt turns the length and decimals text of each field into numbers when
 * the field is built.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.List;

/**
 * An open hub destination: its kind (file, database table, third-party tool), what the kind needs
 * (file and directory, table, the tool's variables) and its fields.
 */
public class BWOpenHub extends BWObject {

	/** The destination kinds (DESTTYPE of RSBOHDEST). */
	public enum OpenHubDestinationTypes {
		File1("FILE", "File"),
		File2("FLAT", "Flat file"),
		Table("DB", "Database table"),
		ThirdPartyApplication("TPA", "Third-party tool"),
		Unknown("", "Unknown");

		private final String _id;
		private final String _name;

		private OpenHubDestinationTypes(String id, String name) {
			_id = id;
			_name = name;
		}

		public String getName() {
			return _name;
		}

		/**
		 * Exact, case-sensitive match with no trimming; "DB" gives Table, while "db", " DB" or
		 * null give Unknown, as does "" because Unknown's own id is empty.
		 */
		public static OpenHubDestinationTypes fromId(String id) {
			for (OpenHubDestinationTypes type : values())
				if (type._id.equals(id))
					return type;
			return Unknown;
		}
	}

	/** A field of the destination, of an InfoObject (its technical name). */
	public class OpenHubField {
		private final String _name;
		private final String _techName;
		private final String _keyFlag;
		private final short _position;
		private final String _type;
		private final int _leng;
		private final int _decimals;
		/**
		 * Empty, not null, until setDescription is called.
		 */
		private String _description = "";

		public OpenHubField(String name, String techName, String keyFlag, short position, String type, String leng, String decimals) {
			_name = name;
			_techName = techName;
			_keyFlag = keyFlag;
			_position = position;
			_type = type;
			_leng = toInt(leng);
			_decimals = toInt(decimals);
		}

		public String getName() {
			return _name;
		}

		public String getTechName() {
			return _techName;
		}

		public short getPosition() {
			return _position;
		}

		public String getType() {
			return _type;
		}

		public int getLeng() {
			return _leng;
		}

		public int getDecimals() {
			return _decimals;
		}

		public String getDescription() {
			return _description;
		}

		public void setDescription(String description) {
			_description = description;
		}
	}

	/** A variable of a third-party destination. */
	public static class OpenHubVariable {
		private final String _name;
		private final String _position;
		private final String _value;

		public OpenHubVariable(String name, String position, String value) {
			_name = name;
			_position = position;
			_value = value;
		}

		public String getName() {
			return _name;
		}

		public String getValue() {
			return _value;
		}
	}

	/**
	 * The raw kind code as read, empty until set; pass it to OpenHubDestinationTypes.fromId to get
	 * the kind.
	 */
	private String _destType = "";
	private String _file;
	private String _path;
	private String _separator;
	private String _dbTable;
	private boolean _isWritemode;
	private boolean _isTechnicalKey;
	/**
	 * Both lists are returned as they are, so adding through getFields or getVariables changes
	 * this object; order is the order of adding.
	 */
	private final List<OpenHubField> _fields = new ArrayList<OpenHubField>();
	private final List<OpenHubVariable> _variables = new ArrayList<OpenHubVariable>();

	public BWOpenHub(String name) {
		super(name, BWObjectType2.OPENHUBDEST);
	}

	public String getDestType() {
		return _destType;
	}

	public void setDestType(String destType) {
		_destType = destType;
	}

	public String getFile() {
		return _file;
	}

	public void setFile(String file) {
		_file = file;
	}

	public String getPath() {
		return _path;
	}

	public void setPath(String path) {
		_path = path;
	}

	public String getSeparator() {
		return _separator;
	}

	public void setSeparator(String separator) {
		_separator = separator;
	}

	public String getDbTable() {
		return _dbTable;
	}

	public void setDbTable(String dbTable) {
		_dbTable = dbTable;
	}

	public boolean getIsWritemode() {
		return _isWritemode;
	}

	public void setIsWritemode(boolean isWritemode) {
		_isWritemode = isWritemode;
	}

	public boolean getIsTechnicalKey() {
		return _isTechnicalKey;
	}

	public void setIsTechnicalKey(boolean isTechnicalKey) {
		_isTechnicalKey = isTechnicalKey;
	}

	public List<OpenHubField> getFields() {
		return _fields;
	}

	public List<OpenHubVariable> getVariables() {
		return _variables;
	}

	/**
	 * Trims, then accepts only unsigned digits; anything else, null included, gives 0. Example: "
	 * 12 " gives 12, while "-3", "1.5" and "" give 0.
	 */
	private static int toInt(String value) {
		String v = value == null ? "" : value.trim();
		return v.matches("\\d+") ? Integer.parseInt(v) : 0;
	}
}
