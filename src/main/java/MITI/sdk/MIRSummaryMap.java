package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * SummaryMap links a destination ConnectionDataAttribute with its source, control and data control ConnectionDataAttributes.
 *
 */
public class MIRSummaryMap extends MIRElement{

// constructors
	/**
	 * Builds a new <code>MIRSummaryMap</code> object.
	 */
	public MIRSummaryMap() {
		super();
	}

	/**
	 * Copy constructor. Constructs a new <code>MIRSummaryMap</code> object cloned from the given <code>MIRSummaryMap</code>.
	 *
	 * @param aSummaryMap The <code>MIRSummaryMap</code> to clone.
	 */
	public MIRSummaryMap(MIRSummaryMap aSummaryMap) {
		super();
		setFrom(aSummaryMap);
	}

	/**
	 * <span class="elementTypesColumn">Element Types: ELEMENT_TYPE_SUMMARY_MAP</span>
	 * <p>Returns the type code for this Element. Primarily used for performance reasons during &lt;instanceof&gt;
	 * operations. Each Element type has a specific code, defined in MIR_Types.</p>
	 * @return MIR Element type code.
	 */
	public short getElementType() { return 262; }


	/**
	 * <p>Creates a clone of this MIRSummaryMap object. This will create a separate instance, copy the values of the original, but not the links
	 * to other objects. The rule: "has a" relationships are copied, "uses a" relationships are not copied.</p>
	 *
	 * @return Newly created clone of this MIRSummaryMap.
	 */
	public Object clone() {
		return new MIRSummaryMap(this);
	}


	/**
	 * This method copies all of the attribute values from one MIRSummaryMap to another.
	 *
	 * @param aSummaryMap The MIRObject from which to copy.
	 */
	public void setFrom(MIR_Object aSummaryMap) {
		super.setFrom(aSummaryMap);
		// Only a source whose element type is 262 has its SummaryMap attributes copied; any other
		// MIR_Object passes on just the inherited attributes. Links are never copied here.
		if (aSummaryMap.isInstanceOf((short) 262)) {
			setAggregated(((MIRSummaryMap) aSummaryMap).getAggregated());
			setDecorations(((MIRSummaryMap) aSummaryMap).getDecorations());
			setExternalContentId(((MIRSummaryMap) aSummaryMap).getExternalContentId());
			setOperation(((MIRSummaryMap) aSummaryMap).getOperation());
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
	 * @param aSummaryMap The MIR_Object with which to compare.
	 * @return true if the two objects are similar, otherwise false
	 */
	public final boolean isSimilar(MIRSummaryMap aSummaryMap) {
		if (aSummaryMap == null) {
			return false;
		}
		// The three String fields start as "" and every setter maps null to "", so equals() is
		// never called on null. Links are not compared, so two maps with different sources or
		// destinations can still be similar.
		return	aAggregated == aSummaryMap.aAggregated &&
			aDecorations.equals(aSummaryMap.aDecorations) &&
			aExternalContentId.equals(aSummaryMap.aExternalContentId) &&
			aOperation.equals(aSummaryMap.aOperation) &&
			super.isSimilar(aSummaryMap);
	}
// begin attribute body
	/**
	 * <p>Returns this object's parent.</p>
	 *
	 * <p>The destination ConnectionDataAttribute, if set, is the parent; otherwise the inherited parent is returned.</p>
	 *
	 * @return The MIRObject's parent.
	 */
	public MIRObject getParent() {
		// The destination link takes precedence over the inherited parent. Linking or unlinking a
		// destination therefore changes what this returns.
		if (this.hasDestinationConnectionDataAttribute != null) {
			return this.hasDestinationConnectionDataAttribute;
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
		// Counts the destination link as one extra parent on top of the inherited count, whether
		// or not the inherited parent is also set.
		return (this.hasDestinationConnectionDataAttribute != null ? 1 : 0) 
		+ super.getParentCount(); 
	}

	/**
	 * The default false must match the default declared for the Aggregated meta attribute in
	 * staticGetMetaClass.
	 */
	protected transient boolean aAggregated = false;

	/**
	 * <p>Sets the value of the Aggregated attribute.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @param theAggregated The new value of the Aggregated attribute.
	 */
	public final void setAggregated(boolean theAggregated) {
	    aAggregated = theAggregated;
	}


	/**
	 * <p>Returns the value of the Aggregated attribute.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @return The value of the Aggregated attribute.
	 */
	public final boolean getAggregated() {
	    return aAggregated;
	}

	protected transient String aDecorations = "";

	/**
	 * <p>Sets the value of the Decorations attribute. A null value is stored as an empty string.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @param theDecorations The new value of the Decorations attribute.
	 */
	public final void setDecorations(String theDecorations) {
	    // Null is stored as "" so that isSimilar and other callers can use the value without a
	    // null check.
	    if (theDecorations == null) {
	        aDecorations = "";
	    } else {
	        aDecorations = theDecorations;
	    }
	}


	/**
	 * <p>Returns the value of the Decorations attribute.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @return The value of the Decorations attribute.
	 */
	public final String getDecorations() {
	    return aDecorations;
	}

	protected transient String aExternalContentId = "";

	/**
	 * <p>Sets the value of the ExternalContentId attribute. A null value is stored as an empty string.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @param theExternalContentId The new value of the ExternalContentId attribute.
	 */
	public final void setExternalContentId(String theExternalContentId) {
	    if (theExternalContentId == null) {
	        aExternalContentId = "";
	    } else {
	        aExternalContentId = theExternalContentId;
	    }
	}


	/**
	 * <p>Returns the value of the ExternalContentId attribute.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @return The value of the ExternalContentId attribute.
	 */
	public final String getExternalContentId() {
	    return aExternalContentId;
	}

	protected transient String aOperation = "";

	/**
	 * <p>Sets the value of the Operation attribute. A null value is stored as an empty string.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @param theOperation The new value of the Operation attribute.
	 */
	public final void setOperation(String theOperation) {
	    if (theOperation == null) {
	        aOperation = "";
	    } else {
	        aOperation = theOperation;
	    }
	}


	/**
	 * <p>Returns the value of the Operation attribute.</p>
	 *
	 * <p>Class: All classes</p>
	 *
	 * @return The value of the Operation attribute.
	 */
	public final String getOperation() {
	    return aOperation;
	}

	/**
	 * Single-valued link. While it is set, addContentReference refuses any other reference, so
	 * removeContentReference must be called before relinking.
	 */
	protected transient MIRContentReference hasContentReference = null;

	/**
	 * <p>Adds a MIRContentReference to the link.</p>
	 * <p>Description: 0..1 connection to the ContentReference this summarymap is for</p>
	 *
	 *
	 * @param theReference The ContentReference object to add.
	 */
	public final void addContentReference(MIRContentReference theReference) {
	    // The checks run in this order: null, self, same reference already set, then a different
	    // reference already set. Each failure throws IllegalArgumentException and leaves both
	    // sides unchanged.
	    if (theReference == null) {
	        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SummaryMap", "ContentReference"));
	    }
	    if (theReference._equals(this)) {
	        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SummaryMap", "ContentReference"));
	    }
	    if (hasContentReference != null) {
	        if (hasContentReference._equals(theReference)) {
	            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SummaryMap", "ContentReference"));
	        } else {
	            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SummaryMap", "ContentReference)"));
	        }
	    }
	    // The forward field is set before the back collection is updated. Both sides must stay in
	    // step, because removal and _rename rely on finding this object in the reference's
	    // collection.
	    hasContentReference = theReference;
	    hasContentReference.getSummaryMapCollection().add(this);
	}

	/**
	 * <p>Returns the ContentReference associated with this SummaryMap.</p>
	 *
	 * @return The ContentReference associated with this SummaryMap.
	 */
	public final MIRContentReference getContentReference() {
	    return hasContentReference;
	}

	/**
	 * <p>Removes the ContentReference.</p>
	 *
	 *
	 * @return true if successful. Otherwise false.
	 */
	public final boolean removeContentReference() {
	    if (hasContentReference != null) {
	        // Assumes the reference's collection holds this object, which addContentReference
	        // guarantees. An emptied collection is set back to null, the same state as one that
	        // was never filled.
	        hasContentReference.summaryMaps.remove(this);
	        if (hasContentReference.summaryMaps.isEmpty()) {
	            hasContentReference.summaryMaps = null;
	        }
	        hasContentReference = null;
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Null means empty. Count, contains, lookup and iterator methods all treat a null field as
	 * having no elements, and the remove methods restore null once the collection empties.
	 */
	protected transient MIRObjectCollection<MIRConnectionDataAttribute> controlConnectionDataAttributes = null;

    /*
     * <p>Gets the ConnectionDataAttribute Collection object. If the Collection does not exist, it will be created and then returned.
     * This method is not intended to be called by end-users.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The Collection containing ConnectionDataAttribute objects</p>.
     */
    protected MIRObjectCollection<MIRConnectionDataAttribute> getControlConnectionDataAttributeCollection() {
        // The result is stored back into the field because the helper returns the existing
        // collection or creates a new one. Callers that add must go through this getter rather
        // than the raw field.
        this.controlConnectionDataAttributes = MIRObjectCollections.get(this.controlConnectionDataAttributes, MIRSdkCollection.Type.OBJECT);
        return this.controlConnectionDataAttributes;
    }

    /**
     * <p>Gets the ConnectionDataAttribute sorted set</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The sorted set of ConnectionDataAttributes.
     */
    public SortedSet<MIRConnectionDataAttribute> getControlConnectionDataAttributes() {
        // The field may still be null here and is passed to the helper as it is.
        return MIRObjectCollections.sortedSet(this.controlConnectionDataAttributes);
    }

    /**
     * <p>Adds a ConnectionDataAttribute.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The ConnectionDataAttribute to add.
     */
    public final void addControlConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SummaryMap", "ControlConnectionDataAttribute"));
        }
        if (theConnectionDataAttribute._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SummaryMap", "ControlConnectionDataAttribute"));
        }
        // A null collection cannot hold a duplicate, so the duplicate check is skipped and no
        // collection is created just to check.
        if (controlConnectionDataAttributes != null && controlConnectionDataAttributes.contains(theConnectionDataAttribute)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SummaryMap", "ControlConnectionDataAttribute"));
        }
        // Both directions are updated: this map records the attribute, and the attribute records
        // this map as one it controls.
        getControlConnectionDataAttributeCollection().add(theConnectionDataAttribute);
        theConnectionDataAttribute.getControlOfSummaryMapCollection().add(this);
    }

    /**
     * <p>Returns the number of objects in the Collection of ConnectionDataAttribute objects.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The number of ConnectionDataAttribute objects.
     */
    public final int getControlConnectionDataAttributeCount() {
        if (controlConnectionDataAttributes != null) {
            return controlConnectionDataAttributes.size();
        } else {
            return 0;
        }
    }

    /**
     * <p>Returns true if found in the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The object to check for.
     * @return true if found in the collection.
     */
    public final boolean containsControlConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute != null && controlConnectionDataAttributes != null) {
            return controlConnectionDataAttributes.contains(theConnectionDataAttribute);
        }
        return false;
    }

    /**
     * <p>Returns object if found in the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theName The name of the object to check for.
     * @return The object is found in the Collection. If not found <code>null</code> is returned.
     */
    public final MIRConnectionDataAttribute getControlConnectionDataAttribute(String theName) {
        if (controlConnectionDataAttributes != null) {
            // Lookup is by name, which is why _rename must update the opposite collections when
            // this object's name changes.
            return controlConnectionDataAttributes.get(theName);
        } else {
            return null;
        }
    }

     /**
     * <p>Gets the Iterator for the ConnectionDataAttribute collection. If the Collection is empty, the static empty Iterator is returned.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return An Iterator.
     */
    public final Iterator<MIRConnectionDataAttribute> getControlConnectionDataAttributeIterator() {
        if (controlConnectionDataAttributes != null) {
            return controlConnectionDataAttributes.iterator();
        } else {
            // Returns an empty iterator instead of null, so callers can loop without checking
            // whether any control attribute was ever added.
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * <p>Removes the specified object from the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The Object to remove.
     * @return true if the removal is successful. Otherwise false.
     */
    public final boolean removeControlConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute != null && controlConnectionDataAttributes != null) {
            // The opposite side is touched only if the object really was in this collection.
            // Otherwise nothing changes and false is returned.
            if (controlConnectionDataAttributes.remove(theConnectionDataAttribute)) {
                theConnectionDataAttribute.controlOfSummaryMaps.remove(this);
                if (theConnectionDataAttribute.controlOfSummaryMaps.isEmpty()) {
                    theConnectionDataAttribute.controlOfSummaryMaps = null;
                }
                // Restores the null-means-empty state so the count reports 0 without holding an
                // empty collection.
                if (controlConnectionDataAttributes.isEmpty()) {
                    controlConnectionDataAttributes = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * <p>Removes all objects from the ConnectionDataAttribute Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     */
    public final void removeControlConnectionDataAttributes() {
        if (controlConnectionDataAttributes != null) {
            // The loop changes only each attribute's back collection, never the collection being
            // iterated. This collection is dropped afterwards, so removal during iteration never
            // occurs.
            for (MIRConnectionDataAttribute theConnectionDataAttribute : controlConnectionDataAttributes) {
                theConnectionDataAttribute.controlOfSummaryMaps.remove(this);
                if (theConnectionDataAttribute.controlOfSummaryMaps.isEmpty()) {
                    theConnectionDataAttribute.controlOfSummaryMaps = null;
                }
            }
            controlConnectionDataAttributes = null;
        }
    }
	
	/**
	 * Same null-means-empty rule as the control collection. Entries here are mirrored in each
	 * attribute's dataControlOfSummaryMaps.
	 */
	protected transient MIRObjectCollection<MIRConnectionDataAttribute> dataControlConnectionDataAttributes = null;

    /*
     * <p>Gets the ConnectionDataAttribute Collection object. If the Collection does not exist, it will be created and then returned.
     * This method is not intended to be called by end-users.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The Collection containing ConnectionDataAttribute objects</p>.
     */
    protected MIRObjectCollection<MIRConnectionDataAttribute> getDataControlConnectionDataAttributeCollection() {
        this.dataControlConnectionDataAttributes = MIRObjectCollections.get(this.dataControlConnectionDataAttributes, MIRSdkCollection.Type.OBJECT);
        return this.dataControlConnectionDataAttributes;
    }

    /**
     * <p>Gets the ConnectionDataAttribute sorted set</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The sorted set of ConnectionDataAttributes.
     */
    public SortedSet<MIRConnectionDataAttribute> getDataControlConnectionDataAttributes() {
        return MIRObjectCollections.sortedSet(this.dataControlConnectionDataAttributes);
    }

    /**
     * <p>Adds a ConnectionDataAttribute.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The ConnectionDataAttribute to add.
     */
    public final void addDataControlConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SummaryMap", "DataControlConnectionDataAttribute"));
        }
        if (theConnectionDataAttribute._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SummaryMap", "DataControlConnectionDataAttribute"));
        }
        // A duplicate in this collection is rejected. The same attribute may still appear in the
        // control or source collections, because each kind is checked on its own.
        if (dataControlConnectionDataAttributes != null && dataControlConnectionDataAttributes.contains(theConnectionDataAttribute)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SummaryMap", "DataControlConnectionDataAttribute"));
        }
        getDataControlConnectionDataAttributeCollection().add(theConnectionDataAttribute);
        theConnectionDataAttribute.getDataControlOfSummaryMapCollection().add(this);
    }

    /**
     * <p>Returns the number of objects in the Collection of ConnectionDataAttribute objects.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The number of ConnectionDataAttribute objects.
     */
    public final int getDataControlConnectionDataAttributeCount() {
        if (dataControlConnectionDataAttributes != null) {
            return dataControlConnectionDataAttributes.size();
        } else {
            return 0;
        }
    }

    /**
     * <p>Returns true if found in the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The object to check for.
     * @return true if found in the collection.
     */
    public final boolean containsDataControlConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute != null && dataControlConnectionDataAttributes != null) {
            return dataControlConnectionDataAttributes.contains(theConnectionDataAttribute);
        }
        return false;
    }

    /**
     * <p>Returns object if found in the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theName The name of the object to check for.
     * @return The object is found in the Collection. If not found <code>null</code> is returned.
     */
    public final MIRConnectionDataAttribute getDataControlConnectionDataAttribute(String theName) {
        if (dataControlConnectionDataAttributes != null) {
            return dataControlConnectionDataAttributes.get(theName);
        } else {
            return null;
        }
    }

     /**
     * <p>Gets the Iterator for the ConnectionDataAttribute collection. If the Collection is empty, the static empty Iterator is returned.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return An Iterator.
     */
    public final Iterator<MIRConnectionDataAttribute> getDataControlConnectionDataAttributeIterator() {
        if (dataControlConnectionDataAttributes != null) {
            return dataControlConnectionDataAttributes.iterator();
        } else {
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * <p>Removes the specified object from the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The Object to remove.
     * @return true if the removal is successful. Otherwise false.
     */
    public final boolean removeDataControlConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute != null && dataControlConnectionDataAttributes != null) {
            if (dataControlConnectionDataAttributes.remove(theConnectionDataAttribute)) {
                // Runs only after removal from this side succeeds, keeping the two sides
                // symmetric.
                theConnectionDataAttribute.dataControlOfSummaryMaps.remove(this);
                if (theConnectionDataAttribute.dataControlOfSummaryMaps.isEmpty()) {
                    theConnectionDataAttribute.dataControlOfSummaryMaps = null;
                }
                if (dataControlConnectionDataAttributes.isEmpty()) {
                    dataControlConnectionDataAttributes = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * <p>Removes all objects from the ConnectionDataAttribute Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     */
    public final void removeDataControlConnectionDataAttributes() {
        if (dataControlConnectionDataAttributes != null) {
            // As with the control attributes, only the opposite collections are modified inside
            // the loop. The field is cleared once the loop ends.
            for (MIRConnectionDataAttribute theConnectionDataAttribute : dataControlConnectionDataAttributes) {
                theConnectionDataAttribute.dataControlOfSummaryMaps.remove(this);
                if (theConnectionDataAttribute.dataControlOfSummaryMaps.isEmpty()) {
                    theConnectionDataAttribute.dataControlOfSummaryMaps = null;
                }
            }
            dataControlConnectionDataAttributes = null;
        }
    }
	
	/**
	 * Single-valued link that doubles as the parent returned by getParent and counted by
	 * getParentCount.
	 */
	protected transient MIRConnectionDataAttribute hasDestinationConnectionDataAttribute = null;

	/**
	 * <p>Adds a MIRConnectionDataAttribute to the link.</p>
	 * <p>Description: DestinationConnectionDataAttribute this summarymap is for</p>
	 *
	 *
	 * @param theAttribute The ConnectionDataAttribute object to add.
	 */
	public final void addDestinationConnectionDataAttribute(MIRConnectionDataAttribute theAttribute) {
	    if (theAttribute == null) {
	        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SummaryMap", "DestinationConnectionDataAttribute"));
	    }
	    if (theAttribute._equals(this)) {
	        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SummaryMap", "DestinationConnectionDataAttribute"));
	    }
	    // A second destination is refused even if it differs from the first. Call
	    // removeDestinationConnectionDataAttribute before setting a new one.
	    if (hasDestinationConnectionDataAttribute != null) {
	        if (hasDestinationConnectionDataAttribute._equals(theAttribute)) {
	            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SummaryMap", "DestinationConnectionDataAttribute"));
	        } else {
	            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SummaryMap", "DestinationConnectionDataAttribute)"));
	        }
	    }
	    hasDestinationConnectionDataAttribute = theAttribute;
	    // The back collection is updated only after the field is set, so a failing check above
	    // leaves neither side modified.
	    hasDestinationConnectionDataAttribute.getDestinationOfSummaryMapCollection().add(this);
	}

	/**
	 * <p>Returns the ConnectionDataAttribute associated with this SummaryMap.</p>
	 *
	 * @return The ConnectionDataAttribute associated with this SummaryMap.
	 */
	public final MIRConnectionDataAttribute getDestinationConnectionDataAttribute() {
	    return hasDestinationConnectionDataAttribute;
	}

	/**
	 * <p>Removes the ConnectionDataAttribute.</p>
	 *
	 *
	 * @return true if successful. Otherwise false.
	 */
	public final boolean removeDestinationConnectionDataAttribute() {
	    if (hasDestinationConnectionDataAttribute != null) {
	        // After this, getParent falls back to the inherited parent and getParentCount drops by
	        // one.
	        hasDestinationConnectionDataAttribute.destinationOfSummaryMaps.remove(this);
	        if (hasDestinationConnectionDataAttribute.destinationOfSummaryMaps.isEmpty()) {
	            hasDestinationConnectionDataAttribute.destinationOfSummaryMaps = null;
	        }
	        hasDestinationConnectionDataAttribute = null;
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Mirrored in each attribute's sourceOfSummaryMaps, and null when empty like the other
	 * collections.
	 */
	protected transient MIRObjectCollection<MIRConnectionDataAttribute> sourceConnectionDataAttributes = null;

    /*
     * <p>Gets the ConnectionDataAttribute Collection object. If the Collection does not exist, it will be created and then returned.
     * This method is not intended to be called by end-users.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The Collection containing ConnectionDataAttribute objects</p>.
     */
    protected MIRObjectCollection<MIRConnectionDataAttribute> getSourceConnectionDataAttributeCollection() {
        this.sourceConnectionDataAttributes = MIRObjectCollections.get(this.sourceConnectionDataAttributes, MIRSdkCollection.Type.OBJECT);
        return this.sourceConnectionDataAttributes;
    }

    /**
     * <p>Gets the ConnectionDataAttribute sorted set</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The sorted set of ConnectionDataAttributes.
     */
    public SortedSet<MIRConnectionDataAttribute> getSourceConnectionDataAttributes() {
        return MIRObjectCollections.sortedSet(this.sourceConnectionDataAttributes);
    }

    /**
     * <p>Adds a ConnectionDataAttribute.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The ConnectionDataAttribute to add.
     */
    public final void addSourceConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SummaryMap", "SourceConnectionDataAttribute"));
        }
        if (theConnectionDataAttribute._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SummaryMap", "SourceConnectionDataAttribute"));
        }
        // Adding the same source twice throws instead of being ignored.
        if (sourceConnectionDataAttributes != null && sourceConnectionDataAttributes.contains(theConnectionDataAttribute)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SummaryMap", "SourceConnectionDataAttribute"));
        }
        getSourceConnectionDataAttributeCollection().add(theConnectionDataAttribute);
        theConnectionDataAttribute.getSourceOfSummaryMapCollection().add(this);
    }

    /**
     * <p>Returns the number of objects in the Collection of ConnectionDataAttribute objects.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return The number of ConnectionDataAttribute objects.
     */
    public final int getSourceConnectionDataAttributeCount() {
        if (sourceConnectionDataAttributes != null) {
            return sourceConnectionDataAttributes.size();
        } else {
            return 0;
        }
    }

    /**
     * <p>Returns true if found in the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The object to check for.
     * @return true if found in the collection.
     */
    public final boolean containsSourceConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute != null && sourceConnectionDataAttributes != null) {
            return sourceConnectionDataAttributes.contains(theConnectionDataAttribute);
        }
        return false;
    }

    /**
     * <p>Returns object if found in the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theName The name of the object to check for.
     * @return The object is found in the Collection. If not found <code>null</code> is returned.
     */
    public final MIRConnectionDataAttribute getSourceConnectionDataAttribute(String theName) {
        if (sourceConnectionDataAttributes != null) {
            return sourceConnectionDataAttributes.get(theName);
        } else {
            return null;
        }
    }

     /**
     * <p>Gets the Iterator for the ConnectionDataAttribute collection. If the Collection is empty, the static empty Iterator is returned.</p>
     *
     * <p>Class: All classes</p>
     *
     * @return An Iterator.
     */
    public final Iterator<MIRConnectionDataAttribute> getSourceConnectionDataAttributeIterator() {
        if (sourceConnectionDataAttributes != null) {
            return sourceConnectionDataAttributes.iterator();
        } else {
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * <p>Removes the specified object from the Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     * @param theConnectionDataAttribute The Object to remove.
     * @return true if the removal is successful. Otherwise false.
     */
    public final boolean removeSourceConnectionDataAttribute(MIRConnectionDataAttribute theConnectionDataAttribute) {
        if (theConnectionDataAttribute != null && sourceConnectionDataAttributes != null) {
            // If removal fails, the attribute's sourceOfSummaryMaps is left untouched and false is
            // returned.
            if (sourceConnectionDataAttributes.remove(theConnectionDataAttribute)) {
                theConnectionDataAttribute.sourceOfSummaryMaps.remove(this);
                if (theConnectionDataAttribute.sourceOfSummaryMaps.isEmpty()) {
                    theConnectionDataAttribute.sourceOfSummaryMaps = null;
                }
                if (sourceConnectionDataAttributes.isEmpty()) {
                    sourceConnectionDataAttributes = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * <p>Removes all objects from the ConnectionDataAttribute Collection.</p>
     *
     * <p>Class: All classes</p>
     *
     */
    public final void removeSourceConnectionDataAttributes() {
        if (sourceConnectionDataAttributes != null) {
            // Only the opposite collections change inside the loop. The iterated collection is
            // discarded as a whole afterwards.
            for (MIRConnectionDataAttribute theConnectionDataAttribute : sourceConnectionDataAttributes) {
                theConnectionDataAttribute.sourceOfSummaryMaps.remove(this);
                if (theConnectionDataAttribute.sourceOfSummaryMaps.isEmpty()) {
                    theConnectionDataAttribute.sourceOfSummaryMaps = null;
                }
            }
            sourceConnectionDataAttributes = null;
        }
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
			// The parent meta class is fetched first. The code 262 must stay equal to
			// getElementType and to the isInstanceOf check in setFrom.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), (short) 262, "SummaryMap", false);
			// Attribute defaults here must match the field initializers: "" for the strings and
			// false for Aggregated.
			new MIRMetaAttribute(metaClass, (short) 358, "Operation", "java.lang.String", null, "") ;
			new MIRMetaAttribute(metaClass, (short) 457, "Aggregated", "java.lang.Boolean", null, new Boolean(false)) ;
			new MIRMetaAttribute(metaClass, (short) 488, "ExternalContentId", "java.lang.String", null, "") ;
			new MIRMetaAttribute(metaClass, (short) 502, "Decorations", "java.lang.String", null, "") ;
			// The links declared with true are the two held in single fields (ContentReference,
			// DestinationConnectionDataAttribute). The three declared with false are held in
			// collections.
			new MIRMetaLink(metaClass, (short) 800, "ContentReference", true, (byte)1, (short) 270, (short) 799) ;
			new MIRMetaLink(metaClass, (short) 573, "ControlConnectionDataAttribute", false, (byte)0, (short) 261, (short) 574) ;
			new MIRMetaLink(metaClass, (short) 1017, "DataControlConnectionDataAttribute", false, (byte)0, (short) 261, (short) 1016) ;
			new MIRMetaLink(metaClass, (short) 684, "DestinationConnectionDataAttribute", true, (byte)2, (short) 261, (short) 683) ;
			new MIRMetaLink(metaClass, (short) 680, "SourceConnectionDataAttribute", false, (byte)0, (short) 261, (short) 679) ;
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
		// Every opposite collection is told the new name while this object still has its old one,
		// and super._rename runs last. These collections look objects up by name, so skipping one
		// would leave a stale key.
		if (hasContentReference != null) {
			hasContentReference.summaryMaps.rename(this, newName);
		}

		if (controlConnectionDataAttributes != null) {
			for (MIRConnectionDataAttribute obj : controlConnectionDataAttributes) {
				// No null check on the opposite collection: any attribute in this collection had
				// this map added to its back collection when linked, so that collection exists.
				obj.controlOfSummaryMaps.rename(this, newName);
			}
		}

		if (dataControlConnectionDataAttributes != null) {
			for (MIRConnectionDataAttribute obj : dataControlConnectionDataAttributes) {
				obj.dataControlOfSummaryMaps.rename(this, newName);
			}
		}

		if (hasDestinationConnectionDataAttribute != null) {
			hasDestinationConnectionDataAttribute.destinationOfSummaryMaps.rename(this, newName);
		}

		if (sourceConnectionDataAttributes != null) {
			for (MIRConnectionDataAttribute obj : sourceConnectionDataAttributes) {
				obj.sourceOfSummaryMaps.rename(this, newName);
			}
		}

		super._rename(newName);
	}
// end static class
}
