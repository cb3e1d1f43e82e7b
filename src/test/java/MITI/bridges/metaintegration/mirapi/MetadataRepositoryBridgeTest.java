/*
 * Exercises the Metadata Repository import and export bridges end to end against a repository
 * server that is started once for the whole class on a port the system picks. Each test loads the
 * bridge through the installation's bridge list and writes or reads models as MIX files in
 * temporary folders. It then drives run, test or browse with options naming the server URL, the
 * Administrator login and a repository path. Exported content stays on the shared server for later
 * tests, so each test uses its own repository path. Failures are checked by their exact catalogue
 * message text.
 */
package MITI.bridges.metaintegration.mirapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRMetaIntegrationRepositoryImpl.MBC_MIRAPIIMPL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.repositoryserver.RepositoryServer;
import MITI.server.services.MimbServices;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.repository.Repository;
import MITI.util.Encryption;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Metadata Repository import and export bridges, found through the bridge list, run through
 * their Interfaces in a child JVM as the program runs them, against the repository server stand-in started on a free port.
 */
class MetadataRepositoryBridgeTest
{
	/**
	 * The server is started with this password, and every successful login uses it; tests pass
	 * another value only to get the wrong-password error.
	 */
	private static final String PASSWORD = "s3cret";

	@TempDir
	static File tmp;

	private static RepositoryServer server;
	private static String url;

	private MIRLogger logger;
	private BufferedLogEventHandler events;
	private BridgeEnvironment env;

	@BeforeAll
	static void start() throws Exception
	{
		// Port 0 lets the server take a free port, and getPort reads back the one actually used.
		server = new RepositoryServer(0, new File(tmp, "server"), PASSWORD);
		server.start();
		// Every option set and the services URL are built on this base; the wrong-URL test
		// contrasts /MM with another application path, /Other.
		url = "http://localhost:" + server.getPort() + "/MM";
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}

	@BeforeEach
	void setUp()
	{
		logger = MIRLogger.getLogger("MetadataRepositoryBridgeTest");
		// Loggers are shared by name, so handlers left by an earlier test are removed before a
		// fresh buffer collects only this test's events.
		logger.removeAllHandlers();
		events = new BufferedLogEventHandler();
		logger.addHandler(events);
		// The environment reads the installation from the relative folder home, so tests must run
		// from the project directory.
		env = new BridgeEnvironment(MIRSetup.load(new File("home"), logger));
	}

	/** The bridge's Interface as the program finds it: through the bridge list. */
	private BridgeInterface bridge(boolean isExport) throws MIRException
	{
		// Each call builds a new bridge list and loader, and isExport picks between the export and
		// import entries.
		return new BridgeLoader(env.getJavaDirectory(), logger).load(MIRModelBridges.load(new File("home"), logger).getBridge("MetadataRepository", isExport));
	}

	private static MimbOptions options(String url, String password, String contentPath)
	{
		MimbOptions options = new MimbOptions();
		options.addOption(MBC_MIRAPI.BP_MIR_URL.getParameterId(), url, "");
		options.addOption(MBC_MIRAPI.BP_MIR_USER.getParameterId(), "Administrator", "");
		options.addOption(MBC_MIRAPI.BP_MIR_PASSWORD.getParameterId(), password, "");
		// The content path is the slash-separated location of the model in the repository; tests
		// that only need the login pass an empty path.
		options.addOption(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH.getParameterId(), contentPath, "");
		return options;
	}

	private static MIRClass table(MIRDesignPackage designPackage, String name, String... columns)
	{
		MIRClass table = new MIRClass();
		table.setName(name);
		designPackage.addNamespaceElement(table);
		for (int i = 0; i < columns.length; i++)
		{
			MIRAttribute column = new MIRAttribute();
			column.setName(columns[i]);
			// Positions start at 1 in the declared order, and the columns helper reads them back
			// in that order.
			column.setPosition((short) (i + 1));
			table.addFeature(column);
		}
		return table;
	}

	/** A store model of two tables, as an import from the source file gives it. */
	private static MIRStoreModel salesModel(File source)
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName("Sales Tables");
		model.addDesignPackage(designPackage);
		table(designPackage, "CUSTOMER", "ID", "NAME");
		table(designPackage, "ORDERS", "ID", "CUSTOMER_ID", "AMOUNT");
		// The source named here is the file that export attaches, and the import later writes it
		// to the file named by its original file option.
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setBridgeName("SqlScriptImport");
		origin.setSource(source.getAbsolutePath());
		model.addMetadataOrigin(origin);
		return model;
	}

	/** Exports the model with the given options, as the program runs the export bridge. */
	private void export(MIRStoreModel model, MimbOptions options) throws Exception
	{
		// nanoTime keeps each call's folder name distinct, so several exports never share an input
		// folder.
		File input = new File(tmp, "export" + System.nanoTime());
		input.mkdirs();
		// The export bridge reads its model from this folder's model file, so the file has to be
		// written before run.
		new MIRMixManager(logger, input).writeFile(MIRMixManager.getModelFile(input), model);
		bridge(true).run("MetadataRepository", input, options, env, logger);
	}

	private static String columns(MIRClass table)
	{
		StringBuilder names = new StringBuilder();
		for (Object column : table.getFeatureByPosition())
		{
			// Names are joined with commas in position order; for example, ORDERS gives
			// ID,CUSTOMER_ID,AMOUNT.
			names.append(names.length() == 0 ? "" : ",").append(((MIRAttribute) column).getName());
		}
		return names.toString();
	}

	@Test
	void exportThenImportKeepsTablesColumnsAndTheOriginalFile() throws Exception
	{
		File source = new File(tmp, "sales.sql");
		Files.write(source.toPath(), "CREATE TABLE CUSTOMER (ID INT, NAME VARCHAR(40));".getBytes(StandardCharsets.UTF_8));
		File input = new File(tmp, "export");
		input.mkdirs();
		new MIRMixManager(logger, input).writeFile(MIRMixManager.getModelFile(input), salesModel(source));
		// The export goes to Projects/Sales, the same path the import below reads back.
		bridge(true).run("MetadataRepository", input, options(url, PASSWORD, "Projects/Sales"), env, logger);

		File output = new File(tmp, "import");
		output.mkdirs();
		File original = new File(tmp, "original.sql");
		MimbOptions importOptions = options(url, PASSWORD, "Projects/Sales");
		// The original file option makes the import write the attached source here; its text is
		// compared with sales.sql at the end.
		importOptions.addOption(MBC_MIRAPI.BP_ORIGINAL_FILE.getParameterId(), original.getPath(), "");
		bridge(false).run("MetadataRepository", output, importOptions, env, logger);

		MIRStoreModel imported = (MIRStoreModel) new MIRMixManager(logger, output).readFile(MIRMixManager.getModelFile(output));
		assertEquals("Sales", imported.getName());
		MIRDesignPackage designPackage = imported.getDesignPackage("Sales Tables");
		assertEquals("ID,NAME", columns((MIRClass) designPackage.getNamespaceElement("CUSTOMER")));
		assertEquals("ID,CUSTOMER_ID,AMOUNT", columns((MIRClass) designPackage.getNamespaceElement("ORDERS")));
		// The attached file must come back with the same content as sales.sql.
		assertEquals(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8), new String(Files.readAllBytes(original.toPath()), StandardCharsets.UTF_8));
	}

	/** With "Add to configuration" the test needs the configuration; the original file must exist. */
	@Test
	void testChecksTheConfigurationAndTheOriginalFile() throws Exception
	{
		MimbOptions options = options(url, PASSWORD, "");
		options.addOption(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION.getParameterId(), "true", "");
		options.addOption(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH.getParameterId(), "/Checked", "");
		// No configuration /Checked exists yet, so test refuses with the not-found message naming
		// that path.
		MIRException e = assertThrows(MIRException.class, () -> bridge(true).test("MetadataRepository", options, env, logger));
		assertEquals(MBC_MIRAPIIMPL.ERR_MIR_OBJECT_NOT_FOUND.getMessage("/Checked"), e.getMessage());

		MimbServices services = MimbServices.connect(url + "/services");
		// Logs in directly through the services with the password encrypted and hex-encoded, as
		// loginEncrypted takes it, then creates an object named Checked at the root; after that,
		// the same test passes.
		SessionHandle session = services.getAuthentication().loginEncrypted("Administrator", Encryption.bytesToHex(Encryption.encrypt(PASSWORD.getBytes(StandardCharsets.UTF_8))), null, true);
		services.getRepository().create(session, (short) 168, "Checked", null, Repository.ROOT);
		services.getAuthentication().logout(session);
		assertTrue(bridge(true).test("MetadataRepository", options, env, logger));

		File missing = new File(tmp, "missing.sql");
		// The options object is reused, so the configuration check still applies, and now the
		// original file is checked too, which was never created.
		options.addOption(MBC_MIRAPI.BP_ORIGINAL_FILE.getParameterId(), missing.getPath(), "");
		e = assertThrows(MIRException.class, () -> bridge(true).test("MetadataRepository", options, env, logger));
		// The message carries the absolute path, even though the option was given through getPath.
		assertEquals(MBC_MIRAPIIMPL.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(missing.getAbsolutePath()), e.getMessage());
	}

	@Test
	void browseGivesTheRepositoryTree() throws Exception
	{
		File input = new File(tmp, "browse-export");
		input.mkdirs();
		new MIRMixManager(logger, input).writeFile(MIRMixManager.getModelFile(input), salesModel(new File(tmp, "none.sql")));
		// The export creates the nested path Browsed/Area/Orders, which browse must then show as
		// two folders and a content.
		bridge(true).run("MetadataRepository", input, options(url, PASSWORD, "Browsed/Area/Orders"), env, logger);

		File browsed = new File(tmp, "browse/model.xml");
		// Browse writes the repository tree as a directory structure model into the named file,
		// which is then read back as that type.
		bridge(false).browse("MetadataRepository", browsed, "", options(url, PASSWORD, ""), env, logger);
		MIRDirectoryStructureModel tree = (MIRDirectoryStructureModel) new MIRMixManager(logger, browsed).readFile(browsed);
		MIRFolder top = (MIRFolder) tree.getFolderContent("Browsed");
		assertNotNull(top);
		MIRStoreContent content = (MIRStoreContent) ((MIRFolder) top.getFolderContent("Area")).getFolderContent("Orders");
		// The native id is the full slash path, the same form the content path option takes.
		assertEquals("Browsed/Area/Orders", content.getNativeId());
	}

	/** Another web application of the server, and a port where nothing listens. */
	@Test
	void wrongUrlIsRefused() throws Exception
	{
		int closedPort;
		// Binds a free loopback port and closes it at once, so nothing is listening there when the
		// bridge connects.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			closedPort = socket.getLocalPort();
		}
		// Two different failures must give one message: another web application on the live
		// server, and a port with no listener.
		for (String wrong : new String[] { "http://localhost:" + server.getPort() + "/Other", "http://localhost:" + closedPort + "/MM" })
		{
			MIRException e = assertThrows(MIRException.class,
				() -> bridge(false).test("MetadataRepository", options(wrong, PASSWORD, ""), env, logger));
			// The URL is passed as the assertion message, so a failure shows which of the two
			// cases went wrong.
			assertEquals(MBC_MIRAPIIMPL.ERR_WRONG_MIR_URL.getMessage(), e.getMessage(), wrong);
		}
	}

	@Test
	void wrongPasswordIsRefused()
	{
		MIRException e = assertThrows(MIRException.class,
			() -> bridge(false).test("MetadataRepository", options(url, "wrong", ""), env, logger));
		assertEquals(MBC_MIRAPIIMPL.ERR_WRONG_USER_PASS.getMessage(), e.getMessage());
	}

	@Test
	void missingLocationIsRefused()
	{
		MIRException e = assertThrows(MIRException.class,
			() -> bridge(false).run("MetadataRepository", new File(tmp, "missing"), options(url, PASSWORD, "Projects/Missing"), env, logger));
		assertEquals(MBC_MIRAPIIMPL.ERR_MIR_OBJECT_NOT_FOUND.getMessage("Projects/Missing"), e.getMessage());
	}

	/** A path with a missing folder finds nothing, though its last name is a content elsewhere. */
	@Test
	void pathWithAMissingFolderIsRefused() throws Exception
	{
		// Found/Sales exists, so only the folder NoSuchFolder is missing; the lookup has to follow
		// each folder, not just match the last name.
		export(salesModel(new File(tmp, "none.sql")), options(url, PASSWORD, "Found/Sales"));
		MIRException e = assertThrows(MIRException.class,
			() -> bridge(false).run("MetadataRepository", new File(tmp, "missing-folder"), options(url, PASSWORD, "Found/NoSuchFolder/Sales"), env, logger));
		assertEquals(MBC_MIRAPIIMPL.ERR_MIR_OBJECT_NOT_FOUND.getMessage("Found/NoSuchFolder/Sales"), e.getMessage());
	}

	/** A content and a configuration at the root are browsed with their own paths, and the browsed path imports. */
	@Test
	void browsedPathOfARootContentImports() throws Exception
	{
		export(salesModel(new File(tmp, "none.sql")), options(url, PASSWORD, "TopContent"));
		MimbServices services = MimbServices.connect(url + "/services");
		SessionHandle session = services.getAuthentication().loginEncrypted("Administrator", Encryption.bytesToHex(Encryption.encrypt(PASSWORD.getBytes(StandardCharsets.UTF_8))), null, true);
		// Creates an object at the root next to the exported TopContent, so browse sees a
		// configuration and a content at the top level.
		services.getRepository().create(session, (short) 168, "TopConfiguration", null, Repository.ROOT);
		services.getAuthentication().logout(session);

		File browsed = new File(tmp, "browse-root/model.xml");
		bridge(false).browse("MetadataRepository", browsed, "", options(url, PASSWORD, ""), env, logger);
		MIRDirectoryStructureModel tree = (MIRDirectoryStructureModel) new MIRMixManager(logger, browsed).readFile(browsed);
		assertEquals("TopConfiguration", ((MIRConfigurationContent) tree.getFolderContent("TopConfiguration")).getNativeId());
		File output = new File(tmp, "import-root");
		output.mkdirs();
		// The browsed native id is used unchanged as the content path, which shows that browse and
		// import agree on root paths.
		bridge(false).run("MetadataRepository", output, options(url, PASSWORD, ((MIRStoreContent) tree.getFolderContent("TopContent")).getNativeId()), env, logger);
		assertEquals("Sales", new MIRMixManager(logger, output).readFile(MIRMixManager.getModelFile(output)).getName());
	}

	/** Without "Add to configuration" the server is handed no configuration path. */
	@Test
	void exportNotAddedToConfigurationNamesNone() throws Exception
	{
		MimbOptions options = options(url, PASSWORD, "Unpublished/Sales");
		// Add to configuration is false while a configuration path is still set, and that path
		// must never show up in the log.
		options.addOption(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION.getParameterId(), "false", "");
		options.addOption(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH.getParameterId(), "/Published", "");
		export(salesModel(new File(tmp, "none.sql")), options);
		// Scans every event this run buffered for the configuration path.
		for (LogEvent event : events.getEvents())
		{
			assertFalse(event.getText().contains("/Published"), event.getText());
		}
	}

	/** A model whose metadata origin names no source file, as a database import's, exports without the attachment. */
	@Test
	void modelWithoutSourceFileExports() throws Exception
	{
		MIRStoreModel model = salesModel(new File(tmp, "none.sql"));
		// With an empty source there is no file to attach; the test passes if the export finishes
		// without throwing.
		model.getMetadataOrigin().setSource("");
		export(model, options(url, PASSWORD, "Database/Sales"));
	}
}
