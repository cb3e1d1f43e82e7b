package MITI.server.services;

import java.io.InputStream;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.AxisServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The SOAP services of a WSDD served by an AxisServlet in an embedded Jetty on 127.0.0.1 and a
 * free port, at base + "/" + service name.
 */
public class AxisTestServer
{
	private static final String SERVLET = "AxisServlet";

	private final Server jetty;
	private final String base;

	private AxisTestServer(Server jetty, String base)
	{
		this.jetty = jetty;
		this.base = base;
	}

	/**
	 * Starts the services of the WSDD resource (e.g. "/MITI/server/services/server-config.wsdd").
	 */
	public static AxisTestServer start(String wsddResource) throws Exception
	{
		// A missing resource fails here, instead of giving an engine with no services.
		InputStream wsdd = AxisTestServer.class.getResourceAsStream(wsddResource);
		if (wsdd == null)
			throw new IllegalArgumentException("No resource " + wsddResource);
		AxisServer engine = new AxisServer(new FileProvider(wsdd));
		engine.setName(SERVLET);

		Server jetty = new Server();
		ServerConnector connector = new ServerConnector(jetty);
		connector.setHost("127.0.0.1");
		// Port 0 lets the system pick a port; getLocalPort gives the real one only after
		// jetty.start, which is why the URL is built last.
		connector.setPort(0);
		jetty.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/MM");
		// AxisServlet takes the engine stored under its servlet name instead of making its own.
		context.setAttribute(SERVLET + "AxisEngine", engine);
		context.addServlet(new ServletHolder(SERVLET, new AxisServlet()), "/services/*");
		jetty.setHandler(context);
		jetty.start();
		return new AxisTestServer(jetty, "http://127.0.0.1:" + connector.getLocalPort() + "/MM/services");
	}

	/**
	 * The base URL of the services, without the service name.
	 */
	public String getBaseUrl()
	{
		return base;
	}

	public void stop() throws Exception
	{
		jetty.stop();
	}
}
