/*
 * Implements every Documenter operation by forwarding it to one ServiceCall, made in the
 * constructor for the service's address and bound to the Documenter contract class. Each method
 * passes invoke its own name as the operation name, the class of its result or null when it
 * returns nothing, DocumenterException.class as the fault, and then its arguments in parameter
 * order. The client holds no other state. Adding an operation takes an abstract method in
 * Documenter and a matching forwarder here that follows the same pattern.
 */
package MITI.server.services.documenter.axis;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.axis.ServiceCall;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.documenter.Documenter;
import MITI.server.services.documenter.DocumenterException;
import MITI.server.services.documenter.NamingStandards;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * Client side of the Documenter service: each operation is one SOAP call to the service's address
 * (ServiceCall), whose faults come back as the contract's exceptions.
 */
public class DocumenterClientImpl extends Documenter {

	/**
	 * Final and set once, so every method of one client talks to the address given at
	 * construction.
	 */
	private final ServiceCall call;

	public DocumenterClientImpl(URL address) {
		// ServiceCall is given the abstract contract Documenter.class, not this subclass.
		call = new ServiceCall(address, Documenter.class);
	}

	public void delete(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// Sends a single object id, unlike Configuration's delete, which takes an array; the null
		// result class marks a void operation.
		call.invoke("delete", null, DocumenterException.class, sessionHandle, objectId);
	}

	public ObjectIdentifier createCandidateTable(SessionHandle sessionHandle, ObjectDefinition parent, String name, String physicalName, String description)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// parent goes as a full ObjectDefinition, not just an id; the new table's ObjectIdentifier
		// comes back.
		return call.invoke("createCandidateTable", ObjectIdentifier.class, DocumenterException.class, sessionHandle, parent, name, physicalName, description);
	}

	public ObjectIdentifier createCandidateColumn(SessionHandle sessionHandle, ObjectDefinition parent, String name, String physicalName, String description, String typeName)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// typeName, the database type of the column, goes last, after description, as in the
		// abstract signature.
		return call.invoke("createCandidateColumn", ObjectIdentifier.class, DocumenterException.class, sessionHandle, parent, name, physicalName, description, typeName);
	}

	public String loadDiagram(SessionHandle sessionHandle, ObjectIdentifier diagramId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// String.class as the result class: the diagram content comes back as text.
		return call.invoke("loadDiagram", String.class, DocumenterException.class, sessionHandle, diagramId);
	}

	public void saveDiagram(SessionHandle sessionHandle, ObjectIdentifier diagramId, String diagram)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// The whole diagram text goes as one argument after its id.
		call.invoke("saveDiagram", null, DocumenterException.class, sessionHandle, diagramId, diagram);
	}

	public void setGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier glossaryId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// Both the object and the glossary are sent as ids.
		call.invoke("setGlossary", null, DocumenterException.class, sessionHandle, objectId, glossaryId);
	}

	public ObjectDefinition getGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// Result class ObjectDefinition, unlike getTerm and getDomain, which ask for an
		// ObjectIdentifier.
		return call.invoke("getGlossary", ObjectDefinition.class, DocumenterException.class, sessionHandle, objectId);
	}

	public void removeGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		call.invoke("removeGlossary", null, DocumenterException.class, sessionHandle, objectId);
	}

	public void setTerm(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier termId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		call.invoke("setTerm", null, DocumenterException.class, sessionHandle, objectId, termId);
	}

	public ObjectIdentifier getTerm(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// ObjectIdentifier.class matches the declared return type of getTerm.
		return call.invoke("getTerm", ObjectIdentifier.class, DocumenterException.class, sessionHandle, objectId);
	}

	public void removeTerm(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier termId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// Sends termId too, so the remote side knows which term to drop from the object.
		call.invoke("removeTerm", null, DocumenterException.class, sessionHandle, objectId, termId);
	}

	public void setDomain(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier domainId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		call.invoke("setDomain", null, DocumenterException.class, sessionHandle, objectId, domainId);
	}

	public ObjectIdentifier getDomain(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// ObjectIdentifier.class matches the declared return type of getDomain.
		return call.invoke("getDomain", ObjectIdentifier.class, DocumenterException.class, sessionHandle, objectId);
	}

	public void removeDomain(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier domainId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// Sends domainId too, so the remote side knows which domain to drop from the object.
		call.invoke("removeDomain", null, DocumenterException.class, sessionHandle, objectId, domainId);
	}

	public void setNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId, NamingStandards namingStandards)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// The NamingStandards bean goes as a single argument, with its lists and flags inside it.
		call.invoke("setNamingStandards", null, DocumenterException.class, sessionHandle, objectId, namingStandards);
	}

	public NamingStandards getNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// NamingStandards.class as the result class, the same type that setNamingStandards sends.
		return call.invoke("getNamingStandards", NamingStandards.class, DocumenterException.class, sessionHandle, objectId);
	}

	public void deleteNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException {
		// Takes only the object id and expects no result.
		call.invoke("deleteNamingStandards", null, DocumenterException.class, sessionHandle, objectId);
	}
}
