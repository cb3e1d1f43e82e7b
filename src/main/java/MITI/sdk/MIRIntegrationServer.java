/*
 * Models a server entry with a Type byte and a Url string. It is owned by a Repository, can be the
 * default server of one Repository, and can serve many ExternalContent objects. The owner link
 * appends this server to the Repository's integrationServers collection after a name check. The
 * default link and the ExternalContent links instead set single fields on the other side. Remove
 * methods clear both sides and reset emptied collections to null. _isValidName and _rename keep
 * the Repository's collection in step with this server's name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * IntegrationServer (element type 179).
 * Owned by: Repository.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRIntegrationServer extends MIRRepositoryObject {

	public MIRIntegrationServer() {
		super();
	}

	/**
	 * The copy gets Type, Url and inherited attributes through setFrom, but no Repository, default
	 * Repository or ExternalContent link.
	 */
	public MIRIntegrationServer(MIRIntegrationServer v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRIntegrationServer(this);
	}

	public short getElementType() {
		return 179;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of IntegrationServer (type 179);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 179)) {
			// The casts run only after the type-179 check, so a source of an unrelated type copies
			// just the inherited attributes.
			setType(((MIRIntegrationServer) theObject).getType());
			setUrl(((MIRIntegrationServer) theObject).getUrl());
		}
	}

	public final boolean isSimilar(MIRIntegrationServer rhs) {
		if (rhs == null) return false;
		// The field initializer and setUrl both keep aUrl non-null, and the equals call here
		// relies on that.
		return
			(this.aType == rhs.aType) &&
			this.aUrl.equals(rhs.aUrl) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning Repository wins; the default-of link is not ownership and is never returned
		// as a parent.
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}

	public int getParentCount() {
		// A server that is only the default of a Repository, with no owner, adds 0 here, since
		// only hasRepository counts.
		return (hasRepository != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Type (byte).
	 */
	protected transient byte aType = 0;

	public final void setType(byte newValue) {
		aType = newValue;
	}

	public final byte getType() {
		return aType;
	}

	/**
	 * Attribute Url (String).
	 */
	protected transient String aUrl = "";

	/** null is stored as "", so getUrl never returns null. */
	public final void setUrl(String newValue) {
		if (newValue == null) {
			aUrl = "";
		} else {
			aUrl = newValue;
		}
	}

	public final String getUrl() {
		return aUrl;
	}

	/**
	 * Link hasDefaultOfRepository (Repository, reverse reference): 0..1.
	 */
	protected transient MIRRepository hasDefaultOfRepository = null;

	public final void addDefaultOfRepository(MIRRepository newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IntegrationServer", "DefaultOfRepository"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IntegrationServer", "DefaultOfRepository"));
		// Both a repeat and a different Repository are refused, so changing the default needs
		// removeDefaultOfRepository first.
		if (hasDefaultOfRepository != null) {
			if (hasDefaultOfRepository._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IntegrationServer", "DefaultOfRepository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "DefaultOfRepository"));
		}
		// The Repository side is checked too, keeping the one-to-one link matched on both ends.
		// Example: server A is the default of R; adding R to server B fails here even though B has
		// no default Repository yet.
		if (newObject.hasDefaultIntegrationServer != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Repository", "DefaultIntegrationServer"));
		hasDefaultOfRepository = newObject;
		// Each side holds at most one object, so both fields are set directly instead of going
		// through a collection.
		newObject.hasDefaultIntegrationServer = this;
	}

	public final MIRRepository getDefaultOfRepository() {
		return hasDefaultOfRepository;
	}

	public final boolean removeDefaultOfRepository() {
		if (hasDefaultOfRepository != null) {
			// Both fields are cleared in the same call, so neither object is left pointing at the
			// other.
			hasDefaultOfRepository.hasDefaultIntegrationServer = null;
			hasDefaultOfRepository = null;
			return true;
		}
		return false;
	}

	/**
	 * Link externalContents (ExternalContent, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRExternalContent> externalContents = null;

	protected MIRObjectCollection<MIRExternalContent> getExternalContentCollection() {
		// Creates the collection on first use and stores what MIRObjectCollections.get returns, so
		// adds must go through this getter rather than the possibly null field.
		externalContents = MIRObjectCollections.get(externalContents, MIRSdkCollection.Type.OBJECT);
		return externalContents;
	}

	public final void addExternalContent(MIRExternalContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IntegrationServer", "ExternalContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IntegrationServer", "ExternalContent"));
		// An ExternalContent already assigned to any server is rejected before the duplicate check
		// below. When both sides are in step, one already in this collection therefore reports
		// ALREADY_LINKED rather than CANNOT_ADD_TWICE.
		if (newObject.hasIntegrationServer != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "IntegrationServer"));
		if (externalContents != null) {
			if (externalContents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IntegrationServer", "ExternalContent"));
		}
		getExternalContentCollection().add(newObject);
		// The ExternalContent side is a single field, so it is set directly once the collection
		// add is done.
		newObject.hasIntegrationServer = this;
	}

	public final int getExternalContentCount() {
		// Returns 0 when the collection is null, which is its state whenever there are no
		// ExternalContent links.
		return (externalContents != null ? externalContents.size() : 0);
	}

	public final boolean containsExternalContent(MIRExternalContent theObject) {
		return theObject != null && externalContents != null && externalContents.contains(theObject);
	}

	public final MIRExternalContent getExternalContent(String name) {
		return (externalContents != null ? externalContents.get(name) : null);
	}

	public final Iterator<MIRExternalContent> getExternalContentIterator() {
		if (externalContents != null) {
			return externalContents.iterator();
		} else {
			// An empty iterator is returned instead of null, so callers can loop without checking.
			return MIRObjectCollections.<MIRExternalContent>emptySet().iterator();
		}
	}

	public final boolean removeExternalContent(MIRExternalContent theObject) {
		// The back pointer is cleared only when the remove succeeded, so an object this server
		// does not hold returns false and changes nothing.
		if (theObject != null && externalContents != null && externalContents.remove(theObject)) {
			theObject.hasIntegrationServer = null;
			if (externalContents.isEmpty()) externalContents = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRepository (Repository, owner): 0..1.
	 */
	protected transient MIRRepository hasRepository = null;

	public final void addRepository(MIRRepository newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("IntegrationServer", "Repository"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("IntegrationServer", "Repository"));
		// An owner that is already set blocks any new one, so a server must be removed from its
		// Repository before it can move.
		if (hasRepository != null) {
			if (hasRepository._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("IntegrationServer", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "Repository"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.integrationServers != null && !newObject._allowName(newObject.integrationServers, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Repository", newObject.getPath(), "IntegrationServer", "Name", getPath()));
		hasRepository = newObject;
		newObject.getIntegrationServerCollection().add(this);
	}

	public final MIRRepository getRepository() {
		return hasRepository;
	}

	public final boolean removeRepository() {
		if (hasRepository != null) {
			// The Repository's collection field is used directly and reset to null once its last
			// server leaves.
			hasRepository.integrationServers.remove(this);
			if (hasRepository.integrationServers.isEmpty()) hasRepository.integrationServers = null;
			hasRepository = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the IntegrationServer class on
	 * first use, and returns the static copy. The id 179 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class is fetched as an argument, so it exists before this one is
			// built.
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 179, "IntegrationServer", false);
			new MIRMetaAttribute(metaClass, (short) 439, "Type", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 286, "Url", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 486, "DefaultOfRepository", true, (byte) 1, (short) 156, (short) 485);
			new MIRMetaLink(metaClass, (short) 901, "ExternalContent", false, (byte) 1, (short) 308, (short) 899);
			new MIRMetaLink(metaClass, (short) 484, "Repository", true, (byte) 2, (short) 156, (short) 483);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * The name is valid only if every owner whose collection is keyed by name accepts it.
	 */
	protected boolean _isValidName() {
		// Only the owner's collection is consulted; a server with no Repository gets super's
		// answer alone.
		if (hasRepository != null && !hasRepository._allowName(hasRepository.integrationServers, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Only the owning Repository holds this server in a collection. The default Repository and
		// the ExternalContent objects point back through single fields, so they have nothing to
		// rename.
		if (hasRepository != null) hasRepository.integrationServers.rename(this, newName);
		super._rename(newName);
	}
}
