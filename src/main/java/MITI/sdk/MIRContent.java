/*
 * Abstract model element that carries a ModelKey string attribute and keeps two-sided links to
 * connections, file attachments, a model and versions. Each add method checks its argument, then
 * writes this side (a field or a lazily created collection) and the back-pointer on the other
 * object. Each remove method clears both sides and sets an emptied collection back to null. So a
 * null collection means no links, and the count, contains, lookup and iterator methods treat null
 * as empty. A static meta class describes the attribute and the six links, and getContentId builds
 * a path-style identifier by walking up the parent chain.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public abstract class MIRContent extends MIRFolderContent {
	

	/**
	 * The value 159 is the same type code that setFrom tests with isInstanceOf and that the meta
	 * class below is registered with, so all three must be changed together.
	 */
	@Override
	public short getElementType() {
		return 159;
	}

	@Override
	public void setFrom(final MIR_Object fromObject) {
		// Inherited state is copied first. ModelKey is copied only when the source passes the
		// type-159 check; otherwise this object's ModelKey is left as it was. No links are copied
		// here.
		super.setFrom(fromObject);
		if (fromObject.isInstanceOf((short) 159)) {
			final MIRContent fromContent = (MIRContent) fromObject;
			this.setModelKey(fromContent.getModelKey());
		}
	}

	/**
	 * A null argument gives false. Otherwise ModelKey must match exactly (case-sensitive
	 * String.equals) before the inherited comparison runs, so two objects differing only in
	 * ModelKey are never similar.
	 */
	public final boolean isSimilar(final MIRContent other) {
		if (other == null) {
			return false;
		}
		{
			if (!this.aModelKey.equals(other.aModelKey)) {
				return false;
			}
		}
		return super.isSimilar(other);
	}

	/** ModelKey  (initialized with empty attribute value) */
	protected transient String aModelKey = "";
	
	/** Direct initialization of attribute ModelKey */
	public final void setModelKey(final String modelKey) {
		// Null is stored as the empty string, so a key set through this setter is never null and
		// the equals call in isSimilar has a non-null receiver.
		if (modelKey == null) {
			aModelKey = "";
		}
		else {
			aModelKey = modelKey;
		}
	}

	/** Direct access to attribute ModelKey */
	public final String getModelKey() { return aModelKey; }

	/** Pointer table for links of type ClientOfConnection */
	protected transient MIRObjectCollection<MIRConnection> clientOfConnections = null;
	protected MIRObjectCollection<MIRConnection> getClientOfConnectionCollection() {
		// The field is reassigned from MIRObjectCollections.get with collection type NAME. Code
		// that adds links goes through this method, while read-only methods use the field, which
		// may still be null.
		clientOfConnections = MIRObjectCollections.get(clientOfConnections, MIRSdkCollection.Type.NAME);
		return clientOfConnections;
	}

	/** Access table for links of type ClientOfConnection */
	public SortedSet<MIRConnection> getClientOfConnections() { return MIRObjectCollections.sortedSet(clientOfConnections); }
	
	/** Direct initialization of link ClientOfConnection */
	public final void addClientOfConnection(final MIRConnection clientOfConnection) {
		// Checks run in this order: null, self, already linked, then duplicate and name collision.
		// A connection already linked to this same content has a non-null hasClientContent, so it
		// fails with ALREADY_LINKED before the CANNOT_ADD_TWICE test is reached. Duplicate and
		// name tests are skipped while the collection is null, since nothing can collide with an
		// empty set.
		if (clientOfConnection == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "ClientOfConnection")); }
		if (clientOfConnection._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "ClientOfConnection")); }
		if (clientOfConnection.hasClientContent != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "ClientContent")); }
		if (clientOfConnections != null) {
			if (clientOfConnections.contains(clientOfConnection)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "ClientOfConnection")); }
			if (!this._allowName(clientOfConnections, clientOfConnection)) { throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Content", this.getPath(), "ClientOfConnection", "Name", clientOfConnection.getPath())); }
		}
		// The collection entry and the back-pointer are written together so both sides of the link
		// agree; a failure above leaves both untouched.
		getClientOfConnectionCollection().add(clientOfConnection);
		clientOfConnection.hasClientContent = this;
	}
		
	/** Add link with auto rename */
	public final boolean addClientOfConnectionUniqueName(final MIRConnection clientOfConnection) { return addClientOfConnectionUniqueName(clientOfConnection, '/'); }
	/**
	 * Runs the same checks as addClientOfConnection, but a name collision renames the connection
	 * instead of throwing. The rename happens before the add, so the collection receives the new
	 * name. The result is true only when a rename took place; with a null collection it is always
	 * false.
	 */
	public final boolean addClientOfConnectionUniqueName(final MIRConnection clientOfConnection, final char nameSeparator) {
		if (clientOfConnection == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "ClientOfConnection")); }
		if (clientOfConnection._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "ClientOfConnection")); }
		if (clientOfConnection.hasClientContent != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "ClientContent")); }
		boolean nameChanged = false;
		if (clientOfConnections != null) {
			if (clientOfConnections.contains(clientOfConnection)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "ClientOfConnection")); }
			if (!this._allowName(clientOfConnections, clientOfConnection)) {
				final String uniqueName = clientOfConnection._setUniqueName(clientOfConnections, nameSeparator);
				clientOfConnection._rename(uniqueName);
				nameChanged = true;
			}
		}
		getClientOfConnectionCollection().add(clientOfConnection);
		clientOfConnection.hasClientContent = this;
		return nameChanged;
	}
		
	/** Number of elements in the link collection ClientOfConnections. */
	public final int getClientOfConnectionCount() {
		// A null collection stands for no links, so the count is 0 rather than an exception.
		if (clientOfConnections != null) {
			return clientOfConnections.size();
		}
		return 0;
	}

	/** Check if link collection ClientOfConnections contains a specific link. */
	public final boolean containsClientOfConnection(final MIRConnection clientOfConnection) {
		if ((clientOfConnection != null) && (clientOfConnections != null)) {
			return clientOfConnections.contains(clientOfConnection);
		}
		return false;
	}

	/** Access link in collection ClientOfConnection by name. */
	public final MIRConnection getClientOfConnection(final String clientOfConnectionName) {
		if (clientOfConnections != null) {
			// Lookup uses the collection's own get by name; with no collection the result is null,
			// the same as a name that is not present.
			return clientOfConnections.get(clientOfConnectionName);
		}
		return null;
	}

	/* Iterate over the link collection ClientOfConnections. */
	public final Iterator<MIRConnection> getClientOfConnectionIterator() {
		if (clientOfConnections != null) {
			return clientOfConnections.iterator();
		}
		// An empty iterator is returned instead of null, so callers can loop without a null check.
		return MIRObjectCollections.<MIRConnection>emptySet().iterator();
	}
	
	/** Remove a single link from ClientOfConnection. */
	public final boolean removeClientOfConnection(final MIRConnection clientOfConnection) {
		// The back-pointer is cleared only when remove actually found the connection, so passing a
		// connection linked elsewhere changes nothing and returns false.
		if ((clientOfConnection != null)
				&& (clientOfConnections != null)
				&& clientOfConnections.remove(clientOfConnection)) {
			clientOfConnection.hasClientContent = null;
			// An emptied collection is set back to null to keep the rule that null means no links;
			// the next add recreates it through getClientOfConnectionCollection.
			if (clientOfConnections.isEmpty()) {
				clientOfConnections = null;
			}
			return true;
		}
		return false;
	}
	
	/* Remove all links ClientOfConnections */
	public final void removeClientOfConnections() {
		// Each connection's back-pointer is cleared while iterating, without removing entries one
		// by one, because the whole collection is dropped afterwards.
		if (clientOfConnections != null) {
			final Iterator<MIRConnection> clientOfConnectionsIterator = clientOfConnections.iterator();
			while(clientOfConnectionsIterator.hasNext()) {
				final MIRConnection clientOfConnection = clientOfConnectionsIterator.next();
				clientOfConnection.hasClientContent = null;
			}
			clientOfConnections = null;
		}
	}
	
	/** Pointer table for links of type FileAttachment */
	protected transient MIRObjectCollection<MIRFileAttachment> fileAttachments = null;
	protected MIRObjectCollection<MIRFileAttachment> getFileAttachmentCollection() {
		// Lazy creation works the same as for connections; only add paths call this.
		fileAttachments = MIRObjectCollections.get(fileAttachments, MIRSdkCollection.Type.NAME);
		return fileAttachments;
	}

	/** Access table for links of type FileAttachment */
	public SortedSet<MIRFileAttachment> getFileAttachments() { return MIRObjectCollections.sortedSet(fileAttachments); }
	
	/** Direct initialization of link FileAttachment */
	public final void addFileAttachment(final MIRFileAttachment fileAttachment) {
		// Same checks and order as addClientOfConnection, with hasContent on the attachment as the
		// back-pointer. An attachment owned by any content, this one included, fails with
		// ALREADY_LINKED.
		if (fileAttachment == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "FileAttachment")); }
		if (fileAttachment._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "FileAttachment")); }
		if (fileAttachment.hasContent != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FileAttachment", "Content")); }
		if (fileAttachments != null) {
			if (fileAttachments.contains(fileAttachment)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "FileAttachment")); }
			if (!this._allowName(fileAttachments, fileAttachment)) { throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Content", this.getPath(), "FileAttachment", "Name", fileAttachment.getPath())); }
		}
		getFileAttachmentCollection().add(fileAttachment);
		fileAttachment.hasContent = this;
	}
		
	/** Add link with auto rename */
	public final boolean addFileAttachmentUniqueName(final MIRFileAttachment fileAttachment) { return addFileAttachmentUniqueName(fileAttachment, '/'); }
	/**
	 * Renames the attachment on a name collision instead of throwing, and returns true only in
	 * that case; the default separator is '/'.
	 */
	public final boolean addFileAttachmentUniqueName(final MIRFileAttachment fileAttachment, final char nameSeparator) {
		if (fileAttachment == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "FileAttachment")); }
		if (fileAttachment._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "FileAttachment")); }
		if (fileAttachment.hasContent != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FileAttachment", "Content")); }
		boolean nameChanged = false;
		if (fileAttachments != null) {
			if (fileAttachments.contains(fileAttachment)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "FileAttachment")); }
			if (!this._allowName(fileAttachments, fileAttachment)) {
				final String uniqueName = fileAttachment._setUniqueName(fileAttachments, nameSeparator);
				fileAttachment._rename(uniqueName);
				nameChanged = true;
			}
		}
		getFileAttachmentCollection().add(fileAttachment);
		fileAttachment.hasContent = this;
		return nameChanged;
	}
		
	/** Number of elements in the link collection FileAttachments. */
	public final int getFileAttachmentCount() {
		if (fileAttachments != null) {
			return fileAttachments.size();
		}
		return 0;
	}

	/** Check if link collection FileAttachments contains a specific link. */
	public final boolean containsFileAttachment(final MIRFileAttachment fileAttachment) {
		if ((fileAttachment != null) && (fileAttachments != null)) {
			return fileAttachments.contains(fileAttachment);
		}
		return false;
	}

	/** Access link in collection FileAttachment by name. */
	public final MIRFileAttachment getFileAttachment(final String fileAttachmentName) {
		if (fileAttachments != null) {
			return fileAttachments.get(fileAttachmentName);
		}
		return null;
	}

	/* Iterate over the link collection FileAttachments. */
	public final Iterator<MIRFileAttachment> getFileAttachmentIterator() {
		if (fileAttachments != null) {
			return fileAttachments.iterator();
		}
		return MIRObjectCollections.<MIRFileAttachment>emptySet().iterator();
	}
	
	/** Remove a single link from FileAttachment. */
	public final boolean removeFileAttachment(final MIRFileAttachment fileAttachment) {
		// Clears hasContent only when the attachment was really in this collection, then nulls the
		// collection if it became empty.
		if ((fileAttachment != null)
				&& (fileAttachments != null)
				&& fileAttachments.remove(fileAttachment)) {
			fileAttachment.hasContent = null;
			if (fileAttachments.isEmpty()) {
				fileAttachments = null;
			}
			return true;
		}
		return false;
	}
	
	/* Remove all links FileAttachments */
	public final void removeFileAttachments() {
		// Unlinks every attachment, then drops the collection in one step.
		if (fileAttachments != null) {
			final Iterator<MIRFileAttachment> fileAttachmentsIterator = fileAttachments.iterator();
			while(fileAttachmentsIterator.hasNext()) {
				final MIRFileAttachment fileAttachment = fileAttachmentsIterator.next();
				fileAttachment.hasContent = null;
			}
			fileAttachments = null;
		}
	}
	
	/** Attribute to hold the link <i>Model</i>. */
	protected transient MIRModel hasModel = null;
	
	/** Direct initialization of link Model */
	public final void addModel(final MIRModel model) {
		// One-to-one link: it fails if this content already has a model (CANNOT_ADD_TWICE when it
		// is the same one, ALREADY_LINKED otherwise) or if the model already points to some
		// content. Only after all checks are both sides set.
		if (model == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "Model")); }
		if (model._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "Model")); }
		if (hasModel != null) {
			if (hasModel._equals(model)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "Model")); }
			else { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Content", "Model)")); }
		}
		if (model.hasContent != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Model", "Content")); }
		hasModel = model;
		model.hasContent = this;
	}

	/** Direct access to link Model */
	public final MIRModel getModel() { return hasModel; }
	
	/** Remove a single link from Model. */
	public final boolean removeModel() {
		if (hasModel != null) {
			// The model's back-pointer is cleared before the field, because hasModel is the only
			// path to the model here.
			hasModel.hasContent = null;
			hasModel = null;
			return true;
		}
		return false;
	}
	
	/** Attribute to hold the link <i>PartOfMultiModelVersion</i>. */
	protected transient MIRVersion hasPartOfMultiModelVersion = null;
	
	/** Direct initialization of link PartOfMultiModelVersion */
	public final void addPartOfMultiModelVersion(final MIRVersion partOfMultiModelVersion) {
		// Many-to-one link: this side holds a single version, while the version holds a collection
		// of contents. The version's collection is not checked for duplicates or names here; the
		// only guard is this object's own field.
		if (partOfMultiModelVersion == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "PartOfMultiModelVersion")); }
		if (partOfMultiModelVersion._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "PartOfMultiModelVersion")); }
		if (hasPartOfMultiModelVersion != null) {
			if (hasPartOfMultiModelVersion._equals(partOfMultiModelVersion)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "PartOfMultiModelVersion")); }
			else { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Content", "PartOfMultiModelVersion)")); }
		}
		hasPartOfMultiModelVersion = partOfMultiModelVersion;
		// The version-side collection is reached through its getter, which creates it if needed,
		// so the first content added to a version works even when the version has no collection
		// yet.
		partOfMultiModelVersion.getMultiModelPartContentCollection().add(this);
	}

	/** Direct access to link PartOfMultiModelVersion */
	public final MIRVersion getPartOfMultiModelVersion() { return hasPartOfMultiModelVersion; }
	
	/** Remove a single link from PartOfMultiModelVersion. */
	public final boolean removePartOfMultiModelVersion() {
		if (hasPartOfMultiModelVersion != null) {
			// Removal edits the version's collection field directly and nulls it when it empties,
			// the same null-means-none rule used on this side.
			hasPartOfMultiModelVersion.multiModelPartContents.remove(this);
			if (hasPartOfMultiModelVersion.multiModelPartContents.isEmpty()) {
				hasPartOfMultiModelVersion.multiModelPartContents = null;
			}
			hasPartOfMultiModelVersion = null;
			return true;
		}
		return false;
	}
	
	/** Attribute to hold the link <i>RepresentedVersion</i>. */
	protected transient MIRVersion hasRepresentedVersion = null;
	
	/** Direct initialization of link RepresentedVersion */
	public final void addRepresentedVersion(final MIRVersion representedVersion) {
		// Same pattern as addPartOfMultiModelVersion, but for the represented-by collection on the
		// version.
		if (representedVersion == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "RepresentedVersion")); }
		if (representedVersion._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "RepresentedVersion")); }
		if (hasRepresentedVersion != null) {
			if (hasRepresentedVersion._equals(representedVersion)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "RepresentedVersion")); }
			else { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Content", "RepresentedVersion)")); }
		}
		hasRepresentedVersion = representedVersion;
		representedVersion.getRepresentedByContentCollection().add(this);
	}

	/** Direct access to link RepresentedVersion */
	public final MIRVersion getRepresentedVersion() { return hasRepresentedVersion; }
	
	/** Remove a single link from RepresentedVersion. */
	public final boolean removeRepresentedVersion() {
		if (hasRepresentedVersion != null) {
			// Mirrors removePartOfMultiModelVersion: remove this content, null the emptied
			// collection, then clear the local field.
			hasRepresentedVersion.representedByContents.remove(this);
			if (hasRepresentedVersion.representedByContents.isEmpty()) {
				hasRepresentedVersion.representedByContents = null;
			}
			hasRepresentedVersion = null;
			return true;
		}
		return false;
	}
	
	/** Pointer table for links of type Version */
	protected transient MIRObjectCollection<MIRVersion> versions = null;
	protected MIRObjectCollection<MIRVersion> getVersionCollection() {
		versions = MIRObjectCollections.get(versions, MIRSdkCollection.Type.NAME);
		return versions;
	}

	/** Access table for links of type Version */
	public SortedSet<MIRVersion> getVersions() { return MIRObjectCollections.sortedSet(versions); }
	
	/** Direct initialization of link Version */
	public final void addVersion(final MIRVersion version) {
		// Same checks as the other collection links. A version already owned by any content, this
		// one included, is rejected through its hasContent back-pointer.
		if (version == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "Version")); }
		if (version._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "Version")); }
		if (version.hasContent != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Version", "Content")); }
		if (versions != null) {
			if (versions.contains(version)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "Version")); }
			if (!this._allowName(versions, version)) { throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Content", this.getPath(), "Version", "Name", version.getPath())); }
		}
		getVersionCollection().add(version);
		version.hasContent = this;
	}
		
	/** Add link with auto rename */
	public final boolean addVersionUniqueName(final MIRVersion version) { return addVersionUniqueName(version, '/'); }
	/**
	 * Returns true when the version had to be renamed to fit into this content's name-keyed
	 * collection.
	 */
	public final boolean addVersionUniqueName(final MIRVersion version, final char nameSeparator) {
		if (version == null) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Content", "Version")); }
		if (version._equals(this)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Content", "Version")); }
		if (version.hasContent != null) { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Version", "Content")); }
		boolean nameChanged = false;
		if (versions != null) {
			if (versions.contains(version)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Content", "Version")); }
			if (!this._allowName(versions, version)) {
				final String uniqueName = version._setUniqueName(versions, nameSeparator);
				version._rename(uniqueName);
				nameChanged = true;
			}
		}
		getVersionCollection().add(version);
		version.hasContent = this;
		return nameChanged;
	}
		
	/** Number of elements in the link collection Versions. */
	public final int getVersionCount() {
		if (versions != null) {
			return versions.size();
		}
		return 0;
	}

	/** Check if link collection Versions contains a specific link. */
	public final boolean containsVersion(final MIRVersion version) {
		if ((version != null) && (versions != null)) {
			return versions.contains(version);
		}
		return false;
	}

	/** Access link in collection Version by name. */
	public final MIRVersion getVersion(final String versionName) {
		if (versions != null) {
			return versions.get(versionName);
		}
		return null;
	}

	/* Iterate over the link collection Versions. */
	public final Iterator<MIRVersion> getVersionIterator() {
		if (versions != null) {
			return versions.iterator();
		}
		return MIRObjectCollections.<MIRVersion>emptySet().iterator();
	}
	
	/** Remove a single link from Version. */
	public final boolean removeVersion(final MIRVersion version) {
		// The back-pointer is cleared only after a successful remove, so a version owned by
		// another content is left linked there.
		if ((version != null)
				&& (versions != null)
				&& versions.remove(version)) {
			version.hasContent = null;
			if (versions.isEmpty()) {
				versions = null;
			}
			return true;
		}
		return false;
	}
	
	/* Remove all links Versions */
	public final void removeVersions() {
		// Unlinks every version, then discards the collection so getVersionCount returns 0.
		if (versions != null) {
			final Iterator<MIRVersion> versionsIterator = versions.iterator();
			while(versionsIterator.hasNext()) {
				final MIRVersion version = versionsIterator.next();
				version.hasContent = null;
			}
			versions = null;
		}
	}
	
	/** Meta class definition for type <code>Content</code> */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Meta class accessor for type <code>Content</code> as static method.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The parent meta class is requested first so that this meta class is constructed with its
		// base already built. The six link declarations use the same names as the link fields in
		// this class.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFolderContent.staticGetMetaClass(), (short) 159, "Content", true);
			new MIRMetaAttribute(metaClass, (short) 438, "ModelKey", "java.lang.String", null, "");
			
			new MIRMetaLink(metaClass, (short) 813, "ClientOfConnection", false, (byte) 3, (short) 213, (short) 807);
			new MIRMetaLink(metaClass, (short) 1014, "FileAttachment", false, (byte) 3, (short) 160, (short) 1015);
			new MIRMetaLink(metaClass, (short) 809, "Model", true, (byte) 3, (short) 218, (short) 838);
			new MIRMetaLink(metaClass, (short) 1032, "PartOfMultiModelVersion", true, (byte) 0, (short) 31, (short) 1033);
			new MIRMetaLink(metaClass, (short) 811, "RepresentedVersion", true, (byte) 0, (short) 31, (short) 853);
			new MIRMetaLink(metaClass, (short) 395, "Version", false, (byte) 3, (short) 31, (short) 396);
		}
		return metaClass;
	}
		
	/** Meta class accessor for type <code>Content</code>. */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }

	/**
	 * Returns the native id if not empty, else a path built from the
	 * parent names and the association type codes linking each level.
	 * @return ID string
	 */
	public String getContentId() {
		// A non-empty native id wins. Otherwise the id starts as this object's name, and each
		// ancestor adds its name and a bracketed code in front. For example, an object named T
		// whose parent P passes the 157 check, under a root G that passes the 278 check, gives
		// P/[893]T and then G/[820]P/[893]T. There is no slash between the bracket and the text
		// that follows it.
		if (!aNativeId.isEmpty()) { return aNativeId; }
		String idString = this.getName();
		MIRObject parent = this.getParent();
		while(parent != null) {
			// association type code, -1 when the parent kind is not supported
			int associationType = -1;
			if (parent.isInstanceOf((short) 286)) {
				final MIRDirectoryStructureModel parentDirectoryStructureModel = (MIRDirectoryStructureModel)parent;
				// The cast to MIRStoreContent is reached only when this object passes the 295
				// check, because && stops at a false left side. Any other case under a 286 parent
				// gets 890.
				if (isInstanceOf((short) 295) && parentDirectoryStructureModel.containsConnectionStoreContent((MIRStoreContent)this)) {
					associationType = 888;
				}
				else {
					associationType = 890;
				}
			}
			else if (parent.isInstanceOf((short) 157)) {
				associationType = 893;
			}
			else if (parent.isInstanceOf((short) 278)) {
				associationType = 820;
			}
			else if (parent.isInstanceOf((short) 283)) {
				associationType = 822;
			}
			// Any parent that fails all four type checks ends the walk with an exception whose
			// message carries -1, so every ancestor must be one of those kinds.
			if (associationType == -1) { throw new IllegalArgumentException(MIRSDK.ILLEGAL_ENUMERATED_VALUE.getMessage(String.valueOf(associationType), "MIRAssociationType")); }
			// Each pass adds to the front, so after the loop the root ancestor's name comes first
			// and this object's name last.
			idString = parent.getName() + "/[" + associationType + "]" + idString;
			parent = parent.getParent();
		}
		return idString;
	}
	
	/** Renames this object in the linked version collections, then applies the inherited rename. */
	@Override
	protected void _rename(final String newSpecializedName) {
		// This object's entry in each version-side collection it belongs to is renamed first, then
		// the inherited rename runs. Without this, those collections would still hold the entry
		// under its old name.
		if (hasPartOfMultiModelVersion != null) {
			hasPartOfMultiModelVersion.multiModelPartContents.rename(this, newSpecializedName);
		}
		if (hasRepresentedVersion != null) {
			hasRepresentedVersion.representedByContents.rename(this, newSpecializedName);
		}
		super._rename(newSpecializedName);
	}

}
