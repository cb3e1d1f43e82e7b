/*
 * Runs requests end to end through the executable against a temporary installation home and checks
 * return codes, printed responses, logged event codes and written files. Each test builds a
 * Request directly or decodes one from XML. ExecTestHome.actions turns the request into a list of
 * Action objects, and ExecTestHome.run runs them to a single Response. A handler buffers every log
 * event so tests can look for message codes. MIRSetup loads the home built under the temp
 * directory before each test.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.ExportAction;
import MITI.mimb.executable.actions.ImportAction;
import MITI.mimb.executable.actions.InvalidAction;
import MITI.mimb.executable.actions.ReportAction;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.GetMetamodelMappingRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.SampleModels;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The jobs of the executable behind the licence check: each request is turned into actions by
 * MimbExecutable and the actions run as it runs them.
 */
class ActionsTest
{
	/**
	 * JUnit gives each test its own temporary directory. The installation home, the models and the
	 * outputs all live there, so tests never see each other's files.
	 */
	@TempDir
	File tmp;

	private MIRLogger logger;
	/**
	 * Collects every event logged during one test; logged searches it by code.
	 */
	private BufferedLogEventHandler events;
	private MIRSetup setup;

	@BeforeEach
	void setUp() throws Exception {
		logger = MIRLogger.getLogger("ActionsTest");
		// The logger is looked up by name and may keep handlers between tests. Clearing them here
		// and in tearDown keeps events from other tests out of the buffer.
		logger.removeAllHandlers();
		events = new BufferedLogEventHandler();
		logger.addHandler(events);
		// The home is created under the temp directory and loaded into the setup that every
		// request in this test runs against.
		setup = MIRSetup.load(ExecTestHome.create(new File(tmp, "home")), logger);
	}

	@AfterEach
	void tearDown() {
		logger.removeAllHandlers();
	}

	/**
	 * Every request goes through the same two steps: it is turned into actions, then the actions
	 * are run to one response.
	 */
	private Response execute(Request request) throws Exception {
		return ExecTestHome.run(ExecTestHome.actions(request, setup, logger));
	}

	private Response executeXml(String xml) throws Exception {
		// Decodes the root element of the XML text into a request. A root that names no known
		// request still decodes, as the last test shows.
		Request request = Request.decodeXmlRequest(XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
		return execute(request);
	}

	private static String text(Response response) {
		StringBuffer b = new StringBuffer();
		// printTo gives the readable text form, which the tests split into lines or search.
		response.printTo(b);
		return b.toString();
	}

	/**
	 * Events accumulate for the whole test, so a code logged by an earlier step still counts.
	 */
	private boolean logged(String code) {
		for (LogEvent event : events.getEvents()) {
			if (code.equals(event.getCode()))
				return true;
		}
		return false;
	}

	private File model(String name, MIRStoreModel model) throws Exception {
		File file = new File(tmp, name);
		// The model is written with the mix manager so that the XMI import bridge can read it
		// back.
		new MIRMixManager(logger, file).writeFile(file, model);
		return file;
	}

	/** A run request as the command line gives it: -i, -f, -o..., -e, -t, -p..., -v. */
	private static RunMimbExtendedRequest commandLine(String importBridge, String from, String exportBridge, String to, MIRValidationLevel.Enum level) {
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setValidationLevel(level);
		// A null bridge leaves that half out, which the failure test uses to run an export with no
		// import.
		if (importBridge != null) {
			BridgeRunRequest importRequest = new BridgeRunRequest();
			importRequest.setBridgeId(importBridge);
			MimbOptions options = new MimbOptions();
			// A null source adds no file option, so the import must find its file elsewhere, such
			// as from a saved parameter.
			if (from != null)
				options.addOption("File/Directory", from, "");
			importRequest.setUserOptions(options);
			request.setImportRequest(importRequest);
		}
		if (exportBridge != null) {
			BridgeRunRequest exportRequest = new BridgeRunRequest();
			exportRequest.setBridgeId(exportBridge);
			MimbOptions options = new MimbOptions();
			options.addOption("File/Directory", to, "");
			exportRequest.setUserOptions(options);
			request.setExportRequest(exportRequest);
		}
		return request;
	}

	private static String readName(File file) throws Exception {
		// Reads a written model back and returns its name, which is how the tests check that the
		// right model went through.
		return new MIRMixManager(MIRLogger.getLogger(), file).readFile(file).getName();
	}

	@Test
	void bridgeListsOfBothDirections() throws Exception {
		GetBridgeListRequest request = new GetBridgeListRequest();
		// With no direction set, the list includes the JDBC database bridge, which the export list
		// below leaves out.
		Response imports = execute(request);
		assertEquals(MIMBReturnCode.SUCCESS_BRIDGE_LIST, imports.getReturnCode());
		// The printed response holds one bridge identifier per line.
		List<String> ids = List.of(text(imports).split("\n"));
		assertTrue(ids.contains("MetaIntegrationXml") && ids.contains("JdbcPostgreSql") && ids.contains("ExecTest"), ids.toString());

		Response exports = executeXml("<GetBridgeListRequest direction=\"EXPORT\" withSpecification=\"true\"/>");
		List<String> exportIds = List.of(text(exports).split("\n"));
		assertTrue(exportIds.contains("MicrosoftExcel") && exportIds.contains("MetaIntegrationXml"), exportIds.toString());
		assertFalse(exportIds.contains("JdbcPostgreSql"), exportIds.toString());
		// With withSpecification set, the XML form carries a Specification element next to each
		// bridge identifier.
		String xml = exports.toXmlString(null);
		assertTrue(xml.contains("bridgeIdentifier=\"MicrosoftExcel\"") && xml.contains("<Specification"), xml);
	}

	@Test
	void bridgeSpecsMarkTheInstalledBridges() throws Exception {
		Response specs = executeXml("<GetBridgeSpecsRequest/>");
		assertEquals(MIMBReturnCode.SUCCESS_BRIDGE_SPECS, specs.getReturnCode());
		String text = text(specs);
		// Each spec line holds the identifier, direction and display name, followed by Enabled for
		// a bridge that is installed.
		assertTrue(text.contains("MetaIntegrationXml IMPORT Metadata XMI File Enabled"), text);
		assertTrue(text.contains("MicrosoftExcel EXPORT Microsoft Excel Enabled"), text);
	}

	@Test
	void bridgeInformationShowsTheSavedParameters() throws Exception {
		GetBridgeInformationRequest request = new GetBridgeInformationRequest();
		request.setBridgeId("MetaIntegrationXml");
		Response information = execute(request);
		assertEquals(MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION, information.getReturnCode());
		String text = text(information);
		// Before anything is saved, the File parameter shows as mandatory with its file extensions
		// and no saved value.
		assertTrue(text.startsWith("[MetaIntegrationXml]") && text.contains("  [File]\n") && text.contains("    mandatory:true\n") && text.contains("file extensions:xml"), text);
		assertFalse(text.contains("saved value:"), text);

		// %s takes the model path. The second parameter is not one of the bridge's, so the save
		// logs an invalid-option event but still succeeds.
		String save = "<SaveBridgeParametersRequest userIdentity=\"alice\" bridgeIdentifier=\"MetaIntegrationXml\" direction=\"IMPORT\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"File\">%s</BridgeParameter><BridgeParameter bridgeParameterIdentifier=\"Nope\">x</BridgeParameter></SaveBridgeParametersRequest>";
		File first = model("first.xml", SampleModels.storeModel("First"));
		File second = model("second.xml", SampleModels.storeModel("Second"));
		assertEquals(MIMBReturnCode.SUCCESS_SAVE_OPTIONS, executeXml(String.format(save, first.getPath())).getReturnCode());
		assertTrue(logged(MIMB.TOOL_INVALID_BRIDGE_OPTION.getCode()));
		assertEquals(MIMBReturnCode.SUCCESS_SAVE_OPTIONS, executeXml(String.format(save, second.getPath())).getReturnCode());

		request.setUserIdentity("alice");
		BridgeInformationResponse saved = (BridgeInformationResponse) execute(request);
		Parameter file = saved.getParameters().getParameter("File");
		assertEquals(second.getPath(), file.getSavedValue());
		// The history lists the latest value first and includes the current saved value.
		assertEquals(List.of(second.getPath(), first.getPath()), file.getHistoricalValues());
		assertTrue(text(saved).contains("saved value:" + second.getPath()));
		// another user saved nothing
		request.setUserIdentity("bob");
		assertEquals(null, ((BridgeInformationResponse) execute(request)).getParameters().getParameter("File").getSavedValue());

		// a run of alice without a file imports the one she saved
		RunMimbExtendedRequest run = commandLine("MetaIntegrationXml", null, "MetaIntegrationXml", new File(tmp, "out.xml").getPath(), MIRValidationLevel.BASIC);
		run.setUserIdentity("alice");
		assertEquals(MIMBReturnCode.SUCCESS, execute(run).getReturnCode());
		// The output carries the name of the second file, the last one saved, so the saved value
		// is what feeds a run that has no file option.
		assertEquals("Second", readName(new File(tmp, "out.xml")));

		// saving needs a user identity
		assertEquals(MIMBReturnCode.ERROR_USAGE, executeXml(String.format(save.replace("userIdentity=\"alice\" ", ""), first.getPath())).getReturnCode());
	}

	@Test
	void bridgeInformationWithoutSpecificationIsReadAndWritten() throws Exception {
		// A response parsed from XML with no specification body still prints its header line and
		// writes its attributes back out.
		Response information = Response.parse("<GetBridgeInformationResponse bridgeIdentifier=\"ExecTest\" bridgeDisplayName=\"Exec Test\" direction=\"IMPORT\"/>", logger);
		assertTrue(text(information).startsWith("[ExecTest]\n"), text(information));
		Element element = information.printTo(XmlUtil.getDocumentBuilder().newDocument(), null, null);
		assertEquals("ExecTest", element.getAttribute("bridgeIdentifier"));
	}

	@Test
	void testOfABridge() throws Exception {
		// The ExecTest bridge's Answer parameter decides the outcome: yes passes, and no fails
		// with an ErrorResponse.
		String test = "<TestMimbRequest bridgeIdentifier=\"ExecTest\" direction=\"IMPORT\"><BridgeParameter bridgeParameterIdentifier=\"Answer\">%s</BridgeParameter></TestMimbRequest>";
		assertEquals(MIMBReturnCode.SUCCESS, executeXml(String.format(test, "yes")).getReturnCode());
		assertTrue(logged(MIMB.MSG_BRIDGE_TEST_SUCCEEDED.getCode()));

		Response failed = executeXml(String.format(test, "no"));
		assertEquals(MIMBReturnCode.ERROR_TEST, failed.getReturnCode());
		assertTrue(failed instanceof ErrorResponse);
		assertTrue(logged(MIMB.ERR_BRIDGE_TEST_FAILED.getCode()));
		// a mandatory option missing fails before the bridge runs
		assertEquals(MIMBReturnCode.ERROR_TEST, executeXml("<TestMimbRequest bridgeIdentifier=\"ExecTest\"/>").getReturnCode());
		assertTrue(logged(MIMB.TOOL_INVALID_MANDATORY_OPTION.getCode()));
	}

	@Test
	void browseSavesTheBrowsedModel() throws Exception {
		// The parent folder does not exist yet; the browse run creates it when it saves the model.
		File file = new File(tmp, "browsed/model.xml");
		Response browsed = executeXml("<BrowseRequest bridgeIdentifier=\"ExecTest\" direction=\"IMPORT\" browsePath=\"Schemas\" file=\"" + file.getPath() + "\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Answer\">yes</BridgeParameter></BrowseRequest>");
		assertEquals(MIMBReturnCode.SUCCESS, browsed.getReturnCode());
		// The saved model is named after the browse path.
		assertEquals("Schemas", readName(file));
		// the XMI bridge has no browse
		assertEquals(MIMBReturnCode.ERROR_BROWSE, executeXml("<BrowseRequest bridgeIdentifier=\"MetaIntegrationXml\" browsePath=\"x\"/>").getReturnCode());

		// the schemas of the local PostgreSQL: contents without modification time validate as a browse result
		String driver = "";
		// The driver location is the class path entry whose file name starts with the driver's
		// prefix; if none is found it stays empty.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			driver = new File(entry).getName().startsWith("postgresql-") ? entry : driver;
		file = new File(tmp, "schemas/model.xml");
		browsed = executeXml("<BrowseRequest bridgeIdentifier=\"JdbcPostgreSql\" direction=\"IMPORT\" browsePath=\"Schema\" file=\"" + file.getPath() + "\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Driver location\">" + driver + "</BridgeParameter><BridgeParameter bridgeParameterIdentifier=\"Host\">127.0.0.1</BridgeParameter>"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Database\">postgres</BridgeParameter><BridgeParameter bridgeParameterIdentifier=\"User\">postgres</BridgeParameter></BrowseRequest>");
		// This part needs a database server running on the same machine and reachable with the
		// parameters given.
		assertEquals(MIMBReturnCode.SUCCESS, browsed.getReturnCode());
		MIRDirectoryStructureModel schemas = (MIRDirectoryStructureModel) new MIRMixManager(logger, file).readFile(file);
		// The public schema appears as a content entry of the saved directory structure.
		assertTrue(schemas.getFolderContent("public") instanceof MIRContent);
	}

	@Test
	void metamodelMappingFile() throws Exception {
		GetMetamodelMappingRequest request = new GetMetamodelMappingRequest();
		request.setImportBridgeId("MetaIntegrationXml");
		// The mapping file goes into a folder that does not exist yet. Its XML records the import
		// bridge, the join type and class names of the metamodel, such as StoreModel.
		request.setMappingJoinType("inner");
		File file = new File(tmp, "mapping/mapping.xml");
		request.setMappingFile(file.getPath());
		assertEquals(MIMBReturnCode.SUCCESS_METAMODEL_MAPPING, execute(request).getReturnCode());
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("importBridgeIdentifier=\"MetaIntegrationXml\"") && xml.contains("joinType=\"inner\""), xml);
		assertTrue(xml.contains("name=\"StoreModel\""), xml);

		// Adding an unknown export bridge turns the same request into a usage error and logs an
		// unknown-bridge event.
		request.setExportBridgeId("NoSuchBridge");
		assertEquals(MIMBReturnCode.ERROR_USAGE, execute(request).getReturnCode());
		assertTrue(logged(MIMB.ERR_UNKNOWN_BRIDGE.getCode()));
	}

	@Test
	void importReportExportRunAtEachValidationLevel() throws Exception {
		File valid = model("valid.xml", SampleModels.storeModel("Sales"));
		MIRStoreModel duplicate = SampleModels.storeModel("Duplicate");
		MIRClass customer = (MIRClass) duplicate.getDataPackage("dbo").getNamespaceElement("CUSTOMER");
		((MIRAttribute) customer.getFeature("NAME")).setPhysicalName("CUSTOMER_ID");
		File invalid = model("invalid.xml", duplicate);

		for (MIRValidationLevel.Enum level : new MIRValidationLevel.Enum[] { MIRValidationLevel.NONE, MIRValidationLevel.BASIC, MIRValidationLevel.ADVANCED }) {
			File out = new File(tmp, "valid-" + level + ".xml");
			List<Action> actions = ExecTestHome.actions(commandLine("MetaIntegrationXml", valid.getPath(), "MetaIntegrationXml", out.getPath(), level), setup, logger);
			// A run with both bridges becomes exactly import, report and export, in that order.
			assertTrue(actions.get(0) instanceof ImportAction && actions.get(1) instanceof ReportAction && actions.get(2) instanceof ExportAction);
			assertEquals(MIMBReturnCode.SUCCESS, ExecTestHome.run(actions).getReturnCode(), level.name());
			assertEquals("Sales", readName(out));

			out = new File(tmp, "invalid-" + level + ".xml");
			Response response = execute(commandLine("MetaIntegrationXml", invalid.getPath(), "MetaIntegrationXml", out.getPath(), level));
			// At NONE the invalid model passes through and is written out. At BASIC and ADVANCED
			// the run ends with a validation error and no output file.
			MIMBReturnCode expected = level == MIRValidationLevel.NONE ? MIMBReturnCode.SUCCESS : MIMBReturnCode.ERROR_VALIDATION;
			assertEquals(expected, response.getReturnCode(), level.name());
			assertEquals(level == MIRValidationLevel.NONE, out.exists(), level.name());
		}
		// The report step logged its message at least once across the runs.
		assertTrue(logged(MIMB.MSG_MODEL_REPORT.getCode()));
	}

	@Test
	void importReportExportRunFromAnXmlRequest() throws Exception {
		File in = model("in.xml", SampleModels.storeModel("Sales"));
		File out = new File(tmp, "xml/out");
		// Only the parent folder is created here.
		out.getParentFile().mkdirs();
		// The XML request names its import parameter File and its export parameter File/Directory,
		// and sets the validation and log levels as attributes.
		Response response = executeXml("<RunMimbRequest validationLevel=\"ADVANCED\" logLevel=\"5\">"
				+ "<Import bridgeIdentifier=\"MetaIntegrationXml\"><BridgeParameter bridgeParameterIdentifier=\"File\">" + in.getPath() + "</BridgeParameter></Import>"
				+ "<Export bridgeIdentifier=\"MetaIntegrationXml\"><BridgeParameter bridgeParameterIdentifier=\"File/Directory\">" + out.getPath() + "</BridgeParameter></Export>"
				+ "</RunMimbRequest>");
		assertEquals(MIMBReturnCode.SUCCESS, response.getReturnCode());
		// the export path got the bridge's file extension
		assertEquals("Sales", readName(new File(tmp, "xml/out.xml")));
		assertTrue(logged(MIMB.MSG_MODEL_REPORT.getCode()));
		// The import and export steps each log their own event code.
		assertTrue(logged(MIMB.TOOL_IMPORT_BRIDGE.getCode()) && logged(MIMB.TOOL_EXPORT_BRIDGE.getCode()));
	}

	/**
	 * The README's example run, a workbook to one XMI file: the Excel import saves a multi-model,
	 * the XMI export writes its one model. Then the reverse, that file into a multi-model directory.
	 */
	@Test
	void excelToOneXmiFileAndBackToAMultiModelDirectory() throws Exception {
		File in = model("in.xml", SampleModels.storeModel("Sales"));
		// the workbook is written on the installation's blank template
		File template = new File(tmp, "home/conf/MIRModelBridgeTemplate/MIRMicrosoftExcel/Standard-Blank.xlsx");
		template.getParentFile().mkdirs();
		// The template is copied from a path relative to the working directory, so the test must
		// run from the project root.
		Files.copy(new File("home/conf/MIRModelBridgeTemplate/MIRMicrosoftExcel/Standard-Blank.xlsx").toPath(), template.toPath());
		File workbook = new File(tmp, "model.xlsx");
		// The first leg writes the model into a workbook; the second reads the workbook back, and
		// the name Sales survives the round trip.
		assertEquals(MIMBReturnCode.SUCCESS, execute(commandLine("MetaIntegrationXml", in.getPath(), "MicrosoftExcel", workbook.getPath(), MIRValidationLevel.BASIC)).getReturnCode());

		File out = new File(tmp, "model.xml");
		assertEquals(MIMBReturnCode.SUCCESS, execute(commandLine("MicrosoftExcel", workbook.getPath(), "MetaIntegrationXml", out.getPath(), MIRValidationLevel.BASIC)).getReturnCode());
		assertEquals("Sales", readName(out));

		File directory = new File(tmp, "multi");
		assertEquals(MIMBReturnCode.SUCCESS, execute(commandLine("MetaIntegrationXml", out.getPath(), "MetaIntegrationMultiModelXml", directory.getPath(), MIRValidationLevel.BASIC)).getReturnCode());
		// The multi-model export writes a directory. A manager opened on that directory loads its
		// structure and then the model filed under the Sales folder.
		MIRMixManager manager = new MIRMixManager(logger, directory);
		MIRDirectoryStructureModel structure = manager.loadDirectoryStructure();
		assertEquals("Sales", manager.loadModel((MIRContent) structure.getFolderContent("Sales")).getName());
	}

	@Test
	void failedStepsEndTheRunWithTheirCode() throws Exception {
		File out = new File(tmp, "out.xml");
		// A missing input file fails at the import step, the export never runs, and no output file
		// appears.
		Response missing = execute(commandLine("MetaIntegrationXml", new File(tmp, "none.xml").getPath(), "MetaIntegrationXml", out.getPath(), MIRValidationLevel.BASIC));
		assertEquals(MIMBReturnCode.ERROR_IMPORT, missing.getReturnCode());
		assertFalse(out.exists());

		// An unknown import bridge also fails at the import step and logs an unknown-bridge event.
		assertEquals(MIMBReturnCode.ERROR_IMPORT, execute(commandLine("NoSuchBridge", out.getPath(), null, null, MIRValidationLevel.BASIC)).getReturnCode());
		assertTrue(logged(MIMB.ERR_UNKNOWN_BRIDGE.getCode()));
		// an export alone has no model to export
		assertEquals(MIMBReturnCode.ERROR_EXPORT, execute(commandLine(null, null, "MetaIntegrationXml", out.getPath(), MIRValidationLevel.BASIC)).getReturnCode());
		assertTrue(logged(MIMB.ERR_NO_MODEL_TO_EXPORT.getCode()));
	}

	@Test
	void unknownRequestIsInvalid() throws Exception {
		// A root element that names no request still decodes. It yields a single InvalidAction,
		// whose response is a usage error that also appears as errorCode in its XML.
		Request request = Request.decodeXmlRequest(XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream("<Frobnicate/>".getBytes(StandardCharsets.UTF_8))).getDocumentElement());
		List<Action> actions = ExecTestHome.actions(request, setup, logger);
		assertTrue(actions.size() == 1 && actions.get(0) instanceof InvalidAction);
		Response response = ExecTestHome.run(actions);
		assertEquals(MIMBReturnCode.ERROR_USAGE, response.getReturnCode());
		assertTrue(response.toXmlString(null).contains("errorCode=\"ERROR_USAGE\""));
	}
}
