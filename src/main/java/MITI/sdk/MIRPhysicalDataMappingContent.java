package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Content that may belong to one logical data mapping content, which lists it in
 * physicalDataMappingContents.
 */
public class MIRPhysicalDataMappingContent extends MIRContent {

	public MIRPhysicalDataMappingContent() {
	}
	
	public MIRPhysicalDataMappingContent( MIRPhysicalDataMappingContent physicaldatamappingcontent) {
		setFrom(physicaldatamappingcontent);
	}

	@Override
	public Object clone() {
		return new MIRPhysicalDataMappingContent(this);
	}

	@Override
	public short getElementType() {
		return 338;
	}

	// ---------------------------------------------------------------------------
	// PROTECTED ASSOCIATIONS
	// ---------------------------------------------------------------------------

	/** Association <i>Logical Data Mapping Content</i> */
	protected transient MIRLogicalDataMappingContent hasLogicalDataMappingContent = null;

	/**
	 * Add an <i>Logical Data Mapping Content</i> role to that physicaldatamappingcontent.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param logicaldatamappingcontent - a <i>Logical Data Mapping Content</i> object.
	 * @exception IllegalArgumentException - if the logicaldatamappingcontent is null
	 * @exception IllegalArgumentException - if the logicaldatamappingcontent introduces a cycle
	 * @exception IllegalArgumentException - if the logicaldatamappingcontent is already related to a logicaldatamappingcontent by the <i>Logical Data Mapping Content</i> association.
	 */
	public final void addLogicalDataMappingContent( MIRLogicalDataMappingContent logicaldatamappingcontent ) {
		// No name check is made before joining the owner's collection. The only rejections are
		// null, self, and an existing owner.
		if( logicaldatamappingcontent == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PhysicalDataMappingContent","LogicalDataMappingContent"));
		if( logicaldatamappingcontent._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PhysicalDataMappingContent","LogicalDataMappingContent"));
		if( hasLogicalDataMappingContent != null ) {
			// Re-adding the current owner and replacing it with another are reported as different
			// errors. To change owners, call removeLogicalDataMappingContent first.
			if( hasLogicalDataMappingContent._equals(logicaldatamappingcontent) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PhysicalDataMappingContent","LogicalDataMappingContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PhysicalDataMappingContent","LogicalDataMappingContent)"));
		}

		hasLogicalDataMappingContent = logicaldatamappingcontent;
		// The owner side is reached through its getter because its collection field is set to null
		// whenever it empties.
		logicaldatamappingcontent.getPhysicalDataMappingContentCollection().add(this);
	}

	/**
	 * Get the <i>Logical Data Mapping Content</i> role from that physicaldatamappingcontent.
	 * 
	 * @return a logicaldatamappingcontent object, or null if none exists.
	 */
	public final MIRLogicalDataMappingContent getLogicalDataMappingContent() {
		return hasLogicalDataMappingContent;
	}

	/**
	 * Remove the <i>Logical Data Mapping Content</i> role from that physicaldatamappingcontent.
	 * 
	 * @return boolean - Flag indicating that the logicaldatamappingcontent was removed.
	 */
	public final boolean removeLogicalDataMappingContent() {
		if( hasLogicalDataMappingContent != null ) {
			// The owner's collection is set back to null when its last member leaves, keeping the
			// rule that null means empty.
			hasLogicalDataMappingContent.physicalDataMappingContents.remove(this);
			if( hasLogicalDataMappingContent.physicalDataMappingContents.isEmpty() ) {
				hasLogicalDataMappingContent.physicalDataMappingContents  = null;
			}
			hasLogicalDataMappingContent = null;
			return true;
		}
		return false;
	}

	// ---------------------------------------------------------------------------
	// META-DATA
	// ---------------------------------------------------------------------------

	/** <code>MIRMetaClass</code> instance for this element type. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/** Create the <code>MIRMetaClass</code> for this element type. */
	public static MIRMetaClass staticGetMetaClass() {
		if( metaClass == null ) {
			// metaClass is assigned before the link is created because the link is built against
			// it.
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(),(short) 338, // elementType
				"PhysicalDataMappingContent", // elementName
				false // isAbstract
			);

			new MIRMetaLink(metaClass,(short)1079,"LogicalDataMappingContent",true,(byte)1,(short) 310,(short)1078);
		}
		return metaClass;
	}

	/** Get the <code>MIRMetaClass</code> for this element. */
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	@Override
	protected void _rename(String newname) {
		// The owner's collection is told of the new name before super._rename runs, so it is
		// updated while this object still holds its current name.
		if( hasLogicalDataMappingContent != null ) {
			hasLogicalDataMappingContent.physicalDataMappingContents.rename(this,newname);
		}
		super._rename(newname);	}

	
}
