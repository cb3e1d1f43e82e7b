/*
 * Holds one source system's settings as read: the source system type and RFC connection type as
 * enum values, and destination, connection and database details as raw strings. Each nested enum
 * turns a code from the system tables into a constant by exact match and has a catch-all constant
 * for unknown codes; DatabaseSystem also gives the data store name used on the MIR side.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

/**
 * A source system (logical system) of the BW system: its type, its RFC destination and
 * connection, and for a DB Connect system its database connection.
 */
public class BWSourceSystem extends BWObject {

	/** The source system types (SRCTYPE of RSBASIDOC). */
	public enum BWSourceSystemType {
		MYSELF("M", "BW system itself"),
		SAP("3", "SAP system"),
		BW("B", "BW system"),
		FILE("F", "File"),
		DBCONNECT("D", "DB Connect"),
		UDCONNECT("U", "UD Connect"),
		WEBSERVICE("W", "Web service"),
		EXTERNAL("E", "External system (BAPI)"),
		DATASERVICES("O", "Data Services"),
		UNKNOWN("", "Unknown");

		private final String _code;
		private final String _description;

		private BWSourceSystemType(String code, String description) {
			_code = code;
			_description = description;
		}

		public String getCode() {
			return _code;
		}

		public String getDescription() {
			return _description;
		}

		/** The type of a code; UNKNOWN if none has it. */
		public static BWSourceSystemType getValue(String code) {
			// Exact, case-sensitive match without trimming; null, "" and unlisted codes all give
			// UNKNOWN, since UNKNOWN's code is empty.
			for (BWSourceSystemType type : values())
				if (type._code.equals(code))
					return type;
			return UNKNOWN;
		}
	}

	/** The connection types of RFC destinations (RFCTYPE of RFCDES). */
	public enum BWSourceSystemRFCType {
		ABAP("3", "ABAP connection"),
		TCPIP("T", "TCP/IP connection"),
		HTTP_ABAP("H", "HTTP connection to an ABAP system"),
		HTTP_EXTERNAL("G", "HTTP connection to an external server"),
		INTERNAL("I", "Internal connection"),
		LOGICAL("L", "Logical destination"),
		UNKNOWN("", "Unknown");

		private final String _id;
		private final String _description;

		private BWSourceSystemRFCType(String id, String description) {
			_id = id;
			_description = description;
		}

		public String getId() {
			return _id;
		}

		public String getDescription() {
			return _description;
		}

		/**
		 * Same rule as the source system type: "T" gives TCPIP, while " T" or null gives UNKNOWN.
		 */
		public static BWSourceSystemRFCType getValue(String id) {
			for (BWSourceSystemRFCType type : values())
				if (type._id.equals(id))
					return type;
			return UNKNOWN;
		}
	}

	/** Database systems of DB Connect connections (DBMS of DBCON) and their MIR data store. */
	public enum DatabaseSystem {
		Oracle("ORA", "ORACLE"),
		MicrosoftSqlServer("MSS", "MICROSOFT SQL SERVER"),
		Db2Udb("DB6", "DB2/UDB"),
		Sybase("SYB", "SYBASE AS ENTERPRISE"),
		Unknown("", "");

		private final String _sapName;
		private final String _mirName;

		private DatabaseSystem(String sapName, String mirName) {
			_sapName = sapName;
			_mirName = mirName;
		}

		public String getMirName() {
			return _mirName;
		}

		/**
		 * An unlisted DBMS code gives Unknown, whose MIR name is empty, so getMirName then returns
		 * "" rather than null.
		 */
		public static DatabaseSystem getFromSapName(String sapName) {
			for (DatabaseSystem db : values())
				if (db._sapName.equals(sapName))
					return db;
			return Unknown;
		}
	}

	/**
	 * Null until setSourceSystemType is called; after that it is never null, since unknown codes
	 * map to UNKNOWN.
	 */
	private BWSourceSystemType _sourceSystemType;
	/**
	 * Null until setRfcType; this setter takes an enum value, so the caller does the code lookup.
	 */
	private BWSourceSystemRFCType _rfcType;
	private boolean _isSapSystem;
	private String _destination;
	private String _connInfo;
	/**
	 * The raw DBMS code; DatabaseSystem.getFromSapName turns it into a database system.
	 */
	private String _dbms;
	private String _userName;
	private String _password;
	/**
	 * These three stay text as read; nothing here parses them into a flag or numbers.
	 */
	private String _isPermanent;
	private String _maxConnections;
	private String _optConnections;

	public BWSourceSystem(String name) {
		super(name, BWObjectType2.SOURCESYSTEM);
	}

	public BWSourceSystemType getSourceSystemType() {
		return _sourceSystemType;
	}

	public void setSourceSystemType(String code) {
		// Example: "D" gives DBCONNECT, while "d" gives UNKNOWN.
		_sourceSystemType = BWSourceSystemType.getValue(code);
	}

	public BWSourceSystemRFCType getRfcType() {
		return _rfcType;
	}

	public void setRfcType(BWSourceSystemRFCType rfcType) {
		_rfcType = rfcType;
	}

	public void setIsSapSystem(boolean isSapSystem) {
		_isSapSystem = isSapSystem;
	}

	public String getDestination() {
		return _destination;
	}

	public void setDestination(String destination) {
		_destination = destination;
	}

	public String getConnInfo() {
		return _connInfo;
	}

	public void setConnInfo(String connInfo) {
		_connInfo = connInfo;
	}

	public String getDbms() {
		return _dbms;
	}

	public void setDbms(String dbms) {
		_dbms = dbms;
	}

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String userName) {
		_userName = userName;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String password) {
		_password = password;
	}

	public String getIsPermanent() {
		return _isPermanent;
	}

	public void setIsPermanent(String isPermanent) {
		_isPermanent = isPermanent;
	}

	public String getMaxConnections() {
		return _maxConnections;
	}

	public void setMaxConnections(String maxConnections) {
		_maxConnections = maxConnections;
	}

	public String getOptConnections() {
		return _optConnections;
	}

	public void setOptConnections(String optConnections) {
		_optConnections = optConnections;
	}
}
