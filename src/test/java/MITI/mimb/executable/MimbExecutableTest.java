/*
 * Checks the program end to end, by launching MimbExecutable in a separate JVM against an
 * installation built by ExecTestHome, and in-process through executeRequest. setUp gives every
 * test a fresh home and a sample model in tmp/in.xml. mimb builds the java command, runs it with
 * tmp as the working directory, and collects the exit status, stdout and stderr. request fills the
 * %s placeholders with the tmp path. Together the tests fix which requests meet ERROR_LICENSE (all
 * but usage, PID and the script writer), and check that refused requests leave no output files
 * behind.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.oem.OEM;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.SampleModels;
import MITI.util.XmlUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program as a user starts it (a JVM of its own on the installation), and the licence check
 * that every request but usage, PID and the script writer meets.
 */
class MimbExecutableTest
{
	/** One XML request of each kind that the licence check stands before. */
	private static final String[] LICENSED_REQUESTS = {
		"<GetBridgeListRequest direction=\"IMPORT\"/>",
		"<GetBridgeSpecsRequest/>",
		"<GetBridgeInformationRequest bridgeIdentifier=\"MetaIntegrationXml\" direction=\"IMPORT\"/>",
		"<GetMetamodelMappingRequest importBridgeIdentifier=\"MetaIntegrationXml\" mappingFile=\"%s/mapping.xml\"/>",
		"<SaveBridgeParametersRequest userIdentity=\"alice\" bridgeIdentifier=\"MetaIntegrationXml\" direction=\"IMPORT\"><BridgeParameter bridgeParameterIdentifier=\"File\">a.xml</BridgeParameter></SaveBridgeParametersRequest>",
		"<TestMimbRequest bridgeIdentifier=\"ExecTest\" direction=\"IMPORT\"><BridgeParameter bridgeParameterIdentifier=\"Answer\">yes</BridgeParameter></TestMimbRequest>",
		"<BrowseRequest bridgeIdentifier=\"ExecTest\" browsePath=\"x\" file=\"%s/browse.xml\"><BridgeParameter bridgeParameterIdentifier=\"Answer\">yes</BridgeParameter></BrowseRequest>",
		"<RunMimbRequest><Import bridgeIdentifier=\"MetaIntegrationXml\"><BridgeParameter bridgeParameterIdentifier=\"File\">%s/in.xml</BridgeParameter></Import>"
				+ "<Export bridgeIdentifier=\"MetaIntegrationXml\"><BridgeParameter bridgeParameterIdentifier=\"File\">%s/out.xml</BridgeParameter></Export></RunMimbRequest>",
		"<Frobnicate/>"
	};

	/**
	 * JUnit creates and removes this directory around each test, so every file below it, home
	 * included, is fresh for each test.
	 */
	@TempDir
	File tmp;

	private File home;

	@BeforeEach
	void setUp() throws Exception {
		// in.xml is the import file that the RunMimbRequest and the command-line runs refer to,
		// written as a MIX file of a sample store model.
		home = ExecTestHome.create(new File(tmp, "home"));
		File in = new File(tmp, "in.xml");
		new MIRMixManager(MIRLogger.getLogger(), in).writeFile(in, SampleModels.storeModel("Sales"));
	}

	private static class Run
	{
		/**
		 * The child's exit value, compared against MIMBReturnCode values.
		 */
		int status;
		String out;
		String err;
	}

	/** Starts the program in a JVM of its own, as bin/mimb does. */
	private Run mimb(String... args) throws Exception {
		return mimb(new HashMap<String, String>(), args);
	}

	private Run mimb(Map<String, String> environment, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		// The running JVM's own java binary and class path are used, so the child sees the same
		// classes, the test bridge included.
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		// mimb.home points the child at the installation that ExecTestHome.create built.
		command.add("-Dmimb.home=" + home.getAbsolutePath());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(MimbExecutable.class.getName());
		for (String arg : args)
			command.add(arg);
		File out = new File(tmp, "stdout.txt");
		File err = new File(tmp, "stderr.txt");
		// With tmp as the working directory, relative arguments such as in.xml resolve there. Each
		// run overwrites stdout.txt and stderr.txt, so they are read before the next call.
		ProcessBuilder builder = new ProcessBuilder(command).directory(tmp).redirectOutput(out).redirectError(err);
		builder.environment().putAll(environment);
		Process process = builder.start();
		// A child still running after 120 seconds fails the assertion instead of stalling the
		// test.
		assertTrue(process.waitFor(120, TimeUnit.SECONDS));
		Run run = new Run();
		run.status = process.exitValue();
		run.out = read(out);
		run.err = read(err);
		return run;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private File write(String name, String content) throws Exception {
		File file = new File(tmp, name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private String request(String xml) {
		// Every %s becomes the tmp path; for example, %s/out.xml becomes <tmp>/out.xml, so the
		// files named in requests land in this test's directory.
		return xml.replace("%s", tmp.getPath());
	}

	@Test
	void usageAndPid() throws Exception {
		Run help = mimb("-h");
		assertEquals(0, help.status);
		assertTrue(help.out.contains("-i, --import <value>") && help.out.contains("-X, --pid"), help.out);

		// -X makes PID= the first thing printed, even when the request that follows is refused.
		Run list = mimb("-X", "-i", "list");
		assertTrue(list.out.startsWith("PID="), list.out);
		// the bridge list is licensed: refused
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), list.status);
		assertTrue(list.out.contains("The tool failed"), list.out);
		assertFalse(list.out.contains("MetaIntegrationXml"), list.out);

		// An unknown option gives ERROR_EXE and prints the usage text.
		Run unknown = mimb("-q");
		assertEquals(MIMBReturnCode.ERROR_EXE.getValue(), unknown.status);
		assertTrue(unknown.out.contains("-h, --help"), unknown.out);
	}

	@Test
	void malformedOptionValueIsABadArgument() throws Exception {
		// -o is given a value it does not accept. The run must end with ERROR_EXE, show that
		// option's usage, and name the bad value on stderr without an uncaught exception trace.
		Run run = mimb("-i", "MetaIntegrationXml", "-f", "in.xml", "-o", "novalue");
		assertEquals(MIMBReturnCode.ERROR_EXE.getValue(), run.status);
		assertTrue(run.out.contains("-o, --importOption"), run.out);
		assertTrue(run.err.contains("novalue") && !run.err.contains("Exception in thread"), run.err);
	}

	@Test
	void commandLineRequestsAreRefusedWithoutLicence() throws Exception {
		File out = new File(tmp, "out.xml");
		// Each of the three command-line forms (run, bridge information, metamodel mapping) is
		// refused with ERROR_LICENSE, and the check after each one shows it produced nothing.
		Run run = mimb("-i", "MetaIntegrationXml", "-f", "in.xml", "-e", "MetaIntegrationXml", "-t", out.getPath(), "-v", "NONE");
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), run.status);
		assertFalse(out.exists());
		Run information = mimb("-i", "MetaIntegrationXml", "-f", "specs");
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), information.status);
		assertFalse(information.out.contains("[Bridge Parameters]"), information.out);
		Run mapping = mimb("-m", new File(tmp, "mapping.xml").getPath(), "-i", "MetaIntegrationXml");
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), mapping.status);
		assertFalse(new File(tmp, "mapping.xml").exists());
	}

	@Test
	void xmlRequestIsRefusedInItsReply() throws Exception {
		File reply = new File(tmp, "reply.xml");
		// Index 7 is the RunMimbRequest. With -y the refusal is also written as an XML error
		// reply, besides the exit status.
		Run run = mimb("-r", write("request.xml", request(LICENSED_REQUESTS[7])).getPath(), "-y", reply.getPath());
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), run.status);
		String xml = read(reply);
		assertTrue(xml.contains("<MimbErrorResponse errorCode=\"ERROR_LICENSE\"") && xml.contains("MIMB_GENERAL_ERROR"), xml);
		assertFalse(new File(tmp, "out.xml").exists());
	}

	@Test
	void scriptWriterRunsWithoutLicence() throws Exception {
		File script = new File(tmp, "run.sh");
		// The file names hold a space, a single quote and $HOME, so the script's quoting is put to
		// work; the validationLevel attribute ends up as -v.
		String xml = request("<RunMimbRequest validationLevel=\"ADVANCED\" commandLineFile=\"" + script.getPath() + "\">"
				+ "<Import bridgeIdentifier=\"MetaIntegrationXml\"><BridgeParameter bridgeParameterIdentifier=\"File/Directory\">%s/my in.xml</BridgeParameter></Import>"
				+ "<Export bridgeIdentifier=\"MetaIntegrationXml\"><BridgeParameter bridgeParameterIdentifier=\"File\">%s/it's $HOME.xml</BridgeParameter></Export></RunMimbRequest>");
		Run run = mimb("-r", write("request.xml", xml).getPath());
		assertEquals(0, run.status, run.err);
		String text = read(script);
		assertTrue(text.startsWith("#!/bin/sh\n"), text);

		// run by sh with a MIMB that prints its arguments, one a line
		File bin = new File(tmp, "bin");
		bin.mkdirs();
		// The fake MIMB prints each argument in brackets, so the output shows exactly how sh split
		// and expanded the script's arguments.
		File mimb = write("bin/MIMB", "#!/bin/sh\nfor a in \"$@\"; do echo \"[$a]\"; done\n");
		mimb.setExecutable(true);
		ProcessBuilder builder = new ProcessBuilder("sh", script.getPath()).redirectErrorStream(true);
		// bin goes first on PATH, so the script's MIMB resolves to the fake.
		builder.environment().put("PATH", bin.getPath() + File.pathSeparator + System.getenv("PATH"));
		Process process = builder.start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), out);
		// The expected lines show the File/Directory parameter as -f and the export File parameter
		// as -p File=..., with the quote and $HOME arriving literally.
		assertEquals(request("[-i]\n[MetaIntegrationXml]\n[-f]\n[%s/my in.xml]\n[-v]\n[ADVANCED]\n[-e]\n[MetaIntegrationXml]\n[-p]\n[File=%s/it's $HOME.xml]\n"), out, text);
	}

	@Test
	void noLicenceFileOemCodeOrEnvironmentPasses() throws Exception {
		// In this JVM's environment, OEM.getEnvOemCode gives NOT_OEM.
		assertEquals(OEMCode.NOT_OEM, OEM.getEnvOemCode(MIRLogger.getLogger()));
		// a licence file of any content is refused as a missing one
		write("home/conf/mimb.lic", "LICENSE KEY 0123456789\n");
		// The handler is removed in finally, so it is not left attached to the named logger when
		// an assertion fails.
		MIRLogger logger = MIRLogger.getLogger("MimbExecutableTest");
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		logger.addHandler(events);
		try {
			// null, empty, and OEM-looking names in either case all map to NOT_OEM, and each of
			// them is tried against every licensed request.
			for (String name : new String[] { null, "", "NOT_OEM", "MIMB_WEB", "mimb_web", "ANY_OEM" }) {
				assertEquals(OEMCode.NOT_OEM, OEM.getOemCode(name, logger), name);
				for (String xml : LICENSED_REQUESTS) {
					Request request = Request.decodeXmlRequest(XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream(request(xml).getBytes(StandardCharsets.UTF_8))).getDocumentElement());
					// executeRequest takes the home and the OEM name directly. Every call must
					// return an ErrorResponse with ERROR_LICENSE, the unknown <Frobnicate/>
					// request included.
					Response response = MimbExecutable.executeRequest(request, logger, home, name);
					assertTrue(response instanceof ErrorResponse, xml);
					assertEquals(MIMBReturnCode.ERROR_LICENSE, response.getReturnCode(), name + " " + xml);
				}
			}
		}
		finally {
			logger.removeHandler(events);
		}
		// No refused request may have written its mapping, browse or export file, nor the data
		// history under home.
		assertFalse(new File(tmp, "mapping.xml").exists() || new File(tmp, "browse.xml").exists() || new File(tmp, "out.xml").exists());
		assertFalse(new File(home, "data/data-history").exists());

		// nor does an OEM-looking environment of the program
		Map<String, String> environment = new HashMap<String, String>();
		// Several OEM-looking variables are all set to MIMB_WEB in the child's environment, and
		// the bridge list must still be refused.
		for (String name : new String[] { "OEM_CODE", "MIMB_OEM_CODE", "MIMB_OEM", "MIMB_OEM_TOKEN", "MIMB_WEB" })
			environment.put(name, "MIMB_WEB");
		Run run = mimb(environment, "-i", "list");
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), run.status);
	}
}
