/*
 * Declares the contract a Documenter client implements: every operation takes a SessionHandle
 * first, names editable objects by ObjectIdentifier, or by an ObjectDefinition parent for the
 * create calls, and may fail with AuthenticationException, AuthorizationException,
 * DocumenterException or RemoteException. Assignments come in groups: set, get and remove for the
 * glossary, a term and a domain, and set, get and delete for naming standards. Diagrams go both
 * ways as plain Strings. The create calls return the new object's id, which the other operations
 * then take.
 */
package MITI.server.services.documenter;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.rmi.RemoteException;

/**
 * Documentation of editable models: candidate tables and columns, diagrams, the glossary, terms,
 * domains and naming standards assigned to an editable object.
 */
public abstract class Documenter {

	/**
	 * Deletes an editable object with all it holds.
	 */
	public abstract void delete(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Creates a candidate table under the given parent and returns its id.
	 */
	public abstract ObjectIdentifier createCandidateTable(SessionHandle sessionHandle, ObjectDefinition parent, String name, String physicalName, String description)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Creates a candidate column of the given database type under a candidate table and returns its
	 * id.
	 */
	public abstract ObjectIdentifier createCandidateColumn(SessionHandle sessionHandle, ObjectDefinition parent, String name, String physicalName, String description, String typeName)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Returns the content of a diagram.
	 */
	public abstract String loadDiagram(SessionHandle sessionHandle, ObjectIdentifier diagramId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Stores diagram as the content of diagramId, in the same String form that loadDiagram
	 * returns.
	 */
	public abstract void saveDiagram(SessionHandle sessionHandle, ObjectIdentifier diagramId, String diagram)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Assigns the glossary glossaryId to the editable object; getGlossary reads it back as a full
	 * ObjectDefinition, not as an id.
	 */
	public abstract void setGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier glossaryId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Returns the glossary assigned to an editable object, or null.
	 */
	public abstract ObjectDefinition getGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Takes only the object id, whereas removeTerm and removeDomain also name the term or domain
	 * to drop.
	 */
	public abstract void removeGlossary(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Assigns the term termId to the editable object, the value that getTerm then reads back.
	 */
	public abstract void setTerm(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier termId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Returns the term assigned to an editable object, or null.
	 */
	public abstract ObjectIdentifier getTerm(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Takes the term to drop as well as the object; getTerm gives the id currently assigned.
	 */
	public abstract void removeTerm(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier termId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Assigns the domain domainId to the editable object, the value that getDomain then reads
	 * back.
	 */
	public abstract void setDomain(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier domainId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Returns the domain assigned to an editable object, or null.
	 */
	public abstract ObjectIdentifier getDomain(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Takes the domain to drop as well as the object; getDomain gives the id currently assigned.
	 */
	public abstract void removeDomain(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier domainId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Sends the whole NamingStandards bean at once: category, capitalization, the prefix and
	 * suffix lists, and the common-prefix and learning flags.
	 */
	public abstract void setNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId, NamingStandards namingStandards)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Returns the naming standards of an editable object, or null when it has none.
	 */
	public abstract NamingStandards getNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;

	/**
	 * Removes the object's naming standards, which leaves the state in which getNamingStandards
	 * returns null.
	 */
	public abstract void deleteNamingStandards(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, DocumenterException, RemoteException;
}
