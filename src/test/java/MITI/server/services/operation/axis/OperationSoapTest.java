/*
 * Puts a Mockito mock behind OperationSoapBindingImpl and calls it through the real Axis server,
 * so each stub shows what crossed the wire in both directions. The mock is static and shared:
 * stubs and recorded calls from one test are still present in the others. Sessions are registered
 * with AuthenticationValidator. A session with the right id but the wrong key must be refused
 * before the mock is reached, and exceptions the mock throws must come back as their common
 * classes with their messages.
 */
package MITI.server.services.operation.axis;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.net.URL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import MITI.server.services.AxisTestServer;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthenticationValidator;
import MITI.server.services.common.BridgeParameter;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.operation.Operation;
import MITI.server.services.operation.OperationParameter;
import MITI.server.services.operation.OperationParameters;
import MITI.server.services.operation.ScriptDefinition;
import MITI.server.services.operation.ScriptDoesNotExistException;

/**
 * The Operation client reaches OperationSoapBindingImpl through a real Axis engine and back.
 */
class OperationSoapTest {
	private static AxisTestServer server;
	private static Operation backend;
	private static Operation client;
	private static SessionHandle session;

	@BeforeAll
	static void start() throws Exception {
		// One mock for the whole class. Stubs keyed by different script names can exist side by
		// side.
		backend = mock(Operation.class);
		OperationSoapBindingImpl.setImplementation(backend);
		server = AxisTestServer.start("/MITI/server/services/server-config.wsdd");
		client = new OperationClientImpl(new URL(server.getBaseUrl() + "/Operation"));
		session = new SessionHandle();
		session.setSessionId(51);
		session.setVerificationKey("key-51");
		AuthenticationValidator.addSession(session);
	}

	@AfterAll
	static void stop() throws Exception {
		AuthenticationValidator.removeSession(session);
		server.stop();
	}

	@Test
	void aUserDefinedScriptStartsWithItsParametersAndIsReadBack() throws Exception {
		// The backend answers with an operation id made of what reached it.
		when(backend.startUserDefinedScript(any(), any(), eq("Store model from MIMB"), eq("OnDemand"), any())).thenAnswer(inv -> {
			// The argument checks inside the answer run when the server calls the backend, so they
			// test the values after deserialization.
			ObjectIdentifier target = inv.getArgument(1);
			OperationParameter[] parameters = ((OperationParameters) inv.getArgument(4)).getParameters();
			MimbTransformationParameter mimb = parameters[1].getMimbParameterValue();
			assertEquals("MIMB_IMPORT", mimb.getBridgeId());
			assertEquals("file", mimb.getParameters()[0].getId());
			assertEquals("/tmp/model.xml", mimb.getParameters()[0].getValue());
			assertEquals("overwrite", parameters[0].getName());
			// The target (3, 9) has object id 9 and the first parameter is overwrite = 1, so the
			// answer is 9 * 100 + 1 = 901.
			return target.getObjectId() * 100 + parameters[0].getIntValue();
		});
		BridgeParameter file = new BridgeParameter();
		file.setId("file");
		file.setValue("/tmp/model.xml");
		MimbTransformationParameter mimb = new MimbTransformationParameter();
		mimb.setBridgeId("MIMB_IMPORT");
		mimb.setParameters(new BridgeParameter[] {file});
		OperationParameters parameters = new OperationParameters();
		// The order matters: the answer reads index 0 as the int parameter and index 1 as the
		// bridge parameter.
		parameters.addParameter(new OperationParameter("overwrite", 1));
		parameters.addParameter(new OperationParameter("bridge", mimb));

		assertEquals(901, client.startUserDefinedScript(session, new ObjectIdentifier(3, 9), "Store model from MIMB", "OnDemand", parameters));

		// The script is looked up without an extension, but its name as read back is the file name
		// with ".js".
		ScriptDefinition script = new ScriptDefinition(new File("scripts", "Store model from MIMB.js"));
		script.setLines(new String[] {"var a = 1;", "save(a);"});
		// The short array, string array and long time are compared element by element after the
		// trip.
		script.setObjectTypes(new short[] {157, 308});
		script.setLastModificationTime(1700000000000L);
		when(backend.getUserDefinedScript(any(), eq("Store model from MIMB"))).thenReturn(script);

		ScriptDefinition read = client.getUserDefinedScript(session, "Store model from MIMB");
		assertEquals("Store model from MIMB.js", read.getName());
		assertEquals(new File("scripts", "Store model from MIMB.js"), read.getFile());
		assertArrayEquals(new String[] {"var a = 1;", "save(a);"}, read.getLines());
		assertArrayEquals(new short[] {157, 308}, read.getObjectTypes());
		assertEquals(1700000000000L, read.getLastModificationTime());
	}

	@Test
	void aRefusedSessionComesBackAsTheCommonAuthenticationException() throws Exception {
		// Same id as the registered session but a different key, so the id alone does not pass.
		SessionHandle stale = new SessionHandle();
		stale.setSessionId(51);
		stale.setVerificationKey("old key");
		AuthenticationException e = assertThrows(AuthenticationException.class, () -> client.getOperationStatus(stale, 4));
		assertTrue(e.getMessage().contains("verification key"), e.getMessage());
		// The refusal happens before the backend is called. No test in the class calls
		// getOperationStatus with a valid session, so a recorded call would mean the check was
		// skipped.
		verify(backend, never()).getOperationStatus(any(), anyInt());
	}

	@Test
	void aMissingScriptComesBackAsItsCommonClass() throws Exception {
		// This stub applies only to "nope", so the earlier stub for the other script name still
		// answers.
		when(backend.getUserDefinedScript(any(), eq("nope"))).thenThrow(new ScriptDoesNotExistException("No script nope."));
		ScriptDoesNotExistException e = assertThrows(ScriptDoesNotExistException.class, () -> client.getUserDefinedScript(session, "nope"));
		assertEquals("No script nope.", e.getMessage());
	}
}
