/*
 * Models a connection that holds three attributes and four single-valued links. Each link is
 * mirrored by an entry in a collection on the linked object. Every addX method runs its checks
 * first, then sets the local field and adds this object to the other side's collection. Every
 * removeX method undoes both sides and sets that collection to null once it is empty.
 * ClientContent is the one owner link, so it alone feeds getParent, getParentCount and the name
 * check, while _rename updates every collection that holds this object.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Connection (element type 213).
 * Owned by: ClientContent.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConnection extends MIRObject {

	public MIRConnection() {
		super();
	}

	/**
	 * setFrom copies attribute values only, so an object built here starts with no links at all.
	 */
	public MIRConnection(MIRConnection v) {
		super();
		setFrom(v);
	}

	/**
	 * Because the copy constructor drops links, a clone is detached from every owner and
	 * reference.
	 */
	public Object clone() {
		return new MIRConnection(this);
	}

	public short getElementType() {
		return 213;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Connection (type 213);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// The cast below is reached only after this type test passes; a source of another type
		// adds nothing beyond what super.setFrom copies.
		if (theObject.isInstanceOf((short) 213)) {
			setMatchingRule(((MIRConnection) theObject).getMatchingRule());
			setRules(((MIRConnection) theObject).getRules());
			setUsage(((MIRConnection) theObject).getUsage());
		}
	}

	/**
	 * Compares the three attributes and the superclass state, never links; aRules.equals is called
	 * without a null check because setRules never stores null. A null argument returns false
	 * rather than throwing.
	 */
	public final boolean isSimilar(MIRConnection rhs) {
		if (rhs == null) return false;
		return
			(this.aMatchingRule == rhs.aMatchingRule) &&
			this.aRules.equals(rhs.aRules) &&
			(this.aUsage == rhs.aUsage) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The client content wins when it is set; otherwise the superclass decides the parent.
		if (hasClientContent != null) return hasClientContent;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for the owner link, so with a client content set and a superclass count of 0
		// the result is 1.
		return (hasClientContent != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute MatchingRule (short).
	 */
	protected transient short aMatchingRule = 0;

	public final void setMatchingRule(short newValue) {
		aMatchingRule = newValue;
	}

	public final short getMatchingRule() {
		return aMatchingRule;
	}

	/**
	 * Attribute Rules (String).
	 */
	protected transient String aRules = "";

	/** null is stored as "", so getRules never returns null. */
	public final void setRules(String newValue) {
		if (newValue == null) {
			aRules = "";
		} else {
			aRules = newValue;
		}
	}

	public final String getRules() {
		return aRules;
	}

	/**
	 * Attribute Usage (byte).
	 */
	protected transient byte aUsage = 0;

	public final void setUsage(byte newValue) {
		aUsage = newValue;
	}

	public final byte getUsage() {
		return aUsage;
	}

	/**
	 * Link hasClientContent (Content, owner): 0..1.
	 */
	protected transient MIRContent hasClientContent = null;

	public final void addClientContent(MIRContent newObject) {
		// The checks run in a fixed order: null, self, an existing owner (the same one raises
		// CANNOT_ADD_TWICE, a different one ALREADY_LINKED), then a name clash. Nothing is changed
		// until all of them pass, so a connection must be removed from its current owner before it
		// can move.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Connection", "ClientContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Connection", "ClientContent"));
		if (hasClientContent != null) {
			if (hasClientContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Connection", "ClientContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "ClientContent"));
		}
		// The owner's collection is keyed by name, so the name is checked before either side is linked.
		if (newObject.clientOfConnections != null && !newObject._allowName(newObject.clientOfConnections, this)) throw new IllegalArgumentException(
				MIRSDK.NAME_COLLISION.getMessage("Content", newObject.getPath(), "ClientOfConnection", "Name", getPath()));
		// The name check is skipped while the owner's collection is still null, so an owner with
		// no connections yet accepts any name. Both sides are linked only after every check has
		// passed.
		hasClientContent = newObject;
		newObject.getClientOfConnectionCollection().add(this);
	}

	public final MIRContent getClientContent() {
		return hasClientContent;
	}

	/**
	 * Returns false when there is no owner. Otherwise the owner's collection is used through its
	 * field, since an existing link means this object was added to it.
	 */
	public final boolean removeClientContent() {
		if (hasClientContent != null) {
			hasClientContent.clientOfConnections.remove(this);
			// Keeps the null-while-empty rule on the owner's side after the last connection
			// leaves.
			if (hasClientContent.clientOfConnections.isEmpty()) hasClientContent.clientOfConnections = null;
			hasClientContent = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasConfigurationModel (ConfigurationModel, reference): 0..1.
	 */
	protected transient MIRConfigurationModel hasConfigurationModel = null;

	/**
	 * Same check order as addClientContent but with no name check before linking. The model
	 * records this connection in its ignoredConnections collection.
	 */
	public final void addConfigurationModel(MIRConfigurationModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Connection", "ConfigurationModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Connection", "ConfigurationModel"));
		if (hasConfigurationModel != null) {
			if (hasConfigurationModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Connection", "ConfigurationModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "ConfigurationModel"));
		}
		hasConfigurationModel = newObject;
		newObject.getIgnoredConnectionCollection().add(this);
	}

	public final MIRConfigurationModel getConfigurationModel() {
		return hasConfigurationModel;
	}

	/**
	 * Returns false when unlinked; otherwise the model's ignoredConnections loses this object and
	 * is set to null once it is empty.
	 */
	public final boolean removeConfigurationModel() {
		if (hasConfigurationModel != null) {
			hasConfigurationModel.ignoredConnections.remove(this);
			if (hasConfigurationModel.ignoredConnections.isEmpty()) hasConfigurationModel.ignoredConnections = null;
			hasConfigurationModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStitchingImpl (StitchingImpl, reference): 0..1.
	 */
	protected transient MIRStitchingImpl hasStitchingImpl = null;

	/**
	 * Same checks as the other single-valued links, with no name check; the stitching
	 * implementation lists this connection in its connections collection.
	 */
	public final void addStitchingImpl(MIRStitchingImpl newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Connection", "StitchingImpl"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Connection", "StitchingImpl"));
		if (hasStitchingImpl != null) {
			if (hasStitchingImpl._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Connection", "StitchingImpl"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "StitchingImpl"));
		}
		hasStitchingImpl = newObject;
		newObject.getConnectionCollection().add(this);
	}

	public final MIRStitchingImpl getStitchingImpl() {
		return hasStitchingImpl;
	}

	public final boolean removeStitchingImpl() {
		if (hasStitchingImpl != null) {
			hasStitchingImpl.connections.remove(this);
			if (hasStitchingImpl.connections.isEmpty()) hasStitchingImpl.connections = null;
			hasStitchingImpl = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSupplierStoreContent (StoreContent, reference): 0..1.
	 */
	protected transient MIRStoreContent hasSupplierStoreContent = null;

	/**
	 * Same checks again; the store content records this connection in supplierOfConnections, which
	 * removeSupplierStoreContent later empties and sets to null.
	 */
	public final void addSupplierStoreContent(MIRStoreContent newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Connection", "SupplierStoreContent"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Connection", "SupplierStoreContent"));
		if (hasSupplierStoreContent != null) {
			if (hasSupplierStoreContent._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Connection", "SupplierStoreContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "SupplierStoreContent"));
		}
		hasSupplierStoreContent = newObject;
		newObject.getSupplierOfConnectionCollection().add(this);
	}

	public final MIRStoreContent getSupplierStoreContent() {
		return hasSupplierStoreContent;
	}

	public final boolean removeSupplierStoreContent() {
		if (hasSupplierStoreContent != null) {
			hasSupplierStoreContent.supplierOfConnections.remove(this);
			if (hasSupplierStoreContent.supplierOfConnections.isEmpty()) hasSupplierStoreContent.supplierOfConnections = null;
			hasSupplierStoreContent = null;
			return true;
		}
		return false;
	}

	/**
	 * Set during class initialization by calling staticGetMetaClass, which still sees the field as
	 * null and builds the metaclass once.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Connection class on
	 * first use, and returns the static copy. The id 213 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The MIRObject metaclass is fetched first so this one can be chained to it; the
			// attribute defaults given here match the field initializers above.
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 213, "Connection", false);
			new MIRMetaAttribute(metaClass, (short) 430, "MatchingRule", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 446, "Rules", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 392, "Usage", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaLink(metaClass, (short) 807, "ClientContent", true, (byte) 2, (short) 159, (short) 813);
			new MIRMetaLink(metaClass, (short) 990, "ConfigurationModel", true, (byte) 0, (short) 274, (short) 989);
			new MIRMetaLink(metaClass, (short) 971, "StitchingImpl", true, (byte) 0, (short) 293, (short) 973);
			new MIRMetaLink(metaClass, (short) 912, "SupplierStoreContent", true, (byte) 0, (short) 295, (short) 914);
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
		if (hasClientContent != null && !hasClientContent._allowName(hasClientContent.clientOfConnections, this)) return false;
		return super._isValidName();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Reference links are updated as well as the owner link, and each one is skipped when it
		// is unset.
		if (hasClientContent != null) hasClientContent.clientOfConnections.rename(this, newName);
		if (hasConfigurationModel != null) hasConfigurationModel.ignoredConnections.rename(this, newName);
		if (hasStitchingImpl != null) hasStitchingImpl.connections.rename(this, newName);
		if (hasSupplierStoreContent != null) hasSupplierStoreContent.supplierOfConnections.rename(this, newName);
		super._rename(newName);
	}
}
