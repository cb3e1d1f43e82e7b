/*
 * Runs JavaScript scripts through Shell.run against a RepositoryServer that each test starts on a
 * free port, then checks what they print and the exit status Shell.run returns. Each test gets its
 * own temporary directory, which holds the server data, the script files and any generated
 * scripts. System.out is swapped for an in-memory buffer before each test and put back afterwards,
 * so output() reads everything the shell printed. Restore tests write a script with generateScript
 * on one server, then start a second server on another data directory and run that script and a
 * check script against it. The statuses asserted are 0 for a clean run, 1 when a script counted an
 * error or a script line failed, and 2 when the login or the script file is refused.
 */
package MITI.server.rhino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.server.repositoryserver.RepositoryServer;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Scripts run through the shell's start against the repository server stand-in.
 */
public class ShellTest {

	/**
	 * JUnit makes a new directory for each test method, so tests never share repository data or
	 * script files.
	 */
	@TempDir
	File dir;

	private RepositoryServer server;
	/**
	 * The real System.out, kept so that stop can put it back; without it, later tests and JUnit
	 * itself would keep writing into this test's buffer.
	 */
	private PrintStream stdout;
	/**
	 * Collects everything printed during one test; tests that check a later run call reset first,
	 * so lines from earlier runs cannot satisfy the check.
	 */
	private ByteArrayOutputStream out;

	@BeforeEach
	void start() throws Exception {
		// The server starts before the redirect, so only what the script runs print is captured.
		server = startServer(new File(dir, "data"));
		stdout = System.out;
		out = new ByteArrayOutputStream();
		// Autoflush is on, so each print reaches the buffer at once and output() needs no flush.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@AfterEach
	void stop() throws Exception {
		// System.out is restored before the server is stopped, so the console is back even if stop
		// throws.
		System.setOut(stdout);
		server.stop();
	}

	private static RepositoryServer startServer(File data) throws Exception {
		// Port 0 lets the server take a free port, which url reads back through getPort; the third
		// argument matches the password every run below passes for Administrator.
		RepositoryServer server = new RepositoryServer(0, data, "secret");
		server.start();
		return server;
	}

	private static String url(RepositoryServer server) {
		return "http://127.0.0.1:" + server.getPort() + "/MM";
	}

	/** Runs the script with the shell's start against the server; the exit status. */
	private int run(RepositoryServer server, String script) throws Exception {
		// nanoTime gives each run its own file name, so several runs in one test never overwrite
		// each other's script.
		File file = new File(dir, "script" + System.nanoTime() + ".js");
		Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
		// The fourth argument makes the shell run the file; the runs below that leave it out pass
		// a stream of commands instead.
		return Shell.run(new String[] { url(server), "Administrator", "secret", file.getPath() }, System.in);
	}

	private String output() {
		// Decodes with the same UTF-8 that the PrintStream was built with.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	void scriptWorksOnTheRepositoryAndCountsTheCommandError() throws Exception {
		// After cd('/Sales'), relative names resolve against /Sales: 'Asia' becomes /Sales/Asia
		// and 'Europe' names the folder held in sales, so getDescription(sales) reads what
		// setDescription wrote. The only failing command is the delete of a missing path. The
		// script catches that failure, yet getErrorsCount still reports 1, and that count is the
		// exit status.
		int status = run(server,
				"var sales = createFolder('Sales/Europe');\n"
				+ "cd('/Sales');\n"
				+ "createFolder('Asia');\n"
				+ "setDescription('Regional sales', 'Europe');\n"
				+ "print('description=' + getDescription(sales));\n"
				+ "print('name=' + getName(sales) + ' path=' + getPath(sales));\n"
				+ "createUdp('Owner', MIRElementType.FOLDER, 'String', 'nobody', 'alice', 'bob');\n"
				+ "setUdp('Owner', 'alice', sales);\n"
				+ "print('udp=' + getUdp('Owner', sales) + ' default=' + getUdp('Owner', '/Sales/Asia'));\n"
				+ "var user = createUser('carol', 'pw', 'Carol C', 'carol@example.org', 'analyst');\n"
				+ "print('user=' + (getUser('carol') != null) + ' ' + getType(user));\n"
				+ "print('children=' + ls('/Sales').length);\n"
				+ "print('linked=' + listObjects('/Sales', [MIRAssociationType.FOLDER__FOLDER_CONTENT]).length);\n"
				+ "print('found=' + search('Europe', ['/Sales']).length);\n"
				+ "try { deleteObject('/Sales/Nowhere'); } catch (e) { printError('delete failed: ' + e.message); }\n"
				+ "print('errors=' + getErrorsCount());\n");
		String output = output();
		assertTrue(output.contains("description=Regional sales"), output);
		assertTrue(output.contains("name=Europe path=/Sales/Europe"), output);
		// The UDP was never set on /Sales/Asia, so reading it there gives the default passed to
		// createUdp.
		assertTrue(output.contains("udp=alice default=nobody"), output);
		assertTrue(output.contains("user=true User"), output);
		// Europe and Asia are the two children; listing the folder-content association gives the
		// same two.
		assertTrue(output.contains("children=2"), output);
		assertTrue(output.contains("linked=2"), output);
		assertTrue(output.contains("found=1"), output);
		assertTrue(output.contains("delete failed: ") && output.contains("/Sales/Nowhere"), output);
		assertTrue(output.contains("errors=1"), output);
		// The caught delete failure still counts as an error of the session.
		assertEquals(1, status);
	}

	@Test
	void generatedScriptRecreatesUsersGroupsAndFoldersInAFreshRepository() throws Exception {
		// The script path sits in a subfolder, so the folder is made first.
		File script = new File(dir, "backup/restore.js");
		script.getParentFile().mkdirs();
		// generateScript over the root '/' writes a script meant to recreate the group, the user
		// with its membership, and the folder with its description.
		assertEquals(0, run(server,
				"var group = createUserGroup('Analysts', 'They analyse', false);\n"
				+ "var user = createUser('dave', 'pw', 'Dave D', 'dave@example.org', 'reports');\n"
				+ "link(user, group, MIRAssociationType.USER__USER_GROUP);\n"
				+ "createFolder('/Finance/Reports');\n"
				+ "setDescription('Monthly', '/Finance/Reports');\n"
				+ "print('written=' + generateScript('" + script.getPath() + "', ['/']));\n"), output());
		String written = new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8);
		assertTrue(written.contains("createUserGroup(\"Analysts\""), written);

		// A separate data directory, so this server starts empty.
		RepositoryServer fresh = startServer(new File(dir, "fresh"));
		try {
			Files.write(new File(dir, "check.js").toPath(), ("var user = getUser('dave');\n"
					+ "print('user=' + getName(user) + ' ' + getAttribute(MIRAttributeType.USER__FULL_NAME, user));\n"
					+ "print('group=' + getName(getUserGroup('Analysts')) + ' of user=' + getName(listObjects(user, [MIRAssociationType.USER__USER_GROUP])[0]));\n"
					+ "print('folder=' + getPath('/Finance/Reports') + ' ' + getDescription('/Finance/Reports'));\n").getBytes(StandardCharsets.UTF_8));
			// On the empty server the user lookup gives nothing to call toString on, so the run
			// fails with status 1; this shows that the checks below see restored data.
			assertEquals(1, run(fresh, "getUser('dave').toString();\n"), "no user before the restore");
			// The generated script is run by its own path, not through run, which would write a
			// copy under a new name.
			assertEquals(0, Shell.run(new String[] { url(fresh), "Administrator", "secret", script.getPath() }, System.in), output());
			// The check script is read back as text and handed to run.
			assertEquals(0, run(fresh, new String(Files.readAllBytes(new File(dir, "check.js").toPath()), StandardCharsets.UTF_8)), output());
			String output = output();
			assertTrue(output.contains("user=dave Dave D"), output);
			// The group name read through the user's USER__USER_GROUP link shows that the
			// membership was restored, and not just the group.
			assertTrue(output.contains("group=Analysts of user=Analysts"), output);
			assertTrue(output.contains("folder=/Finance/Reports Monthly"), output);
			// run again, it reuses what is there
			out.reset();
			assertEquals(0, Shell.run(new String[] { url(fresh), "Administrator", "secret", script.getPath() }, System.in), output());
			assertTrue(output().contains("Restored: 0"), output());
		}
		finally {
			fresh.stop();
		}
	}

	/** Runs the script on a fresh server after the setup script, then the check script there; the output of the three. */
	private String restoreOnFreshServer(File script, String setup, String check) throws Exception {
		// Each test has its own temporary directory, so reusing the name "fresh" never meets data
		// from another test.
		RepositoryServer fresh = startServer(new File(dir, "fresh"));
		try {
			// Reset here so the returned text holds only the three runs on the fresh server, not
			// the runs made earlier on the first server.
			out.reset();
			// Setup runs before the script because a script generated for part of the tree can
			// expect parents it does not create itself, such as the content in the stored-version
			// test.
			assertEquals(0, run(fresh, setup), output());
			assertEquals(0, Shell.run(new String[] { url(fresh), "Administrator", "secret", script.getPath() }, System.in), output());
			assertEquals(0, run(fresh, check), output());
			return output();
		}
		finally {
			// Stopped in finally, so a failed assertion does not leave the second server running.
			fresh.stop();
		}
	}

	@Test
	void commentStatusAndImportanceAreSetOnTheCommentAddCommentGives() throws Exception {
		// The comment is read back through the repository service by the folder's id, so the check
		// sees what was stored, not the object that addComment returned.
		assertEquals(0, run(server, "createFolder('/Notes');\n"
				+ "var comment = addComment('Check the owners', '/Notes');\n"
				+ "setCommentStatus(comment, 2);\n"
				+ "setCommentImportance(comment, 3);\n"
				+ "var read = getServices().getRepository().getComments(getSession(), getId('/Notes'))[0];\n"
				+ "print('status=' + read.getStatus() + ' importance=' + read.getImportance());\n"), output());
		assertTrue(output().contains("status=2 importance=3"), output());
	}

	@Test
	void changesAreAuditedWithTheirUserObjectAndCode() throws Exception {
		// Events are fetched once filtered by the folder's object id and once filtered by the
		// DELETE code alone; the single delete in this new repository gives deletes=1. The id is
		// taken from the folder object, which the script still holds after the delete.
		assertEquals(0, run(server, "var folder = createFolder('/Audited');\n"
				+ "setDescription('Watched', folder);\n"
				+ "deleteObject(folder);\n"
				+ "var events = getAuditEvents(0, 100, 0, 0, [folder.getObjectId()], null, null);\n"
				+ "for (var i = 0; i < events.length; i++) print('audit ' + events[i].getUserName() + ' ' + events[i].getCode() + ' ' + (events[i].getAuditObjectId() == folder.getObjectId()));\n"
				+ "print('deletes=' + getAuditEvents(0, 100, 0, 0, null, null, ['DELETE']).length);\n"), output());
		String output = output();
		assertTrue(output.contains("audit Administrator CREATE true") && output.contains("audit Administrator UPDATE true")
				&& output.contains("audit Administrator DELETE true") && output.contains("deletes=1"), output);
	}

	@Test
	void scriptWithSystemObjectsRestoresTheUdpTypesInAFreshRepository() throws Exception {
		File script = new File(dir, "udps/restore.js");
		script.getParentFile().mkdirs();
		// With true as the third argument, the script also carries system objects, here the UDP
		// definition.
		assertEquals(0, run(server, "createFolder('/Sales');\n"
				+ "createUdp('Priority', MIRElementType.FOLDER, 'Integer', '0', '1', '2');\n"
				+ "setUdp('Priority', '2', '/Sales');\n"
				+ "generateScript('" + script.getPath() + "', ['/'], true);\n"), output());
		// The setup is empty, so the UDP type, its default, its possible values and the folder's
		// value can only come from the script.
		String output = restoreOnFreshServer(script, "",
				"var udp = getServices().getRepository().getUdp(getSession(), getUdpId('Priority', MIRElementType.FOLDER));\n"
				+ "print('udp=' + udp.getDataType() + ' ' + udp.getDefaultValue() + ' ' + udp.getPossibleValues().join(',') + ' value=' + getUdp('Priority', '/Sales'));\n");
		assertTrue(output.contains("udp=Integer 0 1,2 value=2"), output);
	}

	@Test
	void scriptOfTheRootRestoresUsersInNoGroupAndIntegrationServers() throws Exception {
		File script = new File(dir, "root/restore.js");
		script.getParentFile().mkdirs();
		assertEquals(0, run(server, "createUser('erin', 'pw', 'Erin E', 'erin@example.org', 'alone');\n"
				+ "createIntegrationServer('Agent', 'http://127.0.0.1:19970/MIMBWebServices');\n"
				+ "generateScript('" + script.getPath() + "', ['/'], true);\n"), output());
		// The integration server's attribute read by number must equal the URL given to
		// createIntegrationServer.
		String output = restoreOnFreshServer(script, "",
				"print('user=' + getAttribute(MIRAttributeType.USER__FULL_NAME, getUser('erin')));\n"
				+ "print('server=' + listIntegrationServers()[0].getObjectName() + ' ' + listIntegrationServers()[0].getAttributeValueValue(286));\n");
		assertTrue(output.contains("user=Erin E"), output);
		assertTrue(output.contains("server=Agent http://127.0.0.1:19970/MIMBWebServices"), output);
	}

	@Test
	void scriptOfAStoredVersionRestoresItInAFreshRepository() throws Exception {
		// An empty model, named only, is exported to XML, uploaded, and imported as version v1 of
		// /Sales/Orders; the script generated for that version alone must rebuild it.
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Orders model");
		File modelFile = new File(dir, "orders.xml");
		new MIRMIXExport().run(modelFile, model, MIRLogger.getLogger());
		File script = new File(dir, "version/restore.js");
		script.getParentFile().mkdirs();
		// Used as setup on both servers: the script covers only the version, so its parent content
		// must already exist on the fresh server.
		String content = "var content = getServices().getRepository().create(getSession(), MIRElementType.EXTERNAL_CONTENT, 'Orders', null, createFolder('/Sales'));\n";
		// Prints whether the version has content and its import date; the same line must appear on
		// both servers, so the restored date must equal the source one.
		String check = "var version = getId('/Sales/Orders/v1');\n"
				+ "print('version=' + hasContent(version) + ' ' + getAttribute(MIRAttributeType.VERSION__IMPORT_DATE, version));\n";
		assertEquals(0, run(server, content
				+ "var files = getServices().getFileAccess();\n"
				+ "var upload = Packages.MITI.server.services.fileaccess.FileAccessUtil.uploadFile(files, new java.io.File('" + modelFile.getPath() + "'), null);\n"
				+ "waitOperationCompletion(getServices().getOperation().startModelImportXmi(getSession(), content, files.getRemotePath(upload), 'v1', null, false, null));\n"
				+ check
				+ "generateScript('" + script.getPath() + "', ['/Sales/Orders/v1']);\n"), output());
		// Keeps only the version=... line of the first run; (?s) lets .* cross line ends, so
		// everything around that line is dropped.
		String source = output().replaceAll("(?s).*(version=[^\n]*).*", "$1");
		String output = restoreOnFreshServer(script, content, check);
		assertTrue(output.contains(source) && source.startsWith("version=true "), source + "\n" + output);
		// The fresh server keeps the restored model under contents in its data directory; exactly
		// one file must be there, and it must load back with the model's name.
		File[] restored = new File(dir, "fresh/contents").listFiles();
		assertEquals(1, restored.length);
		assertEquals(model.getName(), MIRMIXImport.load(restored[0], MIRLogger.getLogger()).getName());
	}

	@Test
	void bridgeRunThroughMimbCommandsEndsWithTheLicenceError() throws Exception {
		File home = new File(dir, "home");
		new File(home, "conf").mkdirs();
		new File(home, "data").mkdirs();
		for (String name : new String[] { "conf.properties", "bridges.tsv" }) {
			// The MIMB home is built from conf files read relative to the working directory, so
			// the test depends on where it is launched.
			Files.copy(new File("home/conf", name).toPath(), new File(home, "conf/" + name).toPath());
		}
		File target = new File(dir, "out.xml");
		// The bridge run is expected to stop on a licence check: ok=false, an ERROR line about a
		// licence, and no output file.
		int status = run(server,
				"setMimbHomeDir('" + home.getPath() + "');\n"
				+ "function bridge(id, file) {\n"
				+ "  var p = new BridgeParameter(); p.setId('File'); p.setValue(file);\n"
				+ "  var b = new MimbTransformationParameter(); b.setBridgeId(id); b.setParameters([p]);\n"
				+ "  return b;\n"
				+ "}\n"
				+ "var ok = runLocalMimb(bridge('MetaIntegrationXml', 'in.xml'), bridge('MetaIntegrationXml', '" + target.getPath() + "'));\n"
				+ "print('ok=' + ok);\n");
		String output = output();
		assertTrue(output.contains("ok=false"), output);
		assertTrue(output.contains("ERROR") && output.toLowerCase().contains("licen"), output);
		assertTrue(!target.exists());
		// the licence error counts as an error of the session
		assertEquals(1, status, output);
	}

	@Test
	void usersMadeByScriptsLogInWithTheirPasswords() throws Exception {
		// The first user is given only a name and password, the second only a name after upgrade;
		// the second login shows that such a user's password is the user name.
		assertEquals(0, run(server, "createUser('erin', 'pw2');\nupgrade('7.2.1');\ncreateUser('frank');\n"), output());
		// An empty stream gives the shell no commands, so status 0 here only means the login
		// succeeded.
		InputStream in = new ByteArrayInputStream(new byte[0]);
		assertEquals(0, Shell.run(new String[] { url(server), "erin", "pw2" }, in), output());
		assertEquals(0, Shell.run(new String[] { url(server), "frank", "frank" }, in), output());
	}

	@Test
	void integrationServerIsAssignedToAContent() throws Exception {
		assertEquals(0, run(server, "var c = getServices().getRepository().create(getSession(), MIRElementType.EXTERNAL_CONTENT, 'Orders', null, createFolder('/Models'));\n"
				+ "assignIntegrationServer(createIntegrationServer('Harvester', 'http://127.0.0.1:19970/MIMBWebServices'), c);\n"
				+ "print('assigned=' + getName(getAssignedIntegrationServer(c)));\n"), output());
		assertTrue(output().contains("assigned=Harvester"), output());
	}

	@Test
	void upgradedScriptsNameACL() throws Exception {
		// The same script runs at each upgrade level; the names carry the level, so the second
		// pass does not clash with objects from the first.
		for (String version : new String[] { "7.2.1", "8.0.1" }) {
			assertEquals(0, run(server, "upgrade('" + version + "');\nvar g = createUserGroup('Writers " + version + "', '', false);\n"
					+ "setAcls(createFolder('/Shared " + version + "'), [new ACL(g, new ACL.Permission(true, false))]);\n"), output());
		}
	}

	@Test
	void upgradedScriptsClearARoleDefaultConfiguration() throws Exception {
		for (String version : new String[] { "7.2.1", "8.0.1" }) {
			// Reset on each pass, so that the defaults=null check cannot be met by the previous
			// pass's output.
			out.reset();
			assertEquals(0, run(server, "upgrade('" + version + "');\nvar g = createUserGroup('Readers " + version + "', '', false);\n"
					+ "setRoleDefaultConfiguration(g, getServices().getRepository().create(getSession(), MIRElementType.CONFIGURATION_CONTENT, 'Warehouse', null, createFolder('/Configs " + version + "')));\n"
					+ "setRoleDefaultConfiguration(g, null);\n"
					+ "print('defaults=' + listObjects(g, [MIRAssociationType.USER_GROUP__DEFAULT__CONFIGURATION_CONTENT]));\n"), output());
			// After clearing with null, listing the association prints null rather than an empty
			// list.
			assertTrue(output().contains("defaults=null"), output());
		}
	}

	@Test
	void missingScriptFileIsAWrongArgument() throws Exception {
		// A script path that does not exist gives status 2, as a refused login does.
		assertEquals(2, Shell.run(new String[] { url(server), "Administrator", "secret", new File(dir, "missing.js").getPath() }, System.in));
	}

	@Test
	void wrongPasswordIsRefusedAtTheStart() throws Exception {
		// The stream holds a print command; after a failed login the shell must not run it, so its
		// message tag never appears.
		int status = Shell.run(new String[] { url(server), "Administrator", "wrong" }, new ByteArrayInputStream("print('in');\n".getBytes(StandardCharsets.UTF_8)));
		assertEquals(2, status);
		assertTrue(output().contains("ERR_LOGIN_FAILED") && !output().contains("RHNO_MSG_PRINT] in"), output());
	}
}
