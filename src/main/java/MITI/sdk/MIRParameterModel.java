package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A model that owns parameter contexts. This class keeps the collection side, and each context
 * keeps the single back reference hasParameterModel, so a context belongs to at most one parameter
 * model.
 */
public class MIRParameterModel extends MIRModel {

	public MIRParameterModel() {
	}
	
	/**
	 * This class defines no setFrom of its own, so only what the inherited setFrom copies is
	 * copied.
	 */
	public MIRParameterModel( MIRParameterModel parametermodel) {
		setFrom(parametermodel);
	}

	@Override
	public Object clone() {
		return new MIRParameterModel(this);
	}

	@Override
	public short getElementType() {
		return 291;
	}

	// ---------------------------------------------------------------------------
	// PROTECTED ASSOCIATIONS
	// ---------------------------------------------------------------------------

	/** Association <i>Parameter Context</i> */
	protected transient MIRObjectCollection<MIRParameterContext> parameterContexts = null;

	/**
	 * Get the <i>Parameter Context</i> role collection from that parametermodel.
	 * 
	 * @return MIRObjectCollection<MIRParameterContext>
	 */
	protected MIRObjectCollection<MIRParameterContext> getParameterContextCollection() {
		// Creates the name-keyed collection when the field is null, so only code that is about to
		// add should call this. Read-only paths test the field for null instead.
		parameterContexts = MIRObjectCollections.get(parameterContexts, MIRSdkCollection.Type.NAME);
		return parameterContexts;
	}

	public SortedSet<MIRParameterContext> getParameterContexts() {
		return MIRObjectCollections.sortedSet(parameterContexts);
	}

	/**
	 * Add a <i>Parameter Context</i> role to that parametermodel.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param parametercontext - a <i>Parameter Context</i> object.
	 * @exception IllegalArgumentException - if the parametercontext is null
	 * @exception IllegalArgumentException - if the parametercontext introduces a cycle
	 * @exception IllegalArgumentException - if the parametercontext is already linked
	 * @exception IllegalArgumentException - if the parametercontext is already in this set
	 * @exception IllegalArgumentException - if the parametercontext name is already used in this collection
	 */
	public final void addParameterContext( MIRParameterContext parametercontext ) {
		if( parametercontext == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterModel","ParameterContext"));
		if( parametercontext._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterModel","ParameterContext"));
		// A context can belong to only one parameter model. One already linked to any model, this
		// one included, is refused here.
		if( parametercontext.hasParameterModel != null ) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext","ParameterModel"));
		// With no collection there are no members yet, so the duplicate and name checks are
		// skipped.
		if( parameterContexts != null ) {
			if( parameterContexts.contains(parametercontext) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterModel","ParameterContext"));
			if( !_allowName(parameterContexts,parametercontext) ) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ParameterModel",getPath(),"ParameterContext","Name",(parametercontext.getPath())));
		}

		// The collection side is set first, then the back reference. Both must be set for
		// removeParameterContext and removeParameterContexts to undo the link.
		getParameterContextCollection().add(parametercontext);
		parametercontext.hasParameterModel = this;
	}

	/**
	 * Add a <i>Parameter Context</i> role to that parametermodel.
	 * If the name already exists, the parametercontext will be renamed to a unique name using '/'.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param parametercontext - a <i>Parameter Context</i> object.
	 * @return boolean - Flag indicating if the parametercontext was renamed.
	 * @exception IllegalArgumentException - if the parametercontext is null
	 * @exception IllegalArgumentException - if the parametercontext introduces a cycle
	 * @exception IllegalArgumentException - if the parametercontext is already linked
	 * @exception IllegalArgumentException - if the parametercontext is already in this set
	 */
	public final boolean addParameterContextUniqueName( MIRParameterContext parametercontext ) {
		// Uses '/' as the escape character for the generated unique name.
		return addParameterContextUniqueName(parametercontext,'/');
	}

	/**
	 * Add a <i>Parameter Context</i> role to that parametermodel.
	 * If the name already exists, the parametercontext will be renamed to a unique name using the escape character.
	 * That role is owned by both associations, so this operation will add the role to the other association also.
	 * 
	 * @param parametercontext - a <i>Parameter Context</i> object.
	 * @param escape - an escape character.
	 * @return boolean - Flag indicating if the parametercontext was renamed.
	 * @exception IllegalArgumentException - if the parametercontext is null
	 * @exception IllegalArgumentException - if the parametercontext introduces a cycle
	 * @exception IllegalArgumentException - if the parametercontext is already linked
	 * @exception IllegalArgumentException - if the parametercontext is already in this set
	 */
	public final boolean addParameterContextUniqueName( MIRParameterContext parametercontext, char escape ) {
		if( parametercontext == null ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ParameterModel","ParameterContext"));
		if( parametercontext._equals(this) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ParameterModel","ParameterContext"));
		if( parametercontext.hasParameterModel != null ) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterContext","ParameterModel"));

		boolean renamed = false;
		if( parameterContexts != null ) {
			if( parameterContexts.contains(parametercontext) ) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ParameterModel","ParameterContext"));
			// Instead of throwing on a name clash, the context is renamed before it is inserted,
			// so the collection keys it under the new name. The method returns true only in this
			// case, and never for a model with no contexts yet.
			if( !_allowName(parameterContexts,parametercontext) ) {
				parametercontext._rename( parametercontext._setUniqueName(parameterContexts,escape) );
				renamed = true;
			}
		}

		getParameterContextCollection().add(parametercontext);
		parametercontext.hasParameterModel = this;
		return renamed;
	}

	/**
	 * Get the size of the <i>Parameter Context</i> role collection.
	 * 
	 * @return int - Size of the <i>Parameter Context</i> role collection.
	 */
	public final int getParameterContextCount() {
		// A null collection means zero members.
		if( parameterContexts != null ) return parameterContexts.size();
		return 0;
	}

	/**
	 * Determine if a parametercontext is reachable by the <i>Parameter Context</i> role.
	 * 
	 * @param parametercontext - a <i>Parameter Context</i> object.
	 * @return boolean
	 */
	public final boolean containsParameterContext( MIRParameterContext parametercontext ) {
		if( parametercontext != null && parameterContexts != null ) return parameterContexts.contains(parametercontext);
		return false;
	}

	/**
	 * Get the <i>Parameter Context</i> role by name.
	 * 
	 * @param name - Name of the parametercontext.
	 * @return MIRParameterContext, or null if none exists.
	 */
	public final MIRParameterContext getParameterContext( String name ) {
		if( parameterContexts != null ) return parameterContexts.get(name);
		return null;
	}

	/**
	 * Get the <i>Parameter Context</i> role iterator.
	 * @return Iterator<MIRParameterContext>
	 */
	public final Iterator<MIRParameterContext> getParameterContextIterator() {
		if( parameterContexts != null ) return parameterContexts.iterator();
		// Returns an iterator over an empty set rather than null, so callers can loop without a
		// null check.
		return MIRObjectCollections.<MIRParameterContext>emptySet().iterator();
	}

	/**
	 * Remove the <i>Parameter Context</i> role from that parametermodel.
	 * 
	 * @param parametercontext - a <i>Parameter Context</i> object.
	 * @return boolean - Flag indicating that the parametercontext was removed.
	 */
	public final boolean removeParameterContext( MIRParameterContext parametercontext ) {
		// The back reference is cleared only if the context was actually in this collection. The
		// collection goes back to null once it is emptied.
		if( parametercontext != null && parameterContexts != null && parameterContexts.remove(parametercontext) ) {
			parametercontext.hasParameterModel = null;
			if( parameterContexts.isEmpty() ) {
				parameterContexts = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all the <i>Parameter Context</i> roles from that parametermodel.
	 */
	public final void removeParameterContexts() {
		if( parameterContexts != null ) {
			// Back references are cleared while iterating, and the whole collection is then
			// dropped at once, so nothing is removed during the iteration.
			for( Iterator<MIRParameterContext> i = parameterContexts.iterator(); i.hasNext(); ) {
				i.next().hasParameterModel = null;
			}
			parameterContexts = null;
		}
	}

	// ---------------------------------------------------------------------------
	// META-DATA
	// ---------------------------------------------------------------------------

	/** <code>MIRMetaClass</code> instance for this element type. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/** Create the <code>MIRMetaClass</code> for this element type. */
	public static MIRMetaClass staticGetMetaClass() {
		if( metaClass == null ) {
			// The MIRModel meta class is the parent. The link is created after metaClass is
			// assigned because it is built against it.
			metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(),(short) 291, // elementType
				"ParameterModel", // elementName
				false // isAbstract
			);

			new MIRMetaLink(metaClass,(short)926,"ParameterContext",false,(byte)3,(short) 303,(short)925);
		}
		return metaClass;
	}

	/** Get the <code>MIRMetaClass</code> for this element. */
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	
}
