/*
 * Runs bridges through their Interface classes and through JavaBridgeExec, each of which starts a
 * child JVM, and checks the files they leave behind. Saved models are imported into a run
 * directory and exported from it again. A missing required option is refused and leaves no model
 * file, and miscellaneous options turn into JVM arguments. Test and browse modes report a failed
 * test and an unknown class with their own messages, and a buffering log handler collects events
 * so the child's log can be checked.
 */
package MITI.bridges.javabridgeinterface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.metaintegration.xml.MIRMetaIntegrationMultiModelXmlExportInterface;
import MITI.bridges.metaintegration.xml.MIRMetaIntegrationMultiModelXmlImportInterface;
import MITI.bridges.metaintegration.xml.MIRMetaIntegrationXmlExportInterface;
import MITI.bridges.metaintegration.xml.MIRMetaIntegrationXmlImportInterface;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Bridges run through their Interface and JavaBridgeExec in a real child JVM.
 */
class JavaBridgeExecTest
{
	@TempDir
	File tmp;

	/**
	 * Collects every event the logger receives in these tests, including events relayed from the
	 * child JVM.
	 */
	private BufferedLogEventHandler buffer;
	private MIRLogger logger;
	private BridgeEnvironment env;

	@BeforeEach
	void setUp() {
		buffer = new BufferedLogEventHandler();
		logger = MIRLogger.getLogger("JavaBridgeExecTest");
		logger.removeAllHandlers();
		logger.addHandler(buffer);
		// The bridge environment is loaded from the home directory, relative to the working
		// directory.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	private static MimbOptions options(String name, String value) {
		MimbOptions options = new MimbOptions();
		options.addOption(name, value, "");
		return options;
	}

	/**
	 * Reads any model or structure file and returns only its name, which is what the tests
	 * compare.
	 */
	private static String readName(File file) throws MIRException {
		return new MIRMixManager(MIRLogger.getLogger(), file).readFile(file).getName();
	}

	/**
	 * True when any buffered event carries the given message code; codes are compared exactly.
	 */
	private boolean logged(String code) {
		for (LogEvent event : buffer.getEvents()) {
			if (code.equals(event.getCode())) {
				return true;
			}
		}
		return false;
	}

	@Test
	void importThenExportOfASavedModel() throws Exception {
		File input = new File(tmp, "input.xml");
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		// The input is a model saved in the program's own XML format, which the import reads back.
		new MIRMixManager(MIRLogger.getLogger(), input).writeFile(input, model);

		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// The import writes the model into the run directory's model file, which the export below
		// then reads.
		assertTrue(new MIRMetaIntegrationXmlImportInterface().run("MetaIntegrationXml", runDir, options("File", input.getPath()), env, logger));
		assertEquals("Sales", readName(MIRMixManager.getModelFile(runDir)));
		// the child's own log records reach this logger
		assertTrue(logged(MBCM.MSG_STARTING_JVM.getCode()));

		File output = new File(tmp, "out/output.xml");
		// The export writes to out/output.xml, and the test does not create the out directory
		// beforehand.
		new MIRMetaIntegrationXmlExportInterface().run("MetaIntegrationXml", runDir, options("File", output.getPath()), env, logger);
		assertEquals("Sales", readName(output));
	}

	@Test
	void importThenExportOfASavedMultiModel() throws Exception {
		File source = new File(tmp, "source");
		source.mkdirs();
		MIRMixManager manager = new MIRMixManager(MIRLogger.getLogger(), source);
		MIRDirectoryStructureModel root = new MIRDirectoryStructureModel();
		root.setName("Server");
		MIRStoreContent content = new MIRStoreContent();
		content.setName("sales");
		root.addFolderContent(content);
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		content.addModel(model);
		// Both the content's model and the directory structure are written to the source
		// directory, the form the multi-model import reads.
		manager.saveModel(content);
		manager.saveDirectoryStructure(root);

		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// The import copies the structure into the run directory, and the export then writes it
		// out to target, which does not exist yet.
		new MIRMetaIntegrationMultiModelXmlImportInterface().run("MetaIntegrationMultiModelXml", runDir, options("Directory", source.getPath()), env, logger);
		File target = new File(tmp, "target");
		new MIRMetaIntegrationMultiModelXmlExportInterface().run("MetaIntegrationMultiModelXml", runDir, options("Directory", target.getPath()), env, logger);

		MIRMixManager result = new MIRMixManager(MIRLogger.getLogger(), target);
		MIRDirectoryStructureModel loaded = result.loadDirectoryStructure();
		assertEquals("Server", loaded.getName());
		// The content is found by name, and its model loads with the original name.
		assertEquals("Sales", result.loadModel((MIRStoreContent) loaded.getFolderContent("sales")).getName());
	}

	@Test
	void missingMandatoryOptionIsRefusedWithItsMessage() {
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// An empty value for a required option counts as missing.
		MIRException e = assertThrows(MIRException.class,
				() -> new MIRMetaIntegrationXmlImportInterface().run("MetaIntegrationXml", runDir, options("File", ""), env, logger));
		assertTrue(e.getMessage().contains(MBCM.ERR_MISSING_REQUIRED_PARAMETER.getMessage("File")), e.getMessage());
		// No model file is left in the run directory after the refusal.
		assertTrue(!MIRMixManager.getModelFile(runDir).exists());
	}

	@Test
	void miscellaneousOptionsReachTheChildJvm() throws MIRException {
		JavaBridgeExec exec = new JavaBridgeExec(logger, TestBridge.class.getName(), new ClassPath(), env);
		// The -java.memory 2G pair becomes the JVM option -Xmx2G, placed before the bridge main
		// class; the value 100 of -f does not appear as an argument of its own.
		exec.configureMiscellaneousOptions(options("Miscellaneous", "-f 100 -java.memory 2G"), TestBridge.BP_MISCELLANEOUS);
		java.util.List<String> command = exec.getCommand();
		int main = command.indexOf(JavaBridgeExec.JAVA_BRIDGE_MAIN);
		assertTrue(command.subList(0, main).contains("-Xmx2G"), command.toString());
		assertTrue(!command.contains("100"));
	}

	@Test
	void testAndBrowseModes() throws Exception {
		JavaBridgeExec exec = new JavaBridgeExec(logger, TestBridge.class.getName(), new ClassPath(), env);
		// The test bridge's test passes for Answer yes and fails for no, with the bridge-test
		// error naming its class.
		exec.javaTest(options("Answer", "yes"));

		MIRException e = assertThrows(MIRException.class, () -> exec.javaTest(options("Answer", "no")));
		assertEquals(MBCM.ERR_BRIDGE_TEST_FAILED.getMessage(TestBridge.class.getName()), e.getMessage());

		File browsed = new File(tmp, "browse/model.xml");
		// Browse writes the structure file at the given path, with its root named after the last
		// argument.
		exec.javaBrowse(browsed, options("Answer", "yes"), null, "Schemas");
		assertEquals("Schemas", readName(browsed));

		// The class name is given with slashes; loading fails, and the message names the class
		// with dots.
		JavaBridgeExec missing = new JavaBridgeExec(logger, "MITI/bridges/NoSuchBridge", new ClassPath(), env);
		e = assertThrows(MIRException.class, () -> missing.javaTest(options("Answer", "yes")));
		assertEquals(MBCM.COULD_NOT_LOAD_JAVA_CLASS.getMessage("MITI.bridges.NoSuchBridge"), e.getMessage());
	}
}
