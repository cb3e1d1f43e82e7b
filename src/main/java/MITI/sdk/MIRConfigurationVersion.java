/*
 * Adds a single AutoMaintenance flag to a version; setFrom copies it, isSimilar compares it and
 * the meta class describes it, and there are no links, so clone copies everything this level
 * defines.
 */
package MITI.sdk;

/**
 * ConfigurationVersion (element type 169).
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRConfigurationVersion extends MIRVersion {

	public MIRConfigurationVersion() {
		super();
	}

	public MIRConfigurationVersion(MIRConfigurationVersion v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRConfigurationVersion(this);
	}

	public short getElementType() {
		return 169;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of ConfigurationVersion (type 169);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// Only a ConfigurationVersion source carries the flag; from any other version the
		// inherited attributes are copied and AutoMaintenance keeps its value.
		if (theObject.isInstanceOf((short) 169)) {
			setAutoMaintenance(((MIRConfigurationVersion) theObject).getAutoMaintenance());
		}
	}

	public final boolean isSimilar(MIRConfigurationVersion rhs) {
		if (rhs == null) return false;
		return
			(this.aAutoMaintenance == rhs.aAutoMaintenance) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute AutoMaintenance (boolean).
	 */
	protected transient boolean aAutoMaintenance = false;

	public final void setAutoMaintenance(boolean newValue) {
		aAutoMaintenance = newValue;
	}

	public final boolean getAutoMaintenance() {
		return aAutoMaintenance;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the ConfigurationVersion class on
	 * first use, and returns the static copy. The id 169 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRVersion.staticGetMetaClass(), (short) 169, "ConfigurationVersion", false);
			// The default false matches the aAutoMaintenance initializer, so a new object already
			// holds the described default.
			new MIRMetaAttribute(metaClass, (short) 341, "AutoMaintenance", "java.lang.Boolean", null, new Boolean(false));
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
