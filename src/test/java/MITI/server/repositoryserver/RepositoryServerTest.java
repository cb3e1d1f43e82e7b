/*
 * Starts a repository server on a free port with its data under the temporary directory, and
 * connects every client through MimbServices. One administrator session is kept in static fields
 * that all tests share. Tests cover login, repository objects and links, file transfer,
 * asynchronous operations with their logs, integration servers and user-defined scripts.
 * Operations run in the background, so waitFor polls their status until it leaves the running
 * value 1. The restart test replaces the server and all static clients, then calls start() again
 * so that later tests reach a server on the default data directory.
 */
package MITI.server.repositoryserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.server.services.MimbServices;
import MITI.server.services.authentication.Authentication;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.BridgeParameter;
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.fileaccess.FileAccess;
import MITI.server.services.fileaccess.FileAccessException;
import MITI.server.services.fileaccess.FileAccessUtil;
import MITI.server.services.fileaccess.FileItem;
import MITI.server.services.integrationserver.IntegrationServer;
import MITI.server.services.integrationserver.IntegrationServerException;
import MITI.server.services.log.Log;
import MITI.server.services.log.OperationStatus;
import MITI.server.services.operation.OperationParameter;
import MITI.server.services.operation.Operation;
import MITI.server.services.operation.OperationIsntRunningException;
import MITI.server.services.operation.OperationParameters;
import MITI.server.services.operation.internal.OperationThread;
import MITI.server.services.repository.IllegalNameException;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryException;
import MITI.util.Encryption;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The repository server stand-in started on a free port of 127.0.0.1 and used through the
 * project's client side, as the Metadata Repository bridges and the script shell use it.
 */
class RepositoryServerTest {

	/**
	 * Given to the server as the administrator password, and used by every login in this class.
	 */
	private static final String PASSWORD = "s3cret";

	@TempDir
	static File temp;

	private static RepositoryServer server;
	private static Authentication authentication;
	private static Repository repositoryService;
	private static FileAccess fileAccessService;
	private static Log log;
	private static Operation operation;
	private static IntegrationServer integrationServer;
	private static SessionHandle session;

	@BeforeAll
	static void start() throws Exception {
		// The default data directory; the restart test calls this again at its end to bring the
		// class server back.
		start(new File(temp, "data"));
	}

	/**
	 * Reassigns every static client and the session, so after any restart all tests talk to the
	 * new server.
	 */
	private static void start(File data) throws Exception {
		server = new RepositoryServer(0, data, PASSWORD);
		server.start();
		MimbServices services = MimbServices.connect("http://127.0.0.1:" + server.getPort() + "/MM/services");
		authentication = services.getAuthentication();
		repositoryService = services.getRepository();
		fileAccessService = services.getFileAccess();
		log = services.getLog();
		operation = services.getOperation();
		integrationServer = services.getIntegrationServer();
		session = login(PASSWORD);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	private static SessionHandle login(String password) throws Exception {
		return authentication.loginEncrypted("Administrator", Encryption.bytesToHex(Encryption.encrypt(password.getBytes(StandardCharsets.UTF_8))), null, true);
	}

	/** Waits for the end of the operation and gives its final status. */
	private static short waitFor(int operationId) throws Exception {
		// At most 600 polls 50 ms apart, about 30 seconds; the tests expect 3 where the operation
		// did its work and 2 where its log reports a failure.
		for (int i = 0; i < 600; i++) {
			short status = operation.getOperationStatus(session, operationId);
			if (status != 1) {
				return status;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("operation " + operationId + " still runs");
	}

	private static String logText(int operationId) throws Exception {
		// Reads at most 100 events at DEBUG level; the restart and purge checks rely on this
		// helper seeing only the given operation's events.
		OperationStatus status = log.getOperationStatus(session, operationId, MessageLiteral.DEBUG, 0, 100, 0);
		StringBuilder text = new StringBuilder();
		for (LogEvent event : status.getLogEvents()) {
			text.append(event.getText()).append('\n');
		}
		return text.toString();
	}

	/**
	 * Exports an empty store model that carries only a name, enough for the import and restore
	 * checks to compare names.
	 */
	private static File modelFile(File directory, String name) throws Exception {
		MIRStoreModel model = new MIRStoreModel();
		model.setName(name);
		directory.mkdirs();
		File file = new File(directory, "model.xml");
		new MIRMIXExport().run(file, model, MIRLogger.getLogger());
		return file;
	}

	@Test
	void loginAndLogout() throws Exception {
		assertThrows(AuthenticationException.class, () -> login("wrong"));
		SessionHandle other = login(PASSWORD);
		assertEquals("Administrator", other.getUserName());
		// Logout returns true, and from then on the session is refused.
		assertTrue(authentication.logout(other));
		// an ended session is refused
		assertThrows(AuthenticationException.class, () -> repositoryService.singleList(other, Repository.ROOT, new short[] { 890 }, null));
	}

	@Test
	void repositoryObjectsAttributesLinksAndContents() throws Exception {
		Repository repository = repositoryService;
		ObjectDefinition folder = repository.create(session, (short) 157, "Sales", null, Repository.ROOT);
		ObjectDefinition model = repository.create(session, (short) 308, "Orders", new AttributeValue[] { new AttributeValue((short) 65, "orders db") }, folder);
		// Creating a second object with the same name under the same parent is an
		// IllegalNameException.
		assertThrows(IllegalNameException.class, () -> repository.create(session, (short) 157, "Sales", null, Repository.ROOT));
		// A folder cannot be created under the model, and this is refused as a
		// RepositoryException.
		assertThrows(RepositoryException.class, () -> repository.create(session, (short) 157, "Inner", null, model));

		// The value set for attribute 174 is what the folder listing below reports as the model's
		// name.
		repository.set(session, model, new AttributeValue[] { new AttributeValue((short) 65, "orders"), new AttributeValue((short) 174, "Orders 2") });
		ObjectDefinition read = repository.singleGet(session, model, new short[] { 65, 174 });
		assertEquals("orders", read.getAttributeValueValue((short) 65));
		assertEquals("Orders 2", read.getAttributeValueValue((short) 174));
		LinkedObject[] children = repository.singleList(session, folder, new short[] { 893 }, null).getLinks();
		assertEquals(1, children.length);
		assertEquals("Orders 2", children[0].getObject().getObjectName());
		assertEquals(folder.getObjectId(), repository.getParent(session, model).getObjectId());

		ObjectDefinition shortcuts = repository.create(session, (short) 157, "Shortcuts", null, Repository.ROOT);
		// The link is read back from the model's side through another association; unlink must
		// empty that listing again.
		repository.link(session, shortcuts, model, (short) 894);
		assertEquals("Shortcuts", repository.singleList(session, model, new short[] { 896 }, null).getLinks()[0].getObject().getObjectName());
		repository.unlink(session, shortcuts, model, (short) 894);
		assertEquals(0, repository.singleList(session, model, new short[] { 896 }, null).getLinks().length);

		// a content saved by a model import and restored into the file area
		FileAccess fileAccess = fileAccessService;
		String upload = FileAccessUtil.uploadFile(fileAccess, modelFile(new File(temp, "in"), "Orders model"), null);
		int importId = operation.startModelImportXmi(session, model, fileAccess.getRemotePath(upload), "v1", null, false, null);
		// The import runs in the background; only after waitFor returns 3 does the model hold
		// content.
		assertEquals(3, waitFor(importId));
		assertTrue(repository.hasContent(session, model));
		// restoreContent writes into an existing file handle, so an empty file is created first
		// and its remote path passed.
		String restored = fileAccess.createFile("restored.xml", null);
		repository.restoreContent(session, model, fileAccess.getRemotePath(restored));
		File local = new File(temp, "restored.xml");
		FileAccessUtil.downloadFile(fileAccess, restored, local);
		MIRObject content = MIRMIXImport.load(local, MIRLogger.getLogger());
		assertEquals("Orders model", content.getName());

		// Deleting the folder also deletes the model inside it, so reading the model throws.
		repository.singleDelete(session, folder);
		assertThrows(RepositoryException.class, () -> repository.singleGet(session, model, null));
	}

	@Test
	void fileUploadAndDownload() throws Exception {
		FileAccess fileAccess = fileAccessService;
		File directory = new File(temp, "upload");
		new File(directory, "sub").mkdirs();
		Files.write(new File(directory, "a.txt").toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
		// Three full buffers plus 7 bytes forces a transfer in several chunks with a short last
		// one; the (byte) cast wraps values, so i=256 is stored as 0.
		byte[] big = new byte[3 * FileAccessUtil.BUFFER_SIZE + 7];
		for (int i = 0; i < big.length; i++) {
			big[i] = (byte) i;
		}
		Files.write(new File(directory, "sub/b.bin").toPath(), big);

		String handle = FileAccessUtil.uploadDirectory(fileAccess, directory, null);
		// Uploads land in the "files" directory under the server's data directory; the canonical
		// path makes the comparison independent of how the path is spelled.
		assertTrue(fileAccess.getRemotePath(handle).startsWith(new File(server.getDataDirectory(), "files").getCanonicalPath()));
		File back = new File(temp, "download");
		back.mkdirs();
		FileAccessUtil.downloadDirectory(fileAccess, handle, back);
		assertEquals("alpha", new String(Files.readAllBytes(new File(back, "a.txt").toPath()), StandardCharsets.UTF_8));
		assertTrue(java.util.Arrays.equals(big, Files.readAllBytes(new File(back, "sub/b.bin").toPath())));

		FileAccessUtil.deleteDirectory(fileAccess, handle);
		// Once the directory is deleted, its handle is unknown.
		assertThrows(FileAccessException.class, () -> fileAccess.listFiles(handle));
		// no handle reaches outside the file area
		assertThrows(FileAccessException.class, () -> fileAccess.getFileData("../users.properties", 0, 100));
		assertThrows(FileAccessException.class, () -> fileAccess.createFile("../x", null));
		FileItem[] none = fileAccess.listFiles(fileAccess.createDirectory("empty", null));
		assertEquals(0, none.length);
	}

	@Test
	void operationStatusAndLogEvents() throws Exception {
		ObjectDefinition folder = repositoryService.create(session, (short) 157, "Empty", null, Repository.ROOT);
		String target = fileAccessService.getRemotePath(fileAccessService.createFile("out.xml", null));
		int exportId = operation.startModelExportXmi(session, folder, target);
		// The folder has no content, so the export fails (status 2) and its log says why.
		assertEquals(2, waitFor(exportId));
		assertTrue(logText(exportId).contains("\"Empty\" has no content."), logText(exportId));
		// The log service reports the same final status code as the operation service.
		assertEquals(2, log.getOperationStatus(session, exportId, MessageLiteral.DEBUG, 0, 100, 0).getStatusCode());

		// an operation that needs a part the code base does not hold ends failed and says so
		int lineageId = operation.startBuildingConnectionLineageCache(session, folder);
		assertEquals(2, waitFor(lineageId));
		assertTrue(logText(lineageId).contains("the lineage caches"), logText(lineageId));

		// a running operation is listed until it is aborted
		Files.write(new File(server.getDataDirectory(), "scripts/Wait.js").toPath(), "while (true) java.lang.Thread.sleep(20);\n".getBytes(StandardCharsets.UTF_8));
		int waitId = operation.startUserDefinedScript(session, folder, "Wait", "OnDemand", new OperationParameters());
		// Checked right after the start, with no waiting: a new operation is running at once.
		assertEquals(1, operation.getOperationStatus(session, waitId));
		// Taking the first entry assumes that this is the only operation running at this point.
		assertEquals(waitId, operation.listRunningOperations(session)[0].getOperationSession().getSessionId());
		operation.abortOperation(session, waitId);
		assertEquals(2, waitFor(waitId));
		// A second abort fails, because the operation has already ended.
		assertThrows(OperationIsntRunningException.class, () -> operation.abortOperation(session, waitId));

		int count = log.getEventsCount(session, lineageId, MessageLiteral.DEBUG);
		assertTrue(count > 0);
		// Passing Long.MAX_VALUE in that position yields no events, although the count above is
		// positive.
		OperationStatus later = log.getOperationStatus(session, lineageId, MessageLiteral.DEBUG, Long.MAX_VALUE, 100, 0);
		assertEquals(0, later.getLogEvents().length);
		operation.purgeOperation(session, lineageId);
		// Purging removes the operation's events, so the count drops to 0.
		assertEquals(0, log.getEventsCount(session, lineageId, MessageLiteral.DEBUG));
	}

	@Test
	void anOperationThatThrowsLogsItsSessionOut() throws Exception {
		// execute throws so that the backend's handling of a failing operation runs;
		// logCriticalError is overridden to do nothing.
		OperationThread failing = new OperationThread(server.getOperationBackend(), server.getAuthenticationBackend(), server.getLogBackend(), "Failing", null) {
			@Override
			protected boolean execute() {
				throw new IllegalStateException("the operation fails");
			}

			@Override
			protected void logCriticalError(Throwable t) {
			}
		};
		int failingId = server.getOperationBackend().startOperation(session, failing);
		// Waits for the thread to end before the status is read and the session is checked.
		failing.join();
		assertEquals(2, waitFor(failingId));
		// After the failure, the session created for the operation no longer passes the
		// authentication check.
		assertThrows(AuthenticationException.class, () -> server.getAuthenticationBackend().check(failing.getOperationSession()));
	}

	@Test
	void anOperationAfterARestartOnTheSameDataHasALogOfItsOwn() throws Exception {
		File data = new File(temp, "restarted");
		// The class server is stopped and a new one started on its own directory, so the two runs
		// share data.
		stop();
		start(data);
		Files.write(new File(data, "scripts/Hello.js").toPath(), "print('hello from ' + greeting);\n".getBytes(StandardCharsets.UTF_8));
		OperationParameters first = new OperationParameters();
		first.addParameter(new OperationParameter("greeting", "first"));
		assertEquals(3, waitFor(operation.startUserDefinedScript(session, Repository.ROOT, "Hello", "OnDemand", first)));
		stop();
		// The second server reads the same data directory that the first run wrote its log into.
		start(data);
		OperationParameters second = new OperationParameters();
		second.addParameter(new OperationParameter("greeting", "second"));
		int secondId = operation.startUserDefinedScript(session, Repository.ROOT, "Hello", "OnDemand", second);
		assertEquals(3, waitFor(secondId));
		// The log is read before the server stops, because afterwards the clients point at a
		// different server.
		String text = logText(secondId);
		stop();
		// Restores the default server before the assertion, so later tests still have a server
		// even if the check fails.
		start();
		// The second operation's log must not contain the first run's output, even though both
		// runs used the same data.
		assertTrue(text.contains("hello from second") && !text.contains("hello from first"), text);
	}

	@Test
	void integrationServersAndBridgeParameters() throws Exception {
		IntegrationServer integration = integrationServer;
		ObjectDefinition agent = integration.createServer(session, "Agent", "the bridge agent", "http://127.0.0.1:19970/MIMBWebServices", (byte) 1);
		// A second server under an existing name is refused, and the list still holds one.
		assertThrows(IntegrationServerException.class, () -> integration.createServer(session, "Agent", null, "http://127.0.0.1:1", (byte) 1));
		assertEquals(1, integration.listServers().length);
		integration.setDefaultServer(session, agent);
		assertEquals("Agent", integration.getDefaultServer().getObjectName());

		ObjectDefinition content = repositoryService.create(session, (short) 308, "Harvested", null, Repository.ROOT);
		integration.assignServerToHarvestableContent(session, agent, content);
		// The assignment can be read back from the content's side.
		assertEquals(agent.getObjectId(), integration.getAssignedServer(session, content).getObjectId());

		MimbTransformationParameter parameters = new MimbTransformationParameter();
		parameters.setBridgeId("MIRXmi");
		BridgeParameter file = new BridgeParameter();
		file.setId("File");
		file.setValue("/tmp/model.xml");
		parameters.setParameters(new BridgeParameter[] { file });
		// Parameters are saved for the content, and the next line reads them back by the content
		// alone.
		integration.saveMimbTransformationParameter(session, agent, content, parameters, true);
		MimbTransformationParameter saved = integration.getMimbTransformationParameter(session, content);
		assertEquals("MIRXmi", saved.getBridgeId());
		// generateParametersMap keys each value by its parameter id.
		assertEquals("/tmp/model.xml", saved.generateParametersMap().get("File"));
		// The agent is not a harvestable content, so reading parameters for it fails.
		assertThrows(IntegrationServerException.class, () -> integration.getMimbTransformationParameter(session, agent));
	}

	@Test
	void userDefinedScripts() throws Exception {
		// The runner provides getServices, getSession and operationObjectId, and turns each
		// operation parameter, such as folderName, into a script variable.
		Files.write(new File(server.getDataDirectory(), "scripts/Make folder.js").toPath(),
				("getServices().getRepository().create(getSession(), 157, folderName, null, operationObjectId);\n").getBytes(StandardCharsets.UTF_8));
		// Calls an undefined function, so the run ends with status 2 and its log names the
		// function.
		Files.write(new File(server.getDataDirectory(), "scripts/Broken.js").toPath(), "noSuchFunction();\n".getBytes(StandardCharsets.UTF_8));
		ObjectDefinition folder = repositoryService.create(session, (short) 157, "Scripts", null, Repository.ROOT);

		OperationParameters parameters = new OperationParameters();
		parameters.addParameter(new OperationParameter("folderName", "Made by a script"));
		int madeId = operation.startUserDefinedScript(session, folder, "Make folder", "OnDemand", parameters);
		assertEquals(3, waitFor(madeId));
		// The new folder is created under the object the operation was started on.
		assertEquals("Made by a script", repositoryService.singleList(session, folder, new short[] { 893 }, null).getLinks()[0].getObject().getObjectName());
		int brokenId = operation.startUserDefinedScript(session, folder, "Broken", "OnDemand", new OperationParameters());
		assertEquals(2, waitFor(brokenId));
		assertTrue(logText(brokenId).contains("noSuchFunction"), logText(brokenId));

		// the shipped script stores an uploaded model as the content of a new version
		FileAccess fileAccess = fileAccessService;
		File directory = new File(temp, "export");
		modelFile(directory, "Exported model");
		// the export uploads the whole directory of its model file
		Files.write(new File(directory, "notes.xml").toPath(), "<notes/>".getBytes(StandardCharsets.UTF_8));
		File attachment = new File(temp, "source.sql");
		Files.write(attachment.toPath(), "create table t(c int);".getBytes(StandardCharsets.UTF_8));
		ObjectDefinition content = repositoryService.create(session, (short) 308, "Exported", null, folder);
		OperationParameters store = new OperationParameters();
		// xmiFilePath is the remote path of the uploaded directory; attachmentCount gives how many
		// indexed attachment[i] parameters follow.
		store.addParameter(new OperationParameter("xmiFilePath", fileAccess.getRemotePath(FileAccessUtil.uploadDirectory(fileAccess, directory, null))));
		store.addParameter(new OperationParameter("attachmentCount", 1));
		store.addParameter(new OperationParameter("attachment[0]", fileAccess.getRemotePath(FileAccessUtil.uploadFile(fileAccess, attachment, null))));
		int storeId = operation.startUserDefinedScript(session, content, "Store model from MIMB", "Store model", store);
		// The operation log is the failure message, so a failed store shows its cause.
		assertEquals(3, waitFor(storeId), logText(storeId));

		// The version created by the script is found through association 811 from the content; its
		// restored content must be the exported model.
		ObjectDefinition version = repositoryService.singleList(session, content, new short[] { 811 }, null).getLinks()[0].getObject();
		String restored = fileAccess.createFile("stored.xml", null);
		repositoryService.restoreContent(session, version, fileAccess.getRemotePath(restored));
		File local = new File(temp, "stored.xml");
		FileAccessUtil.downloadFile(fileAccess, restored, local);
		assertEquals("Exported model", MIRMIXImport.load(local, MIRLogger.getLogger()).getName());
		LinkedObject[] attachments = repositoryService.listAttachments(session, version);
		assertEquals("source.sql", attachments[0].getObject().getObjectName());
		// The shipped script is found by name and is listed for object type 308.
		assertNotNull(operation.getUserDefinedScript(session, "Store model from MIMB"));
		assertFalse(operation.listUserDefinedScripts(session, (short) 308, null).length == 0);
	}
}
