package MITI.server.repositoryserver;

import MITI.server.services.authentication.axis.AuthenticationSoapBindingImpl;
import MITI.server.services.common.LogEvent;
import MITI.server.services.fileaccess.axis.FileAccessSoapBindingImpl;
import MITI.server.services.integrationserver.axis.IntegrationServerSoapBindingImpl;
import MITI.server.services.log.axis.LogSoapBindingImpl;
import MITI.server.services.operation.axis.OperationSoapBindingImpl;
import MITI.server.services.repository.axis.RepositorySoapBindingImpl;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.AxisServlet;
import org.apache.axis.utils.XMLUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Stand-in for the metadata repository server (the web application that hosts the repository
 * server's SOAP services): embedded Jetty with Axis' AxisServlet serving /MM/services/* on
 * 127.0.0.1 from the services' deployment descriptor (MITI/server/services/server-config.wsdd) and,
 * when it is on the class path, that of the further services
 * (MITI/server/repositoryserver/further-services.wsdd). On start it creates the backends over one
 * store under the data directory and hands each to its binding with setImplementation.
 *
 * Settings (command line): -port N (19980 by default), -data DIR (the data directory,
 * repository-server-data by default), -adminPassword PW (the administrator's password, needed
 * when the users file is written on the first start).
 */
public class RepositoryServer {

	public static final int DEFAULT_PORT = 19980;
	static final String MAIN_WSDD = "MITI/server/services/server-config.wsdd";
	private static final String SERVLET = "AxisServlet";
	static final String FURTHER_WSDD = "MITI/server/repositoryserver/further-services.wsdd";

	private final int requestedPort;
	private final File dataDirectory;
	private final String adminPassword;
	private Store store;
	private AuthenticationBackend authentication;
	private RepositoryBackend repository;
	private FileAccessBackend fileAccess;
	private LogBackend log;
	private OperationBackend operation;
	private IntegrationServerBackend integrationServer;
	private Server jetty;

	public RepositoryServer(int port, File dataDirectory, String adminPassword) {
		this.requestedPort = port;
		this.dataDirectory = dataDirectory.getAbsoluteFile();
		this.adminPassword = adminPassword;
	}

	public static void main(String[] args) throws Exception {
		int port = DEFAULT_PORT;
		File data = new File("repository-server-data");
		String adminPassword = null;
		for (int i = 0; i < args.length; i += 2) {
			if (i + 1 == args.length) {
				throw new IllegalArgumentException("No value for " + args[i] + " (options: -port N -data DIR -adminPassword PW)");
			} else if ("-port".equals(args[i])) {
				port = Integer.parseInt(args[i + 1]);
			} else if ("-data".equals(args[i])) {
				data = new File(args[i + 1]);
			} else if ("-adminPassword".equals(args[i])) {
				adminPassword = args[i + 1];
			} else {
				throw new IllegalArgumentException("Unknown option " + args[i] + " (options: -port N -data DIR -adminPassword PW)");
			}
		}
		RepositoryServer server = new RepositoryServer(port, data, adminPassword);
		server.start();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				server.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));
		System.out.println("Repository server at http://127.0.0.1:" + server.getPort() + "/MM/services, data in " + server.getDataDirectory());
		server.jetty.join();
	}

	public synchronized void start() throws Exception {
		dataDirectory.mkdirs();
		store = Store.open(dataDirectory);
		repository = new RepositoryBackend(this);
		if (adminPassword == null && !new File(dataDirectory, "users.properties").isFile()) {
			throw new IllegalStateException("The first start needs the administrator's password (-adminPassword).");
		}
		authentication = new AuthenticationBackend(this, adminPassword);
		fileAccess = new FileAccessBackend(this);
		log = new LogBackend(this);
		operation = new OperationBackend(this);
		integrationServer = new IntegrationServerBackend(this);

		AuthenticationSoapBindingImpl.setImplementation(authentication);
		RepositorySoapBindingImpl.setImplementation(repository);
		FileAccessSoapBindingImpl.setImplementation(fileAccess);
		LogSoapBindingImpl.setImplementation(log);
		OperationSoapBindingImpl.setImplementation(operation);
		IntegrationServerSoapBindingImpl.setImplementation(integrationServer);
		FurtherServices.start(this);

		jetty = new Server();
		ServerConnector connector = new ServerConnector(jetty);
		connector.setHost("127.0.0.1");
		connector.setPort(requestedPort);
		jetty.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
		context.setContextPath("/MM");
		// AxisServlet takes the engine stored under its servlet name instead of making its own
		context.setAttribute(SERVLET + "AxisEngine", engine());
		context.addServlet(new ServletHolder(SERVLET, new AxisServlet()), "/services/*");
		jetty.setHandler(context);
		jetty.start();
	}

	/** The Axis engine configured from the services' WSDD and, when present, the further services' WSDD. */
	private AxisServer engine() throws Exception {
		ClassLoader loader = RepositoryServer.class.getClassLoader();
		InputStream main = loader.getResourceAsStream(MAIN_WSDD);
		if (main == null) {
			throw new IOException("No " + MAIN_WSDD + " on the class path.");
		}
		FileProvider config = new FileProvider(main);
		AxisServer engine = new AxisServer(config);
		engine.setName(SERVLET);
		main.close();
		URL further = loader.getResource(FURTHER_WSDD);
		if (further != null) {
			try (InputStream in = further.openStream()) {
				new WSDDDocument(XMLUtils.newDocument(in)).deploy(config.getDeployment());
			}
			engine.refreshGlobalOptions();
		}
		return engine;
	}

	public synchronized void stop() throws Exception {
		if (jetty != null) {
			jetty.stop();
			jetty = null;
		}
		if (log != null) {
			log.close();
		}
	}

	/** The port served; the one given, or the one chosen when 0 was given. */
	public int getPort() {
		return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	public File getDataDirectory() {
		return dataDirectory;
	}

	Store getStore() {
		return store;
	}

	AuthenticationBackend getAuthenticationBackend() {
		return authentication;
	}

	RepositoryBackend getRepositoryBackend() {
		return repository;
	}

	FileAccessBackend getFileAccessBackend() {
		return fileAccess;
	}

	LogBackend getLogBackend() {
		return log;
	}

	IntegrationServerBackend getIntegrationServerBackend() {
		return integrationServer;
	}

	OperationBackend getOperationBackend() {
		return operation;
	}

	/** Logs a message of the level through the program's logger (and so into the event log of the current session). */
	static void log(int level, String text, Throwable t) {
		LogEvent event = new LogEvent();
		event.setLevel(level);
		event.setText(text);
		event.setTime(System.currentTimeMillis());
		event.setThreadId(Thread.currentThread().getName());
		if (t != null) {
			java.io.StringWriter trace = new java.io.StringWriter();
			t.printStackTrace(new java.io.PrintWriter(trace));
			event.setStackTrace(trace.toString());
		}
		MIRLogger.getLogger().log(event);
	}

	static void error(String text) {
		log(MessageLiteral.ERROR, text, null);
	}
}
