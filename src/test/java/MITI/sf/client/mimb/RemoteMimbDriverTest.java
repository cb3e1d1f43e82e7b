/*
 * Tests the remote bridge driver and the agent client against a real MimbAgentServer started for
 * each test on a free local port, with a fresh home and work directory under JUnit's temporary
 * directory. Setup copies the project's two configuration files into that home before the agent is
 * constructed, and teardown stops the agent. Bridge lists and import/export runs are expected to
 * end in the licence error. The import/export test feeds the driver's log callback into the shared
 * lines list and then inspects the agent's work directory. The directory test round-trips a tree
 * through upload and download, both with and without zipping.
 */
package MITI.sf.client.mimb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sf.agent.MimbAgentServer;
import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MessageTypeType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote driver and the agent client against the bridge agent stand-in, started on
 * 127.0.0.1 on a free port: the agent runs each request through the executable, so bridge lists
 * and runs end with the licence error; files of a run travel to the agent and back.
 */
class RemoteMimbDriverTest
{
	/**
	 * JUnit creates a fresh directory for each test method and deletes it afterwards, so agent
	 * home, work directory and all input and output files are isolated per test.
	 */
	@TempDir
	File tmp;

	private File work;
	private MimbAgentServer agent;
	private String url;
	/**
	 * JUnit builds a new test instance per method by default, so this list starts empty in every
	 * test; only the import/export test's log callback fills it.
	 */
	private final List<MessageType> lines = new ArrayList<MessageType>();

	@BeforeEach
	void setUp() throws Exception {
		File home = new File(tmp, "home");
		new File(home, "conf").mkdirs();
		new File(home, "data").mkdirs();
		// The source path is relative, so it resolves against the working directory; the tests
		// expect to run where a home/conf folder holding both files exists.
		for (String name : new String[] { "conf.properties", "bridges.tsv" })
			Files.copy(new File("home/conf", name).toPath(), new File(home, "conf/" + name).toPath());
		work = new File(tmp, "work");
		// Port 0 lets the server pick any free port; the actual port is read back through getPort
		// to build the URL.
		agent = new MimbAgentServer(0, home, work);
		url = "http://127.0.0.1:" + agent.getPort() + "/MIMBWebServices";
	}

	@AfterEach
	void tearDown() {
		// Stopping the agent after every test releases its port and threads before the next test
		// starts another one.
		agent.stop();
	}

	/**
	 * Scans the collected messages in order and returns true at the first ERROR whose text
	 * contains the lowercase substring "license"; if nothing has been collected, the result is
	 * false.
	 */
	private boolean hasLicenceError() {
		for (MessageType line : lines)
			if (MessageTypeType.ERROR.equals(line.getType()) && line.get_value().contains("license"))
				return true;
		return false;
	}

	/**
	 * Builds the minimal bridge information the driver receives: one FILE parameter named "File",
	 * marked transferable. The test passes READ for the import side and WRITE for the export side.
	 */
	private static GetBridgeInformationResponse fileBridge(OpenModeType openMode) {
		GetBridgeInformationResponseBridgeParameter file = new GetBridgeInformationResponseBridgeParameter();
		file.setBridgeParameterIdentifier("File");
		file.setType(TypeType.FILE);
		file.setOpenMode(openMode);
		file.setTransferable(true);
		GetBridgeInformationResponse info = new GetBridgeInformationResponse();
		info.setBridgeDisplayName("Metadata XMI File");
		info.setBridgeParameter(new GetBridgeInformationResponseBridgeParameter[] { file });
		return info;
	}

	/**
	 * Lists regular files under the work directory as paths relative to it, so empty directories
	 * the agent leaves behind are not counted.
	 */
	private List<String> workFiles() throws Exception {
		List<String> files = new ArrayList<String>();
		Files.walk(work.toPath()).filter(Files::isRegularFile).forEach(path -> files.add(work.toPath().relativize(path).toString()));
		return files;
	}

	@Test
	void bridgeListEndsWithTheLicenceErrorAndNoOemTokenPasses() throws Exception {
		// A null OEM token is accepted by the constructor; only a non-null token is rejected
		// below.
		RemoteMimbDriver driver = new RemoteMimbDriver(url, null);
		// The failure surfaces as a MimbErrorResponse that carries an error code, a message and
		// the agent's error log, whose last entry is checked to be an ERROR.
		MimbErrorResponse error = assertThrows(MimbErrorResponse.class, () -> driver.getBridgeList(DirectionType.IMPORT));
		assertEquals("ERROR_LICENSE", error.getErrorCode());
		assertTrue(error.getMessage().contains("license"), error.getMessage());
		assertEquals(MessageTypeType.ERROR, error.getErrorLog().getMessage()[error.getErrorLog().getMessage().length - 1].getType());
		// the agent issues no OEM licence token
		assertThrows(MimbAgentFault.class, () -> new RemoteMimbDriver(url, "partner-token"));
		assertThrows(MimbAgentFault.class, () -> new MimbClient(url, "partner-token"));
	}

	@Test
	void importExportWithFilesEndsWithTheLicenceError() throws Exception {
		File in = new File(tmp, "in.xml");
		Files.write(in.toPath(), "<model/>".getBytes(StandardCharsets.UTF_8));
		File out = new File(tmp, "out.xml");
		Files.write(out.toPath(), "<old/>".getBytes(StandardCharsets.UTF_8));
		Map<String, String> importParameters = new HashMap<String, String>();
		importParameters.put("File", in.getPath());
		Map<String, String> exportParameters = new HashMap<String, String>();
		exportParameters.put("File", out.getPath());
		RemoteMimbDriver driver = new RemoteMimbDriver(url, false, true, null, null);
		// A failed run is reported as a false return, not an exception; the callback guards
		// against a log whose message array is null before copying its entries into lines.
		boolean result = driver.executeImportExport("MetaIntegrationXml", fileBridge(OpenModeType.READ), importParameters, true,
				"MetaIntegrationXml", fileBridge(OpenModeType.WRITE), exportParameters, true, ResetCacheType.KEEP, ValidationLevelType.BASIC,
				log -> { if (log.getMessage() != null) for (MessageType line : log.getMessage()) lines.add(line); }, 0);
		assertFalse(result);
		assertTrue(hasLicenceError(), lines.toString());
		// the failed run left the existing export file as it was, and the agent kept none of the run's files but its log
		assertEquals("<old/>", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
		// Exactly one file may remain, and it must sit under a logs path; any uploaded input or
		// partial output left behind would raise the count.
		assertEquals(1, workFiles().size(), workFiles().toString());
		assertTrue(workFiles().get(0).startsWith("logs"), workFiles().toString());
	}

	@Test
	void directoryTravelsToTheAgentAndBack() throws Exception {
		File source = new File(tmp, "source");
		new File(source, "sub").mkdirs();
		// The byte values wrap modulo 256; for example, i = 9 gives 279, which is stored as 23.
		// The file is larger than 65536 bytes.
		byte[] data = new byte[70000];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 31);
		Files.write(new File(source, "sub/a.bin").toPath(), data);
		Files.write(new File(source, "b.txt").toPath(), "text".getBytes(StandardCharsets.UTF_8));
		MimbClient client = new MimbClient(url);
		// Each pass uses a new parameter and its own target directory (targetfalse, then
		// targettrue), so the zipped transfer cannot reuse the unzipped one's output.
		for (boolean zip : new boolean[] { false, true }) {
			BridgeParameterType parameter = new BridgeParameterType();
			parameter.set_value(source.getPath());
			// The upload rewrites the parameter's value away from the local path and returns the
			// handle that the download later uses to fetch the same tree.
			String handle = MimbUtil.uploadDirectory(client, parameter, zip);
			assertFalse(parameter.get_value().equals(source.getPath()));
			File target = new File(tmp, "target" + zip);
			target.mkdirs();
			MimbUtil.downloadDirectory(client, target.getPath(), handle, zip);
			assertArrayEquals(data, Files.readAllBytes(new File(target, "sub/a.bin").toPath()));
			assertEquals("text", new String(Files.readAllBytes(new File(target, "b.txt").toPath()), StandardCharsets.UTF_8));
		}
	}
}
