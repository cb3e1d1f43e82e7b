/*
 * Declares the Glossary contract: every operation takes a SessionHandle first and may fail with
 * AuthenticationException, AuthorizationException, GlossaryException or RemoteException. Objects
 * are named by ObjectIdentifier throughout; the create calls return the new id, and
 * createGlossaryVersion returns a full ObjectDefinition. Structure is built with createCategory,
 * createTerm and move under a folder id, content with set, link and the synonym calls, and list
 * reads relationships back. Custom attributes are defined per glossary id, and the CSV calls name
 * a file on the server rather than carrying the data.
 */
package MITI.server.services.glossary;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.rmi.RemoteException;

/**
 * Business glossaries of the repository: categories, terms and domains, their attributes, synonyms
 * and links, custom attributes, CSV import and export, and glossary versions.
 */
public abstract class Glossary {

	/**
	 * Creates a category in a glossary or in another category and returns its id.
	 */
	public abstract ObjectIdentifier createCategory(SessionHandle sessionHandle, ObjectIdentifier folderId, String name, String description)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Creates a term of the given type ("Business" for a term, "Domain" for a domain) and returns
	 * its id.
	 */
	public abstract ObjectIdentifier createTerm(SessionHandle sessionHandle, ObjectIdentifier folderId, String name, String description, String type)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Moves a category or term into another category or glossary.
	 */
	public abstract void move(SessionHandle sessionHandle, ObjectIdentifier targetFolderId, ObjectIdentifier sourceId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Deletes a category with all it holds, or a term.
	 */
	public abstract void delete(SessionHandle sessionHandle, ObjectIdentifier objectId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Sets one attribute of a glossary object. The attribute type names the attribute by its code,
	 * or a custom attribute by its display name.
	 */
	public abstract void set(SessionHandle sessionHandle, ObjectIdentifier objectId, Attribute attribute)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * linkType is an int here but a short in unLink, so only a link type that fits in a short can
	 * later be passed to unLink.
	 */
	public abstract void link(SessionHandle sessionHandle, ObjectIdentifier sourceId, ObjectIdentifier targetId, int linkType)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Undoes a link between sourceId and targetId of the given type, taking the same ids in the
	 * same order as link.
	 */
	public abstract void unLink(SessionHandle sessionHandle, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Lists the relationships of the given types of a glossary object, with the given attributes
	 * of the related entities. With recursive, the relationships of the related objects follow.
	 */
	public abstract Relationship[] list(SessionHandle sessionHandle, ObjectIdentifier objectId, int[] relationshipTypes, AttributeType[] attributeTypes, boolean recursive)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Makes synonymId a synonym of objectId: both end in one synonym group.
	 */
	public abstract void addSynonyms(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier synonymId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Counterpart of addSynonyms, taking the same pair of ids in the same order.
	 */
	public abstract void removeSynonyms(SessionHandle sessionHandle, ObjectIdentifier objectId, ObjectIdentifier synonymId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Makes the term the preferred one of its synonym group.
	 */
	public abstract void setPreferredSynonym(SessionHandle sessionHandle, ObjectIdentifier termId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * scope is a short and type a String, and values is an array of strings; the id returned is
	 * the one deleteCustomAttribute takes.
	 */
	public abstract ObjectIdentifier createCustomAttribute(SessionHandle sessionHandle, ObjectIdentifier glossaryId, String name, String description, short scope, String type, String[] values)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Takes only the custom attribute's own id, as createCustomAttribute returned it, not the
	 * glossary's id.
	 */
	public abstract void deleteCustomAttribute(SessionHandle sessionHandle, ObjectIdentifier customAttributeId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Returns the custom attributes of the glossary, the same glossaryId that
	 * createCustomAttribute was given.
	 */
	public abstract CustomAttribute[] listCustomAttributes(SessionHandle sessionHandle, ObjectIdentifier glossaryId)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Writes the given glossary objects, and what categories hold, to a CSV file on the server.
	 */
	public abstract void exportCSV(SessionHandle sessionHandle, ObjectIdentifier[] objectIds, String fileName)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Reads glossary objects from a CSV file on the server into a glossary or category. A row that
	 * cannot be imported fails the import unless the tolerance is above GlossaryMessage.MESSAGE.
	 */
	public abstract void importCSV(SessionHandle sessionHandle, ObjectIdentifier folderId, String fileName, byte toleranceMode)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;

	/**
	 * Copies a glossary into a new version of the given name and returns the new version.
	 */
	public abstract ObjectDefinition createGlossaryVersion(SessionHandle sessionHandle, ObjectIdentifier glossaryId, String versionName, String description)
	throws AuthenticationException, AuthorizationException, GlossaryException, RemoteException;
}
