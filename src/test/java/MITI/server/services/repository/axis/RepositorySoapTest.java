/*
 * Puts a Mockito mock behind RepositorySoapBindingImpl, calls it through the real Axis server, and
 * checks nested repository types in both directions. In the create test, the mock builds its
 * answer from the arguments it received, including the session's user name, so every asserted
 * value has crossed the wire twice. The other tests show that an unregistered session is refused
 * before the mock is called, and that IllegalNameException comes back as its own class. The mock
 * and the registered session are static and shared across tests.
 */
package MITI.server.services.repository.axis;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.net.URL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import MITI.server.services.AxisTestServer;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthenticationValidator;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.ConditionValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.IllegalNameException;
import MITI.server.services.repository.Repository;

/**
 * The Repository client reaches RepositorySoapBindingImpl through a real Axis engine and back.
 */
class RepositorySoapTest {
	private static AxisTestServer server;
	private static Repository backend;
	private static Repository client;
	private static SessionHandle session;

	@BeforeAll
	static void start() throws Exception {
		// Shared by all tests, so stubs from one test stay in place for the others.
		backend = mock(Repository.class);
		RepositorySoapBindingImpl.setImplementation(backend);
		server = AxisTestServer.start("/MITI/server/services/server-config.wsdd");
		client = new RepositoryClientImpl(new URL(server.getBaseUrl() + "/Repository"));
		session = new SessionHandle();
		session.setSessionId(41);
		session.setVerificationKey("key-41");
		session.setUserName("alice");
		AuthenticationValidator.addSession(session);
	}

	@AfterAll
	static void stop() throws Exception {
		AuthenticationValidator.removeSession(session);
		server.stop();
	}

	@Test
	void createCarriesTheObjectWithItsAttributesAndLinksBothWays() throws Exception {
		// The backend builds the new folder from what reached it, so each value has crossed the wire twice.
		when(backend.create(any(), anyShort(), anyString(), any(), any())).thenAnswer(inv -> {
			// The deserialized session, whose user name the answer copies into the condition.
			SessionHandle s = inv.getArgument(0);
			ObjectIdentifier parent = inv.getArgument(4);
			// The model id comes from the parent, 5; the object id is fixed at 7. Type and name
			// are the arguments as received.
			ObjectDefinition created = new ObjectDefinition(parent.getModelId(), 7, (short) inv.getArgument(1), inv.getArgument(2));
			created.setAttributes(inv.getArgument(3));
			// Putting the session's user name into the condition value lets the later assertion
			// prove the name crossed to the server.
			ConditionValue byName = new ConditionValue(new AttributeIdentifier((short) 2), ConditionValue.NOT_EQUAL, s.getUserName(), false, ConditionValue.OR);
			LinkIdentifier content = new LinkIdentifier(new LinkPart[] {new LinkPart((short) 893, new Condition(new ConditionValue[] {byName}))});
			// The linked object reuses the parent identifier, so its object id reads back as 1.
			created.setLinks(new LinkedObject[] {new LinkedObject(content, new ObjectDefinition(parent, (short) 157, "parent"))});
			return created;
		});
		AttributeValue description = new AttributeValue((short) 3, "text");
		// A user-defined property, identified by name and carrying possible values and a
		// description. The description attribute above is identified by its type instead.
		AttributeValue udp = new AttributeValue();
		udp.setName("Stage");
		udp.setValue("Draft");
		udp.setPossibleValues(new String[] {"Draft", "Final"});
		udp.setUdpDescription("release stage");

		ObjectDefinition created = client.create(session, (short) 157, "Sales", new AttributeValue[] {description, udp}, new ObjectIdentifier(5, 1));

		assertEquals(5, created.getModelId());
		assertEquals(7, created.getObjectId());
		assertEquals(157, created.getObjectType());
		assertEquals("Sales", created.getObjectName());
		AttributeValue[] attributes = created.getAttributes();
		// The attribute order is kept: index 0 is the typed one and index 1 the property.
		assertEquals(2, attributes.length);
		assertEquals(3, attributes[0].getType());
		assertEquals("text", attributes[0].getValue());
		assertEquals("Stage", attributes[1].getName());
		assertArrayEquals(new String[] {"Draft", "Final"}, attributes[1].getPossibleValues());
		assertEquals("release stage", attributes[1].getUdpDescription());
		LinkedObject link = created.getLinks()[0];
		assertEquals("parent", link.getObject().getObjectName());
		assertEquals(1, link.getObject().getObjectId());
		LinkPart part = link.getLinkIdentifier().getAssociations()[0];
		assertEquals(893, part.getAssociationType());
		ConditionValue condition = part.getCondition().getValues()[0];
		assertEquals("alice", condition.getValue());
		assertEquals(2, condition.getAttribute().getType());
		assertEquals(ConditionValue.NOT_EQUAL, condition.getComparisonOperator());
		assertEquals(ConditionValue.OR, condition.getLogicOperator());
		assertFalse(condition.isCaseSensitive());
	}

	@Test
	void aRefusedSessionComesBackAsTheCommonAuthenticationException() throws Exception {
		SessionHandle stranger = new SessionHandle();
		// Id 42 has a key but was never registered, so the call is refused and the message names
		// the id.
		stranger.setSessionId(42);
		stranger.setVerificationKey("key-42");
		AuthenticationException e = assertThrows(AuthenticationException.class,
				() -> client.getObjectType(stranger, new ObjectIdentifier(5, 1)));
		assertTrue(e.getMessage().contains("42"), e.getMessage());
		// getObjectType is not called anywhere else in the class, so any recorded call would come
		// from this refused request.
		verify(backend, never()).getObjectType(any(), any());
	}

	@Test
	void aRepositoryExceptionComesBackAsItsCommonClass() throws Exception {
		// Mockito uses the most recent matching stub. Calls named "a/b" throw, while other names
		// still reach the first test's answer.
		when(backend.create(any(), anyShort(), eq("a/b"), any(), any())).thenThrow(new IllegalNameException("The name a/b holds a slash."));
		IllegalNameException e = assertThrows(IllegalNameException.class,
				() -> client.create(session, (short) 157, "a/b", null, new ObjectIdentifier(5, 1)));
		assertEquals("The name a/b holds a slash.", e.getMessage());
	}
}
