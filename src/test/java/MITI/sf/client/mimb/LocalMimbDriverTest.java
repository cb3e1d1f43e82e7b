/*
 * Tests the local MIMB driver and the agent beans against the program running in this JVM, with a
 * temporary home that holds only two copied conf files. Runs and bridge queries made through the
 * driver end in the program's licence error; the tests check how that error is reported, both in
 * the thrown response and in the logs. Other tests run the program's own actions directly, behind
 * the licence check, and map their XML responses into the generated beans with AxisUtil. print is
 * the log callback passed to MimbDriver.execute and fills lines, and hasError searches message
 * lists for a timestamped error.
 */
package MITI.sf.client.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.client.oem.OemTokenChallenge;
import MITI.mimb.executable.actions.GetBridgeInformationAction;
import MITI.mimb.executable.actions.GetBridgeListAction;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.sf.client.axis.AxisUtil;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeListResponseBridge;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MessageTypeType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.SpecificationType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.XmlUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The local driver runs each request through MimbExecutable.executeRequest, so bridge lists and
 * runs end with the licence error the program gives; the beans of the agent interface read the
 * program's XML responses.
 */
class LocalMimbDriverTest
{
	/**
	 * A new directory is injected for each test, so homes and outputs never carry over.
	 */
	@TempDir
	File tmp;

	/**
	 * Home given to the drivers and to MIRSetup.load, rebuilt by setUp before each test.
	 */
	private File home;

	/** Collects the log lines a driver hands on. */
	private final List<MessageType> lines = new ArrayList<MessageType>();

	@BeforeEach
	void setUp() throws Exception {
		// The data directory is left empty. conf holds only conf.properties and bridges.tsv.
		home = new File(tmp, "home");
		new File(home, "conf").mkdirs();
		new File(home, "data").mkdirs();
		for (String name : new String[] { "conf.properties", "bridges.tsv" })
			Files.copy(new File("home/conf", name).toPath(), new File(home, "conf/" + name).toPath());
	}

	private void print(LogType log) {
		// A log with no message array adds nothing.
		if (log.getMessage() != null)
			for (MessageType message : log.getMessage())
				lines.add(message);
	}

	private static boolean hasError(List<MessageType> messages, String text) {
		for (MessageType message : messages)
			if (MessageTypeType.ERROR.equals(message.getType()) && message.get_value().contains(text) && message.getTimestamp() != null)
				return true;
		return false;
	}

	@Test
	void bridgeListIsRefusedWithTheLicenceError() throws Exception {
		// A null OEM code means the driver passes no code of its own.
		LocalMimbDriver driver = new LocalMimbDriver(home.getPath(), null);
		MimbErrorResponse error = assertThrows(MimbErrorResponse.class, () -> driver.getBridgeList(DirectionType.IMPORT));
		assertEquals("ERROR_LICENSE", error.getErrorCode());
		List<MessageType> messages = new ArrayList<MessageType>();
		for (MessageType message : error.getErrorLog().getMessage())
			messages.add(message);
		// The exception's own message must also appear as a timestamped error in the log it
		// carries.
		assertTrue(hasError(messages, error.getMessage()), error.getMessage());
		// Matching "licen" on the lower-cased message accepts both "licence" and "license".
		assertTrue(error.getMessage().toLowerCase().contains("licen"), error.getMessage());
		// an OEM code of the caller passes nothing
		LocalMimbDriver oemDriver = new LocalMimbDriver(home.getPath(), "MIMB_WEB");
		assertEquals("ERROR_LICENSE", assertThrows(MimbErrorResponse.class, () -> oemDriver.getBridgeInfo("MetaIntegrationXml", DirectionType.IMPORT)).getErrorCode());
	}

	@Test
	void importExportRunEndsWithTheLicenceError() throws Exception {
		File out = new File(tmp, "out.xml");
		Map<String, String> importParameters = new HashMap<String, String>();
		importParameters.put("File", new File(tmp, "in.xml").getPath());
		Map<String, String> exportParameters = new HashMap<String, String>();
		exportParameters.put("File", out.getPath());
		LocalMimbDriver driver = new LocalMimbDriver(home.getPath(), null);
		// the run logs in this process, into the logger of this thread
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		// The run logs into this thread's logger, so the handler is attached here and removed in
		// finally, so it is not left attached for later tests on this thread.
		MIRLogger.getThreadLogger().addHandler(events);
		boolean result;
		try {
			// a run request as the program reads it: logLevel is optional
			String xml = "<RunMimbRequest validationLevel=\"BASIC\"><Import bridgeIdentifier=\"MetaIntegrationXml\"/><Export bridgeIdentifier=\"MetaIntegrationXml\"/></RunMimbRequest>";
			// Parsed to a DOM root, the form in which execute reads the request.
			Element root = XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			// One driver serves both import and export. The licence error makes execute return
			// false rather than throw.
			result = MimbDriver.execute(root, true, importParameters, true, exportParameters, driver, null, driver, null, this::print, 0);
		}
		finally {
			MIRLogger.getThreadLogger().removeHandler(events);
		}
		assertFalse(result);
		// The licence error appears in the thread logger's events, while print receives nothing,
		// as the next check confirms.
		assertTrue(events.getEvents().stream().anyMatch(event -> event.getLevel() == MessageLiteral.ERROR && event.getText().contains("licen")), events.getEvents().toString());
		assertTrue(lines.isEmpty());
		// The run stops before the export bridge writes its file.
		assertFalse(out.exists());
	}

	@Test
	void twoStepRunThatThrowsLeavesNoIntermediateDirectory() throws Exception {
		// A multi-model import specification, the case this test treats as a two-step run.
		GetBridgeInformationResponse multiModel = new GetBridgeInformationResponse();
		multiModel.setSpecification(new SpecificationType());
		multiModel.getSpecification().setIsMultiModel(true);
		File temp = new File(System.getProperty("java.io.tmpdir"));
		// Names already in the system temp directory are recorded so that files left there earlier
		// are ignored.
		List<String> before = Arrays.asList(temp.list());
		// the second driver's intermediate bridge is refused by the licence check
		assertThrows(MimbErrorResponse.class, () -> MimbDriver.execute(new LocalMimbDriver(home.getPath(), null), "MicrosoftExcel", multiModel, true, new HashMap<String, String>(),
				new LocalMimbDriver(home.getPath(), null), "MetaIntegrationXml", null, true, new HashMap<String, String>(), ValidationLevelType.BASIC, this::print, 0));
		for (String name : temp.list())
			assertTrue(before.contains(name) || !(name.startsWith("mimb") && name.endsWith(".mir")), name);
	}

	@Test
	void runRequestXmlReadsAsTheProgramsRequest() throws Exception {
		RunMimbType run = new RunMimbType();
		run.setValidationLevel(ValidationLevelType.ADVANCED);
		run.setLogLevel(6);
		BridgeRunConfigurationType bridge = new BridgeRunConfigurationType();
		bridge.setBridgeIdentifier("MetaIntegrationXml");
		BridgeParameterType parameter = new BridgeParameterType();
		parameter.setBridgeParameterIdentifier("File");
		parameter.set_value("in.xml");
		bridge.setBridgeParameter(new BridgeParameterType[] { parameter });
		run.set_import(bridge);
		// Turns the bean into request XML, then parses it into the element the program reads.
		String xml = MimbUtil.generateRunMimbRequestXml(run);
		Element root = XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();

		// The program's own parser reads the request. The cast fails if the XML is not recognised
		// as an extended run request.
		RunMimbExtendedRequest request = (RunMimbExtendedRequest) Request.decodeXmlRequest(root);
		assertEquals(MIRValidationLevel.Enum.ADVANCED, request.getValidationLevel());
		// The program keeps the log level as the string "6".
		assertEquals("6", request.getLogLevel());
		assertEquals("MetaIntegrationXml", request.getImportRequest().getBridgeId());
		assertEquals("in.xml", request.getImportRequest().getUserOptions().iterator().next().getValue());
		assertNull(request.getExportRequest());

		RunMimbType back = new RunMimbType();
		// The same root is mapped back into a fresh bean to check the reverse direction.
		AxisUtil.generateAxisFromXml(root, back);
		assertEquals("File", back.get_import().getBridgeParameter()[0].getBridgeParameterIdentifier());
		assertNull(back.getExport());
		// a run without its export part is refused before any bridge runs
		assertThrows(IllegalArgumentException.class, () -> MimbDriver.execute(root, true, null, true, null, null, null, null, null, this::print, 0));
	}

	@Test
	void bridgeListOfTheProgramMapsToTheBean() throws Exception {
		// behind the licence check: the program's own action gives the response
		MIRLogger logger = MIRLogger.getLogger();
		// Setup is loaded from the temporary home with the shared logger, and the action runs
		// directly, outside the driver's licence check.
		MIRSetup setup = MIRSetup.load(home, logger);
		MITI.mimb.executable.requests.GetBridgeListRequest request = new MITI.mimb.executable.requests.GetBridgeListRequest();
		request.setWithSpecification(true);
		// With specification enabled, each bridge carries the multi-model flag read below.
		GetBridgeListAction action = new GetBridgeListAction(logger, setup, MIRModelBridges.load(setup.getHomeDirectory(), logger), request, OEMCode.NOT_OEM);
		action.run();
		// The response is serialized to XML and parsed back, giving the same XML form the bean
		// mapping reads.
		String xml = action.getResponse().toXmlString(null);
		Element root = XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();

		GetBridgeListResponse list = new GetBridgeListResponse();
		AxisUtil.generateAxisFromXml(root, list);
		assertEquals(DirectionType.IMPORT, list.getDirection());
		// Every Bridge element must become exactly one bean entry, with none dropped or added.
		assertEquals(XmlUtil.getChildElements(root, "Bridge").size(), list.getBridge().length);
		GetBridgeListResponseBridge xmi = null;
		for (GetBridgeListResponseBridge bridge : list.getBridge())
			if ("MetaIntegrationXml".equals(bridge.getBridgeIdentifier()))
				xmi = bridge;
		assertTrue(xmi.getDisplayName().getBridgeDisplayName().length() > 0);
		assertFalse(xmi.getSpecification().isIsMultiModel());
	}

	@Test
	void bridgeInformationOfTheProgramMapsToTheBean() throws Exception {
		// behind the licence check: the program's own action gives the response
		MIRLogger logger = MIRLogger.getLogger();
		MIRSetup setup = MIRSetup.load(home, logger);
		MITI.mimb.executable.requests.GetBridgeInformationRequest request = new MITI.mimb.executable.requests.GetBridgeInformationRequest();
		request.setBridgeId("MetaIntegrationXml");
		// As an export request, the direction maps to EXPORT and the File parameter opens for
		// writing.
		request.setIsExport(true);
		GetBridgeInformationAction action = new GetBridgeInformationAction(logger, new BridgeLoader(setup.getJavaDirectory(), logger), setup,
				MIRModelBridges.load(setup.getHomeDirectory(), logger), request, OEMCode.NOT_OEM);
		action.run();
		String xml = action.getResponse().toXmlString(null);
		Element root = XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();

		GetBridgeInformationResponse info = new GetBridgeInformationResponse();
		AxisUtil.generateAxisFromXml(root, info);
		assertEquals("MetaIntegrationXml", info.getBridgeIdentifier());
		assertEquals(DirectionType.EXPORT, info.getDirection());
		// The display name is compared with the attribute on the response root, not with a fixed
		// string.
		assertEquals(root.getAttribute("bridgeDisplayName"), info.getBridgeDisplayName());
		assertFalse(info.getSpecification().isIsMultiModel());
		GetBridgeInformationResponseBridgeParameter file = null;
		for (GetBridgeInformationResponseBridgeParameter parameter : info.getBridgeParameter())
			if ("File".equals(parameter.getBridgeParameterIdentifier()))
				file = parameter;
		assertEquals(TypeType.FILE, file.getType());
		assertEquals(OpenModeType.WRITE, file.getOpenMode());
		assertTrue(file.isMandatory());
		// Every BridgeParameter element must become exactly one bean entry.
		assertEquals(XmlUtil.getChildElements(root, "BridgeParameter").size(), info.getBridgeParameter().length);
	}

	@Test
	void noOemTokenIsAnswered() {
		for (String token : new String[] { null, "", "MIMB_WEB", "NOT_OEM", "0123456789ABCDEF" })
			assertThrows(ServiceException.class, () -> OemTokenChallenge.generateOemTokenChallengeResponse(token, "challenge"));
	}
}
