package MITI.sf.agent;

import MITI.sf.client.axis.gen.AgentTypes;
import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.Log;
import MITI.sf.client.axis.gen.MIMB;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.server.AxisServer;

/**
 * Stand-in for the bridge agent web application, a program that this code base does not hold: the
 * web services mimb, fileaccess, license and log under /MIMBWebServices/ that MimbClient and
 * RemoteMimbDriver call, served on 127.0.0.1 (port: first argument, else the system property
 * mimb.agent.port, else 19970) by the JDK HTTP server through the Axis engine. Every request of
 * the mimb service runs through MimbExecutable.executeRequest on the installation of mimb.home,
 * so the licence stays in force; OEM licence tokens are refused. The agent's temporary files and
 * run logs are kept under a work directory (system property mimb.agent.work, else a new
 * temporary directory).
 */
public class MimbAgentServer
{
	public static final String PORT_PROPERTY = "mimb.agent.port";
	public static final int DEFAULT_PORT = 19970;
	public static final String WORK_PROPERTY = "mimb.agent.work";
	public static final String PATH = "/MIMBWebServices/";

	/** The service options that hand the directories to the services. */
	static final String HOME_OPTION = "agentHome";
	static final String WORK_OPTION = "agentWork";

	private final HttpServer http;
	private final AxisServer engine;

	/**
	 * Starts the agent on 127.0.0.1 and the given port (0 for a free one) over the installation
	 * home, keeping its files in work.
	 */
	public MimbAgentServer(int port, File home, File work) throws IOException
	{
		work.mkdirs();
		engine = new AxisServer(new XMLStringProvider(deployment(home, work)));
		AgentTypes.register((TypeMapping) engine.getTypeMappingRegistry().getDefaultTypeMapping());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext(PATH, this::handle);
		http.start();
	}

	public int getPort()
	{
		return http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	/** The WSDD of the services: each operation of the port interfaces with its parameters. */
	private static String deployment(File home, File work)
	{
		StringBuilder wsdd = new StringBuilder();
		wsdd.append("<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\" xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\"");
		wsdd.append(" xmlns:ns=\"").append(AgentTypes.NS).append("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n");
		service(wsdd, "mimb", MIMB.class, MimbPort.class, home, work);
		service(wsdd, "fileaccess", FileAccess.class, FileAccessPort.class, home, work);
		service(wsdd, "license", License.class, LicensePort.class, home, work);
		service(wsdd, "log", Log.class, LogPort.class, home, work);
		wsdd.append("</deployment>\n");
		return wsdd.toString();
	}

	private static void service(StringBuilder wsdd, String name, Class<?> port, Class<?> implementation, File home, File work)
	{
		wsdd.append(" <service name=\"").append(name).append("\" provider=\"java:RPC\" style=\"rpc\" use=\"literal\">\n");
		parameter(wsdd, "className", implementation.getName());
		parameter(wsdd, "allowedMethods", "*");
		parameter(wsdd, "scope", "Application");
		parameter(wsdd, HOME_OPTION, XmlUtil.escapeXml(home.getAbsolutePath()));
		parameter(wsdd, WORK_OPTION, XmlUtil.escapeXml(work.getAbsolutePath()));
		for (Method method : port.getMethods())
		{
			wsdd.append("  <operation name=\"").append(method.getName()).append("\" qname=\"ns:").append(method.getName()).append("\"");
			if (method.getReturnType() != void.class)
				wsdd.append(" returnQName=\"return\" returnType=\"").append(type(method.getReturnType())).append("\"");
			wsdd.append(">\n");
			Class<?>[] parameters = method.getParameterTypes();
			for (int i = 0; i < parameters.length; i++)
				wsdd.append("   <parameter qname=\"arg").append(i).append("\" type=\"").append(type(parameters[i])).append("\"/>\n");
			wsdd.append("  </operation>\n");
		}
		wsdd.append(" </service>\n");
	}

	private static void parameter(StringBuilder wsdd, String name, String value)
	{
		wsdd.append("  <parameter name=\"").append(name).append("\" value=\"").append(value).append("\"/>\n");
	}

	private static String type(Class<?> cls)
	{
		QName type = AgentTypes.xmlType(cls);
		return (AgentTypes.NS.equals(type.getNamespaceURI()) ? "ns:" : "xsd:") + type.getLocalPart();
	}

	/** Runs one SOAP request through the engine and sends its response or fault. */
	private void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			MessageContext context = new MessageContext(engine);
			context.setRequestMessage(new Message(exchange.getRequestBody(), false, exchange.getRequestHeaders().getFirst("Content-Type"), null));
			context.setTargetService(exchange.getRequestURI().getPath().substring(PATH.length()));
			int status = 200;
			Message response;
			try
			{
				engine.invoke(context);
				response = context.getResponseMessage();
			}
			catch (AxisFault fault)
			{
				status = 500;
				response = new Message(fault);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (response != null)
			{
				response.writeTo(bytes);
				exchange.getResponseHeaders().set("Content-Type", response.getContentType(context.getSOAPConstants()));
			}
			exchange.sendResponseHeaders(status, bytes.size() > 0 ? bytes.size() : -1);
			try (OutputStream out = exchange.getResponseBody())
			{
				bytes.writeTo(out);
			}
		}
		catch (Exception e)
		{
			byte[] text = e.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, text.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(text);
			}
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
		String workPath = System.getProperty(WORK_PROPERTY);
		File work = workPath != null ? new File(workPath) : Files.createTempDirectory("mimb-agent").toFile();
		File home = new File(MimbConfiguration.getInstallationPath());
		MimbAgentServer server = new MimbAgentServer(port, home, work);
		System.out.println("Bridge agent on http://127.0.0.1:" + server.getPort() + PATH + " (installation " + home + ", work directory " + work + ")");
	}
}
