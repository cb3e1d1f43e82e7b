/*
 * Base of every type in a model. It has at most one owning model and holds five reverse
 * collections naming the alias types, arguments, expression nodes, features and operations that
 * point at it. Each add method checks its input, creates the collection on demand, inserts the
 * object and sets that object's back field; each remove undoes both sides and drops a collection
 * that becomes empty. The data type, length and scale getters give neutral defaults for concrete
 * types to override, and _rename keeps the model's collection in step with name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Type (element type 3), abstract.
 * Owned by: Model.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRType extends MIRNamespaceElement {

	public short getElementType() {
		return 3;
	}

	public MIRObject getParent() {
		// The owning model, when set, is the parent; otherwise the superclass decides.
		if (hasModel != null) return hasModel;
		return super.getParent();
	}

	public int getParentCount() {
		return (hasModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link aliasTypes (AliasType, reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRAliasType> aliasTypes = null;

	protected MIRObjectCollection<MIRAliasType> getAliasTypeCollection() {
		// MIRObjectCollections.get receives the current field and its result is stored back, so
		// the collection exists only once an add has needed it.
		aliasTypes = MIRObjectCollections.get(aliasTypes, MIRSdkCollection.Type.OBJECT);
		return aliasTypes;
	}

	public final void addAliasType(MIRAliasType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "AliasType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "AliasType"));
		// Checked before the contains test: an alias type that already names any type, this one
		// included, is refused as ALREADY_LINKED.
		if (newObject.hasAliasOfType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AliasType", "AliasOfType"));
		if (aliasTypes != null) {
			if (aliasTypes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "AliasType"));
		}
		// The collection is obtained only after every check has passed, so a refused add never
		// leaves an empty collection behind.
		getAliasTypeCollection().add(newObject);
		// Sets hasAliasOfType last, so both ends name each other.
		newObject.hasAliasOfType = this;
	}

	public final int getAliasTypeCount() {
		// A null collection counts as zero elements.
		return (aliasTypes != null ? aliasTypes.size() : 0);
	}

	public final boolean containsAliasType(MIRAliasType theObject) {
		return theObject != null && aliasTypes != null && aliasTypes.contains(theObject);
	}

	public final Iterator<MIRAliasType> getAliasTypeIterator() {
		if (aliasTypes != null) {
			return aliasTypes.iterator();
		} else {
			// With no collection, an iterator over an empty set is returned, so callers never need
			// a null check.
			return MIRObjectCollections.<MIRAliasType>emptySet().iterator();
		}
	}

	public final boolean removeAliasType(MIRAliasType theObject) {
		// remove returns false for an object that is not in the collection, and in that case its
		// back link is left untouched.
		if (theObject != null && aliasTypes != null && aliasTypes.remove(theObject)) {
			theObject.hasAliasOfType = null;
			// Dropping the emptied collection restores the null state that every other method
			// treats as empty.
			if (aliasTypes.isEmpty()) aliasTypes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link arguments (Argument, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRArgument> arguments = null;

	protected MIRObjectCollection<MIRArgument> getArgumentCollection() {
		arguments = MIRObjectCollections.get(arguments, MIRSdkCollection.Type.OBJECT);
		return arguments;
	}

	/**
	 * Passes MIRObjectCollections.sortedSet the current field, which is null when there are no
	 * arguments.
	 */
	public SortedSet<MIRArgument> getArguments() {
		return MIRObjectCollections.sortedSet(arguments);
	}

	public final void addArgument(MIRArgument newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "Argument"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "Argument"));
		// An argument holds one type in hasType, so an argument already typed elsewhere must be
		// removed from that type first.
		if (newObject.hasType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "Type"));
		if (arguments != null) {
			if (arguments.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "Argument"));
		}
		// Follows the same order as addAliasType: validate, obtain the collection, insert, then
		// set the back field.
		getArgumentCollection().add(newObject);
		newObject.hasType = this;
	}

	public final int getArgumentCount() {
		return (arguments != null ? arguments.size() : 0);
	}

	public final boolean containsArgument(MIRArgument theObject) {
		return theObject != null && arguments != null && arguments.contains(theObject);
	}

	public final Iterator<MIRArgument> getArgumentIterator() {
		if (arguments != null) {
			return arguments.iterator();
		} else {
			return MIRObjectCollections.<MIRArgument>emptySet().iterator();
		}
	}

	public final boolean removeArgument(MIRArgument theObject) {
		if (theObject != null && arguments != null && arguments.remove(theObject)) {
			// Clears the argument's hasType only after the collection confirms it held the
			// argument.
			theObject.hasType = null;
			if (arguments.isEmpty()) arguments = null;
			return true;
		}
		return false;
	}

	/**
	 * Link expressionNodes (ExpressionNode, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
		expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
		return expressionNodes;
	}

	public SortedSet<MIRExpressionNode> getExpressionNodes() {
		return MIRObjectCollections.sortedSet(expressionNodes);
	}

	public final void addExpressionNode(MIRExpressionNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "ExpressionNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "ExpressionNode"));
		if (newObject.hasType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "Type"));
		if (expressionNodes != null) {
			if (expressionNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "ExpressionNode"));
		}
		getExpressionNodeCollection().add(newObject);
		newObject.hasType = this;
	}

	public final int getExpressionNodeCount() {
		return (expressionNodes != null ? expressionNodes.size() : 0);
	}

	public final boolean containsExpressionNode(MIRExpressionNode theObject) {
		return theObject != null && expressionNodes != null && expressionNodes.contains(theObject);
	}

	/**
	 * Looks up an expression node by name; returns null when none has been added.
	 */
	public final MIRExpressionNode getExpressionNode(String name) {
		return (expressionNodes != null ? expressionNodes.get(name) : null);
	}

	public final Iterator<MIRExpressionNode> getExpressionNodeIterator() {
		if (expressionNodes != null) {
			return expressionNodes.iterator();
		} else {
			return MIRObjectCollections.<MIRExpressionNode>emptySet().iterator();
		}
	}

	public final boolean removeExpressionNode(MIRExpressionNode theObject) {
		if (theObject != null && expressionNodes != null && expressionNodes.remove(theObject)) {
			theObject.hasType = null;
			if (expressionNodes.isEmpty()) expressionNodes = null;
			return true;
		}
		return false;
	}

	public final void removeExpressionNodes() {
		if (expressionNodes != null) {
			// Clears each back link and then drops the whole collection at once, instead of
			// calling removeExpressionNode in the loop, which would change the collection while it
			// is being iterated.
			for (MIRExpressionNode o : expressionNodes) {
				o.hasType = null;
			}
			expressionNodes = null;
		}
	}

	/**
	 * Link features (Feature, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRFeature> features = null;

	protected MIRObjectCollection<MIRFeature> getFeatureCollection() {
		features = MIRObjectCollections.get(features, MIRSdkCollection.Type.OBJECT);
		return features;
	}

	public SortedSet<MIRFeature> getFeatures() {
		return MIRObjectCollections.sortedSet(features);
	}

	public final void addFeature(MIRFeature newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "Feature"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "Feature"));
		// Example: a feature typed by type A must be removed from A before addFeature on type B
		// succeeds.
		if (newObject.hasType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "Type"));
		if (features != null) {
			if (features.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "Feature"));
		}
		getFeatureCollection().add(newObject);
		newObject.hasType = this;
	}

	public final int getFeatureCount() {
		return (features != null ? features.size() : 0);
	}

	public final boolean containsFeature(MIRFeature theObject) {
		return theObject != null && features != null && features.contains(theObject);
	}

	public final MIRFeature getFeature(String name) {
		return (features != null ? features.get(name) : null);
	}

	public final Iterator<MIRFeature> getFeatureIterator() {
		if (features != null) {
			return features.iterator();
		} else {
			return MIRObjectCollections.<MIRFeature>emptySet().iterator();
		}
	}

	public final boolean removeFeature(MIRFeature theObject) {
		if (theObject != null && features != null && features.remove(theObject)) {
			theObject.hasType = null;
			if (features.isEmpty()) features = null;
			return true;
		}
		return false;
	}

	public final void removeFeatures() {
		if (features != null) {
			// Uses the same two steps as removeExpressionNodes: clear every hasType, then drop the
			// collection.
			for (MIRFeature o : features) {
				o.hasType = null;
			}
			features = null;
		}
	}

	/**
	 * Link hasModel (Model, owner): 0..1.
	 */
	protected transient MIRModel hasModel = null;

	public final void addModel(MIRModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "Model"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "Model"));
		// A type has at most one model: repeating the same model reports CANNOT_ADD_TWICE, and a
		// different model reports ALREADY_LINKED.
		if (hasModel != null) {
			if (hasModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Type", "Model"));
		}
		hasModel = newObject;
		// Goes through getTypeCollection rather than the types field, because removeModel sets
		// that field to null once it empties.
		newObject.getTypeCollection().add(this);
	}

	public final MIRModel getModel() {
		return hasModel;
	}

	public final boolean removeModel() {
		if (hasModel != null) {
			// Removes this type from the model's collection and nulls that collection when it
			// empties, matching the rule used for this class's own collections.
			hasModel.types.remove(this);
			if (hasModel.types.isEmpty()) hasModel.types = null;
			hasModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link operations (Operation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIROperation> operations = null;

	protected MIRObjectCollection<MIROperation> getOperationCollection() {
		operations = MIRObjectCollections.get(operations, MIRSdkCollection.Type.OBJECT);
		return operations;
	}

	public final void addOperation(MIROperation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Type", "Operation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Type", "Operation"));
		// An operation links here through hasReturnType, so this collection lists the operations
		// that return this type.
		if (newObject.hasReturnType != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "ReturnType"));
		if (operations != null) {
			if (operations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Type", "Operation"));
		}
		getOperationCollection().add(newObject);
		newObject.hasReturnType = this;
	}

	public final int getOperationCount() {
		return (operations != null ? operations.size() : 0);
	}

	public final boolean containsOperation(MIROperation theObject) {
		return theObject != null && operations != null && operations.contains(theObject);
	}

	public final MIROperation getOperation(String name) {
		return (operations != null ? operations.get(name) : null);
	}

	public final Iterator<MIROperation> getOperationIterator() {
		if (operations != null) {
			return operations.iterator();
		} else {
			return MIRObjectCollections.<MIROperation>emptySet().iterator();
		}
	}

	public final boolean removeOperation(MIROperation theObject) {
		if (theObject != null && operations != null && operations.remove(theObject)) {
			theObject.hasReturnType = null;
			if (operations.isEmpty()) operations = null;
			return true;
		}
		return false;
	}

	/**
	 * Data type code (a MIRBaseTypeList name); "" for types that carry none. Concrete types override it.
	 */
	public String getDataType() {
		return "";
	}

	/** Native data type; "" unless a concrete type overrides it. */
	public String getNativeDataType() {
		return "";
	}

	/** Length; 0 unless a concrete type overrides it. */
	public int getLength() {
		// Length and scale default to 0; a type that overrides neither reports length 0 and scale
		// 0.
		return 0;
	}

	/** Scale; 0 unless a concrete type overrides it. */
	public int getScale() {
		return 0;
	}

	/**
	 * The data type name as the store knows it: the name of this type.
	 */
	public String getStoreDatatype() {
		// Uses the element's name as the store data type unless a subclass overrides this method.
		return getName();
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Type class on
	 * first use, and returns the static copy. The id 3 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The namespace element's meta class is obtained first, so the chain is built from the
			// root down before this class's links are attached.
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 3, "Type", true);
			new MIRMetaLink(metaClass, (short) 250, "AliasType", false, (byte) 0, (short) 6, (short) 2);
			new MIRMetaLink(metaClass, (short) 248, "Argument", false, (byte) 1, (short) 24, (short) 4);
			new MIRMetaLink(metaClass, (short) 280, "ExpressionNode", false, (byte) 1, (short) 113, (short) 289);
			new MIRMetaLink(metaClass, (short) 252, "Feature", false, (byte) 1, (short) 77, (short) 114);
			new MIRMetaLink(metaClass, (short) 251, "Model", true, (byte) 2, (short) 218, (short) 171);
			new MIRMetaLink(metaClass, (short) 249, "Operation", false, (byte) 1, (short) 23, (short) 193);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// The model's collection is renamed while this type still carries its old name. The
		// reverse collections belong to this object and hold other objects, so they need no
		// update.
		if (hasModel != null) hasModel.types.rename(this, newName);
		super._rename(newName);
	}
}
