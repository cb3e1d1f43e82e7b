/*
 * Maps ODI technology codes, taken from a technology's internal name, to MIR system type names and
 * to expression parser names. It also builds one MIRDataTypeConverter per code and looks codes up
 * again from a converter. All tables are static and filled once in the static initializer.
 * getTypeConverter(OdiTechnology, String) depends on a subclass singleton registered through
 * createInstance. Warnings for unsupported codes or names are logged once each, because the sets
 * record what has already been reported.
 */
package MITI.bridges.oracle.odi.common.utils;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIROracleDataIntegrator.MBC_ODI;
import MITI.messages.MIROracleDataIntegrator.MBE_ODI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import oracle.odi.domain.topology.OdiTechnology;

/**
 * Supports ODI technologies to MIR STs mapping.
 * ODI technology is referenced by it's code.
 */
public abstract class AbstractSystemTypesMapper {

	/**
	 * Stays null until createInstance is called; getTypeConverter(OdiTechnology, String)
	 * dereferences it, so calling that method before registration throws NullPointerException.
	 */
	private static AbstractSystemTypesMapper instance = null;
	
	public static AbstractSystemTypesMapper getInstance() {
		return instance;
	}
	
	public static void createInstance(AbstractSystemTypesMapper instance) {
		AbstractSystemTypesMapper.instance = instance;
	}
	
    /**
     * System type names already reported by get, so repeated lookups of the same unknown name do
     * not log again.
     */
    private static  HashSet<String> complained = new HashSet<String>();
    
    protected AbstractSystemTypesMapper() {
    	
    }
	/**
	 * Keys are ODI technology codes and values are MIR system type names. The field is protected,
	 * so subclasses can read or extend it.
	 */
	protected static  HashMap<String,String> odiTechnologCodeToMirSystenTypeMap = new HashMap<String,String>();
	/**
	 * Covers fewer codes than the system type map; the "Undefined" entry serves as the fallback
	 * for every other code.
	 */
	private static HashMap<String,String> odiTechnologCodeToMirDbExpressionParser;
	private static HashSet<String> unsupportedSystems;
	/**
	 * Converter cache keyed by ODI technology code, so each supported code builds its converter
	 * once.
	 */
	private static HashMap<String, MIRDataTypeConverter> dataTypeConverterHash;
	
	static {
		odiTechnologCodeToMirSystenTypeMap.put("FILE", "FILE");
		odiTechnologCodeToMirSystenTypeMap.put("ORACLE", "ORACLE");
		odiTechnologCodeToMirSystenTypeMap.put("BTRIEVE", "ORACLE_DATA_INTEGRATOR_API.BTRIEVE");
		odiTechnologCodeToMirSystenTypeMap.put("DBASE", "DBASE");
		odiTechnologCodeToMirSystenTypeMap.put("GENERIC_SQL", "ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL");
		odiTechnologCodeToMirSystenTypeMap.put("MICROSOFT_ACCESS", "ACCESS");
		odiTechnologCodeToMirSystenTypeMap.put("MICROSOFT_SQL_SERVER", "MICROSOFT SQL SERVER");
		odiTechnologCodeToMirSystenTypeMap.put("MYSQL", "MYSQL");
		odiTechnologCodeToMirSystenTypeMap.put("NETEZZA", "NETEZZA");
		odiTechnologCodeToMirSystenTypeMap.put("POSTGRESSQL", "POSTGRESQL");
		odiTechnologCodeToMirSystenTypeMap.put("SYBASE_AS_ENTERPRISE", "SYBASE AS ENTERPRISE");
		odiTechnologCodeToMirSystenTypeMap.put("TERADATA", "TERADATA");
		odiTechnologCodeToMirSystenTypeMap.put("XML", "ORACLE_DATA_INTEGRATOR_API.XML");
		odiTechnologCodeToMirSystenTypeMap.put("ORACLE_BAM", "ORACLE_DATA_INTEGRATOR_API.ORACLE_BAM");
		odiTechnologCodeToMirSystenTypeMap.put("MICROSOFT_EXCEL", "ORACLE_DATA_INTEGRATOR_API.MICROSOFT_EXCEL");
		odiTechnologCodeToMirSystenTypeMap.put("ORACLE_BI", "ORACLE_DATA_INTEGRATOR_API.ORACLE_BI");
		odiTechnologCodeToMirSystenTypeMap.put("SAP_ABAP", "ORACLE_DATA_INTEGRATOR_API.SAP_ABAP");
		odiTechnologCodeToMirSystenTypeMap.put("LDAP", "ORACLE_DATA_INTEGRATOR_API.LDAP");
		odiTechnologCodeToMirSystenTypeMap.put("SAPJCO", "ORACLE_DATA_INTEGRATOR_API.SAPJCO");
		odiTechnologCodeToMirSystenTypeMap.put("SUNOPSIS_ENGINE", "ORACLE_DATA_INTEGRATOR_API.SUNOPSIS_ENGINE");
		odiTechnologCodeToMirSystenTypeMap.put("IBM_DB2_UDB", "DB2/UDB");
		odiTechnologCodeToMirSystenTypeMap.put("IBM_DB2_400", "AS/400");		
		odiTechnologCodeToMirSystenTypeMap.put("INFORMIX", "INFORMIX");
		odiTechnologCodeToMirSystenTypeMap.put("INGRES", "INGRES");
		odiTechnologCodeToMirSystenTypeMap.put("INTERBASE", "INTERBASE");
		odiTechnologCodeToMirSystenTypeMap.put("PARADOX", "PARADOX");
		odiTechnologCodeToMirSystenTypeMap.put("UNIVERSE", "UNIVERSE");
		odiTechnologCodeToMirSystenTypeMap.put("COMPLEX_FILE", "ORACLE_DATA_INTEGRATOR_API.COMPLEX_FILE");
		odiTechnologCodeToMirSystenTypeMap.put("ATTUNITY", "ORACLE_DATA_INTEGRATOR.ATTUNITY");
		odiTechnologCodeToMirSystenTypeMap.put("DERBY", "DERBY");
		odiTechnologCodeToMirSystenTypeMap.put("HYPERION_ESSBASE", "ORACLE_DATA_INTEGRATOR_API.HYPERION_ESSBASE");
		odiTechnologCodeToMirSystenTypeMap.put("HYPERION_PLANNING", "ORACLE_DATA_INTEGRATOR_API.HYPERION_PLANNING");
		odiTechnologCodeToMirSystenTypeMap.put("HYPERSONIC_SQL", "ORACLE_DATA_INTEGRATOR_API.HYPERSONIC_SQL");
		odiTechnologCodeToMirSystenTypeMap.put("JMSQUEUE", "ORACLE_DATA_INTEGRATOR_API.JMSQUEUE");
		odiTechnologCodeToMirSystenTypeMap.put("JMSTOPIC", "ORACLE_DATA_INTEGRATOR_API.JMS_TOPIC");
		odiTechnologCodeToMirSystenTypeMap.put("PROGRESS", "PROGRESS");
		odiTechnologCodeToMirSystenTypeMap.put("SALESFORCE", "INFORMATICA POWERCENTER.SALESFORCE");
		odiTechnologCodeToMirSystenTypeMap.put("SAS", "SAS");
		odiTechnologCodeToMirSystenTypeMap.put("SYBASE_AS_ANYWHERE", "SYBASE AS ANYWHERE");
		odiTechnologCodeToMirSystenTypeMap.put("SYBASE_AS_IQ", "SYBASE IQ");
		odiTechnologCodeToMirSystenTypeMap.put("HIVE", "HIVE");

		odiTechnologCodeToMirDbExpressionParser = new HashMap<String, String>();

		odiTechnologCodeToMirDbExpressionParser.put("Undefined", "Generic");
		odiTechnologCodeToMirDbExpressionParser.put("ORACLE", "Oracle");
		odiTechnologCodeToMirDbExpressionParser.put("MICROSOFT_SQL_SERVER", "SqlServer");
		odiTechnologCodeToMirDbExpressionParser.put("IBM_DB2_UDB", "Db2");
		odiTechnologCodeToMirDbExpressionParser.put("MYSQL", "MySql");
		odiTechnologCodeToMirDbExpressionParser.put("TERADATA", "Teradata");
		odiTechnologCodeToMirDbExpressionParser.put("NETEZZA", "Netezza");
		odiTechnologCodeToMirDbExpressionParser.put("ORACLE_BI", "OracleBi");

		unsupportedSystems = new HashSet<>();
		dataTypeConverterHash = new HashMap<>();

	}

	/**
	 * Delegates to the registered subclass, which decides how a technology object becomes a
	 * converter.
	 */
	public static MIRDataTypeConverter getTypeConverter(OdiTechnology technology, String context) {
		return instance.getTypeConverterImpl(technology, context);
	}
	
	protected abstract MIRDataTypeConverter getTypeConverterImpl(OdiTechnology technology, String context);

	/**
	 * Example: internal name "MYSQL" gives "MySql", while "HIVE" has no parser entry and falls
	 * back to "Generic".
	 */
	public static String getMIRDbExpressionParserType(OdiTechnology odiTech) {
		String code = odiTech.getInternalName();
		String parserType = odiTechnologCodeToMirDbExpressionParser.get(code);
		if (parserType == null) {
			parserType = odiTechnologCodeToMirDbExpressionParser.get("Undefined");
		}
		return parserType;
	}

	/**
	 * An unmapped code throws inside the try block and ends in the catch, so the caller gets null
	 * rather than an exception. A mapped code, such as "MICROSOFT_ACCESS" mapped to "ACCESS", gets
	 * a converter built with version 0.0.0, and the same cached object is returned on later calls.
	 */
	public static MIRDataTypeConverter getTypeConverter(String odiTechCode, String context) {
		String mappedStype = odiTechnologCodeToMirSystenTypeMap.get(odiTechCode);
		try {
			if (null == mappedStype)
				throw new MIRException("Technology code is '" + odiTechCode + "'");
			MIRDataTypeConverter typeConverter = dataTypeConverterHash.get(odiTechCode);
			if (typeConverter == null) {
				MIRDataStoreVersion dataStoreVersion = new MIRDataStoreVersion(mappedStype, 0, 0, 0);
				typeConverter = new MIRDataTypeConverter(dataStoreVersion, "ORACLE_DATA_INTEGRATOR_API");
				dataTypeConverterHash.put(odiTechCode, typeConverter);
			}
			return typeConverter;
		} catch (MIRException e) {
			// HashSet.add returns false for a code already recorded, so the warning appears once
			// per unsupported code.
			if (unsupportedSystems.add(odiTechCode)) {
				MBE_ODI.WARN_UNSUPPORTED_SYSTEM_TYPE.log(context, odiTechCode);
			}
		}
		return null;
	}
	
	/**
	 * Reverse lookup: takes the converter's target data store type in upper case, for example
	 * "Microsoft SQL Server" becomes "MICROSOFT SQL SERVER", which matches the code
	 * MICROSOFT_SQL_SERVER.
	 */
	public static final String getOdiTechCode(MIRDataTypeConverter typeConverter) {
		return get(typeConverter.getTargetDataStore().getDataStoreType().toUpperCase());

	}

	/**
	 * Obtains the ODI technology code for a MIR system type name.
	 * 
	 * @param technologyName
	 * @return
	 */
	private static final String get(String technologyName) {
		String result = null;
		// containsValue compares exactly, so the upper-cased name must equal a stored value before
		// the case-insensitive loop runs. The loop does not stop at a match, so the last matching
		// entry in HashMap iteration order is kept.
		if (odiTechnologCodeToMirSystenTypeMap.containsValue(technologyName)) {
			for (Map.Entry<String, String> entry : odiTechnologCodeToMirSystenTypeMap.entrySet()) {
				if (entry.getValue().equalsIgnoreCase(technologyName)) {
					result = entry.getKey();
				}
			}
		}
		// An empty key counts as not found and falls through to the warning path.
		if (result != null && result.length() != 0) {
			return result;
		}
		// The first miss for a name logs the warning and then lists every supported system type;
		// later misses return null without logging.
		if (!complained.contains(technologyName)) {
			MBC_ODI.WARN_UNSUPPORTED_TECHNOLOGY.log(technologyName);
			for (String mirSystemType : odiTechnologCodeToMirSystenTypeMap.values()) {
				MBC_ODI.WARN_SUPPORTED_TECHNOLOGY.log(mirSystemType);
			}
			complained.add(technologyName);
		}
		return null;
	}
	
}
