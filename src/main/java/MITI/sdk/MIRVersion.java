/*
 * Models a repository Version record with nine plain attributes and a set of links. It belongs to
 * one Content at most, may own one Model and a set of FileAttachments looked up by name, and holds
 * several reference sets of StitchingImpl, Content and other Version objects. Every add method
 * runs its checks (null, self, other side already linked, duplicate, name clash) before touching
 * either object, then writes both ends so the link reads the same from either side. Remove methods
 * clear both ends and set an emptied collection field back to null. Attribute setters turn null
 * into a fixed default, so isSimilar can compare fields without null checks.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Version (element type 31).
 * Owned by: Content.
 * Owns: ClientOfStitchingImpl, FileAttachment, Model.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRVersion extends MIRRepositoryObject {

	/**
	 * Leaves every attribute at its default and every link empty.
	 */
	public MIRVersion() {
		super();
	}

	/**
	 * Copy constructor: only attributes travel through setFrom, so the copy starts with no links
	 * of its own.
	 */
	public MIRVersion(MIRVersion v) {
		super();
		setFrom(v);
	}

	/**
	 * The clone has no links, since it goes through the copy constructor, and it shares the
	 * source's MIRDate and String values by reference, because the setters store what they are
	 * given.
	 */
	public Object clone() {
		return new MIRVersion(this);
	}

	/**
	 * Must agree with the id given to the meta class in staticGetMetaClass and with the type test
	 * in setFrom.
	 */
	public short getElementType() {
		return 31;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Version (type 31);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Superclass attributes are copied for any source; this class's attributes are copied only
		// when isInstanceOf accepts type 31, so the casts below are never reached for a source of
		// another element type.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 31)) {
			setArchiveDate(((MIRVersion) theObject).getArchiveDate());
			setArchived(((MIRVersion) theObject).getArchived());
			setContentDescription(((MIRVersion) theObject).getContentDescription());
			setContentName(((MIRVersion) theObject).getContentName());
			setImportDate(((MIRVersion) theObject).getImportDate());
			setLineageReady(((MIRVersion) theObject).getLineageReady());
			setModelKey(((MIRVersion) theObject).getModelKey());
			setPublishDate(((MIRVersion) theObject).getPublishDate());
			setSearchReady(((MIRVersion) theObject).getSearchReady());
		}
	}

	/**
	 * Compares attribute values only, never links. Values stored through the setters are never
	 * null, because null becomes a default, so the equals calls have a non-null receiver. A null
	 * argument gives false, and the superclass attributes must match as well.
	 */
	public final boolean isSimilar(MIRVersion rhs) {
		if (rhs == null) return false;
		return
			this.aArchiveDate.equals(rhs.aArchiveDate) &&
			(this.aArchived == rhs.aArchived) &&
			this.aContentDescription.equals(rhs.aContentDescription) &&
			this.aContentName.equals(rhs.aContentName) &&
			this.aImportDate.equals(rhs.aImportDate) &&
			(this.aLineageReady == rhs.aLineageReady) &&
			this.aModelKey.equals(rhs.aModelKey) &&
			this.aPublishDate.equals(rhs.aPublishDate) &&
			(this.aSearchReady == rhs.aSearchReady) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning Content is reported first; only a Version with no Content falls back to the
	 * superclass parent.
	 */
	public MIRObject getParent() {
		if (hasContent != null) return hasContent;
		return super.getParent();
	}

	/**
	 * Counts the Content owner as one parent on top of the superclass count: a linked Content plus
	 * a superclass count of 0 gives 1.
	 */
	public int getParentCount() {
		return (hasContent != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute ArchiveDate (MIRDate).
	 */
	protected transient MIRDate aArchiveDate = MIRDate.NONE;

	/** null is stored as MIRDate.NONE, so getArchiveDate never returns null. */
	public final void setArchiveDate(MIRDate newValue) {
		if (newValue == null) {
			aArchiveDate = MIRDate.NONE;
		} else {
			aArchiveDate = newValue;
		}
	}

	public final MIRDate getArchiveDate() {
		return aArchiveDate;
	}

	/**
	 * Attribute Archived (boolean).
	 */
	protected transient boolean aArchived = false;

	public final void setArchived(boolean newValue) {
		aArchived = newValue;
	}

	public final boolean getArchived() {
		return aArchived;
	}

	/**
	 * Attribute ContentDescription (String).
	 */
	protected transient String aContentDescription = "";

	/** null is stored as "", so getContentDescription never returns null. */
	public final void setContentDescription(String newValue) {
		if (newValue == null) {
			aContentDescription = "";
		} else {
			aContentDescription = newValue;
		}
	}

	public final String getContentDescription() {
		return aContentDescription;
	}

	/**
	 * Attribute ContentName (String).
	 */
	protected transient String aContentName = "";

	/** null is stored as "", so getContentName never returns null. */
	public final void setContentName(String newValue) {
		if (newValue == null) {
			aContentName = "";
		} else {
			aContentName = newValue;
		}
	}

	public final String getContentName() {
		return aContentName;
	}

	/**
	 * Attribute ImportDate (MIRDate).
	 */
	protected transient MIRDate aImportDate = MIRDate.NONE;

	/** null is stored as MIRDate.NONE, so getImportDate never returns null. */
	public final void setImportDate(MIRDate newValue) {
		if (newValue == null) {
			aImportDate = MIRDate.NONE;
		} else {
			aImportDate = newValue;
		}
	}

	public final MIRDate getImportDate() {
		return aImportDate;
	}

	/**
	 * Attribute LineageReady (boolean).
	 */
	protected transient boolean aLineageReady = false;

	public final void setLineageReady(boolean newValue) {
		aLineageReady = newValue;
	}

	public final boolean getLineageReady() {
		return aLineageReady;
	}

	/**
	 * Attribute ModelKey (String).
	 */
	protected transient String aModelKey = "";

	/** null is stored as "", so getModelKey never returns null. */
	public final void setModelKey(String newValue) {
		if (newValue == null) {
			aModelKey = "";
		} else {
			aModelKey = newValue;
		}
	}

	public final String getModelKey() {
		return aModelKey;
	}

	/**
	 * Attribute PublishDate (MIRDate).
	 */
	protected transient MIRDate aPublishDate = MIRDate.NONE;

	/** null is stored as MIRDate.NONE, so getPublishDate never returns null. */
	public final void setPublishDate(MIRDate newValue) {
		if (newValue == null) {
			aPublishDate = MIRDate.NONE;
		} else {
			aPublishDate = newValue;
		}
	}

	public final MIRDate getPublishDate() {
		return aPublishDate;
	}

	/**
	 * Attribute SearchReady (boolean).
	 */
	protected transient boolean aSearchReady = false;

	public final void setSearchReady(boolean newValue) {
		aSearchReady = newValue;
	}

	public final boolean getSearchReady() {
		return aSearchReady;
	}

	/**
	 * Link clientOfStitchingImpls (StitchingImpl, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRStitchingImpl> clientOfStitchingImpls = null;

	protected MIRObjectCollection<MIRStitchingImpl> getClientOfStitchingImplCollection() {
		// The field is reassigned from MIRObjectCollections.get with the OBJECT key type. Add
		// methods call this only after all their checks pass, so a rejected add never leaves an
		// empty collection behind and the null-while-empty rule holds.
		clientOfStitchingImpls = MIRObjectCollections.get(clientOfStitchingImpls, MIRSdkCollection.Type.OBJECT);
		return clientOfStitchingImpls;
	}

	public final void addClientOfStitchingImpl(MIRStitchingImpl newObject) {
		// Every check runs before any state changes, so an exception leaves both objects as they
		// were; a StitchingImpl has only one client Version, hence the hasClientVersion test.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "ClientOfStitchingImpl"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "ClientOfStitchingImpl"));
		if (newObject.hasClientVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StitchingImpl", "ClientVersion"));
		// The duplicate test is skipped while the field is null, since nothing can be in it yet.
		if (clientOfStitchingImpls != null) {
			if (clientOfStitchingImpls.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "ClientOfStitchingImpl"));
		}
		// Both ends are written here: the collection holds the StitchingImpl and its
		// hasClientVersion points back, which removeClientOfStitchingImpl undoes.
		getClientOfStitchingImplCollection().add(newObject);
		newObject.hasClientVersion = this;
	}

	public final int getClientOfStitchingImplCount() {
		// A null collection means zero links.
		return (clientOfStitchingImpls != null ? clientOfStitchingImpls.size() : 0);
	}

	public final boolean containsClientOfStitchingImpl(MIRStitchingImpl theObject) {
		return theObject != null && clientOfStitchingImpls != null && clientOfStitchingImpls.contains(theObject);
	}

	/**
	 * While there are no links this iterates a shared empty set, so callers need no null check.
	 */
	public final Iterator<MIRStitchingImpl> getClientOfStitchingImplIterator() {
		if (clientOfStitchingImpls != null) {
			return clientOfStitchingImpls.iterator();
		} else {
			return MIRObjectCollections.<MIRStitchingImpl>emptySet().iterator();
		}
	}

	public final boolean removeClientOfStitchingImpl(MIRStitchingImpl theObject) {
		// The back-link is cleared only when the object really was in this collection, so passing
		// an object linked to another Version leaves that link alone.
		if (theObject != null && clientOfStitchingImpls != null && clientOfStitchingImpls.remove(theObject)) {
			theObject.hasClientVersion = null;
			// Drops the emptied collection to keep collections null while empty; the next add
			// recreates it.
			if (clientOfStitchingImpls.isEmpty()) clientOfStitchingImpls = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasContent (Content, owner): 0..1.
	 */
	protected transient MIRContent hasContent = null;

	public final void addContent(MIRContent newObject) {
		// A Version has at most one Content. Linking the same Content again reports a duplicate,
		// and a different one reports already linked, so removeContent must run first to move a
		// Version.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "Content"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "Content"));
		if (hasContent != null) {
			if (hasContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "Content"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Version", "Content"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.versions != null && !newObject._allowName(newObject.versions, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Content", newObject.getPath(), "Version", "Name", getPath()));
		// The back-link goes into the Content's versions collection through getVersionCollection,
		// because that field may still be null before the first Version is added.
		hasContent = newObject;
		newObject.getVersionCollection().add(this);
	}

	public final MIRContent getContent() {
		return hasContent;
	}

	public final boolean removeContent() {
		if (hasContent != null) {
			// While hasContent is set, its versions collection holds this Version, because
			// addContent writes both; an emptied collection is set back to null on the Content's
			// side as well.
			hasContent.versions.remove(this);
			if (hasContent.versions.isEmpty()) hasContent.versions = null;
			hasContent = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasDocumentedByVersion (Version, reverse reference): 0..1.
	 */
	protected transient MIRVersion hasDocumentedByVersion = null;

	/**
	 * Single-valued end of the DocumentedVersion link. addDocumentedVersion on the other Version
	 * writes the same pair of fields, so either call creates the link, and calling the other one
	 * afterwards fails as already linked.
	 */
	public final void addDocumentedByVersion(MIRVersion newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "DocumentedByVersion"));
		// A Version cannot document itself.
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "DocumentedByVersion"));
		if (hasDocumentedByVersion != null) {
			if (hasDocumentedByVersion._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "DocumentedByVersion"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Version", "DocumentedByVersion"));
		}
		hasDocumentedByVersion = newObject;
		newObject.getDocumentedVersionCollection().add(this);
	}

	public final MIRVersion getDocumentedByVersion() {
		return hasDocumentedByVersion;
	}

	public final boolean removeDocumentedByVersion() {
		if (hasDocumentedByVersion != null) {
			// Same clean-up as removeContent, applied to the documenting Version's
			// documentedVersions collection.
			hasDocumentedByVersion.documentedVersions.remove(this);
			if (hasDocumentedByVersion.documentedVersions.isEmpty()) hasDocumentedByVersion.documentedVersions = null;
			hasDocumentedByVersion = null;
			return true;
		}
		return false;
	}

	/**
	 * Link documentedVersions (Version, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRVersion> documentedVersions = null;

	/**
	 * Reassigned from MIRObjectCollections.get only once the add checks have passed, as for the
	 * other OBJECT-keyed collections.
	 */
	protected MIRObjectCollection<MIRVersion> getDocumentedVersionCollection() {
		documentedVersions = MIRObjectCollections.get(documentedVersions, MIRSdkCollection.Type.OBJECT);
		return documentedVersions;
	}

	public final void addDocumentedVersion(MIRVersion newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "DocumentedVersion"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "DocumentedVersion"));
		// A Version can be documented by only one other Version at a time.
		if (newObject.hasDocumentedByVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Version", "DocumentedByVersion"));
		if (documentedVersions != null) {
			if (documentedVersions.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "DocumentedVersion"));
		}
		getDocumentedVersionCollection().add(newObject);
		newObject.hasDocumentedByVersion = this;
	}

	public final int getDocumentedVersionCount() {
		return (documentedVersions != null ? documentedVersions.size() : 0);
	}

	public final boolean containsDocumentedVersion(MIRVersion theObject) {
		return theObject != null && documentedVersions != null && documentedVersions.contains(theObject);
	}

	public final Iterator<MIRVersion> getDocumentedVersionIterator() {
		if (documentedVersions != null) {
			return documentedVersions.iterator();
		} else {
			return MIRObjectCollections.<MIRVersion>emptySet().iterator();
		}
	}

	/**
	 * Clearing hasDocumentedByVersion on the removed Version leaves the same state as
	 * removeDocumentedByVersion called from that side.
	 */
	public final boolean removeDocumentedVersion(MIRVersion theObject) {
		if (theObject != null && documentedVersions != null && documentedVersions.remove(theObject)) {
			theObject.hasDocumentedByVersion = null;
			if (documentedVersions.isEmpty()) documentedVersions = null;
			return true;
		}
		return false;
	}

	/**
	 * Link fileAttachments (FileAttachment, owned): 0..n, keyed by NAME. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFileAttachment> fileAttachments = null;

	protected MIRObjectCollection<MIRFileAttachment> getFileAttachmentCollection() {
		// Unlike the other collections this one is keyed by NAME. getFileAttachment(String) looks
		// it up by name, and the name checks in both add methods guard it.
		fileAttachments = MIRObjectCollections.get(fileAttachments, MIRSdkCollection.Type.NAME);
		return fileAttachments;
	}

	public SortedSet<MIRFileAttachment> getFileAttachments() {
		// The field is passed to MIRObjectCollections.sortedSet as it is, even while it is null
		// because there are no attachments.
		return MIRObjectCollections.sortedSet(fileAttachments);
	}

	public final void addFileAttachment(MIRFileAttachment newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "FileAttachment"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "FileAttachment"));
		// A FileAttachment can belong to only one Version.
		if (newObject.hasVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FileAttachment", "Version"));
		if (fileAttachments != null) {
			if (fileAttachments.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "FileAttachment"));
			// The name test needs an existing collection; the first attachment cannot clash with
			// anything, so the test is skipped while the field is null.
			if (!_allowName(fileAttachments, newObject)) throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage("Version", getPath(), "FileAttachment", "Name", newObject.getPath()));
		}
		getFileAttachmentCollection().add(newObject);
		newObject.hasVersion = this;
	}

	public final boolean addFileAttachmentUniqueName(MIRFileAttachment newObject) {
		// Passes '/' as the separator for the unique-name logic.
		return addFileAttachmentUniqueName(newObject, '/');
	}

	/**
	 * Same checks as addFileAttachment, except that a name collision renames the object to a unique name
	 * before it is added. Returns true when the object was renamed.
	 */
	public final boolean addFileAttachmentUniqueName(MIRFileAttachment newObject, char separator) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "FileAttachment"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "FileAttachment"));
		if (newObject.hasVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FileAttachment", "Version"));
		// Stays false when the object keeps its own name, which is always the case for the first
		// attachment because no clash test runs then.
		boolean changed = false;
		if (fileAttachments != null) {
			if (fileAttachments.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "FileAttachment"));
			if (!_allowName(fileAttachments, newObject)) {
				// Renaming happens before the add, so the name-keyed collection stores the object
				// under its new name.
				newObject._rename(newObject._setUniqueName(fileAttachments, separator));
				changed = true;
			}
		}
		getFileAttachmentCollection().add(newObject);
		newObject.hasVersion = this;
		return changed;
	}

	public final int getFileAttachmentCount() {
		return (fileAttachments != null ? fileAttachments.size() : 0);
	}

	public final boolean containsFileAttachment(MIRFileAttachment theObject) {
		return theObject != null && fileAttachments != null && fileAttachments.contains(theObject);
	}

	public final MIRFileAttachment getFileAttachment(String name) {
		// Looks the attachment up by name; with no attachments it returns null without a lookup.
		return (fileAttachments != null ? fileAttachments.get(name) : null);
	}

	public final Iterator<MIRFileAttachment> getFileAttachmentIterator() {
		if (fileAttachments != null) {
			return fileAttachments.iterator();
		} else {
			return MIRObjectCollections.<MIRFileAttachment>emptySet().iterator();
		}
	}

	public final boolean removeFileAttachment(MIRFileAttachment theObject) {
		if (theObject != null && fileAttachments != null && fileAttachments.remove(theObject)) {
			theObject.hasVersion = null;
			if (fileAttachments.isEmpty()) fileAttachments = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears every attachment's back-link, then drops the whole collection at once instead of
	 * removing entries one by one, so the collection is never changed while it is iterated.
	 */
	public final void removeFileAttachments() {
		if (fileAttachments != null) {
			for (MIRFileAttachment o : fileAttachments) {
				o.hasVersion = null;
			}
			fileAttachments = null;
		}
	}

	/**
	 * Link hasModel (Model, owned): 0..1.
	 */
	protected transient MIRModel hasModel = null;

	/**
	 * A Version owns at most one Model and a Model has at most one Version; both rules are checked
	 * before either field is set.
	 */
	public final void addModel(MIRModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "Model"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "Model"));
		if (hasModel != null) {
			if (hasModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Version", "Model"));
		}
		// Tested after the Version-side checks, so a Version that already has a Model reports that
		// first.
		if (newObject.hasVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Model", "Version"));
		hasModel = newObject;
		newObject.hasVersion = this;
	}

	public final MIRModel getModel() {
		return hasModel;
	}

	public final boolean removeModel() {
		if (hasModel != null) {
			// There is no collection on either side, so removing only clears the two fields.
			hasModel.hasVersion = null;
			hasModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link multiModelPartContents (Content, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRContent> multiModelPartContents = null;

	/**
	 * Reassigned from MIRObjectCollections.get only once the add checks have passed.
	 */
	protected MIRObjectCollection<MIRContent> getMultiModelPartContentCollection() {
		multiModelPartContents = MIRObjectCollections.get(multiModelPartContents, MIRSdkCollection.Type.OBJECT);
		return multiModelPartContents;
	}

	public final void addMultiModelPartContent(MIRContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "MultiModelPartContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "MultiModelPartContent"));
		// A Content can be part of only one multi-model Version.
		if (newObject.hasPartOfMultiModelVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Content", "PartOfMultiModelVersion"));
		if (multiModelPartContents != null) {
			if (multiModelPartContents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "MultiModelPartContent"));
		}
		getMultiModelPartContentCollection().add(newObject);
		newObject.hasPartOfMultiModelVersion = this;
	}

	public final int getMultiModelPartContentCount() {
		return (multiModelPartContents != null ? multiModelPartContents.size() : 0);
	}

	public final boolean containsMultiModelPartContent(MIRContent theObject) {
		return theObject != null && multiModelPartContents != null && multiModelPartContents.contains(theObject);
	}

	public final Iterator<MIRContent> getMultiModelPartContentIterator() {
		if (multiModelPartContents != null) {
			return multiModelPartContents.iterator();
		} else {
			return MIRObjectCollections.<MIRContent>emptySet().iterator();
		}
	}

	public final boolean removeMultiModelPartContent(MIRContent theObject) {
		if (theObject != null && multiModelPartContents != null && multiModelPartContents.remove(theObject)) {
			theObject.hasPartOfMultiModelVersion = null;
			if (multiModelPartContents.isEmpty()) multiModelPartContents = null;
			return true;
		}
		return false;
	}

	/**
	 * Link representedByContents (Content, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRContent> representedByContents = null;

	/**
	 * Reassigned from MIRObjectCollections.get only once the add checks have passed.
	 */
	protected MIRObjectCollection<MIRContent> getRepresentedByContentCollection() {
		representedByContents = MIRObjectCollections.get(representedByContents, MIRSdkCollection.Type.OBJECT);
		return representedByContents;
	}

	public final void addRepresentedByContent(MIRContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "RepresentedByContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "RepresentedByContent"));
		// A Content can represent only one Version.
		if (newObject.hasRepresentedVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Content", "RepresentedVersion"));
		if (representedByContents != null) {
			if (representedByContents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "RepresentedByContent"));
		}
		getRepresentedByContentCollection().add(newObject);
		newObject.hasRepresentedVersion = this;
	}

	public final int getRepresentedByContentCount() {
		return (representedByContents != null ? representedByContents.size() : 0);
	}

	public final boolean containsRepresentedByContent(MIRContent theObject) {
		return theObject != null && representedByContents != null && representedByContents.contains(theObject);
	}

	public final Iterator<MIRContent> getRepresentedByContentIterator() {
		if (representedByContents != null) {
			return representedByContents.iterator();
		} else {
			return MIRObjectCollections.<MIRContent>emptySet().iterator();
		}
	}

	public final boolean removeRepresentedByContent(MIRContent theObject) {
		if (theObject != null && representedByContents != null && representedByContents.remove(theObject)) {
			theObject.hasRepresentedVersion = null;
			if (representedByContents.isEmpty()) representedByContents = null;
			return true;
		}
		return false;
	}

	/**
	 * Link supplierOfStitchingImpls (StitchingImpl, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRStitchingImpl> supplierOfStitchingImpls = null;

	/**
	 * Reassigned from MIRObjectCollections.get only once the add checks have passed.
	 */
	protected MIRObjectCollection<MIRStitchingImpl> getSupplierOfStitchingImplCollection() {
		supplierOfStitchingImpls = MIRObjectCollections.get(supplierOfStitchingImpls, MIRSdkCollection.Type.OBJECT);
		return supplierOfStitchingImpls;
	}

	public final void addSupplierOfStitchingImpl(MIRStitchingImpl newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Version", "SupplierOfStitchingImpl"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Version", "SupplierOfStitchingImpl"));
		// A StitchingImpl has only one supplier Version, just as it has only one client Version
		// through ClientOfStitchingImpl.
		if (newObject.hasSupplierVersion != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StitchingImpl", "SupplierVersion"));
		if (supplierOfStitchingImpls != null) {
			if (supplierOfStitchingImpls.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Version", "SupplierOfStitchingImpl"));
		}
		getSupplierOfStitchingImplCollection().add(newObject);
		newObject.hasSupplierVersion = this;
	}

	public final int getSupplierOfStitchingImplCount() {
		return (supplierOfStitchingImpls != null ? supplierOfStitchingImpls.size() : 0);
	}

	public final boolean containsSupplierOfStitchingImpl(MIRStitchingImpl theObject) {
		return theObject != null && supplierOfStitchingImpls != null && supplierOfStitchingImpls.contains(theObject);
	}

	public final Iterator<MIRStitchingImpl> getSupplierOfStitchingImplIterator() {
		if (supplierOfStitchingImpls != null) {
			return supplierOfStitchingImpls.iterator();
		} else {
			return MIRObjectCollections.<MIRStitchingImpl>emptySet().iterator();
		}
	}

	public final boolean removeSupplierOfStitchingImpl(MIRStitchingImpl theObject) {
		if (theObject != null && supplierOfStitchingImpls != null && supplierOfStitchingImpls.remove(theObject)) {
			theObject.hasSupplierVersion = null;
			if (supplierOfStitchingImpls.isEmpty()) supplierOfStitchingImpls = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization by calling staticGetMetaClass, which sees the field still
	 * null and builds the meta class; later calls return the cached object.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Version class on
	 * first use, and returns the static copy. The id 31 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The superclass meta class is fetched first so this one can be attached to it. The
			// attribute defaults given below match the initial field values: MIRDate.NONE, false
			// and the empty string.
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 31, "Version", false);
			new MIRMetaAttribute(metaClass, (short) 302, "ArchiveDate", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 448, "Archived", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 288, "ContentDescription", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 287, "ContentName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 264, "ImportDate", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 428, "LineageReady", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 440, "ModelKey", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 303, "PublishDate", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 429, "SearchReady", "java.lang.Boolean", null, new Boolean(false));
			// Each link is registered under the same name that its add, get and remove methods
			// above use.
			new MIRMetaLink(metaClass, (short) 975, "ClientOfStitchingImpl", false, (byte) 3, (short) 293, (short) 972);
			new MIRMetaLink(metaClass, (short) 396, "Content", true, (byte) 2, (short) 159, (short) 395);
			new MIRMetaLink(metaClass, (short) 1038, "DocumentedByVersion", true, (byte) 1, (short) 31, (short) 1039);
			new MIRMetaLink(metaClass, (short) 1039, "DocumentedVersion", false, (byte) 0, (short) 31, (short) 1038);
			new MIRMetaLink(metaClass, (short) 400, "FileAttachment", false, (byte) 3, (short) 160, (short) 399);
			new MIRMetaLink(metaClass, (short) 854, "Model", true, (byte) 3, (short) 218, (short) 839);
			new MIRMetaLink(metaClass, (short) 1033, "MultiModelPartContent", false, (byte) 1, (short) 159, (short) 1032);
			new MIRMetaLink(metaClass, (short) 853, "RepresentedByContent", false, (byte) 1, (short) 159, (short) 811);
			new MIRMetaLink(metaClass, (short) 976, "SupplierOfStitchingImpl", false, (byte) 1, (short) 293, (short) 974);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Every instance returns the same shared meta class.
		return staticGetMetaClass();
	}

	/**
	 * The name is valid only if every owner whose collection is keyed by name accepts it.
	 */
	protected boolean _isValidName() {
		// The Content owner is asked through its name-keyed versions collection; with no Content,
		// only the superclass rules apply.
		if (hasContent != null && !hasContent._allowName(hasContent.versions, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		if (hasContent != null) hasContent.versions.rename(this, newName);
		// The documenting Version's collection is told as well, so both collections that hold this
		// Version stay in step with the new name.
		if (hasDocumentedByVersion != null) hasDocumentedByVersion.documentedVersions.rename(this, newName);
		super._rename(newName);
	}
}
