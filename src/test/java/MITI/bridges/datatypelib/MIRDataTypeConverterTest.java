/*
 * Checks data type conversion between a data store's native types and MIR types. A converter is
 * built for a store name and version, optionally with a tool name, and picks the closest type
 * table for them. It maps native names to MIR data types on import and MIR types to native names
 * on export. Unknown native names become undefined and MIR types a store lacks are refused, while
 * MIRDataTypeLib records a store on a model and maps product strings to store versions.
 */
package MITI.bridges.datatypelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;

import org.junit.jupiter.api.Test;

public class MIRDataTypeConverterTest {

	@Test
	public void aColumnTypeIsConvertedFromOneDatabaseToAnother() throws Exception {
		MIRDataTypeConverter oracle = new MIRDataTypeConverter(new MIRDataStoreVersion("ORACLE", 11, 2, 0), "MIRGENERIC");
		MIRDataTypeConverter postgres = new MIRDataTypeConverter(new MIRDataStoreVersion("PostgreSQL", 14, 0, 0));

		// The lowercase native name matches and the type takes the table's spelling; the length
		// comes from the arguments and the full native text is kept as given.
		MIRDerivedType type = oracle.getImportType("varchar2", 30, 0, "VARCHAR2(30)");
		assertEquals("VARCHAR2", type.getName());
		assertEquals("SQL_VARCHAR", type.getDataType());
		assertEquals(30, type.getLength());
		assertEquals("VARCHAR2(30)", type.getNativeDataType());

		// Export keys on the MIR data type SQL_VARCHAR, not on the native name, and carries the
		// length 30 across.
		ExportDataTypeInfo exported = postgres.getExportType(type);
		assertEquals("varchar", exported.getStoreDatatype());
		assertEquals(30, exported.getLength());
		assertEquals("SQL_VARCHAR", exported.getDataType());

		// types that only import (several native names of one type) and export-only lines
		assertEquals("SQL_NUMERIC", oracle.getImportTypeName("NUMBER"));
		assertEquals("SQL_INTEGER", postgres.getImportTypeName("int4"));
		// Runs of spaces between the words of a native name still match.
		assertEquals("SQL_TIMESTAMP_WITH_TIME_ZONE", postgres.getImportTypeName("timestamp   with time zone"));
		assertEquals("NUMBER", oracle.getExportTypeName("SQL_INTEGER"));
		// A name without the SQL_ prefix is also accepted on export.
		assertEquals("integer", postgres.getExportTypeName("INTEGER"));
		assertEquals("POSTGRESQL", postgres.getTargetDataStore().getDataStoreType());
	}

	@Test
	public void anUnknownTypeIsUndefinedAndKeepsItsNativeType() throws Exception {
		MIRDataTypeConverter oracle = new MIRDataTypeConverter(new MIRDataStoreVersion("ORACLE", 8, 0, 0));
		// getImportTypeName expects a bare name, so text carrying a length such as (30) is not
		// found and reads as undefined.
		assertEquals("undefined", oracle.getImportTypeName("VARCHAR2(30)"));
		assertTrue(MIRDataTypeConverter.isUndefined(oracle.getImportTypeName("GEOGRAPHY")));
		assertFalse(MIRDataTypeConverter.isUndefined("SQL_VARCHAR"));

		// An unknown name gives a type whose name and data type are undefined while the native
		// name is kept.
		MIRDerivedType type = oracle.getImportType("GEOGRAPHY", 0, 0, "");
		assertEquals("undefined", type.getName());
		assertEquals("undefined", type.getDataType());
		assertEquals("GEOGRAPHY", type.getNativeDataType());

		// a MIR type the data store has no counterpart of is refused on export
		MIRDataTypeConverter sapBw = new MIRDataTypeConverter(new MIRDataStoreVersion("SAP_BW", 1, 0, 0), "SAP_BW");
		assertThrows(MIRException.class, () -> sapBw.getExportTypeName("SQL_INTERVAL_DAY"));
		// That undefined type has no export counterpart, so its export throws as well.
		assertThrows(MIRException.class, () -> oracle.getExportType(type));
	}

	@Test
	public void theClosestTableOfADataStoreIsChosen() throws Exception {
		// An unknown store name fails the constructor, and the lookup returns null both for it and
		// for an empty name.
		assertThrows(MIRException.class, () -> new MIRDataTypeConverter(new MIRDataStoreVersion("NO SUCH DATABASE", 1, 0, 0)));
		assertNull(MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("NO SUCH DATABASE", 1, 0, 0), null));
		assertNull(MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("", 1, 0, 0), null));

		// below the lowest version the lowest table serves; names are matched ignoring case, aliases resolved
		MIRDataStoreVersion odbc = MIRDataTypeConverter.findClosestImportVersion(new MIRDataStoreVersion("odbc", 1, 0, 0), "INFORMATICA POWERCENTER");
		assertEquals("ODBC", odbc.getDataStoreType());
		assertEquals(3, odbc.getMajorVersion());
		// An alias is resolved to the store's full name, and a version above every table still
		// finds one.
		assertEquals("MICROSOFT SQL SERVER", MIRDataTypeConverter.findClosestImportVersion(
				new MIRDataStoreVersion("SQL Server", 9999, 0, 0), null).getDataStoreType());

		// a tool's own table of a data store comes first
		MIRDataTypeConverter talendOracle = new MIRDataTypeConverter(new MIRDataStoreVersion("ORACLE", 4, 2, 0), "TALEND");
		MIRDerivedType number = new MIRDerivedType();
		number.setDataType("SQL_INTEGER");
		// With a tool table present, the exported store type is the tool's own name, id_Integer,
		// and the native type goes into the tool data.
		ExportDataTypeInfo info = talendOracle.getExportType(number);
		assertEquals("id_Integer", info.getStoreDatatype());
		assertEquals("NUMBER", info.getToolData());
		assertEquals("ORACLE", talendOracle.getTargetDataStore().getDataStoreType());
		// With the other tool name, export gives the native NUMBER instead of a tool-specific
		// name.
		assertEquals("NUMBER", new MIRDataTypeConverter(new MIRDataStoreVersion("ORACLE", 4, 2, 0), "ODI").getExportTypeName("SQL_INTEGER"));
	}

	@Test
	public void theDataStoreOfAModelIsRecordedAndProductNamesAreMapped() {
		MIRStoreModel model = new MIRStoreModel();
		// A new model has no store recorded, so the version read from it is invalid.
		assertFalse(MIRDataTypeLib.getDataStore(model).isValid());
		MIRDataTypeLib.setDataStore(model, new MIRDataStoreVersion("TERADATA", 14, 10, 1));
		MIRDataStoreVersion stored = new MIRDataStoreVersion(model);
		// The store is read back from the model and printed as the type followed by
		// major.minor.patch.
		assertEquals("TERADATA 14.10.1", stored.toString());

		MIRDataStoreVersion mapped = MIRDataTypeLib.getMappedDataStoreVersion("Oracle 11.2");
		// A product string is split into name and version, the name is mapped to the store type,
		// and a missing patch number becomes 0.
		assertEquals("ORACLE 11.2.0", mapped.toString());
		assertEquals("DB2/UDB", MIRDataTypeLib.getMappedDataStoreVersion("DB2").getDataStoreType());
		// An unmapped product name gives an invalid version rather than an exception.
		assertFalse(MIRDataTypeLib.getMappedDataStoreVersion("Lotus Notes 8").isValid());
	}
}
