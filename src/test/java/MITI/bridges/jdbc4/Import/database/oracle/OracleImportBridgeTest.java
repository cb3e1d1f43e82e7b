/*
 * Runs OracleImportBridge against dictionary queries answered by the scripted driver and checks
 * both directions: the rows must become packages, tables, columns, keys, indexes and views, and
 * the schema option must be written into the queries sent. Each answer is matched by a fragment of
 * its FROM clause, so its rows follow the column order of the query that asks for them. Column,
 * key and index rows name their owner and table in their leading columns.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.ScriptedDriver;
import MITI.messages.MIRJdbc4.MBI_JDBC4;
import MITI.messages.MIRJdbc4.MBI_JDBC4_ORACLE;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

import org.junit.jupiter.api.Test;

/**
 * The Oracle bridge on its own logic: the dictionary queries it builds and the rows mapped to the
 * model, through the JDBC test double.
 */
class OracleImportBridgeTest
{
	@Test
	void dictionaryRowsBecomeTheModel() throws Exception
	{
		ScriptedDriver.reset("Oracle", 12);
		// The third column becomes the model name asserted below.
		ScriptedDriver.answer("FROM V$INSTANCE", new Object[] {"example.com", "orahost", "ORCL"});
		// The single user row is the only schema, and so the only package.
		ScriptedDriver.answer("FROM sys.dba_users u", new Object[] {"SCOTT", null, "USERS", "N"});
		// The fifth column is the object comment, so Departments becomes DEPT's description.
		ScriptedDriver.answer("FROM sys.dba_objects o",
				new Object[] {"SCOTT", "DEPT", "TABLE", "VALID", "Departments", null, null, null},
				new Object[] {"SCOTT", "EMP", "TABLE", "VALID", null, null, null, null},
				new Object[] {"SCOTT", "EMP_V", "VIEW", "VALID", null, null, null, null});
		// Rows give owner, table, column, type, length, scale and a Y/N nullable flag. DEPTNO's N
		// makes it mandatory and DNAME's Y optional, and NUMBER with length 2 becomes SQL_NUMERIC
		// of length 2. EMP_V's column attaches to the view just as table columns attach to tables.
		ScriptedDriver.answer("FROM sys.dba_tab_columns c",
				new Object[] {"SCOTT", "DEPT", "DEPTNO", "NUMBER", 2, 0, "N", 1, null, null, 0},
				new Object[] {"SCOTT", "DEPT", "DNAME", "VARCHAR2", 14, 0, "Y", 2, null, "Name", 0},
				new Object[] {"SCOTT", "EMP", "EMPNO", "NUMBER", 4, 0, "N", 1, null, null, 0},
				new Object[] {"SCOTT", "EMP", "DEPTNO", "NUMBER", 2, 0, "Y", 2, null, null, 0},
				new Object[] {"SCOTT", "EMP_V", "EMPNO", "NUMBER", 4, 0, "N", 1, null, null, 0});
		// Constraint type P marks primary keys, each here with one column at position 1.
		ScriptedDriver.answer("FROM sys.dba_constraints p",
				new Object[] {"SCOTT", "DEPT", "PK_DEPT", "DEPTNO", 1, "P"},
				new Object[] {"SCOTT", "EMP", "PK_EMP", "EMPNO", 1, "P"});
		// A foreign key row names the referenced side first and the referencing side second. So
		// FK_DEPTNO lands on EMP and points at PK_DEPT, and the last column is the delete rule.
		ScriptedDriver.answer("FROM sys.dba_constraints f",
				new Object[] {"SCOTT", "DEPT", "PK_DEPT", "DEPTNO", "SCOTT", "EMP", "FK_DEPTNO", "DEPTNO", 1, "CASCADE"});
		ScriptedDriver.answer("FROM sys.dba_indexes i",
				new Object[] {"SCOTT", "EMP_DEPT_IX", "NORMAL", "NONUNIQUE", "SCOTT", "EMP", "DEPTNO", 1, "ASC"});

		BridgeOptions options = new BridgeOptions();
		options.setValue(MBI_JDBC4_ORACLE.BP_ORACLE_HOST.getParameterId(), "orahost");
		options.setValue(MBI_JDBC4_ORACLE.BP_ORACLE_PORT.getParameterId(), "1521");
		options.setValue(MBI_JDBC4_ORACLE.BP_ORACLE_SERVICE.getParameterId(), "ORCL");
		options.setValue(MBI_JDBC4_ORACLE.BP_ORACLE_USER.getParameterId(), "scott");
		options.setValue(MBI_JDBC4_ORACLE.BP_ORACLE_SCHEMA.getParameterId(), "SCOTT");
		options.setValue(MBI_JDBC4_ORACLE.BP_ORACLE_IMPORT_INDEXES.getParameterId(), "true");
		// Stored procedure details are set to None, and no procedure rows are scripted.
		options.setValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS.getParameterId(), "None");
		MIRStoreModel model = new OracleImportBridge().run(options);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());

		assertEquals("ORCL", model.getName());
		assertEquals("ORACLE", model.getSystemType());
		MIRDesignPackage scott = model.getDesignPackage("SCOTT");
		MIRClass dept = (MIRClass) scott.getNamespaceElement("DEPT");
		MIRClass emp = (MIRClass) scott.getNamespaceElement("EMP");
		assertEquals("Departments", dept.getDescription());
		MIRAttribute deptno = (MIRAttribute) dept.getFeature("DEPTNO");
		assertTrue(!deptno.getOptional());
		assertEquals("SQL_NUMERIC", deptno.getType().getDataType());
		assertEquals(2, ((MITI.sdk.MIRConcreteType) deptno.getType()).getLength());
		assertTrue(((MIRAttribute) dept.getFeature("DNAME")).getOptional());
		assertEquals("PK_DEPT", dept.getPrimaryCandidateKey().getName());
		MIRForeignKey fk = (MIRForeignKey) emp.getKey("FK_DEPTNO");
		// The test requires the same object, not an equal copy: the key must resolve to the
		// candidate key built from the P row.
		assertTrue(fk.getCandidateKey() == dept.getPrimaryCandidateKey());
		assertNotNull(fk.getAttribute("DEPTNO"));
		// the dictionary's delete rule CASCADE is kept
		assertTrue(fk.getPropertyValues().stream().anyMatch(v -> v.getPropertyType().getName().equals("Delete Rule") && v.getValue().equals("CASCADE")));
		assertNotNull(emp.getIndex("EMP_DEPT_IX"));
		assertNotNull(((MIRSQLViewEntity) scott.getNamespaceElement("EMP_V")).getFeature("EMPNO"));

		// the schema option reaches the dictionary queries as a case-insensitive regular expression
		String users = ScriptedDriver.queriesWith("FROM sys.dba_users u").get(0);
		assertTrue(users.contains("AND REGEXP_LIKE( UPPER(u.username), '(SCOTT)')"), users);
		assertTrue(users.contains("u.oracle_maintained = 'N'"), users);
	}
}
