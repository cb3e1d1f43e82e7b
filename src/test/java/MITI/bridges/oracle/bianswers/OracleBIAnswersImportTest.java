/*
 * Runs the Oracle BI Answers import through its Interface on a sample report copied into a
 * temporary folder, once with its logical SQL and once with it cut out, and reads back the MIX
 * model each run writes. The helpers trace each report column of the query classifier to its
 * source features, named as subject area, table and column, so lineage can be compared as sorted
 * strings. A malformed report and a missing one check that errors carry the catalogue messages and
 * leave no model file.
 */
package MITI.bridges.oracle.bianswers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.oracle.bianswers.Import.MIROracleBIAnswersImportInterface;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Oracle BI Answers import run through its Interface and a child JVM, on a report XML with its
 * logical SQL, and on the same report without it (lineage from the column formulas).
 */
class OracleBIAnswersImportTest
{
	@TempDir
	File tmp;

	private MIRLogger logger;
	private BridgeEnvironment env;

	@BeforeEach
	void setUp() {
		logger = MIRLogger.getLogger("OracleBIAnswersImportTest");
		logger.removeAllHandlers();
		logger.addHandler(new BufferedLogEventHandler());
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	private File report(boolean withLogicalSql) throws Exception {
		// Read as UTF-8 text so the logical SQL element can be cut out with a regular expression.
		String xml = new String(getClass().getResourceAsStream("/MITI/bridges/oracle/bianswers/SalesByProduct.xml").readAllBytes(), StandardCharsets.UTF_8);
		if (!withLogicalSql) {
			// (?s) lets the dot match newlines, and the greedy .* spans from the first opening tag
			// to the last closing one, so the whole logical SQL is removed even across lines.
			xml = xml.replaceAll("(?s)<saw:logicalSQL>.*</saw:logicalSQL>", "");
		}
		// The file is always named SalesByProduct.xml, which is the name the model takes when the
		// report name option is empty.
		File file = new File(tmp, "SalesByProduct.xml");
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static MimbOptions options(String file, String name) {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_OBIA.BP_FILE.getParameterId(), file, "");
		options.addOption(MBI_OBIA.BP_REPORT_NAME.getParameterId(), name, "");
		return options;
	}

	private MIRStoreModel run(File file, String name) throws Exception {
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// run must return true, and the imported model is then found in runDir's model file.
		assertTrue(new MIROracleBIAnswersImportInterface().run("OracleBiAnswers", runDir, options(file.getPath(), name), env, logger));
		File modelFile = MIRMixManager.getModelFile(runDir);
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager(logger, modelFile).readFile(modelFile);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, logger);
		return model;
	}

	/** The sources of a report column as subject area.table.column (or variable set.name). */
	private static TreeSet<String> sources(MIRFeature column) {
		TreeSet<String> names = new TreeSet<String>();
		// Each source of the column's feature map adds one name built from its classifier's
		// namespace, the classifier and the source itself, e.g. A - Sample Sales.Products.P1
		// Product; the TreeSet sorts the names and drops duplicates.
		MIRFeatureMap map = column.getDestinationOfFeatureMap();
		for (MIRFeature source : map.getSourceFeatures()) {
			MIRClassifier table = source.getClassifier();
			names.add(table.getNamespace().getName() + "." + table.getName() + "." + source.getName());
		}
		return names;
	}

	private static MIRClassifier query(MIRStoreModel model) {
		// The query is the classifier in design package Report that bears the model's name.
		return (MIRClassifier) ((MIRDesignPackage) model.getDesignPackage("Report")).getNamespaceElement(model.getName());
	}

	@Test
	void reportWithItsLogicalSql() throws Exception {
		MIRStoreModel model = run(report(true), "Sales by product");
		assertEquals("Sales by product", model.getName());
		MIRClassifier query = query(model);
		assertEquals("[A - Sample Sales.Products.P1 Product]", sources(query.getFeature("P1 Product")).toString());
		assertEquals("[A - Sample Sales.Base Facts.1- Revenue]", sources(query.getFeature("Revenue")).toString());
		// The third column is looked up by position; its single source is the session variable
		// USER.
		assertEquals("[Variables.Session Variables.USER]", sources(query.getFeatureByPosition().get(2)).toString());
		// the WHERE clause names its column with the subject area of the FROM clause
		assertEquals("[A - Sample Sales.Time.T05 Per Name Year]", sources(query.getFeature("SQL Condition")).toString());
	}

	@Test
	void reportWithoutLogicalSqlTakesTheColumnFormulas() throws Exception {
		// With an empty report name, the model takes the file name, SalesByProduct.
		MIRStoreModel model = run(report(false), "");
		assertEquals("SalesByProduct", model.getName());
		MIRClassifier query = query(model);
		assertEquals("[A - Sample Sales.Products.P1 Product]", sources(query.getFeature("P1 Product")).toString());
		// Without logical SQL, the column formula is kept as the operation, here the revenue times
		// 2, with the same single source.
		assertEquals("\"Base Facts\".\"1- Revenue\" * 2", query.getFeature("Revenue").getDestinationOfFeatureMap().getOperation());
		assertEquals("[A - Sample Sales.Base Facts.1- Revenue]", sources(query.getFeature("Revenue")).toString());
		// Here the condition column is named Condition rather than SQL Condition, yet it still
		// leads to the year column.
		assertEquals("[A - Sample Sales.Time.T05 Per Name Year]", sources(query.getFeature("Condition")).toString());
	}

	@Test
	void badReportIsRefusedWithItsMessage() throws Exception {
		File bad = new File(tmp, "bad.xml");
		// A report whose views hold no criteria; the message must include the path and the reason
		// no report criteria.
		Files.write(bad.toPath(), "<saw:report xmlns:saw=\"x\"><saw:views/></saw:report>".getBytes(StandardCharsets.UTF_8));
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		MIRException e = assertThrows(MIRException.class,
				() -> new MIROracleBIAnswersImportInterface().run("OracleBiAnswers", runDir, options(bad.getPath(), ""), env, logger));
		// Checked with contains, so any text around the catalogue message does not matter.
		assertTrue(e.getMessage().contains(MBI_OBIA.ERR_INVALID_REPORT_FILE.getMessage(bad.getPath(), "no report criteria")), e.getMessage());
		// A refused run must leave no model file behind.
		assertFalse(MIRMixManager.getModelFile(runDir).exists());

		File missing = new File(tmp, "missing.xml");
		e = assertThrows(MIRException.class,
				() -> new MIROracleBIAnswersImportInterface().test("OracleBiAnswers", options(missing.getPath(), ""), env, logger));
		assertTrue(e.getMessage().contains(MBI_OBIA.ERR_FILE_NOT_FOUND.getMessage(missing.getPath())), e.getMessage());
	}
}
