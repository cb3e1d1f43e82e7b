package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Classifier
 *
 * A classifier is the description and interface for a meta model element that
 * does have features. A classifier identifies and describes zero, one or more
 * features.
 *
 */
public abstract class MIRClassifier extends MIRModelElement {

	public short getElementType()
	{
		return 75;
	}

	public void setFrom( MIR_Object o )
	{
		super.setFrom( o );
		// Lineage options are copied only when the source is itself a classifier (element type 75,
		// as in getElementType). Other sources leave the current options as they are.
		if ( o.isInstanceOf( (short) 75 ) ) {
			setLineageOptions( ((MIRClassifier)o).getLineageOptions() );
		}
	}

	/**
	 * Compare for Similar rather than identical.
	 *  @param o The MIR Object to compare to.
	 *  @return true if both objects are "similar"
	 */
	 public final boolean isSimilar( MIRClassifier o ) {
	 	if ( o == null ) {
	 		return false;
	 	} else {
            // Two classifiers are similar only if their lineage option masks match exactly and the
            // superclass considers them similar. A null argument is never similar.
            return( aLineageOptions == o.aLineageOptions &&
            		super.isSimilar( o )
            		);
	 	}
	 }

	/**
	 * Get the Parent.
	 * { @inheritDoc }
	 */
	 public MIRObject getParent() {
		// A linked Report takes precedence as parent over whatever the superclass reports. Keep
		// this consistent with getParentCount, which counts the report as one extra parent.
		if ( hasReport != null ) {
			return hasReport;
		} else {
			return super.getParent();
		}
	 }

	/**
	 * Get the ParentCount.
	 * { @inheritDoc }
	 */
	 public int getParentCount() {
		 // Adds one when a Report is linked. For example, a report plus one superclass parent
		 // gives 2.
		 return( (hasReport != null ? 1 : 0) + super.getParentCount() );
	 }

	/**
	* Bit mask of the lineage options of this classifier.
	*/
	protected transient int aLineageOptions = 0;

	public final void setLineageOptions( int o ) {
		aLineageOptions = o;
	}

	public final int getLineageOptions() {
		return aLineageOptions;
	}

	/**
	 * Dependent collection. Use one of the getter methods provided.
	 */
	 protected transient MIRObjectCollection<MIRJoinRole> associatedJoinRoles = null;

	 protected MIRObjectCollection<MIRJoinRole> getAssociatedJoinRoleCollection() {
		 // Creates the collection lazily on first use. The field stays null while no join roles
		 // are linked.
		 associatedJoinRoles = MIRObjectCollections.get( associatedJoinRoles, MIRSdkCollection.Type.OBJECT );
		 return associatedJoinRoles;
	 }

	/**
	 * Returns the dependent collection as a sorted set.
	 * This method is intended to be used as a read-only parameter.
	 * @return the set of the AssociatedJoinRole that links to the current SdkObject.
	 */
	 public SortedSet<MIRJoinRole> getAssociatedJoinRoles() {
		 // Read-only view; adding through it does not set the join role's back reference.
		 return MIRObjectCollections.sortedSet( associatedJoinRoles );
	 }

	 /**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
	 * <li><code>o</code> is already linked to a Classifier.
 	 * <li><code>o</code> is already in the collection.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasClassifier = this.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addAssociatedJoinRole( MIRJoinRole o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "AssociatedJoinRole" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "AssociatedJoinRole" ) );
		} else if ( o.hasClassifier != null ) {
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "JoinRole", "Classifier" ) );
		} else {
		    // The back-reference check above fires first. A role already in this collection
		    // normally has hasClassifier set to this, so it is reported as already linked rather
		    // than as added twice.
		    if ( associatedJoinRoles == null || !associatedJoinRoles.contains( o ) ) {
				// The collection is added to before the back reference is set. The getter creates
				// the collection on first use, so the field must not be used directly here.
				getAssociatedJoinRoleCollection().add( o );
				o.hasClassifier = this;
			} else {
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "AssociatedJoinRole" ) );
			}
		}
	}


	public final int getAssociatedJoinRoleCount() {
		return ( associatedJoinRoles != null ? associatedJoinRoles.size() : 0 );
	}

 	public final boolean containsAssociatedJoinRole( MIRJoinRole o ) {
		// False for a null argument or when nothing is linked, without touching the collection.
		return( o != null && associatedJoinRoles != null ? associatedJoinRoles.contains( o ) : false );
	}

 	/**
 	 * Retrieves the AssociatedJoinRole whose name is <code>name</code>.
	 * @param name the name of the object to be retrieved.
 	 * @return the object whose name is <code>name</code>, <code>null</code> if not found
 	 */
	public final MIRJoinRole getAssociatedJoinRole( final String name ) {
		return associatedJoinRoles != null ? this.associatedJoinRoles.get( name ) : null;
	}

	public final Iterator<MIRJoinRole> getAssociatedJoinRoleIterator() {
		// With nothing linked, this iterates over an empty set instead of returning null.
		return associatedJoinRoles != null ? associatedJoinRoles.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
 	 *  Unlinks <code>o</code> from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasClassifier = <code>null</code>.
	 * </ul>
 	 * @param o the object to be unlinked.
 	 * @return <code>true</code> if <code>o</code> was linked and has been unlinked.
 	 */
	public final boolean removeAssociatedJoinRole( MIRJoinRole o ) {
		// The collection is dropped to null once it becomes empty. This keeps the rule that every
		// dependent collection is either null or non-empty, which the count, contains and iterator
		// methods rely on.
		if ( o != null && associatedJoinRoles != null && associatedJoinRoles.remove( o ) ) {
			o.hasClassifier = null;
			if ( associatedJoinRoles.isEmpty() ) {
				associatedJoinRoles = null;
			}
			return true;
		} else {
			return false;
		}
	}

	public final void removeAssociatedJoinRoles() {
		if ( associatedJoinRoles != null ) {
			// Clears each join role's back reference before dropping the collection, so no role is
			// left pointing at this classifier.
			final Iterator<MIRJoinRole> it = associatedJoinRoles.iterator();
			while( it.hasNext() ) {
                it.next().hasClassifier = null;
            }
		}
		associatedJoinRoles = null;
	}

	/**
	* Linked ClassifierMap. Use the getter method provided.
	*/
	protected transient MIRClassifierMap hasClassifierMap = null;
	/**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
	 * <li>a ClassifierMap is already linked to <code>this</code>.
 	 * <li><code>o</code> is already linked to a Classifier.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasClassifier = this.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addClassifierMap( MIRClassifierMap o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "ClassifierMap" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "ClassifierMap" ) );
		} else if ( hasClassifierMap != null ) {
			if ( hasClassifierMap._equals( o ) ) {
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "ClassifierMap" ) );
			} else {
			    throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "Classifier", "ClassifierMap)" ) );
			}
		} else if ( o.hasClassifier != null ) {
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "ClassifierMap", "Classifier" ) );
		} else {
    		hasClassifierMap = o;
    		o.hasClassifier = this;
		}
	}

	public final MIRClassifierMap getClassifierMap()
	{
	    return hasClassifierMap;
	}


 	/**
 	 *  Unlinks hasClassifierMap from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li><code>hasClassifierMap</code>.hasClassifier = <code>null</code>.
	 * </ul>
 	 * @return <code>true</code> if a hasClassifierMap was associated with Classifier, and unlinked.
 	 */
	public final boolean removeClassifierMap() {
		if ( hasClassifierMap != null ) {
			// Clears the map's back reference before dropping this side, so neither end keeps a
			// stale link.
			hasClassifierMap.hasClassifier = null;
			hasClassifierMap = null;
			return true;
		} else {
			return false;
		}
	}

	/**
	* Linked ConnectionPackage. Use the getter method provided.
	*/
	protected transient MIRConnectionPackage hasConnectionPackage = null;
	/**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
	 * <li>a ConnectionPackage is already linked to <code>this</code>.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li>this is added to <code>o</code>.classifiers.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addConnectionPackage( MIRConnectionPackage o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "ConnectionPackage" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "ConnectionPackage" ) );
		} else if ( hasConnectionPackage != null ) {
			if ( hasConnectionPackage._equals( o ) ) {
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "ConnectionPackage" ) );
			} else {
			    throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "Classifier", "ConnectionPackage)" ) );
			}
		} else {
    		hasConnectionPackage = o;
    		// This side is set first, then this classifier joins the package's classifier
    		// collection, which is one of the name-keyed collections renamed in _rename.
    		o.getClassifierCollection().add( this );
		}
	}

	public final MIRConnectionPackage getConnectionPackage()
	{
	    return hasConnectionPackage;
	}


 	/**
 	 *  Unlinks hasConnectionPackage from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li>this is removed from <code>hasConnectionPackage</code>.classifiers.
	 * </ul>
 	 * @return <code>true</code> if a hasConnectionPackage was associated with Classifier, and unlinked.
 	 */
	public final boolean removeConnectionPackage() {
		if ( hasConnectionPackage != null ) {
			// Goes to the package's collection field directly and nulls it when empty, keeping the
			// same null-or-non-empty rule on the package side.
			hasConnectionPackage.classifiers.remove( this );
			if ( hasConnectionPackage.classifiers.isEmpty() ) {
				hasConnectionPackage.classifiers = null;
			}
			hasConnectionPackage = null;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Dependent collection. Use one of the getter methods provided.
	 */
	 protected transient MIRObjectCollection<MIRClassifierMap> controlOfClassifierMaps = null;

	 protected MIRObjectCollection<MIRClassifierMap> getControlOfClassifierMapCollection() {
		 controlOfClassifierMaps = MIRObjectCollections.get( controlOfClassifierMaps, MIRSdkCollection.Type.OBJECT );
		 return controlOfClassifierMaps;
	 }

	/**
	 * Returns the dependent collection as a sorted set.
	 * This method is intended to be used as a read-only parameter.
	 * @return the set of the ControlOfClassifierMap that links to the current SdkObject.
	 */
	 public SortedSet<MIRClassifierMap> getControlOfClassifierMaps() {
		 return MIRObjectCollections.sortedSet( controlOfClassifierMaps );
	 }

	 /**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
 	 * <li><code>o</code> is already in the collection.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li>this is added to <code>o</code>.controlClassifiers.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addControlOfClassifierMap( MIRClassifierMap o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "ControlOfClassifierMap" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "ControlOfClassifierMap" ) );
		} else if ( controlOfClassifierMaps != null && controlOfClassifierMaps.contains( o ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "ControlOfClassifierMap" ) );
		} else {
			getControlOfClassifierMapCollection().add( o );
			// Many-to-many link: this classifier is added to the map's control classifier
			// collection as well, so both sides must be removed together.
			o.getControlClassifierCollection().add( this );
		}
	}


	public final int getControlOfClassifierMapCount() {
		return ( controlOfClassifierMaps != null ? controlOfClassifierMaps.size() : 0 );
	}

 	public final boolean containsControlOfClassifierMap( MIRClassifierMap o ) {
		return( o != null && controlOfClassifierMaps != null ? controlOfClassifierMaps.contains( o ) : false );
	}

 	/**
 	 * Retrieves the ControlOfClassifierMap whose name is <code>name</code>.
	 * @param name the name of the object to be retrieved.
 	 * @return the object whose name is <code>name</code>, <code>null</code> if not found
 	 */
	public final MIRClassifierMap getControlOfClassifierMap( final String name ) {
		return controlOfClassifierMaps != null ? this.controlOfClassifierMaps.get( name ) : null;
	}

	public final Iterator<MIRClassifierMap> getControlOfClassifierMapIterator() {
		return controlOfClassifierMaps != null ? controlOfClassifierMaps.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
 	 *  Unlinks <code>o</code> from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li>this is removed from <code>o</code>.controlClassifiers.
	 * </ul>
 	 * @param o the object to be unlinked.
 	 * @return <code>true</code> if <code>o</code> was linked and has been unlinked.
 	 */
	public final boolean removeControlOfClassifierMap( MIRClassifierMap o ) {
		if ( o != null && controlOfClassifierMaps != null && controlOfClassifierMaps.remove( o ) ) {
			// The other side is updated only after this side's remove succeeded. Its collection is
			// also nulled when it becomes empty.
			o.controlClassifiers.remove( this );
			if ( o.controlClassifiers.isEmpty() ) {
				o.controlClassifiers = null;
			}
			if ( controlOfClassifierMaps.isEmpty() ) {
				// This side's collection is nulled only after the other side has been cleaned up.
				controlOfClassifierMaps = null;
			}
			return true;
		} else {
			return false;
		}
	}

	public final void removeControlOfClassifierMaps() {
		if ( controlOfClassifierMaps != null ) {
			final Iterator<MIRClassifierMap> it = controlOfClassifierMaps.iterator();
			while( it.hasNext() ) {
				final MIRClassifierMap o = it.next();
				// Removes this classifier from every map's control collection before the whole
				// collection is dropped below.
				o.controlClassifiers.remove( this );
				if ( o.controlClassifiers.isEmpty() ) {
					o.controlClassifiers = null;
				}
			}
		}
		controlOfClassifierMaps = null;
	}

	/**
	 * Dependent collection. Use one of the getter methods provided.
	 */
	 protected transient MIRObjectCollection<MIRClassifierMap> destinationOfClassifierMaps = null;

	 protected MIRObjectCollection<MIRClassifierMap> getDestinationOfClassifierMapCollection() {
		 destinationOfClassifierMaps = MIRObjectCollections.get( destinationOfClassifierMaps, MIRSdkCollection.Type.OBJECT );
		 return destinationOfClassifierMaps;
	 }

	/**
	 * Returns the dependent collection as a sorted set.
	 * This method is intended to be used as a read-only parameter.
	 * @return the set of the DestinationOfClassifierMap that links to the current SdkObject.
	 */
	 public SortedSet<MIRClassifierMap> getDestinationOfClassifierMaps() {
		 return MIRObjectCollections.sortedSet( destinationOfClassifierMaps );
	 }

	 /**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
	 * <li><code>o</code> is already linked to a destination Classifier.
 	 * <li><code>o</code> is already in the collection.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasDestinationClassifier = this.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addDestinationOfClassifierMap( MIRClassifierMap o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "DestinationOfClassifierMap" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "DestinationOfClassifierMap" ) );
		} else if ( o.hasDestinationClassifier != null ) {
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "ClassifierMap", "DestinationClassifier" ) );
		} else if ( destinationOfClassifierMaps != null && destinationOfClassifierMaps.contains( o ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "DestinationOfClassifierMap" ) );
		} else {
			getDestinationOfClassifierMapCollection().add( o );
			o.hasDestinationClassifier = this;
		}
	}


	public final int getDestinationOfClassifierMapCount() {
		return ( destinationOfClassifierMaps != null ? destinationOfClassifierMaps.size() : 0 );
	}

 	public final boolean containsDestinationOfClassifierMap( MIRClassifierMap o ) {
		return( o != null && destinationOfClassifierMaps != null ? destinationOfClassifierMaps.contains( o ) : false );
	}

 	/**
 	 * Retrieves the DestinationOfClassifierMap whose name is <code>name</code>.
	 * @param name the name of the object to be retrieved.
 	 * @return the object whose name is <code>name</code>, <code>null</code> if not found
 	 */
	public final MIRClassifierMap getDestinationOfClassifierMap( final String name ) {
		return destinationOfClassifierMaps != null ? this.destinationOfClassifierMaps.get( name ) : null;
	}

	public final Iterator<MIRClassifierMap> getDestinationOfClassifierMapIterator() {
		return destinationOfClassifierMaps != null ? destinationOfClassifierMaps.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
 	 *  Unlinks <code>o</code> from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasDestinationClassifier = <code>null</code>.
	 * </ul>
 	 * @param o the object to be unlinked.
 	 * @return <code>true</code> if <code>o</code> was linked and has been unlinked.
 	 */
	public final boolean removeDestinationOfClassifierMap( MIRClassifierMap o ) {
		if ( o != null && destinationOfClassifierMaps != null && destinationOfClassifierMaps.remove( o ) ) {
			o.hasDestinationClassifier = null;
			if ( destinationOfClassifierMaps.isEmpty() ) {
				destinationOfClassifierMaps = null;
			}
			return true;
		} else {
			return false;
		}
	}

	public final void removeDestinationOfClassifierMaps() {
		if ( destinationOfClassifierMaps != null ) {
			final Iterator<MIRClassifierMap> it = destinationOfClassifierMaps.iterator();
			while( it.hasNext() ) {
                // Clears each map's destination back reference. The maps themselves are not
                // otherwise changed.
                it.next().hasDestinationClassifier = null;
            }
		}
		destinationOfClassifierMaps = null;
	}

	/**
	* Dependent collection. Use one of the getter methods provided.
	*/
	 protected transient MIRObjectCollection<MIRFeature> features = null;

	 protected MIRObjectCollection<MIRFeature> getFeatureCollection() {
		 features = MIRObjectCollections.get( features, MIRSdkCollection.Type.NAME );
		 return features;
	 }

	/**
	 * Returns the dependent collection as a sorted set.
	 * This method is intended to be used as a read-only parameter.
	 * @return the set of the Feature that links to the current SdkObject.
	 */
	 public SortedSet<MIRFeature> getFeatures() {
		 return MIRObjectCollections.sortedSet( features );
	 }

	 /**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
	 * <li><code>o</code> is already linked to a Classifier.
 	 * <li><code>o</code> is already in the collection.
 	 * <li><code>o</code> has name already taken in the collection scope.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasClassifier = this.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addFeature( MIRFeature o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "Feature" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "Feature" ) );
		} else if ( o.hasClassifier != null ) {
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "Feature", "Classifier" ) );
		} else if ( features != null ) {
			if ( features.contains( o ) ) {
    		    throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "Feature" ) );
			} else {
			    // The features collection is created with Type.NAME, unlike the other dependent
			    // collections, which use Type.OBJECT. Two features with the same name are rejected
			    // here rather than silently stored.
			    if ( ! _allowName( features, o ) ) {
					throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( "Classifier", this.getPath(), "Feature", "Name", o.getPath()) );
				} else {
					getFeatureCollection().add( o );
					o.hasClassifier = this;
				}
			}
		} else {
			getFeatureCollection().add( o );
			o.hasClassifier = this;
		}
	}

	public final boolean addFeatureUniqueName( MIRFeature o )
	{
	    // Uses '/' as the separator when building a unique name.
	    return addFeatureUniqueName( o, '/' );
	}

	public final boolean addFeatureUniqueName( MIRFeature o, char separator ) {
		boolean isRenamed = false;
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "Feature" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "Feature" ) );
		} else if ( o.hasClassifier != null ) {
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "Feature", "Classifier" ) );
		} else if ( features != null ) {
			if ( features.contains( o ) ) {
    		    throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "Feature" ) );
			} else {
			    // Instead of throwing on a name clash, the feature gets a unique name before it is
			    // added. The rename must come before the add so that the collection stores it
			    // under the new name.
			    if ( ! _allowName( features, o ) ) {
					o._rename( o._setUniqueName( features, separator ) );
					isRenamed = true;
				}
			    getFeatureCollection().add( o );
				o.hasClassifier = this;
			}
		} else {
			getFeatureCollection().add( o );
			o.hasClassifier = this;
		}
		// True only when the name clashed and o was renamed. A first feature, or one with a free
		// name, keeps its name and returns false.
		return isRenamed;
	}

	public final int getFeatureCount() {
		return ( features != null ? features.size() : 0 );
	}

 	public final boolean containsFeature( MIRFeature o ) {
		return( o != null && features != null ? features.contains( o ) : false );
	}

 	/**
 	 * Retrieves the Feature whose name is <code>name</code>.
	 * @param name the name of the object to be retrieved.
 	 * @return the object whose name is <code>name</code>, <code>null</code> if not found
 	 */
	public final MIRFeature getFeature( final String name ) {
		return features != null ? this.features.get( name ) : null;
	}

	public final Iterator<MIRFeature> getFeatureIterator() {
		return features != null ? features.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
 	 *  Unlinks <code>o</code> from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasClassifier = <code>null</code>.
	 * </ul>
 	 * @param o the object to be unlinked.
 	 * @return <code>true</code> if <code>o</code> was linked and has been unlinked.
 	 */
	public final boolean removeFeature( MIRFeature o ) {
		if ( o != null && features != null && features.remove( o ) ) {
			o.hasClassifier = null;
			// Nulling the emptied collection means the next addFeature skips the name check, as
			// for a first feature.
			if ( features.isEmpty() ) {
				features = null;
			}
			return true;
		} else {
			return false;
		}
	}

	public final void removeFeatures() {
		if ( features != null ) {
			final Iterator<MIRFeature> it = features.iterator();
			while( it.hasNext() ) {
                it.next().hasClassifier = null;
            }
		}
		// Back references were cleared above. A later add starts from a new collection.
		features = null;
	}

	/**
	 * Get the Features of the Classifier, sorted by position,
	 * and return the list.
	 */
	public final List<MIRFeature> getFeatureByPosition() {
        List<MIRFeature> list;

        if ( features != null ) {
        	// Copies into a new list so that sorting by position does not reorder the stored
        	// collection. The caller owns the result.
        	list = new ArrayList<>();
        	list.addAll( features.values() );
        	MIRObjectCollections.sort( list, MIRFeature.ByPosition );
        } else {
        	// With no features, this returns the collections helper's empty list instead of a new
        	// ArrayList.
        	list = MIRObjectCollections.emptyList();
        }
        return list;
	}

	/**
	* Linked Report. Use the getter method provided.
	*/
	protected transient MIRReport hasReport = null;
	/**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
	 * <li>a Report is already linked to <code>this</code>.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li>this is added to <code>o</code>.classifiers.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addReport( MIRReport o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "Report" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "Report" ) );
		} else if ( hasReport != null ) {
			if ( hasReport._equals( o ) ) {
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "Report" ) );
			} else {
			    throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "Classifier", "Report)" ) );
			}
		} else {
    		hasReport = o;
    		// Joining the report's classifier collection also makes the report the parent returned
    		// by getParent.
    		o.getClassifierCollection().add( this );
		}
	}

	public final MIRReport getReport()
	{
	    return hasReport;
	}


 	/**
 	 *  Unlinks hasReport from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li>this is removed from <code>hasReport</code>.classifiers.
	 * </ul>
 	 * @return <code>true</code> if a hasReport was associated with Classifier, and unlinked.
 	 */
	public final boolean removeReport() {
		if ( hasReport != null ) {
			// After this the parent falls back to the superclass one, and getParentCount drops by
			// one.
			hasReport.classifiers.remove( this );
			if ( hasReport.classifiers.isEmpty() ) {
				hasReport.classifiers = null;
			}
			hasReport = null;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Dependent collection. Use one of the getter methods provided.
	 */
	 protected transient MIRObjectCollection<MIRClassifierMap> sourceOfClassifierMaps = null;

	 protected MIRObjectCollection<MIRClassifierMap> getSourceOfClassifierMapCollection() {
		 sourceOfClassifierMaps = MIRObjectCollections.get( sourceOfClassifierMaps, MIRSdkCollection.Type.OBJECT );
		 return sourceOfClassifierMaps;
	 }

	/**
	 * Returns the dependent collection as a sorted set.
	 * This method is intended to be used as a read-only parameter.
	 * @return the set of the SourceOfClassifierMap that links to the current SdkObject.
	 */
	 public SortedSet<MIRClassifierMap> getSourceOfClassifierMaps() {
		 return MIRObjectCollections.sortedSet( sourceOfClassifierMaps );
	 }

	 /**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
 	 * <li><code>o</code> is already in the collection.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li>this is added to <code>o</code>.sourceClassifiers.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addSourceOfClassifierMap( MIRClassifierMap o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "SourceOfClassifierMap" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "SourceOfClassifierMap" ) );
		} else if ( sourceOfClassifierMaps != null && sourceOfClassifierMaps.contains( o ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "SourceOfClassifierMap" ) );
		} else {
			getSourceOfClassifierMapCollection().add( o );
			// Many-to-many link: this classifier is also added to the map's source classifier
			// collection.
			o.getSourceClassifierCollection().add( this );
		}
	}


	public final int getSourceOfClassifierMapCount() {
		return ( sourceOfClassifierMaps != null ? sourceOfClassifierMaps.size() : 0 );
	}

 	public final boolean containsSourceOfClassifierMap( MIRClassifierMap o ) {
		return( o != null && sourceOfClassifierMaps != null ? sourceOfClassifierMaps.contains( o ) : false );
	}

 	/**
 	 * Retrieves the SourceOfClassifierMap whose name is <code>name</code>.
	 * @param name the name of the object to be retrieved.
 	 * @return the object whose name is <code>name</code>, <code>null</code> if not found
 	 */
	public final MIRClassifierMap getSourceOfClassifierMap( final String name ) {
		return sourceOfClassifierMaps != null ? this.sourceOfClassifierMaps.get( name ) : null;
	}

	public final Iterator<MIRClassifierMap> getSourceOfClassifierMapIterator() {
		return sourceOfClassifierMaps != null ? sourceOfClassifierMaps.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
 	 *  Unlinks <code>o</code> from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li>this is removed from <code>o</code>.sourceClassifiers.
	 * </ul>
 	 * @param o the object to be unlinked.
 	 * @return <code>true</code> if <code>o</code> was linked and has been unlinked.
 	 */
	public final boolean removeSourceOfClassifierMap( MIRClassifierMap o ) {
		if ( o != null && sourceOfClassifierMaps != null && sourceOfClassifierMaps.remove( o ) ) {
			// The map's side is updated only when this side actually held o. An empty source
			// collection on the map becomes null.
			o.sourceClassifiers.remove( this );
			if ( o.sourceClassifiers.isEmpty() ) {
				o.sourceClassifiers = null;
			}
			if ( sourceOfClassifierMaps.isEmpty() ) {
				sourceOfClassifierMaps = null;
			}
			return true;
		} else {
			return false;
		}
	}

	public final void removeSourceOfClassifierMaps() {
		if ( sourceOfClassifierMaps != null ) {
			final Iterator<MIRClassifierMap> it = sourceOfClassifierMaps.iterator();
			while( it.hasNext() ) {
				final MIRClassifierMap o = it.next();
				// Removes this classifier from every map's source collection before the whole
				// collection is dropped below.
				o.sourceClassifiers.remove( this );
				if ( o.sourceClassifiers.isEmpty() ) {
					o.sourceClassifiers = null;
				}
			}
		}
		sourceOfClassifierMaps = null;
	}

	/**
	 * Dependent collection. Use one of the getter methods provided.
	 */
	 protected transient MIRObjectCollection<MIRSQLViewAssociation> sourceOfSQLViewAssociations = null;

	 protected MIRObjectCollection<MIRSQLViewAssociation> getSourceOfSQLViewAssociationCollection() {
		 sourceOfSQLViewAssociations = MIRObjectCollections.get( sourceOfSQLViewAssociations, MIRSdkCollection.Type.OBJECT );
		 return sourceOfSQLViewAssociations;
	 }

	/**
	 * Returns the dependent collection as a sorted set.
	 * This method is intended to be used as a read-only parameter.
	 * @return the set of the SourceOfSQLViewAssociation that links to the current SdkObject.
	 */
	 public SortedSet<MIRSQLViewAssociation> getSourceOfSQLViewAssociations() {
		 return MIRObjectCollections.sortedSet( sourceOfSQLViewAssociations );
	 }

	 /**
 	 * Links <code>o</code> with Classifier.
 	 * If any of the following conditions is true, an exception is thrown:
	 * <ul>
	 * <li><code>o</code> == <code>null</code>.
	 * <li><code>o</code>.equals(this).
	 * <li><code>o</code> is already linked to a source Classifier.
 	 * <li><code>o</code> is already in the collection.
 	 * </ul>
 	 * <br>The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasSourceClassifier = this.
	 * </ul>
	 * @param o the object to be linked to.
 	 */

	public final void addSourceOfSQLViewAssociation( MIRSQLViewAssociation o ) {
		if ( o == null ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "Classifier", "SourceOfSQLViewAssociation" ) );
		} else if ( o._equals( this ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "Classifier", "SourceOfSQLViewAssociation" ) );
		} else if ( o.hasSourceClassifier != null ) {
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "SQLViewAssociation", "SourceClassifier" ) );
		} else if ( sourceOfSQLViewAssociations != null && sourceOfSQLViewAssociations.contains( o ) ) {
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "Classifier", "SourceOfSQLViewAssociation" ) );
		} else {
			getSourceOfSQLViewAssociationCollection().add( o );
			o.hasSourceClassifier = this;
		}
	}


	public final int getSourceOfSQLViewAssociationCount() {
		return ( sourceOfSQLViewAssociations != null ? sourceOfSQLViewAssociations.size() : 0 );
	}

 	public final boolean containsSourceOfSQLViewAssociation( MIRSQLViewAssociation o ) {
		return( o != null && sourceOfSQLViewAssociations != null ? sourceOfSQLViewAssociations.contains( o ) : false );
	}

 	/**
 	 * Retrieves the SourceOfSQLViewAssociation whose name is <code>name</code>.
	 * @param name the name of the object to be retrieved.
 	 * @return the object whose name is <code>name</code>, <code>null</code> if not found
 	 */
	public final MIRSQLViewAssociation getSourceOfSQLViewAssociation( final String name ) {
		return sourceOfSQLViewAssociations != null ? this.sourceOfSQLViewAssociations.get( name ) : null;
	}

	public final Iterator<MIRSQLViewAssociation> getSourceOfSQLViewAssociationIterator() {
		return sourceOfSQLViewAssociations != null ? sourceOfSQLViewAssociations.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
 	 *  Unlinks <code>o</code> from Classifier.
 	 * The following relationships get modified:
	 * <ul>
	 * <li><code>o</code>.hasSourceClassifier = <code>null</code>.
	 * </ul>
 	 * @param o the object to be unlinked.
 	 * @return <code>true</code> if <code>o</code> was linked and has been unlinked.
 	 */
	public final boolean removeSourceOfSQLViewAssociation( MIRSQLViewAssociation o ) {
		if ( o != null && sourceOfSQLViewAssociations != null && sourceOfSQLViewAssociations.remove( o ) ) {
			o.hasSourceClassifier = null;
			if ( sourceOfSQLViewAssociations.isEmpty() ) {
				sourceOfSQLViewAssociations = null;
			}
			return true;
		} else {
			return false;
		}
	}

	public final void removeSourceOfSQLViewAssociations() {
		if ( sourceOfSQLViewAssociations != null ) {
			final Iterator<MIRSQLViewAssociation> it = sourceOfSQLViewAssociations.iterator();
			while( it.hasNext() ) {
                // Clears each association's source back reference before the collection is
                // dropped.
                it.next().hasSourceClassifier = null;
            }
		}
		sourceOfSQLViewAssociations = null;
	}

	/**
	 * <i> Static </i> Member of the Meta-Model .
	 */
	 private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * <i> Static </i> Member of the Meta-Model
     */
	  public static MIRMetaClass staticGetMetaClass()
	 {
		 // Builds the meta class once, on the superclass meta class. The static field initializer
		 // calls this method, so later calls return the same instance.
		 if ( metaClass == null )
		 {
            // Type 75 must match getElementType and the type test in setFrom.
            metaClass = new MIRMetaClass( MIRModelElement.staticGetMetaClass(), (short) 75, "Classifier", true );
            // Describes the LineageOptions attribute as an Integer with default 0, matching the
            // field's initial value.
            new MIRMetaAttribute( metaClass, (short) 503, "LineageOptions", "java.lang.Integer", null, new Integer( 0 ) );
            new MIRMetaLink( metaClass, (short) 67, "AssociatedJoinRole", false, (byte)0, (short) 93, (short) 152 );
            new MIRMetaLink( metaClass, (short) 543, "ClassifierMap", true, (byte)3, (short) 76, (short) 544 );
            new MIRMetaLink( metaClass, (short) 634, "ConnectionPackage", true, (byte)0, (short) 215, (short) 633 );
            new MIRMetaLink( metaClass, (short) 546, "ControlOfClassifierMap", false, (byte)1, (short) 76, (short) 545 );
            new MIRMetaLink( metaClass, (short) 64, "DestinationOfClassifierMap", false, (byte)1, (short) 76, (short) 71 );
            new MIRMetaLink( metaClass, (short) 65, "Feature", false, (byte)3, (short) 77, (short) 115 );
            new MIRMetaLink( metaClass, (short) 372, "Report", true, (byte)2, (short) 119, (short) 371 );
            new MIRMetaLink( metaClass, (short) 63, "SourceOfClassifierMap", false, (byte)1, (short) 76, (short) 70 );
            new MIRMetaLink( metaClass, (short) 66, "SourceOfSQLViewAssociation", false, (byte)0, (short) 27, (short) 227 );
        }
        return metaClass;
    }

	/* Get current Meta-Class : Simply return the static meta-class at this level.
	 @return The actual static meta class.
	 */
	 public MIRMetaClass getMetaClass()
	 {
		 return staticGetMetaClass();
	 }

	 /**
	  * Get the DestinationOfClassifierMap registered under a <code>null</code> name.
	  */
	 public MIRClassifierMap getDestinationOfClassifierMap() {
	     // Looks up the entry stored under a null name in the destination map collection.
	     return getDestinationOfClassifierMap( null );
	 }



	/**
	 * Set the Lineage Options.
	 */
	public void setLineageOption( int elt ) {
		// ORs the bits in, leaving the others set. For example, options 0b0001 with elt 0b0100
		// become 0b0101.
		aLineageOptions |= elt;
	}

	/**
	 * Unset the Lineage Options.
	 */
	public void unsetLineageOption( int elt ) {
		// Clears only the bits of elt. For example, options 0b0101 with elt 0b0100 become 0b0001.
		aLineageOptions &= ~elt;
	}

	/**
	 * Check the Lineage Options.
	 */
	public boolean hasLineageOption( int elt ) {
		// True if any bit of elt is set, not all of them. With options 0b0100, elt 0b0110 returns
		// true, and elt 0 always returns false.
		return ( aLineageOptions & elt ) != 0;
	}

	/**
	 * Rename this object in the name-keyed collections of the objects it is linked to,
	 * then in the parent.
	 * @param name the new name of this object.
	 */
	 protected void _rename( final String name ) {
		// Linked objects that keep this classifier in a name-keyed collection are updated here
		// while this object still carries its old name, and only then does super._rename change
		// it. Features, join roles, the classifier map, destination maps and SQL view associations
		// point back through a single field, not a collection, so they need no rename.
		if ( hasConnectionPackage != null ) {
			hasConnectionPackage.classifiers.rename( this, name );
		}
		if ( controlOfClassifierMaps != null ) {
			final Iterator<MIRClassifierMap> it = controlOfClassifierMaps.iterator();
			while( it.hasNext() ) {
                it.next().controlClassifiers.rename( this, name );
            }
		}
		if ( hasReport != null ) {
			hasReport.classifiers.rename( this, name );
		}
		if ( sourceOfClassifierMaps != null ) {
			final Iterator<MIRClassifierMap> it = sourceOfClassifierMaps.iterator();
			while( it.hasNext() ) {
                it.next().sourceClassifiers.rename( this, name );
            }
		}
		super._rename( name );
	}
}
