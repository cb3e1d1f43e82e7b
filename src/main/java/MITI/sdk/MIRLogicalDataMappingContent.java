/*
 * Models a logical data-mapping content that refers to any number of physical data-mapping
 * contents, each of which points back through a single field. Adding puts the physical content
 * into a collection created on first use and sets its back reference. Removing clears both sides
 * and sets the collection back to null when it empties. The meta class adds this one link on top
 * of those of MIRContent.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * LogicalDataMappingContent (element type 310).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRLogicalDataMappingContent extends MIRContent {

	public MIRLogicalDataMappingContent() {
		super();
	}

	public MIRLogicalDataMappingContent(MIRLogicalDataMappingContent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRLogicalDataMappingContent(this);
	}

	public short getElementType() {
		return 310;
	}

	/**
	 * Link physicalDataMappingContents (PhysicalDataMappingContent, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRPhysicalDataMappingContent> physicalDataMappingContents = null;

	/**
	 * Stores back whatever MIRObjectCollections.get returns; in this class only the add method
	 * calls it, so the field stays null until the first add.
	 */
	protected MIRObjectCollection<MIRPhysicalDataMappingContent> getPhysicalDataMappingContentCollection() {
		physicalDataMappingContents = MIRObjectCollections.get(physicalDataMappingContents, MIRSdkCollection.Type.OBJECT);
		return physicalDataMappingContents;
	}

	public final void addPhysicalDataMappingContent(MIRPhysicalDataMappingContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LogicalDataMappingContent", "PhysicalDataMappingContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LogicalDataMappingContent", "PhysicalDataMappingContent"));
		// A physical content can belong to only one logical content. This runs before the
		// duplicate test, so re-adding one already held here is reported as already linked.
		if (newObject.hasLogicalDataMappingContent != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalDataMappingContent", "LogicalDataMappingContent"));
		if (physicalDataMappingContents != null) {
			if (physicalDataMappingContents.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LogicalDataMappingContent", "PhysicalDataMappingContent"));
		}
		getPhysicalDataMappingContentCollection().add(newObject);
		// Sets the back reference directly so the physical content points to this object as soon
		// as it is in the collection.
		newObject.hasLogicalDataMappingContent = this;
	}

	public final int getPhysicalDataMappingContentCount() {
		// A null collection means no links, giving 0.
		return (physicalDataMappingContents != null ? physicalDataMappingContents.size() : 0);
	}

	public final boolean containsPhysicalDataMappingContent(MIRPhysicalDataMappingContent theObject) {
		return theObject != null && physicalDataMappingContents != null && physicalDataMappingContents.contains(theObject);
	}

	public final Iterator<MIRPhysicalDataMappingContent> getPhysicalDataMappingContentIterator() {
		if (physicalDataMappingContents != null) {
			return physicalDataMappingContents.iterator();
		} else {
			// An empty iterator rather than null lets callers loop without checking the field.
			return MIRObjectCollections.<MIRPhysicalDataMappingContent>emptySet().iterator();
		}
	}

	public final boolean removePhysicalDataMappingContent(MIRPhysicalDataMappingContent theObject) {
		if (theObject != null && physicalDataMappingContents != null && physicalDataMappingContents.remove(theObject)) {
			// The back reference is cleared only after the collection confirmed it held the
			// object, so a false return leaves both sides unchanged.
			theObject.hasLogicalDataMappingContent = null;
			if (physicalDataMappingContents.isEmpty()) physicalDataMappingContents = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization through staticGetMetaClass, whose null check builds the meta
	 * class only once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the LogicalDataMappingContent class on
	 * first use, and returns the static copy. The id 310 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 310, "LogicalDataMappingContent", false);
			new MIRMetaLink(metaClass, (short) 1078, "PhysicalDataMappingContent", false, (byte) 0, (short) 338, (short) 1079);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
