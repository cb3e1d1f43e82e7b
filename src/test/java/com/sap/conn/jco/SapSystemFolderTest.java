package com.sap.conn.jco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The SAP BW import's calls (logon, RFC_READ_TABLE, BAPI) against the test system folder sap/BWT.
 */
public class SapSystemFolderTest {

	private File destinationFile;
	private String destinationName;

	private String writeDestination(String client, String user, String password) throws Exception {
		if (destinationFile != null)
			destinationFile.delete();
		File system = new File(getClass().getResource("/sap/BWT/USR02.tsv").toURI()).getParentFile();
		Properties properties = new Properties();
		properties.setProperty("jco.client.ashost", system.getPath());
		properties.setProperty("jco.client.sysnr", "00");
		properties.setProperty("jco.client.client", client);
		properties.setProperty("jco.client.user", user);
		properties.setProperty("jco.client.passwd", password);
		properties.setProperty("jco.client.lang", "EN");
		destinationFile = File.createTempFile("ABAP_AS_CONNECTION", ".jcoDestination", new File("."));
		try (OutputStream out = new FileOutputStream(destinationFile)) {
			properties.store(out, "");
		}
		String fileName = destinationFile.getName();
		destinationName = fileName.substring(0, fileName.length() - ".jcoDestination".length());
		return destinationName;
	}

	@BeforeEach
	public void logon() throws Exception {
		writeDestination("100", "bwreader", "secret");
	}

	@AfterEach
	public void removeDestination() {
		destinationFile.delete();
	}

	/** Runs RFC_READ_TABLE as the bridge does and cuts the asked columns out of each WA row by the FIELDS offsets. */
	private List<String[]> readTable(String table, String[] columns, String... options) throws Exception {
		JCoDestination destination = JCoDestinationManager.getDestination(destinationName);
		JCoFunction function = destination.getRepository().getFunctionTemplate("RFC_READ_TABLE").getFunction();
		function.getImportParameterList().setValue("QUERY_TABLE", table);
		function.getImportParameterList().setValue("DELIMITER", "|");
		JCoTable optionsTable = function.getTableParameterList().getTable("OPTIONS");
		for (String option : options) {
			optionsTable.appendRow();
			optionsTable.setValue("TEXT", option);
		}
		JCoTable fields = function.getTableParameterList().getTable("FIELDS");
		for (String column : columns) {
			fields.appendRow();
			fields.setValue("FIELDNAME", column);
		}
		function.execute(destination);

		Map<String, int[]> offsets = new HashMap<String, int[]>();
		fields.firstRow();
		do {
			int[] offsetAndEnd = new int[2];
			String name = "";
			for (JCoRecordFieldIterator it = fields.getRecordFieldIterator(); it.hasNextField();) {
				JCoRecordField field = it.nextRecordField();
				if (field.getName().equals("FIELDNAME"))
					name = field.getString();
				else if (field.getName().equals("OFFSET"))
					offsetAndEnd[0] = field.getInt();
				else if (field.getName().equals("LENGTH"))
					offsetAndEnd[1] = field.getInt();
			}
			offsetAndEnd[1] += offsetAndEnd[0];
			offsets.put(name, offsetAndEnd);
		} while (fields.nextRow());

		List<String[]> rows = new ArrayList<String[]>();
		JCoTable data = function.getTableParameterList().getTable("DATA");
		for (int r = 0; r < data.getNumRows(); r++) {
			data.setRow(r);
			String wa = data.getString("WA");
			String[] row = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				int[] at = offsets.get(columns[i]);
				row[i] = wa.substring(at[0], Math.min(at[1], wa.length())).trim();
			}
			rows.add(row);
		}
		return rows;
	}

	private static String join(List<String[]> rows) {
		StringBuilder text = new StringBuilder();
		for (String[] row : rows)
			text.append(String.join(",", row)).append(';');
		return text.toString();
	}

	@Test
	public void readTableAppliesTheWhereClauseLinesTheBridgeBuilds() throws Exception {
		String[] columns = {"INFOCUBE", "CUBETYPE", "INFOAREA"};
		assertEquals("0SD_C01,B,SD;ZSALES_R,R,SD;ZVIRT,V,FI;",
			join(readTable("RSDCUBE", columns, "OBJVERS EQ 'A' AND CUBETYPE IN ('B', 'R', 'V')")));
		assertEquals("ZSALES_R,R,SD;ZMULTI,M,SD;",
			join(readTable("RSDCUBE", columns, "OBJVERS EQ 'A'", " AND INFOCUBE IN (", "'ZSALES_R'", ", 'ZMULTI'", ")")));
		assertEquals("ZVIRT,V,FI;",
			join(readTable("RSDCUBE", columns, "(", "(INFOAREA EQ 'FI')", "OR (INFOAREA EQ 'XX')", ") AND NOT CUBETYPE = 'B'")));
		assertEquals("ZMULTI;", join(readTable("RSDCUBE", new String[] {"INFOCUBE"}, "INFOCUBE LIKE 'Z%' AND CUBETYPE <> 'R' AND INFOAREA NE 'FI'")));

		// the dictionary the bridge checks columns against comes from the table files
		assertEquals("RSDCUBE,INFOCUBE;RSDCUBE,OBJVERS;RSDCUBE,CUBETYPE;RSDCUBE,INFOAREA;",
			join(readTable("DD03L", new String[] {"TABNAME", "FIELDNAME"}, "TABNAME EQ 'RSDCUBE'")));

		JCoException unknownField = assertThrows(JCoException.class, () -> readTable("RSDCUBE", columns, "NOSUCHFIELD EQ 'A'"));
		assertTrue(unknownField.getMessage().startsWith("OPTION_NOT_VALID"), unknownField.getMessage());
		assertThrows(JCoException.class, () -> readTable("NOSUCHTABLE", columns));
	}

	@Test
	public void rowSkipsAndRowCountPageThroughTheMatchingRows() throws Exception {
		JCoDestination destination = JCoDestinationManager.getDestination(destinationName);
		JCoFunction function = destination.getRepository().getFunctionTemplate("RFC_READ_TABLE").getFunction();
		function.getImportParameterList().setValue("QUERY_TABLE", "RSDCUBE");
		function.getImportParameterList().setValue("DELIMITER", "|");
		function.getImportParameterList().setValue("ROWSKIPS", 1);
		function.getImportParameterList().setValue("ROWCOUNT", 2);
		function.execute(destination);
		JCoTable data = function.getTableParameterList().getTable("DATA");
		assertEquals(2, data.getNumRows());
		data.firstRow();
		assertEquals("0SD_C01 |M|B|SD", data.getString("WA"));
		JCoTable fields = function.getTableParameterList().getTable("FIELDS");
		fields.setRow(3);
		assertEquals("INFOAREA", fields.getString("FIELDNAME"));
		assertEquals(13, Integer.parseInt(fields.getString("OFFSET")));
	}

	@Test
	public void logonIsCheckedAgainstTheUserTable() throws Exception {
		JCoDestination destination = JCoDestinationManager.getDestination(destinationName);
		destination.ping();
		assertEquals("BWT", destination.getAttributes().getSystemID());
		JCoFunction hello = destination.getRepository().getFunctionTemplate("STFC_CONNECTION").getFunction();
		hello.getImportParameterList().setValue("REQUTEXT", "Hello SAP");
		hello.execute(destination);
		assertEquals("Hello SAP", hello.getExportParameterList().getString("ECHOTEXT"));
		assertTrue(hello.getExportParameterList().getString("RESPTEXT").startsWith("SAP system BWT, client 100, user BWREADER"));

		writeDestination("100", "bwreader", "wrong");
		JCoDestination wrongPassword = JCoDestinationManager.getDestination(destinationName);
		assertThrows(JCoException.class, () -> wrongPassword.ping());
		writeDestination("300", "bwreader", "secret");
		JCoDestination wrongClient = JCoDestinationManager.getDestination(destinationName);
		JCoException e = assertThrows(JCoException.class, () -> wrongClient.getRepository());
		assertTrue(e.getMessage().contains("client 300"), e.getMessage());
	}

	@Test
	public void bapiSelectsTheRowsOfItsImportParameters() throws Exception {
		JCoDestination destination = JCoDestinationManager.getDestination(destinationName);
		JCoFunction function = destination.getRepository().getFunctionTemplate("BAPI_ISET_GETDETAIL").getFunction();
		function.getImportParameterList().setValue("INFOSET", "ZIS_SALES");
		function.getImportParameterList().setValue("OBJVERS", "A");
		function.execute(destination);
		JCoTable joins = function.getTableParameterList().getTable("ONCONDITION");
		assertEquals(1, joins.getNumRows());
		joins.firstRow();
		assertEquals("ZSALES__0CUSTOMER", joins.getString("FALIAS_LEFT"));
		assertEquals("ZCUST__0CUSTOMER", joins.getString("FALIAS_RIGHT"));
		assertEquals(null, destination.getRepository().getFunctionTemplate("BAPI_NOT_THERE"));
	}
}
