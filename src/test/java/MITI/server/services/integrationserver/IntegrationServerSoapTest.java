/*
 * Runs harvest-parameter and bridge-agent calls through the IntegrationServer SOAP client and
 * binding to an in-memory backend. start installs the backend, starts the server, then registers
 * one session with AuthenticationValidator; stop removes that session before stopping the server.
 * Both tests share the backend's server list and parameter map. Calls with an unregistered session
 * are refused, and a LicenseException thrown by the backend must reach the client as the same
 * class with the same message.
 */
package MITI.server.services.integrationserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import MITI.server.services.AxisTestServer;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthenticationValidator;
import MITI.server.services.common.BridgeParameter;
import MITI.server.services.common.LicenseException;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.integrationserver.axis.IntegrationServerClientImpl;
import MITI.server.services.integrationserver.axis.IntegrationServerSoapBindingImpl;

/**
 * Bridge agents and harvest parameters through IntegrationServerClientImpl, the SOAP engine and
 * IntegrationServerSoapBindingImpl to a backend that keeps them in memory.
 */
public class IntegrationServerSoapTest
{
	private static AxisTestServer server;
	private static IntegrationServer client;
	/**
	 * The only registered session. Its id and key must match the registration for a call carrying
	 * it to be accepted.
	 */
	private static SessionHandle session;

	@BeforeAll
	static void start() throws Exception
	{
		IntegrationServerSoapBindingImpl.setImplementation(new MemoryIntegrationServer());
		server = AxisTestServer.start("/MITI/server/services/server-config.wsdd");
		client = new IntegrationServerClientImpl(new URL(server.getBaseUrl() + "/IntegrationServer"));
		session = new SessionHandle();
		session.setSessionId(41);
		session.setVerificationKey("k41");
		// Registered after the server is up and before any test. Id 42 is never registered, which
		// the refusal test relies on.
		AuthenticationValidator.addSession(session);
	}

	@AfterAll
	static void stop() throws Exception
	{
		AuthenticationValidator.removeSession(session);
		server.stop();
	}

	@Test
	void serversAndHarvestParametersGoThereAndBack() throws Exception
	{
		// The url and type go over the wire, but the backend ignores them. It returns a definition
		// named by the name argument and numbered servers.size() + 100, so the first server gets
		// 100.
		ObjectDefinition agent = client.createServer(session, "agent", "local agent", "http://127.0.0.1:19970/MIMBWebServices", (byte) 1);
		assertEquals("agent", agent.getObjectName());
		// Exactly one, because this is the only createServer call in the class and both tests
		// share the backend.
		assertEquals(1, client.listServers().length);
		assertEquals(agent.getObjectId(), client.listServers()[0].getObjectId());

		MimbTransformationParameter parameters = new MimbTransformationParameter();
		parameters.setBridgeId("MIR_XMI");
		BridgeParameter file = new BridgeParameter();
		file.setId("File");
		file.setValue("/tmp/model.xmi");
		parameters.setParameters(new BridgeParameter[] { file });
		// The backend keys this content as "3/9", from getModelId and getObjectId.
		ObjectIdentifier content = new ObjectIdentifier(3, 9);
		// The backend stores the parameters under the content key whatever the overwrite flag and
		// the null source are.
		client.saveMimbTransformationParameter(session, content, null, parameters, true);

		MimbTransformationParameter back = client.getMimbTransformationParameter(session, content);
		assertEquals("MIR_XMI", back.getBridgeId());
		// Reads the parameter back by its id, which shows the BridgeParameter array survived the
		// round trip.
		assertEquals("/tmp/model.xmi", back.generateParametersMap().get("File"));
	}

	@Test
	void refusedSessionAndLicenceFaultReachTheClient()
	{
		SessionHandle stranger = new SessionHandle();
		stranger.setSessionId(42);
		// Session 42 was never added to AuthenticationValidator, so the call is refused. Only the
		// exception class is checked.
		assertThrows(AuthenticationException.class, () -> client.getMimbTransformationParameter(stranger, new ObjectIdentifier(3, 9)));

		MimbTransformationParameter unlicensed = new MimbTransformationParameter();
		unlicensed.setBridgeId("UNLICENSED");
		// The backend throws before its put, so nothing is stored under "3/10".
		LicenseException e = assertThrows(LicenseException.class,
			() -> client.saveMimbTransformationParameter(session, new ObjectIdentifier(3, 10), null, unlicensed, true));
		assertEquals("The licence does not cover the bridge UNLICENSED.", e.getMessage());
	}

	/**
	 * Servers and the harvest parameters of each content, in memory; the bridge UNLICENSED is
	 * refused.
	 */
	static class MemoryIntegrationServer extends IntegrationServer
	{
		/**
		 * Servers in creation order. Ids derive from the list size, and deleteServer always
		 * throws, so ids stay unique.
		 */
		private final List<ObjectDefinition> servers = new ArrayList<ObjectDefinition>();
		/**
		 * Keyed by "modelId/objectId". A second save for the same content replaces the first.
		 */
		private final Map<String, MimbTransformationParameter> parameters = new HashMap<String, MimbTransformationParameter>();

		@Override
		public ObjectDefinition createServer(SessionHandle sessionHandle, String name, String description, String url, byte type)
		{
			// Every server gets model id -1 and type 156. Only the object id and the name differ.
			ObjectDefinition server = new ObjectDefinition(-1, servers.size() + 100, (short) 156, name);
			servers.add(server);
			return server;
		}

		@Override
		public ObjectDefinition[] listServers()
		{
			// Builds a new array on every call; each listServers call in the test is a separate
			// round trip.
			return servers.toArray(new ObjectDefinition[0]);
		}

		@Override
		public void saveMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier contentId, ObjectIdentifier sourceId, MimbTransformationParameter mtp, boolean overwriteParams) throws LicenseException
		{
			// Only the bridge id is checked. Any other value, null included, is stored.
			if ("UNLICENSED".equals(mtp.getBridgeId()))
				throw new LicenseException("The licence does not cover the bridge UNLICENSED.");
			parameters.put(contentId.getModelId() + "/" + contentId.getObjectId(), mtp);
		}

		@Override
		public MimbTransformationParameter getMimbTransformationParameter(SessionHandle sessionHandle, ObjectIdentifier contentId)
		{
			// Content that was never saved gives null, not an exception.
			return parameters.get(contentId.getModelId() + "/" + contentId.getObjectId());
		}

		/**
		 * Operations the tests never use throw, so an unexpected call fails the test.
		 */
		@Override public void updateServer(SessionHandle s, ObjectIdentifier id, String n, String d, String u, byte t) { throw new UnsupportedOperationException(); }
		@Override public void deleteServer(SessionHandle s, ObjectIdentifier id) { throw new UnsupportedOperationException(); }
		@Override public void setDefaultServer(SessionHandle s, ObjectIdentifier id) { throw new UnsupportedOperationException(); }
		@Override public ObjectDefinition getDefaultServer() { throw new UnsupportedOperationException(); }
		@Override public void assignServerToHarvestableContent(SessionHandle s, ObjectIdentifier id, ObjectIdentifier c) { throw new UnsupportedOperationException(); }
		@Override public ObjectDefinition getAssignedServer(SessionHandle s, ObjectIdentifier c) { throw new UnsupportedOperationException(); }
		@Override public String[] getFileExtensions(SessionHandle s, ObjectIdentifier id) { throw new UnsupportedOperationException(); }
	}
}
