/*
 * Holds a scheduled event's two text attributes, Cron and Script, and two optional links: a
 * reference to a FolderContent and an owning Repository. Each add method validates its argument,
 * stores the partner on this side and then puts this object into the partner's collection, so both
 * ends stay in step. Each remove method undoes both ends and sets the partner's collection back to
 * null once it is empty. The Repository link also decides getParent, getParentCount and name
 * validity. Renames are pushed into both partner collections, and the metadata is built once when
 * the class loads.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * ScheduledEvent (element type 177).
 * Owned by: Repository.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRScheduledEvent extends MIRRepositoryObject {

	public MIRScheduledEvent() {
		super();
	}

	/**
	 * The new object starts with no links and takes only attribute values through setFrom, so a
	 * clone carries Cron and Script but is attached to no FolderContent or Repository.
	 */
	public MIRScheduledEvent(MIRScheduledEvent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRScheduledEvent(this);
	}

	public short getElementType() {
		return 177;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ScheduledEvent (type 177);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The type test guards the casts below; for a source of another class, only the inherited
		// part is copied.
		if (theObject.isInstanceOf((short) 177)) {
			setCron(((MIRScheduledEvent) theObject).getCron());
			setScript(((MIRScheduledEvent) theObject).getScript());
		}
	}

	/**
	 * Both strings are never null because the setters map null to "", so equals needs no null
	 * check; for example Cron "a" against "a" and Script "" against "x" gives false before
	 * super.isSimilar is asked.
	 */
	public final boolean isSimilar(MIRScheduledEvent rhs) {
		if (rhs == null) return false;
		return
			this.aCron.equals(rhs.aCron) &&
			this.aScript.equals(rhs.aScript) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning Repository wins; only an unowned event falls back to the inherited lookup.
	 */
	public MIRObject getParent() {
		if (hasRepository != null) return hasRepository;
		return super.getParent();
	}

	/**
	 * Counts the Repository owner as one on top of the inherited count, so an owned event with no
	 * inherited parents reports 1.
	 */
	public int getParentCount() {
		return (hasRepository != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute Cron (String).
	 */
	protected transient String aCron = "";

	/** null is stored as "", so getCron never returns null. */
	public final void setCron(String newValue) {
		if (newValue == null) {
			aCron = "";
		} else {
			aCron = newValue;
		}
	}

	public final String getCron() {
		return aCron;
	}

	/**
	 * Attribute Script (String).
	 */
	protected transient String aScript = "";

	/** null is stored as "", so getScript never returns null. */
	public final void setScript(String newValue) {
		if (newValue == null) {
			aScript = "";
		} else {
			aScript = newValue;
		}
	}

	public final String getScript() {
		return aScript;
	}

	/**
	 * Link hasMainObjectFolderContent (FolderContent, reference): 0..1.
	 */
	protected transient MIRFolderContent hasMainObjectFolderContent = null;

	/**
	 * Checks run in order null, self, then existing link: passing the already linked FolderContent
	 * again gives CANNOT_ADD_TWICE and any other gives ALREADY_LINKED, so the old link must be
	 * removed first; unlike addRepository there is no name check.
	 */
	public final void addMainObjectFolderContent(MIRFolderContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ScheduledEvent", "MainObjectFolderContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ScheduledEvent", "MainObjectFolderContent"));
		if (hasMainObjectFolderContent != null) {
			if (hasMainObjectFolderContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ScheduledEvent", "MainObjectFolderContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ScheduledEvent", "MainObjectFolderContent"));
		}
		hasMainObjectFolderContent = newObject;
		// The partner's collection is reached through its getter rather than the field because the
		// field is null while the collection is empty.
		newObject.getScheduledEventForScheduledEventCollection().add(this);
	}

	public final MIRFolderContent getMainObjectFolderContent() {
		return hasMainObjectFolderContent;
	}

	/**
	 * Returns false when nothing is linked; the partner field is read to reach its collection
	 * before it is cleared, and an emptied collection goes back to null.
	 */
	public final boolean removeMainObjectFolderContent() {
		if (hasMainObjectFolderContent != null) {
			hasMainObjectFolderContent.scheduledEventForScheduledEvents.remove(this);
			if (hasMainObjectFolderContent.scheduledEventForScheduledEvents.isEmpty()) hasMainObjectFolderContent.scheduledEventForScheduledEvents = null;
			hasMainObjectFolderContent = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasRepository (Repository, owner): 0..1.
	 */
	protected transient MIRRepository hasRepository = null;

	/**
	 * Nothing is assigned until every check has passed, so a rejected call leaves both ends
	 * unchanged.
	 */
	public final void addRepository(MIRRepository newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ScheduledEvent", "Repository"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ScheduledEvent", "Repository"));
		if (hasRepository != null) {
			if (hasRepository._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ScheduledEvent", "Repository"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ScheduledEvent", "Repository"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.scheduledEvents != null && !newObject._allowName(newObject.scheduledEvents, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Repository", newObject.getPath(), "ScheduledEvent", "Name", getPath()));
		hasRepository = newObject;
		newObject.getScheduledEventCollection().add(this);
	}

	public final MIRRepository getRepository() {
		return hasRepository;
	}

	/**
	 * After this, getParent falls back to the superclass and getParentCount drops by one.
	 */
	public final boolean removeRepository() {
		if (hasRepository != null) {
			hasRepository.scheduledEvents.remove(this);
			if (hasRepository.scheduledEvents.isEmpty()) hasRepository.scheduledEvents = null;
			hasRepository = null;
			return true;
		}
		return false;
	}

	/**
	 * Runs staticGetMetaClass when the class loads, so the null test there builds the metadata
	 * only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ScheduledEvent class on
	 * first use, and returns the static copy. The id 177 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 177, "ScheduledEvent", false);
			new MIRMetaAttribute(metaClass, (short) 261, "Cron", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 269, "Script", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 471, "MainObjectFolderContent", true, (byte) 0, (short) 158, (short) 472);
			new MIRMetaLink(metaClass, (short) 432, "Repository", true, (byte) 2, (short) 156, (short) 431);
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
		// Uses the same name test as addRepository; the FolderContent link is not consulted here.
		if (hasRepository != null && !hasRepository._allowName(hasRepository.scheduledEvents, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// A non-null link field means the partner's collection holds this object, so the
		// collection is never null at this point.
		if (hasMainObjectFolderContent != null) hasMainObjectFolderContent.scheduledEventForScheduledEvents.rename(this, newName);
		if (hasRepository != null) hasRepository.scheduledEvents.rename(this, newName);
		super._rename(newName);
	}
}
