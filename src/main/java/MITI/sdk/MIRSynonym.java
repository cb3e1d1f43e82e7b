package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * <p>Represents a Synonym. A Synonym is an alternative name or identifier which refers to another Model Object.</p>
 *
 */
public class MIRSynonym extends MIRNamespaceElement{

// constructors
	/**
	 * Builds a new <code>MIRSynonym</code> object.
	 */
	public MIRSynonym() {
		super();
	}

	/**
	 * Copy constructor. Constructs a new <code>MIRSynonym</code> object cloned from the given <code>MIRSynonym</code>.
	 *
	 * @param aSynonym The <code>MIRSynonym</code> to clone.
	 */
	public MIRSynonym(MIRSynonym aSynonym) {
		super();
		setFrom(aSynonym);
	}

	/**
	 * <span class="elementTypesColumn">Element Types: ELEMENT_TYPE_SYNONYM</span>
	 * <p>Returns the type code for this Element. Primarily used for performance reasons during &lt;instanceof&gt;
	 * operations. Each Element type has a specific code, defined in MIR_Types.</p>
	 * @return MIR Element type code.
	 */
	public short getElementType() { return 49; }


	/**
	 * <p>Creates a clone of this MIRSynonym object. This will create a separate instance, copy the values of the original, but not the links
	 * to other objects. The rule: "has a" relationships are copied, "uses a" relationships are not copied.</p>
	 *
	 * @return Newly created clone of this MIRSynonym.
	 */
	public Object clone() {
		return new MIRSynonym(this);
	}


	/**
	 * This method copies all of the attribute values from one MIRSynonym to another.
	 *
	 * @param aSynonym The MIRObject from which to copy.
	 */
	public void setFrom(MIR_Object aSynonym) {
		super.setFrom(aSynonym);
		// Generate is copied only from another Synonym, which has element type 49. Other sources
		// pass on just the inherited attributes.
		if (aSynonym.isInstanceOf((short) 49)) {
			setGenerate(((MIRSynonym) aSynonym).getGenerate());
		}
	}


	/**
	 * <p>Tests if the specified MIR_Object is identical to this Object, considering only the attributes
	 * (ignoring related objects). The semantics are:</p>
	 * <pre>
	 *		a = x
	 *		a' = x'
	 *
	 *		a.isSimilar(a') reduces to x x' 'AND'
	 * </pre>
	 *
	 * <p>Deeper recursion into related objects is not done.</p>
	 *
	 * <p>If the MIR_Object is null, false is returned.</p>
	 *
	 * @param aSynonym The MIR_Object with which to compare.
	 * @return true if the two objects are similar, otherwise false
	 */
	public final boolean isSimilar(MIRSynonym aSynonym) {
		if (aSynonym == null) {
			return false;
		}
		// Only the Generate flag and the inherited attributes are compared. The linked ModelObject
		// is ignored.
		return	aGenerate == aSynonym.aGenerate &&
			super.isSimilar(aSynonym);
	}
// begin attribute body
	/**
	 * <p>Returns this object's parent.</p>
	 *
	 * <p>The ModelObject, if set, is the parent; otherwise the inherited parent is returned.</p>
	 *
	 * @return The MIRObject's parent.
	 */
	public MIRObject getParent() {
		// The linked ModelObject takes precedence over the inherited parent and also adds one to
		// getParentCount.
		if (this.hasModelObject != null) {
			return this.hasModelObject;
		}
		return super.getParent();
	}

	/**
	 * <p>Returns the number of parents this object has.</p>
	 *
	 *
	 * @return int The number of parents.
	 */
	public int getParentCount() {
		return (this.hasModelObject != null ? 1 : 0) 
		+ super.getParentCount(); 
	}

	/**
	 * Defaults to true, matching the default declared for the Generate meta attribute.
	 */
	protected transient boolean aGenerate = true;

	/**
	 * <p>Sets the value of the Generate attribute.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * <p>Should this synonym be generated.</p>
	 *
	 * @param theGenerate The new value of the Generate attribute.
	 */
	public final void setGenerate(boolean theGenerate) {
	    aGenerate = theGenerate;
	}


	/**
	 * <p>Returns the value of the Generate attribute.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * <p>Should this synonym be generated.</p>
	 *
	 * @return The value of the Generate attribute.
	 */
	public final boolean getGenerate() {
	    return aGenerate;
	}

	protected transient MIRModelObject hasModelObject = null;

	/**
	 * <p>Adds a MIRModelObject to the link.</p>
	 * <p>Description: ModelObject this synonym is for</p>
	 *
	 *
	 * @param theObject The ModelObject object to add.
	 */
	public final void addModelObject(MIRModelObject theObject) {
	    if (theObject == null) {
	        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Synonym", "ModelObject"));
	    }
	    if (theObject._equals(this)) {
	        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Synonym", "ModelObject"));
	    }
	    // A synonym refers to at most one ModelObject. Relinking requires removeModelObject first.
	    if (hasModelObject != null) {
	        if (hasModelObject._equals(theObject)) {
	            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Synonym", "ModelObject"));
	        } else {
	            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Synonym", "ModelObject)"));
	        }
	    }
	    hasModelObject = theObject;
	    // The back link is set in the ModelObject's synonym collection. removeModelObject and
	    // _rename rely on finding this object there.
	    hasModelObject.getSynonymCollection().add(this);
	}

	/**
	 * <p>Returns the ModelObject associated with this Synonym.</p>
	 *
	 * @return The ModelObject associated with this Synonym.
	 */
	public final MIRModelObject getModelObject() {
	    return hasModelObject;
	}

	/**
	 * <p>Removes the ModelObject.</p>
	 *
	 *
	 * @return true if successful. Otherwise false.
	 */
	public final boolean removeModelObject() {
	    if (hasModelObject != null) {
	        // The ModelObject's synonym collection is set to null once it empties, the same state
	        // as never having had a synonym.
	        hasModelObject.synonyms.remove(this);
	        if (hasModelObject.synonyms.isEmpty()) {
	            hasModelObject.synonyms = null;
	        }
	        hasModelObject = null;
	        return true;
	    }
	    return false;
	}
	
// end attribute body
// begin static class
	private static MIRMetaClass	metaClass = staticGetMetaClass();

	/**
	 * <p>Gets the singleton MIRMetaClass object associated with this class.</p>
	 *
	 * @return The singleton MIRMetaClass object.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 49, "Synonym", false);
			new MIRMetaAttribute(metaClass, (short) 477, "Generate", "java.lang.Boolean", null, new Boolean(true)) ;
			new MIRMetaLink(metaClass, (short) 234, "ModelObject", true, (byte)2, (short) 59, (short) 190) ;
		}
		return metaClass;
	}

	/**
	 * <p>Gets the singleton MIRMetaClass object associated with this class.</p>
	 *
	 * @return The singleton MIRMetaClass object.
	 */
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }


	/**
	 * Rename the current object to the new name.
	 */
	protected void _rename(String newName) {
		if (hasModelObject != null) {
			// Renames the entry in the ModelObject's synonym collection before super._rename
			// changes this object's own name.
			hasModelObject.synonyms.rename(this, newName);
		}

		super._rename(newName);
	}
// end static class

	public MIRAliasClassifier getAliasClassifier() {
		// Returns the first alias classifier mapped from the resolved classifier whose effective
		// name matches this synonym's. Returns null if the chain ends at null, at a
		// non-classifier, or no map matches.
		MIRModelObject parent = hasModelObject;
		
		// follow chained synonyms up to the first model object that isn't a synonym
		while (parent != null && parent.getElementType() == 49) {
			parent = ((MIRSynonym)parent).getModelObject();
		}
		
		if (parent != null && (parent instanceof MIRClassifier)) {
			// The effective name is the physical name when it is non-empty, otherwise the logical
			// name. For example, physical "" and name "CUST" gives "CUST".
			String primaryObjectName = (aPhysicalName.length() == 0 ? aName : aPhysicalName);
			for (MIRClassifierMap candidate : ((MIRClassifier) parent).getSourceOfClassifierMapCollection()) {
				MIRClassifier candidateDestination = candidate.getDestinationClassifier();
				// Only destinations of element type 101 are compared, and only those are cast to
				// MIRAliasClassifier.
				if (candidateDestination != null &&
						(candidateDestination.getElementType() == 101)) {
					String candidateName = (candidateDestination.aPhysicalName.length() == 0 ? candidateDestination.aName : candidateDestination.aPhysicalName);
					if (candidateName.equals(primaryObjectName)) {
						return (MIRAliasClassifier)candidateDestination;
					}
				}
			}
		}
		
		return null;
	}
	
	public MIRDataPackage getDataPackage() {
		// The inherited lookup wins. The alias classifier's package is used only when that lookup
		// returns null.
		MIRDataPackage package_ = super.getDataPackage();
		if (package_ != null) {
			return package_;
		} else {

			MIRAliasClassifier aliasClassifier = getAliasClassifier();
			if (aliasClassifier != null) {
				return aliasClassifier.getDataPackage();
			}
		}
		
		return null;
	}
}
