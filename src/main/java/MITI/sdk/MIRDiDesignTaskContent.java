package MITI.sdk;

/**
 * This is the class representing the MITI Object Deploy Time Instance Design Task Content
 *
 */
public class MIRDiDesignTaskContent extends MIRDiDesignContent {

	/**
	 * This is the constructor for initializing the instance.
	 */
	public MIRDiDesignTaskContent() {

	}

	/**
	 * This is the constructor to copy the properties of the given object into a new instance object.
	 * 
	 * @param diDesignTaskContent the object whose properties are copied
	 */
	public MIRDiDesignTaskContent(MIRDiDesignTaskContent diDesignTaskContent) {
		// Copies the properties of the given object through setFrom.
		setFrom(diDesignTaskContent);
	}

	/**
	 * Create new instance of the MIRDiDesignTaskContent objects
	 * 
	 * @return created instance
	 */
	@Override
	public Object clone() {
		// Returns a new instance built by the copy constructor instead of using Object.clone.
		return new MIRDiDesignTaskContent(this);
	}

	/**
	 * This method returns the MITI Element type for this class.
	 * 
	 * @return the MITI Element type
	 */
	@Override
	public short getElementType() {
		// Must match the id 279 passed to MIRMetaClass in staticGetMetaClass.
		return 279;
	}

	/* Static metaclass handling methods. A single metaclass instance per (sub)class is initialized in the static context and returned with this method. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * This method returns the meta class for this class.
	 * 
	 * @return the static meta class
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent metaclass is built first. The last argument is false here, while the
			// abstract parent passes true.
			metaClass = new MIRMetaClass(MIRDiDesignContent.staticGetMetaClass(), (short) 279, "DiDesignTaskContent", false);
		}
		return metaClass;
	}

	/**
	 * This method returns the meta class for this element.
	 * 
	 * @return the meta class
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

}
