/*
 * Implements the glossary operations on the client by forwarding each one to a remote service
 * through a single ServiceCall bound to the Glossary class. Every method passes four things in
 * order: the operation's name as a string, the class expected back (or null when nothing is
 * returned), GlossaryException as the service's own fault type, and then its parameters in
 * declaration order. No state is kept beyond the ServiceCall, so the client imposes no order on
 * calls.
 */
package MITI.server.services.glossary.axis;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.glossary.Glossary;
import MITI.server.services.glossary.GlossaryException;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Client side of the Glossary service: each operation is one SOAP call to the service's address
 * (ServiceCall), whose faults come back as the contract's exceptions.
 */
public class GlossaryClientImpl extends Glossary {

	/**
	 * Built once in the constructor and shared by every operation of this client.
	 */
	private final ServiceCall call;

	public GlossaryClientImpl(URL address) {
		// Passing Glossary.class ties the call to the service contract this class extends.
		call = new ServiceCall(address, Glossary.class);
	}

	public ObjectIdentifier createCategory(SessionHandle sessionHandle, ObjectIdentifier folderId, String name, String description)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		// The string names the remote operation and is not derived from the Java method, so
		// renaming the method leaves the call unchanged.
		return call.invoke("createCategory", ObjectIdentifier.class, GlossaryException.class, sessionHandle, folderId, name, description);
	}

	public ObjectIdentifier createTerm(SessionHandle sessionHandle, ObjectIdentifier folderId, String name, String description, String type)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		return call.invoke("createTerm", ObjectIdentifier.class, GlossaryException.class, sessionHandle, folderId, name, description, type);
	}

	public void move(SessionHandle sessionHandle, ObjectIdentifier targetFolderId, ObjectIdentifier sourceId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		// Null as the expected class marks an operation with no result, as in every void method
		// here.
		call.invoke("move", null, GlossaryException.class, sessionHandle, targetFolderId, sourceId);
	}

	public void delete(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("delete", null, GlossaryException.class, sessionHandle, objectId);
	}

	public void set(SessionHandle sessionHandle, ObjectIdentifier objectId, Attribute attribute)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("set", null, GlossaryException.class, sessionHandle, objectId, attribute);
	}

	public void link(SessionHandle sessionHandle, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("link", null, GlossaryException.class, sessionHandle, sourceId, targetId, linkType);
	}

	/**
	 * Unlike link, the type is declared short, so the int codes in GlossaryConstants must be cast,
	 * and a code beyond the short range would change its value on the way.
	 */
	public void unLink(SessionHandle sessionHandle, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("unLink", null, GlossaryException.class, sessionHandle, sourceId, targetId, linkType);
	}

	public Relationship[] list(SessionHandle sessionHandle, ObjectIdentifier objectId, int[] relationshipTypes, AttributeType[] attributeTypes, boolean recursive)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		// The requested relationship and attribute types travel as arrays, and recursive is sent
		// as it is; the reply is decoded as a Relationship array.
		return call.invoke("list", Relationship[].class, GlossaryException.class, sessionHandle, objectId, relationshipTypes, attributeTypes, recursive);
	}

	public void addSynonyms(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier synonymId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("addSynonyms", null, GlossaryException.class, sessionHandle, objectId, synonymId);
	}

	public void removeSynonyms(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier synonymId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("removeSynonyms", null, GlossaryException.class, sessionHandle, objectId, synonymId);
	}

	public void setPreferredSynonym(SessionHandle sessionHandle, ObjectIdentifier termId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("setPreferredSynonym", null, GlossaryException.class, sessionHandle, termId);
	}

	public ObjectIdentifier createCustomAttribute(SessionHandle sessionHandle, ObjectIdentifier glossaryId, String name, String description, short scope, String type, String[] values)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		// Scope goes as a short and the allowed values as a string array, in the order of the
		// parameters.
		return call.invoke("createCustomAttribute", ObjectIdentifier.class, GlossaryException.class, sessionHandle, glossaryId, name, description, scope, type, values);
	}

	public void deleteCustomAttribute(SessionHandle sessionHandle, ObjectIdentifier customAttributeId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		call.invoke("deleteCustomAttribute", null, GlossaryException.class, sessionHandle, customAttributeId);
	}

	public CustomAttribute[] listCustomAttributes(SessionHandle sessionHandle, ObjectIdentifier glossaryId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		return call.invoke("listCustomAttributes", CustomAttribute[].class, GlossaryException.class, sessionHandle, glossaryId);
	}

	public void exportCSV(SessionHandle sessionHandle, ObjectIdentifier[] objectIds, String fileName)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		// Only the file name is sent; this method reads and writes no file content itself.
		call.invoke("exportCSV", null, GlossaryException.class, sessionHandle, objectIds, fileName);
	}

	public void importCSV(SessionHandle sessionHandle, ObjectIdentifier folderId, String fileName, byte toleranceMode)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		// toleranceMode is a level from GlossaryMessage; with GlossaryMessage.MESSAGE, which is 0,
		// a row that cannot be imported fails the whole import instead of being skipped.
		call.invoke("importCSV", null, GlossaryException.class, sessionHandle, folderId, fileName, toleranceMode);
	}

	public ObjectDefinition createGlossaryVersion(SessionHandle sessionHandle, ObjectIdentifier glossaryId, String versionName, String description)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException {
		// Unlike the other create calls, the result is decoded as a full ObjectDefinition rather
		// than an ObjectIdentifier.
		return call.invoke("createGlossaryVersion", ObjectDefinition.class, GlossaryException.class, sessionHandle, glossaryId, versionName, description);
	}
}
