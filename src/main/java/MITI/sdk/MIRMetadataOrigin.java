/*
 * Records where a model's metadata came from: ten text or number attributes naming the bridge,
 * format, tool and vendor, plus a one-to-one link to the owning model. The link is stored on both
 * sides, here as hasModel and on the model as hasMetadataOrigin, and addModel and removeModel
 * always change the two together. getParent and getParentCount report the model as the parent when
 * one is linked. Copying with setFrom, the copy constructor or clone carries the attribute values
 * but leaves the copy without a model.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * MetadataOrigin (element type 98).
 * Owned by: Model.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRMetadataOrigin extends MIRElement {

	public MIRMetadataOrigin() {
		super();
	}

	public MIRMetadataOrigin(MIRMetadataOrigin v) {
		super();
		setFrom(v);
	}

	/**
	 * The copy gets the attributes through setFrom but no model, so its hasModel is null and
	 * addModel's first checks will let it join a model.
	 */
	public Object clone() {
		return new MIRMetadataOrigin(this);
	}

	public short getElementType() {
		return 98;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of MetadataOrigin (type 98);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// A source that is not a MetadataOrigin passes on only the attributes handled by
		// super.setFrom; these ten keep their current values.
		if (theObject.isInstanceOf((short) 98)) {
			setBridgeName(((MIRMetadataOrigin) theObject).getBridgeName());
			setBridgeVersion(((MIRMetadataOrigin) theObject).getBridgeVersion());
			setEncoding(((MIRMetadataOrigin) theObject).getEncoding());
			setFormatName(((MIRMetadataOrigin) theObject).getFormatName());
			setFormatVersion(((MIRMetadataOrigin) theObject).getFormatVersion());
			setProfileId(((MIRMetadataOrigin) theObject).getProfileId());
			setSource(((MIRMetadataOrigin) theObject).getSource());
			setToolName(((MIRMetadataOrigin) theObject).getToolName());
			setToolVersion(((MIRMetadataOrigin) theObject).getToolVersion());
			setVendorName(((MIRMetadataOrigin) theObject).getVendorName());
		}
	}

	/**
	 * String fields are compared with equals, which never meets null because the fields start
	 * empty and every setter turns null into an empty string; ProfileId is compared with ==. So a
	 * field set from null and one set to "" count as equal.
	 */
	public final boolean isSimilar(MIRMetadataOrigin rhs) {
		if (rhs == null) return false;
		return
			this.aBridgeName.equals(rhs.aBridgeName) &&
			this.aBridgeVersion.equals(rhs.aBridgeVersion) &&
			this.aEncoding.equals(rhs.aEncoding) &&
			this.aFormatName.equals(rhs.aFormatName) &&
			this.aFormatVersion.equals(rhs.aFormatVersion) &&
			(this.aProfileId == rhs.aProfileId) &&
			this.aSource.equals(rhs.aSource) &&
			this.aToolName.equals(rhs.aToolName) &&
			this.aToolVersion.equals(rhs.aToolVersion) &&
			this.aVendorName.equals(rhs.aVendorName) &&
			super.isSimilar(rhs);
	}

	public MIRObject getParent() {
		// The owning model wins when present; without one the inherited answer is used.
		if (hasModel != null) return hasModel;
		return super.getParent();
	}

	/**
	 * With a model linked, the result is one more than the inherited count; without one it equals
	 * it.
	 */
	public int getParentCount() {
		return (hasModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute BridgeName (String).
	 */
	protected transient String aBridgeName = "";

	/** null is stored as "", so getBridgeName never returns null. */
	public final void setBridgeName(String newValue) {
		if (newValue == null) {
			aBridgeName = "";
		} else {
			aBridgeName = newValue;
		}
	}

	public final String getBridgeName() {
		return aBridgeName;
	}

	/**
	 * Attribute BridgeVersion (String).
	 */
	protected transient String aBridgeVersion = "";

	/** null is stored as "", so getBridgeVersion never returns null. */
	public final void setBridgeVersion(String newValue) {
		if (newValue == null) {
			aBridgeVersion = "";
		} else {
			aBridgeVersion = newValue;
		}
	}

	public final String getBridgeVersion() {
		return aBridgeVersion;
	}

	/**
	 * Attribute Encoding (String).
	 */
	protected transient String aEncoding = "";

	/** null is stored as "", so getEncoding never returns null. */
	public final void setEncoding(String newValue) {
		if (newValue == null) {
			aEncoding = "";
		} else {
			aEncoding = newValue;
		}
	}

	public final String getEncoding() {
		return aEncoding;
	}

	/**
	 * Attribute FormatName (String).
	 */
	protected transient String aFormatName = "";

	/** null is stored as "", so getFormatName never returns null. */
	public final void setFormatName(String newValue) {
		if (newValue == null) {
			aFormatName = "";
		} else {
			aFormatName = newValue;
		}
	}

	public final String getFormatName() {
		return aFormatName;
	}

	/**
	 * Attribute FormatVersion (String).
	 */
	protected transient String aFormatVersion = "";

	/** null is stored as "", so getFormatVersion never returns null. */
	public final void setFormatVersion(String newValue) {
		if (newValue == null) {
			aFormatVersion = "";
		} else {
			aFormatVersion = newValue;
		}
	}

	public final String getFormatVersion() {
		return aFormatVersion;
	}

	/**
	 * Attribute ProfileId (int).
	 */
	protected transient int aProfileId = 0;

	public final void setProfileId(int newValue) {
		aProfileId = newValue;
	}

	public final int getProfileId() {
		return aProfileId;
	}

	/**
	 * Attribute Source (String).
	 */
	protected transient String aSource = "";

	/** null is stored as "", so getSource never returns null. */
	public final void setSource(String newValue) {
		if (newValue == null) {
			aSource = "";
		} else {
			aSource = newValue;
		}
	}

	public final String getSource() {
		return aSource;
	}

	/**
	 * Attribute ToolName (String).
	 */
	protected transient String aToolName = "";

	/** null is stored as "", so getToolName never returns null. */
	public final void setToolName(String newValue) {
		if (newValue == null) {
			aToolName = "";
		} else {
			aToolName = newValue;
		}
	}

	public final String getToolName() {
		return aToolName;
	}

	/**
	 * Attribute ToolVersion (String).
	 */
	protected transient String aToolVersion = "";

	/** null is stored as "", so getToolVersion never returns null. */
	public final void setToolVersion(String newValue) {
		if (newValue == null) {
			aToolVersion = "";
		} else {
			aToolVersion = newValue;
		}
	}

	public final String getToolVersion() {
		return aToolVersion;
	}

	/**
	 * Attribute VendorName (String).
	 */
	protected transient String aVendorName = "";

	/** null is stored as "", so getVendorName never returns null. */
	public final void setVendorName(String newValue) {
		if (newValue == null) {
			aVendorName = "";
		} else {
			aVendorName = newValue;
		}
	}

	public final String getVendorName() {
		return aVendorName;
	}

	/**
	 * Link hasModel (Model, owner): 0..1.
	 */
	protected transient MIRModel hasModel = null;

	/**
	 * Checks everything before changing anything: null, this object itself, a model already linked
	 * here (the same one reports CANNOT_ADD_TWICE, a different one ALREADY_LINKED), and finally a
	 * model that already has another origin. Both fields are then set, so each model holds at most
	 * one origin and each origin at most one model; to move an origin, call removeModel first.
	 */
	public final void addModel(MIRModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MetadataOrigin", "Model"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MetadataOrigin", "Model"));
		if (hasModel != null) {
			if (hasModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MetadataOrigin", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("MetadataOrigin", "Model"));
		}
		if (newObject.hasMetadataOrigin != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Model", "MetadataOrigin"));
		hasModel = newObject;
		newObject.hasMetadataOrigin = this;
	}

	public final MIRModel getModel() {
		return hasModel;
	}

	public final boolean removeModel() {
		if (hasModel != null) {
			// The model's back-pointer is cleared first, while hasModel still refers to that
			// model.
			hasModel.hasMetadataOrigin = null;
			hasModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Initialising this field runs staticGetMetaClass as soon as the class loads, which registers
	 * the meta-class for lookup by element type.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the MetadataOrigin class on
	 * first use, and returns the static copy. The id 98 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta-class is built first through MIRElement.staticGetMetaClass, so it
			// exists before this one adds itself to the parent's children.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 98, "MetadataOrigin", false);
			// Each attribute name must match the get and set method suffixes, since
			// MIRMetaAttribute finds them as get or set plus the name; the defaults match the
			// field initialisers, empty text here.
			new MIRMetaAttribute(metaClass, (short) 92, "BridgeName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 93, "BridgeVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 94, "Encoding", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 95, "FormatName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 96, "FormatVersion", "java.lang.String", null, "");
			// The only non-text attribute: parseValue reads its text with Integer.valueOf, and the
			// default 0 matches aProfileId's initialiser.
			new MIRMetaAttribute(metaClass, (short) 443, "ProfileId", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 98, "Source", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 99, "ToolName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 100, "ToolVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 101, "VendorName", "java.lang.String", null, "");
			// MIRMetaLink registers itself with metaClass in its constructor, so the new object
			// needs no variable.
			new MIRMetaLink(metaClass, (short) 169, "Model", true, (byte) 2, (short) 218, (short) 177);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
