/*
 * Runs the HDFS import bridge against a directory tree on the local disk. setUp gives each test a
 * logger with only a buffered handler, a BridgeEnvironment from the setup under "home", a Hadoop
 * configuration directory whose core-site.xml points fs.defaultFS at the local file system, and an
 * empty driver directory. options passes those directories and the root folder to the bridge. The
 * successful test reads the model the run wrote, validates it and walks its packages folder by
 * folder; the other test checks that a missing root fails without leaving a model file.
 */
package MITI.bridges.HadoopDistributedFileSystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.javapi.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
import MITI.messages.MIRApacheHDFS.MBI_HDFS_COMMON;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HDFS import run through its Interface and a child JVM, on the local file system
 * (fs.defaultFS=file:///).
 */
class HdfsImportTest
{
	@TempDir
	File tmp;

	private MIRLogger logger;
	private BridgeEnvironment env;
	private File configDir;
	private File driverDir;

	@BeforeEach
	void setUp() throws Exception {
		logger = MIRLogger.getLogger("HdfsImportTest");
		// Removing the existing handlers leaves the buffered handler as the only receiver of the
		// test's events.
		logger.removeAllHandlers();
		logger.addHandler(new BufferedLogEventHandler());
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
		configDir = new File(tmp, "conf");
		configDir.mkdirs();
		write(new File(configDir, "core-site.xml"), "<?xml version=\"1.0\"?>\n<configuration>\n"
				+ "  <property><name>fs.defaultFS</name><value>file:///</value></property>\n</configuration>\n");
		driverDir = new File(tmp, "drivers");
		driverDir.mkdirs();
	}

	private static void write(File file, String text) throws Exception {
		// Missing parent folders are created first, so nested paths such as raw/.../orders.csv can
		// be written directly.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** On the local file system the root folder is taken from the user's home directory. */
	private static String rootFolder(File dir) {
		// Relativizes dir against the home directory; for example, home /home/u and dir
		// /tmp/t/data give "../../tmp/t/data".
		return Paths.get(System.getProperty("user.home")).toAbsolutePath().relativize(dir.toPath().toAbsolutePath()).toString();
	}

	private MimbOptions options(File root) {
		MimbOptions options = new MimbOptions();
		options.addOption(MBI_HDFS.BP_HADOOP_DRIVER_DIR.getParameterId(), driverDir.getPath(), "");
		options.addOption(MBI_HDFS.BP_HDFS_CONFIG_DIR.getParameterId(), configDir.getPath(), "");
		options.addOption(MBI_HDFS_COMMON.BP_HDFS_ROOT_FOLDER.getParameterId(), rootFolder(root), "");
		return options;
	}

	/** The package of a directory: the model holds one package per folder of its absolute path. */
	private static MIRDesignPackage folder(MIRStoreModel model, File dir) {
		MIRDesignPackage result = null;
		// A Path iterates over its name elements without the root, so /tmp/t/data yields tmp, t
		// and data: the first is looked up as a top-level package and each next one inside the
		// previous.
		for (java.nio.file.Path part : dir.toPath().toAbsolutePath()) {
			result = result == null ? model.getDesignPackage(part.toString()) : (MIRDesignPackage) result.getNamespaceElement(part.toString());
			assertNotNull(result, "no package for " + part);
		}
		return result;
	}

	private static String property(MIRFlatTextFile file, String name) {
		// Returns the value of the first property whose type has the given name, or null when
		// there is none.
		for (MIRPropertyValue value : file.getPropertyValues()) {
			if (value.getPropertyType().getName().equals(name)) {
				return value.getValue();
			}
		}
		return null;
	}

	@Test
	void importsADirectoryTreeAsPackagesAndFiles() throws Exception {
		File tree = new File(tmp, "data");
		write(new File(tree, "customers.csv"), "id,name\n1,Ann\n");
		write(new File(tree, "raw/2024/orders.csv"), "id,amount\n1,10.5\n2,3\n");
		write(new File(tree, "raw/readme.txt"), "notes");

		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		// The run must report success; its model is then read from the file that
		// MIRMixManager.getModelFile names in the run directory.
		assertTrue(new BridgeInterface().run("ApacheHdfs", runDir, options(tree), env, logger));

		File modelFile = MIRMixManager.getModelFile(runDir);
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager(logger, modelFile).readFile(modelFile);
		// the program validates what a run imports, at its default level
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, false, MIRLogger.getLogger());
		assertEquals("HADOOP", model.getSystemType());

		MIRDesignPackage data = folder(model, tree);
		MIRFlatTextFile customers = (MIRFlatTextFile) data.getNamespaceElement("customers.csv");
		assertNotNull(customers);
		// Length is compared with the character count of the content, which equals its byte count
		// because the text is ASCII.
		assertEquals(String.valueOf("id,name\n1,Ann\n".length()), property(customers, "Length"));

		MIRDesignPackage raw = (MIRDesignPackage) data.getNamespaceElement("raw");
		assertNotNull(raw.getNamespaceElement("readme.txt"));
		MIRFlatTextFile orders = (MIRFlatTextFile) ((MIRDesignPackage) raw.getNamespaceElement("2024")).getNamespaceElement("orders.csv");
		assertNotNull(orders);
		assertEquals("FILE", orders.getNativeType());
		// data holds only customers.csv and raw, and raw holds only readme.txt and its subfolder,
		// so no other entries are imported.
		assertEquals(2, data.getNamespaceElementCount());
		assertEquals(2, raw.getNamespaceElementCount());
	}

	@Test
	void missingDirectoryIsRefused() {
		File runDir = new File(tmp, "run");
		runDir.mkdirs();
		File missing = new File(tmp, "no-such-dir");
		// The run fails with a MIRException naming the missing directory, and no model file is
		// left behind.
		MIRException e = assertThrows(MIRException.class, () -> new BridgeInterface().run("ApacheHdfs", runDir, options(missing), env, logger));
		assertTrue(e.getMessage().contains("no-such-dir"), e.getMessage());
		assertFalse(MIRMixManager.getModelFile(runDir).exists());
	}
}
