/*
 * Builds a throwaway installation for the tests and drives MimbExecutable's action pipeline from
 * inside the test JVM. create copies the repository's conf.properties and bridges.tsv into
 * dir/conf, appends an ExecTest row pointing at ExecTestBridgeInterface, and makes an empty data
 * directory. actions reaches the private generateRequestActions through reflection, and run then
 * executes that list in order. A test can therefore call actions and then run to get the program's
 * result without passing through the licence check.
 */
package MITI.mimb.executable;

import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.bridges.mimb.MIRSetup;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

/**
 * An installation for the tests: the repository's home/conf with the test bridge ExecTest added
 * to the bridge list, and a data directory of its own. Runs actions as MimbExecutable does.
 */
class ExecTestHome
{
	static File create(File dir) throws IOException {
		File conf = new File(dir, "conf");
		conf.mkdirs();
		new File(dir, "data").mkdirs();
		// The source paths are relative to the working directory, so they only resolve when the
		// tests run from the repository root. Files.copy throws if a target already exists, so
		// create expects a fresh dir.
		Files.copy(new File("home/conf/conf.properties").toPath(), new File(conf, "conf.properties").toPath());
		File bridges = new File(conf, "bridges.tsv");
		Files.copy(new File("home/conf/bridges.tsv").toPath(), bridges.toPath());
		Files.write(bridges.toPath(), ("ExecTest\tIMPORT\t" + ExecTestBridgeInterface.class.getName() + "\tExec test bridge\tBRIDGE_SPEC_JDBC_IMPORT\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		return dir;
	}

	/** The actions of a request, created by MimbExecutable itself. */
	@SuppressWarnings("unchecked")
	static List<Action> actions(Request request, MIRSetup setup, MIRLogger logger) throws Exception {
		Method generate = MimbExecutable.class.getDeclaredMethod("generateRequestActions", Request.class, MIRSetup.class, MIRLogger.class, OEMCode.class);
		generate.setAccessible(true);
		// The null target works because the method is static; an exception thrown inside it
		// arrives wrapped in InvocationTargetException.
		return (List<Action>) generate.invoke(null, request, setup, logger, OEMCode.NOT_OEM);
	}

	/** Runs actions as MimbExecutable does once the licence check has passed. */
	static Response run(List<Action> actions) {
		MimbExecutable.MIMBReturnCode code = MimbExecutable.MIMBReturnCode.SUCCESS;
		Action previous = null;
		for (Action action : actions) {
			// Each action after the first starts in the directory the previous one left, so the
			// whole chain shares one working directory.
			if (previous != null)
				action.setDirectory(previous.getDirectory());
			action.run();
			previous = action;
			code = action.getResult();
			// The first failing action ends the run, and its own response is returned; later
			// actions never run. An empty list returns a RunMimbResponse with SUCCESS.
			if (!code.equals(MimbExecutable.MIMBReturnCode.SUCCESS))
				return action.getResponse();
		}
		return new RunMimbResponse(code);
	}
}
