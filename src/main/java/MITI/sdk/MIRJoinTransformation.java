package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Sdk class for <code>MITI.JoinTransformation</code>.
 */
public class MIRJoinTransformation extends MIRTransformation {

    /**
     * Default constructor.
     */
    public MIRJoinTransformation() {
    	super();
    }

    /**
     * Creates a new MIRJoinTransformation based on the specified
     * MIRJoinTransformation.
     *
     * @param pJoinTransformation  the MIRJoinTransformation to be cloned.
     */
    public MIRJoinTransformation(final MIRJoinTransformation pJoinTransformation) {
    	this();
        // Only property values come across through setFrom; the new object starts with no left,
        // right or output data set linked.
        setFrom(pJoinTransformation);
    }

    /**
     * Returns a copy of this JoinTransformation.
     *
     * @return a copy of this JoinTransformation.
     */
    public Object clone() {
        // The copy has the same attribute values but no links, so it is not isSimilar-equivalent
        // in structure, only in properties.
        return new MIRJoinTransformation(this);
    }

    /**
     * Returns the model element type of this JoinTransformation.
     *
     * @return the element type of this JoinTransformation.
     */
	public short getElementType() {
		// 240 is this class's element type. setFrom passes the same number to isInstanceOf and
		// staticGetMetaClass registers it too, so all three must change together.
		return 240;
	}

    /**
     * Sets all properties of this JoinTransformation to the values of
     * another JoinTransformation.
     *
     * @param pObject  the JoinTransformation to get the new
	 *                 property values from.
     */
    public void setFrom(final MIR_Object pObject) {
    	// set inherited properties
        super.setFrom(pObject);
		// set non-ROM properties
        if (pObject.isInstanceOf((short) 240)) {
            // set single-valued properties
            setSortedInput(((MIRJoinTransformation)pObject).getSortedInput());
            // Attributes are copied only when the source is itself a JoinTransformation (type
            // 240); any other source gets only the inherited properties. Links to data sets are
            // never copied, because each data set can back at most one join per role.
            setType(((MIRJoinTransformation)pObject).getType());
		}
	}

    /**
     * Determines whether all properties of this JoinTransformation have the
	 * same value as another JoinTransformation's properties.
     *
     * @param pJoinTransformation  the JoinTransformation to compare this
	 *                             JoinTransformation with.
     * @return Whether the JoinTransformations have the same property values.
     */
	public final boolean isSimilar(final MIRJoinTransformation pJoinTransformation) {
        // A null argument yields false rather than an exception.
        if (pJoinTransformation == null) {
			return false;
		}
		
        // Only SortedInput, Type and the inherited properties are compared; the linked data sets
        // play no part. Both fields are primitives, so == is a value comparison.
        return (  (this.aSortedInput == pJoinTransformation.aSortedInput)
			   && (this.aType        == pJoinTransformation.aType       )
			   && super.isSimilar(pJoinTransformation)
               );
	}

    /**
     * Single-valued attribute SortedInput.
     */
    protected transient boolean aSortedInput = false;

    /**
	 * Sets the single-valued property SortedInput to a new value.
     *
	 * @param pSortedInput so same value that the property should be set
	 *                     to.
	 */
	public final void setSortedInput(final boolean pSortedInput) {
        aSortedInput = pSortedInput;
	}

    /**
	 * Returns the current value of the single-valued property
	 * SortedInput.
     *
	 * @return The current value of the single-valued property
	 *         SortedInput.
	 */
    public final boolean getSortedInput() {
        return aSortedInput;
	}

    /**
     * Single-valued attribute Type.
     */
    protected transient byte aType = 0;

    /**
	 * Sets the single-valued property Type to a new value.
     *
	 * @param pType so same value that the property should be set
	 *                     to.
	 */
	public final void setType(final byte pType) {
        aType = pType;
	}

    /**
	 * Returns the current value of the single-valued property
	 * Type.
     *
	 * @return The current value of the single-valued property
	 *         Type.
	 */
    public final byte getType() {
        return aType;
	}

    /**
     * Has-link to mandatory single TransformationDataSet LeftTransformationDataSet.
     */
    protected transient MIRTransformationDataSet hasLeftTransformationDataSet = null;

	/**
	 * Links a TransformationDataSet as the new source of the LeftTransformationDataSet.
	 *
	 * @param pTransformationDataSet  the TransformationDataSet to be linked.
     * @exception IllegalArgumentException    thrown when the TransformationDataSet's
     *                                        <code>LeftOfJoinTransformation</code>
     *                                        property is already non-empty.
	 */
    public final void addLeftTransformationDataSet(final MIRTransformationDataSet pTransformationDataSet) {
        if (pTransformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinTransformation", "LeftTransformationDataSet"));
        }
        // Checks run in a fixed order: null, self, an existing link on this side, then an existing
        // link on the data set's side. Both pointers are assigned only after every check passes,
        // so a rejected call leaves both objects unchanged.
        if (pTransformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinTransformation", "LeftTransformationDataSet"));
        }
        // A second add never replaces the link. The same data set gives CANNOT_ADD_TWICE and a
        // different one gives ALREADY_LINKED; call removeLeftTransformationDataSet first.
        if (hasLeftTransformationDataSet != null) {
            if (hasLeftTransformationDataSet._equals(pTransformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinTransformation", "LeftTransformationDataSet"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "LeftTransformationDataSet)"));
        }
        // The link is one-to-one: a data set can be the left input of only one join at a time.
        if (pTransformationDataSet.hasLeftOfJoinTransformation != null)   {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
        }
        hasLeftTransformationDataSet = pTransformationDataSet;
        // The back-pointer keeps the link two-way; removeLeftTransformationDataSet clears it
        // again.
        pTransformationDataSet.hasLeftOfJoinTransformation = this;
	}

	/**
	 * Returns the linked LeftTransformationDataSet TransformationDataSet.
     *
	 * @return The linked LeftTransformationDataSet TransformationDataSet.
	 */
    public final MIRTransformationDataSet getLeftTransformationDataSet() {
        return hasLeftTransformationDataSet;
	}

	/**
	 * Removes the LeftTransformationDataSet's source TransformationDataSet.
	 *
	 * @return Whether the source TransformationDataSet could be removed.
     *         Possible reasons for failure:
     *         <ul>
     *             <li>there was no linked TransformationDataSet</li>
     *         </ul>
     */
    public final boolean removeLeftTransformationDataSet() {
        if (hasLeftTransformationDataSet != null) {
            // The data set's back-pointer is cleared as well, so it can be added as a left input
            // elsewhere afterwards.
            hasLeftTransformationDataSet.hasLeftOfJoinTransformation = null;
            hasLeftTransformationDataSet = null;
            return true;
        }
        return false;
	}

    /**
     * Has-link to mandatory single TransformationDataSet OutputTransformationDataSet.
     */
    protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	/**
	 * Links a TransformationDataSet as the new source of the OutputTransformationDataSet.
	 *
	 * @param pTransformationDataSet  the TransformationDataSet to be linked.
     * @exception IllegalArgumentException    thrown when the TransformationDataSet's
     *                                        <code>OutputOfJoinTransformation</code>
     *                                        property is already non-empty.
	 */
    public final void addOutputTransformationDataSet(final MIRTransformationDataSet pTransformationDataSet) {
        if (pTransformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinTransformation", "OutputTransformationDataSet"));
        }
        if (pTransformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinTransformation", "OutputTransformationDataSet"));
        }
        if (hasOutputTransformationDataSet != null) {
            if (hasOutputTransformationDataSet._equals(pTransformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinTransformation", "OutputTransformationDataSet"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "OutputTransformationDataSet)"));
        }
        // A data set can be the output of only one join, but the same data set may still hold a
        // left or right link, since those use separate back-pointers.
        if (pTransformationDataSet.hasOutputOfJoinTransformation != null)   {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfJoinTransformation"));
        }
        hasOutputTransformationDataSet = pTransformationDataSet;
        pTransformationDataSet.hasOutputOfJoinTransformation = this;
	}

	/**
	 * Returns the linked OutputTransformationDataSet TransformationDataSet.
     *
	 * @return The linked OutputTransformationDataSet TransformationDataSet.
	 */
    public final MIRTransformationDataSet getOutputTransformationDataSet() {
        return hasOutputTransformationDataSet;
	}

    /**
     * Returns the TransformationDataSets linked to this JoinTransformation.
     *
     * @return The list of TransformationDataSets linked to this
     *         JoinTransformation.
     * @see MIRTransformation#getOutputTransformationDataSets()
     */
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
        // This override exposes the single output link through the collection-style API of
        // MIRTransformation.
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
    }

    /**
     * Returns the number of TransformationDataSets linked to this JoinTransformation.
     *
     * @return The number of TransformationDataSets linked to this
     *         JoinTransformation.
     * @see MIRTransformation#getOutputTransformationDataSetCount()
     */
    public int getOutputTransformationDataSetCount() {
        // Always 0 or 1, because only one output link exists.
        return hasOutputTransformationDataSet == null ? 0 : 1;
    }

    /**
     * Determines whether the specified TransformationDataSet is linked with
     * this JoinTransformation.
     *
     * @param pTransformationDataSet  the TransformationDataSet to be looked for.
     * @return Whether the specified TransformationDataSet is linked with
     *         this JoinTransformation.
     * @see MIRTransformation#containsOutputTransformationDataSet(MIRTransformationDataSet)
     */
    public boolean containsOutputTransformationDataSet(final MIRTransformationDataSet pTransformationDataSet) {
        // Matching is by identity, not by _equals or name. A null argument always gives false.
        return pTransformationDataSet != null && hasOutputTransformationDataSet == pTransformationDataSet;
    }

    /**
     * Returns the linked TransformationDataSet specified by a name
     * (case-sensitive).
     * A <code>null</code> name returns any linked TransformationDataSet.
     *
     * @param pName     the name of the TransformationDataSet to retrieve.
     * @return The TransformationDataSet identified by the specified name
     *         which is linked to the JoinTransformation.  Returns <code>null</code>
     *         if no such linked TransformationDataSet can be found.
     * @see MIRTransformation#getOutputTransformationDataSet(String)
     */
    public MIRTransformationDataSet getOutputTransformationDataSet(final String pName) {
        // A null name returns whatever is linked, and null when nothing is. A non-null name
        // returns null on a mismatch.
        if (pName != null && hasOutputTransformationDataSet != null && !pName.equals(hasOutputTransformationDataSet.getName())) {
            return null;
        }
        return hasOutputTransformationDataSet;
    }

    /**
     * Returns an iterator over the OutputTransformationDataSets of this JoinTransformation.
     *
     * @return The iterator over the OutputTransformationDataSets of this JoinTransformation.
     * @see MIRTransformation#getOutputTransformationDataSetIterator()
     */
    public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
    }

	/**
	 * Removes the OutputTransformationDataSet's source TransformationDataSet.
	 *
	 * @return Whether the source TransformationDataSet could be removed.
     *         Possible reasons for failure:
     *         <ul>
     *             <li>there was no linked TransformationDataSet</li>
     *         </ul>
     */
    public final boolean removeOutputTransformationDataSet() {
        if (hasOutputTransformationDataSet != null) {
            // Clearing the back-pointer frees the data set to become another join's output.
            hasOutputTransformationDataSet.hasOutputOfJoinTransformation = null;
            hasOutputTransformationDataSet = null;
            return true;
        }
        return false;
	}

    /**
     * Has-link to mandatory single TransformationDataSet RightTransformationDataSet.
     */
    protected transient MIRTransformationDataSet hasRightTransformationDataSet = null;

	/**
	 * Links a TransformationDataSet as the new source of the RightTransformationDataSet.
	 *
	 * @param pTransformationDataSet  the TransformationDataSet to be linked.
     * @exception IllegalArgumentException    thrown when the TransformationDataSet's
     *                                        <code>RightOfJoinTransformation</code>
     *                                        property is already non-empty.
	 */
    public final void addRightTransformationDataSet(final MIRTransformationDataSet pTransformationDataSet) {
        if (pTransformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("JoinTransformation", "RightTransformationDataSet"));
        }
        if (pTransformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("JoinTransformation", "RightTransformationDataSet"));
        }
        if (hasRightTransformationDataSet != null) {
            if (hasRightTransformationDataSet._equals(pTransformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("JoinTransformation", "RightTransformationDataSet"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "RightTransformationDataSet)"));
        }
        // Left and right have independent back-pointers, so one data set can be both the left and
        // the right input of the same join.
        if (pTransformationDataSet.hasRightOfJoinTransformation != null)   {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
        }
        hasRightTransformationDataSet = pTransformationDataSet;
        pTransformationDataSet.hasRightOfJoinTransformation = this;
	}

	/**
	 * Returns the linked RightTransformationDataSet TransformationDataSet.
     *
	 * @return The linked RightTransformationDataSet TransformationDataSet.
	 */
    public final MIRTransformationDataSet getRightTransformationDataSet() {
        return hasRightTransformationDataSet;
	}

	/**
	 * Removes the RightTransformationDataSet's source TransformationDataSet.
	 *
	 * @return Whether the source TransformationDataSet could be removed.
     *         Possible reasons for failure:
     *         <ul>
     *             <li>there was no linked TransformationDataSet</li>
     *         </ul>
     */
    public final boolean removeRightTransformationDataSet() {
        if (hasRightTransformationDataSet != null) {
            hasRightTransformationDataSet.hasRightOfJoinTransformation = null;
            hasRightTransformationDataSet = null;
            return true;
        }
        return false;
	}

    /**
     * Returns the TransformationDataSets linked to this JoinTransformation as input.
     *
     * @return A sorted collection of all TransformationDataSets linked to this
     *         JoinTransformation as input.
     * @see MIRTransformation#getInputTransformationDataSets()
     */
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
		// The set is built fresh on each call, so changing it does not touch the links. TreeSet
		// keeps one entry for elements that compare equal, so if the same data set is both left
		// and right, the set can hold one element while getInputTransformationDataSetCount reports
		// 2.
		SortedSet<MIRTransformationDataSet> lDataSets = new TreeSet<MIRTransformationDataSet>();
		if (getLeftTransformationDataSet() != null) {
			lDataSets.add(getLeftTransformationDataSet());
		}
		if (getRightTransformationDataSet() != null) {
			lDataSets.add(getRightTransformationDataSet());
		}
		return lDataSets;
    }

    /**
     * Returns the number of TransformationDataSets linked to this JoinTransformation as input.
     *
     * @return The number of TransformationDataSets linked to this
     *         JoinTransformation as input.
     * @see MIRTransformation#getInputTransformationDataSetCount()
     */
    public int getInputTransformationDataSetCount() {
		// Counts linked sides, not distinct data sets. Example: left and right both linked to one
		// data set gives 2.
		return (getLeftTransformationDataSet() != null ? 1 : 0) + (getRightTransformationDataSet() != null ? 1 : 0);
    }

    /**
     * Determines whether the specified TransformationDataSet is linked with
     * this JoinTransformation as input.
     *
     * @param pTransformationDataSet  the TransformationDataSet to be looked for.
     * @return Whether the specified TransformationDataSet is linked with
     *         this JoinTransformation as input.
     * @see MIRTransformation#containsInputTransformationDataSet(MIRTransformationDataSet)
     */
    public boolean containsInputTransformationDataSet(final MIRTransformationDataSet pTransformationDataSet) {
		// Identity comparison. A null argument matches any unlinked side, so it returns true
		// unless both sides are linked.
		return getLeftTransformationDataSet() == pTransformationDataSet || getRightTransformationDataSet() == pTransformationDataSet;
    }

    /**
     * Returns the linked TransformationDataSet specified by a name (case-sensitive).
     * A <code>null</code> name returns the left, otherwise the right linked TransformationDataSet.
     *
     * @param pName     the name of the TransformationDataSet to retrieve.
     * @return The TransformationDataSet identified by the specified name
     *         which is linked to this JoinTransformation as input.  Returns <code>null</code>
     *         if no such linked TransformationDataSet can be found.
     * @see MIRTransformation#getInputTransformationDataSet(String)
     */
    public MIRTransformationDataSet getInputTransformationDataSet(final String pName) {
        // With no name, the left input is preferred and the right is the fallback. If both are
        // unlinked, the method falls through to null.
        if (pName == null) {
            if (getLeftTransformationDataSet() != null) {
                return getLeftTransformationDataSet();
            }
            if (getRightTransformationDataSet() != null) {
                return getRightTransformationDataSet();
            }
        } else {
            // Left is tested first, so when both inputs share the name the left one is returned.
            if (getLeftTransformationDataSet() != null && pName.equals(getLeftTransformationDataSet().getName())) {
                return getLeftTransformationDataSet();
            }
            if (getRightTransformationDataSet() != null && pName.equals(getRightTransformationDataSet().getName())) {
                return getRightTransformationDataSet();
            }
        }
        return null;
    }

    /**
     * Returns an iterator over the TransformationDataSets which this
     * JoinTransformation is linked to as input.
     *
     * @return The iterator over all TransformationDataSets linked to this
     *         JoinTransformation as input.
     * @see MIRTransformation#getInputTransformationDataSetIterator()
     */
	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
		// The iterator walks a fresh copy, so links can be added or removed while iterating
		// without affecting it.
		return getInputTransformationDataSets().iterator();
	}

	/**
     * SDK meta-information for the class.
	 */
    private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
     * Returns the SDK meta-information for the class.
	 *
     * @return The SDK meta-information for the class.
	 */
    public static MIRMetaClass staticGetMetaClass() {
        // Built lazily, and also forced by the static field initializer when the class loads. The
        // parent meta class is obtained first so this one can extend it.
        if (metaClass == null) {
            metaClass = new MIRMetaClass
                (MIRTransformation.staticGetMetaClass(), (short) 240, "JoinTransformation", false);
            // The registered defaults, (byte) 0 for Type and false for SortedInput, must stay
            // equal to the field initializers of aType and aSortedInput.
            new MIRMetaAttribute(metaClass, (short) 345, "Type", "java.lang.Byte", MIRJoinType.class, new Byte((byte) 0));
            new MIRMetaAttribute(metaClass, (short) 344, "SortedInput", "java.lang.Boolean", null, new Boolean(false));
            // Each link is registered with its own id and a paired id, one pair per role: left,
            // output and right.
            new MIRMetaLink(metaClass, (short) 701, "LeftTransformationDataSet", true, (byte) 3, (short) 256, (short) 702);
            new MIRMetaLink(metaClass, (short) 703, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 704);
            new MIRMetaLink(metaClass, (short) 705, "RightTransformationDataSet", true, (byte) 3, (short) 256, (short) 706);
        }
        return metaClass;
    }

    /**
     * Returns the SDK meta-information for the model element.
     *
     * @return The SDK meta-information for the model element.
     */
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

}
