/*
 * Models an Operation: ten plain attributes, plus links to its arguments, classifier maps,
 * operation nodes and return type, and to two possible owners. Each addX checks its input first
 * and then writes both ends of the link, either setting the other object's back field or adding
 * this operation to its collection. Each removeX clears both ends and sets an emptied collection
 * back to null, so a null field always means an empty link. Collections are created only in the
 * getXxxCollection methods, and getOperationNodeCollection is also called by
 * MIROperationNode.addOperation. setFrom and the copy constructor copy attributes only, and
 * _rename passes the new name to every collection of another object that holds this operation.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Operation (element type 23).
 * Owned by: AssociatedClass, AssociatedSQLViewEntity.
 * Owns: Argument, ClassifierMap.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIROperation extends MIRNamespaceElement {

	public MIROperation() {
		super();
	}

	/**
	 * setFrom copies attributes only, so the copy starts with no links at all, and its owners,
	 * arguments and references must be added again.
	 */
	public MIROperation(MIROperation v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIROperation(this);
	}

	public short getElementType() {
		return 23;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of Operation (type 23);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		super.setFrom(theObject);
		// A source of another type passes this check unchanged and gets only the inherited
		// attributes copied. The casts below are reached only when the check passes.
		if (theObject.isInstanceOf((short) 23)) {
			setCppAbstract(((MIROperation) theObject).getCppAbstract());
			setCppConcurrency(((MIROperation) theObject).getCppConcurrency());
			setCppFriend(((MIROperation) theObject).getCppFriend());
			setCppScope(((MIROperation) theObject).getCppScope());
			setCppStatic(((MIROperation) theObject).getCppStatic());
			setCppVirtual(((MIROperation) theObject).getCppVirtual());
			setPosition(((MIROperation) theObject).getPosition());
			setPostcondition(((MIROperation) theObject).getPostcondition());
			setPrecondition(((MIROperation) theObject).getPrecondition());
			setSemantics(((MIROperation) theObject).getSemantics());
		}
	}

	/**
	 * Compares this class's attributes first and then the inherited ones through super.isSimilar;
	 * links are not compared. The String equals calls rely on the fields never holding null, which
	 * the setters keep by storing "" instead. For example, two operations that differ only in
	 * Position, 1 against 2, are not similar.
	 */
	public final boolean isSimilar(MIROperation rhs) {
		if (rhs == null) return false;
		return
			(this.aCppAbstract == rhs.aCppAbstract) &&
			(this.aCppConcurrency == rhs.aCppConcurrency) &&
			(this.aCppFriend == rhs.aCppFriend) &&
			(this.aCppScope == rhs.aCppScope) &&
			(this.aCppStatic == rhs.aCppStatic) &&
			(this.aCppVirtual == rhs.aCppVirtual) &&
			(this.aPosition == rhs.aPosition) &&
			this.aPostcondition.equals(rhs.aPostcondition) &&
			this.aPrecondition.equals(rhs.aPrecondition) &&
			this.aSemantics.equals(rhs.aSemantics) &&
			super.isSimilar(rhs);
	}

	/**
	 * The associated class wins when both owners are set, because neither add method stops an
	 * operation from having both. With neither owner set, the inherited parent is returned.
	 */
	public MIRObject getParent() {
		if (hasAssociatedClass != null) return hasAssociatedClass;
		if (hasAssociatedSQLViewEntity != null) return hasAssociatedSQLViewEntity;
		return super.getParent();
	}

	/**
	 * Counts each owner that is set. With a class and a SQL view entity both linked and no
	 * inherited parent, the result is 2, while getParent returns only the class.
	 */
	public int getParentCount() {
		return (hasAssociatedClass != null ? 1 : 0) +
			(hasAssociatedSQLViewEntity != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute CppAbstract (boolean).
	 */
	protected transient boolean aCppAbstract = false;

	public final void setCppAbstract(boolean newValue) {
		aCppAbstract = newValue;
	}

	public final boolean getCppAbstract() {
		return aCppAbstract;
	}

	/**
	 * Attribute CppConcurrency (byte).
	 */
	protected transient byte aCppConcurrency = 0;

	public final void setCppConcurrency(byte newValue) {
		aCppConcurrency = newValue;
	}

	public final byte getCppConcurrency() {
		return aCppConcurrency;
	}

	/**
	 * Attribute CppFriend (boolean).
	 */
	protected transient boolean aCppFriend = false;

	public final void setCppFriend(boolean newValue) {
		aCppFriend = newValue;
	}

	public final boolean getCppFriend() {
		return aCppFriend;
	}

	/**
	 * Attribute CppScope (byte).
	 */
	protected transient byte aCppScope = 0;

	public final void setCppScope(byte newValue) {
		aCppScope = newValue;
	}

	public final byte getCppScope() {
		return aCppScope;
	}

	/**
	 * Attribute CppStatic (boolean).
	 */
	protected transient boolean aCppStatic = false;

	public final void setCppStatic(boolean newValue) {
		aCppStatic = newValue;
	}

	public final boolean getCppStatic() {
		return aCppStatic;
	}

	/**
	 * Attribute CppVirtual (boolean).
	 */
	protected transient boolean aCppVirtual = false;

	public final void setCppVirtual(boolean newValue) {
		aCppVirtual = newValue;
	}

	public final boolean getCppVirtual() {
		return aCppVirtual;
	}

	/**
	 * Attribute Position (short).
	 */
	protected transient short aPosition = 0;

	public final void setPosition(short newValue) {
		aPosition = newValue;
	}

	public final short getPosition() {
		return aPosition;
	}

	/**
	 * Attribute Postcondition (String).
	 */
	protected transient String aPostcondition = "";

	/** null is stored as "", so getPostcondition never returns null. */
	public final void setPostcondition(String newValue) {
		if (newValue == null) {
			aPostcondition = "";
		} else {
			aPostcondition = newValue;
		}
	}

	public final String getPostcondition() {
		return aPostcondition;
	}

	/**
	 * Attribute Precondition (String).
	 */
	protected transient String aPrecondition = "";

	/** null is stored as "", so getPrecondition never returns null. */
	public final void setPrecondition(String newValue) {
		if (newValue == null) {
			aPrecondition = "";
		} else {
			aPrecondition = newValue;
		}
	}

	public final String getPrecondition() {
		return aPrecondition;
	}

	/**
	 * Attribute Semantics (String).
	 */
	protected transient String aSemantics = "";

	/** null is stored as "", so getSemantics never returns null. */
	public final void setSemantics(String newValue) {
		if (newValue == null) {
			aSemantics = "";
		} else {
			aSemantics = newValue;
		}
	}

	public final String getSemantics() {
		return aSemantics;
	}

	/**
	 * Link arguments (Argument, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRArgument> arguments = null;

	/**
	 * Only the add path calls this. The read methods test the field for null instead, so reading
	 * never leaves an empty collection behind.
	 */
	protected MIRObjectCollection<MIRArgument> getArgumentCollection() {
		arguments = MIRObjectCollections.get(arguments, MIRSdkCollection.Type.OBJECT);
		return arguments;
	}

	/**
	 * Returns a sorted copy, so adding or removing arguments while walking it does not disturb the
	 * walk.
	 */
	public SortedSet<MIRArgument> getArguments() {
		return MIRObjectCollections.sortedSet(arguments);
	}

	/**
	 * All checks run before any change, so a rejected argument leaves both sides untouched. An
	 * argument already owned by any Operation, this one included, fails at the ALREADY_LINKED
	 * check before the duplicate check is reached.
	 */
	public final void addArgument(MIRArgument newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "Argument"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "Argument"));
		if (newObject.hasOperation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Argument", "Operation"));
		if (arguments != null) {
			if (arguments.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "Argument"));
		}
		// The collection is filled before the back field is set. Both writes are needed for the
		// link to read the same from either end.
		getArgumentCollection().add(newObject);
		newObject.hasOperation = this;
	}

	public final int getArgumentCount() {
		return (arguments != null ? arguments.size() : 0);
	}

	public final boolean containsArgument(MIRArgument theObject) {
		return theObject != null && arguments != null && arguments.contains(theObject);
	}

	/**
	 * Unlike getArguments, this walks the stored collection itself. When the link is to change
	 * during the walk, getArguments gives a copy to walk instead.
	 */
	public final Iterator<MIRArgument> getArgumentIterator() {
		if (arguments != null) {
			return arguments.iterator();
		} else {
			return MIRObjectCollections.<MIRArgument>emptySet().iterator();
		}
	}

	public final boolean removeArgument(MIRArgument theObject) {
		// Returns false, and changes nothing, for a null argument, an empty link or an argument
		// that is not in it.
		if (theObject != null && arguments != null && arguments.remove(theObject)) {
			theObject.hasOperation = null;
			// Putting null back keeps the rule that an empty link is a null field, which every
			// other method of this link assumes.
			if (arguments.isEmpty()) arguments = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasAssociatedClass (Class, owner): 0..1.
	 */
	protected transient MIRClass hasAssociatedClass = null;

	/**
	 * A second owner of the same kind is refused: the same class again gives CANNOT_ADD_TWICE, and
	 * a different class gives ALREADY_LINKED. The SQL view entity owner is not checked here.
	 */
	public final void addAssociatedClass(MIRClass newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "AssociatedClass"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedClass"));
		}
		hasAssociatedClass = newObject;
		// Creates the class's operations collection if this is its first operation.
		newObject.getOperationCollection().add(this);
	}

	public final MIRClass getAssociatedClass() {
		return hasAssociatedClass;
	}

	public final boolean removeAssociatedClass() {
		if (hasAssociatedClass != null) {
			// The class's operations collection is used without a null test. As long as both ends
			// were written through addAssociatedClass, it holds this operation and is not null
			// while the link is set.
			hasAssociatedClass.operations.remove(this);
			if (hasAssociatedClass.operations.isEmpty()) hasAssociatedClass.operations = null;
			hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasAssociatedSQLViewEntity (SQLViewEntity, owner): 0..1.
	 */
	protected transient MIRSQLViewEntity hasAssociatedSQLViewEntity = null;

	/**
	 * Follows the same rules as addAssociatedClass, applied to the SQL view entity owner; an
	 * associated class, if there is one, is left in place.
	 */
	public final void addAssociatedSQLViewEntity(MIRSQLViewEntity newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "AssociatedSQLViewEntity"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "AssociatedSQLViewEntity"));
		if (hasAssociatedSQLViewEntity != null) {
			if (hasAssociatedSQLViewEntity._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "AssociatedSQLViewEntity"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedSQLViewEntity"));
		}
		hasAssociatedSQLViewEntity = newObject;
		newObject.getOperationCollection().add(this);
	}

	public final MIRSQLViewEntity getAssociatedSQLViewEntity() {
		return hasAssociatedSQLViewEntity;
	}

	public final boolean removeAssociatedSQLViewEntity() {
		if (hasAssociatedSQLViewEntity != null) {
			// As in removeAssociatedClass, the entity's collection is expected to exist because
			// addAssociatedSQLViewEntity put this operation into it.
			hasAssociatedSQLViewEntity.operations.remove(this);
			if (hasAssociatedSQLViewEntity.operations.isEmpty()) hasAssociatedSQLViewEntity.operations = null;
			hasAssociatedSQLViewEntity = null;
			return true;
		}
		return false;
	}

	/**
	 * Link classifierMaps (ClassifierMap, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;

	protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection() {
		classifierMaps = MIRObjectCollections.get(classifierMaps, MIRSdkCollection.Type.OBJECT);
		return classifierMaps;
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps() {
		return MIRObjectCollections.sortedSet(classifierMaps);
	}

	public final void addClassifierMap(MIRClassifierMap newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "ClassifierMap"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "ClassifierMap"));
		// The back field on a classifier map is hasDatabaseOperation. Any map already linked to an
		// operation, this one included, is refused here.
		if (newObject.hasDatabaseOperation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DatabaseOperation"));
		if (classifierMaps != null) {
			if (classifierMaps.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "ClassifierMap"));
		}
		getClassifierMapCollection().add(newObject);
		newObject.hasDatabaseOperation = this;
	}

	public final int getClassifierMapCount() {
		return (classifierMaps != null ? classifierMaps.size() : 0);
	}

	public final boolean containsClassifierMap(MIRClassifierMap theObject) {
		return theObject != null && classifierMaps != null && classifierMaps.contains(theObject);
	}

	/**
	 * Looks the map up by name in the stored collection and gives null when the link is empty. The
	 * name match follows the SDK-wide case switch in MIRObjectCollections.
	 */
	public final MIRClassifierMap getClassifierMap(String name) {
		return (classifierMaps != null ? classifierMaps.get(name) : null);
	}

	public final Iterator<MIRClassifierMap> getClassifierMapIterator() {
		if (classifierMaps != null) {
			return classifierMaps.iterator();
		} else {
			return MIRObjectCollections.<MIRClassifierMap>emptySet().iterator();
		}
	}

	public final boolean removeClassifierMap(MIRClassifierMap theObject) {
		if (theObject != null && classifierMaps != null && classifierMaps.remove(theObject)) {
			theObject.hasDatabaseOperation = null;
			if (classifierMaps.isEmpty()) classifierMaps = null;
			return true;
		}
		return false;
	}

	/**
	 * Clears each back field in one pass and then drops the whole collection. Calling
	 * removeClassifierMap inside the loop instead would remove from the very collection being
	 * walked.
	 */
	public final void removeClassifierMaps() {
		if (classifierMaps != null) {
			for (MIRClassifierMap o : classifierMaps) {
				o.hasDatabaseOperation = null;
			}
			classifierMaps = null;
		}
	}

	/**
	 * Link operationNodes (OperationNode, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIROperationNode> operationNodes = null;

	/**
	 * Called both from addOperationNode here and from MIROperationNode.addOperation, so either end
	 * of the link can create this collection.
	 */
	protected MIRObjectCollection<MIROperationNode> getOperationNodeCollection() {
		operationNodes = MIRObjectCollections.get(operationNodes, MIRSdkCollection.Type.OBJECT);
		return operationNodes;
	}

	/**
	 * Writes the same two ends as MIROperationNode.addOperation, so a link made from either side
	 * looks the same. A node already pointing at any operation is refused.
	 */
	public final void addOperationNode(MIROperationNode newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "OperationNode"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "OperationNode"));
		if (newObject.hasOperation != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("OperationNode", "Operation"));
		if (operationNodes != null) {
			if (operationNodes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "OperationNode"));
		}
		getOperationNodeCollection().add(newObject);
		newObject.hasOperation = this;
	}

	public final int getOperationNodeCount() {
		return (operationNodes != null ? operationNodes.size() : 0);
	}

	public final boolean containsOperationNode(MIROperationNode theObject) {
		return theObject != null && operationNodes != null && operationNodes.contains(theObject);
	}

	public final MIROperationNode getOperationNode(String name) {
		return (operationNodes != null ? operationNodes.get(name) : null);
	}

	public final Iterator<MIROperationNode> getOperationNodeIterator() {
		if (operationNodes != null) {
			return operationNodes.iterator();
		} else {
			return MIRObjectCollections.<MIROperationNode>emptySet().iterator();
		}
	}

	/**
	 * Clears the node's hasOperation, the same end that MIROperationNode.removeOperation clears
	 * from the other side.
	 */
	public final boolean removeOperationNode(MIROperationNode theObject) {
		if (theObject != null && operationNodes != null && operationNodes.remove(theObject)) {
			theObject.hasOperation = null;
			if (operationNodes.isEmpty()) operationNodes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasReturnType (Type, reference): 0..1.
	 */
	protected transient MIRType hasReturnType = null;

	/**
	 * The return type records this operation in its own operations collection, which is the
	 * collection that removeReturnType and _rename touch later.
	 */
	public final void addReturnType(MIRType newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "ReturnType"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "ReturnType"));
		if (hasReturnType != null) {
			if (hasReturnType._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "ReturnType"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "ReturnType"));
		}
		hasReturnType = newObject;
		newObject.getOperationCollection().add(this);
	}

	public final MIRType getReturnType() {
		return hasReturnType;
	}

	public final boolean removeReturnType() {
		if (hasReturnType != null) {
			hasReturnType.operations.remove(this);
			if (hasReturnType.operations.isEmpty()) hasReturnType.operations = null;
			hasReturnType = null;
			return true;
		}
		return false;
	}

	/**
	 * Set while the class initializes: staticGetMetaClass finds the field still null and builds
	 * the meta class at that point.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Operation class on
	 * first use, and returns the static copy. The id 23 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built only once: first the parent meta class, then one meta attribute per attribute,
		// whose defaults (false, 0 and "") match the field initializers above, and then one meta
		// link per link.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 23, "Operation", false);
			new MIRMetaAttribute(metaClass, (short) 111, "CppAbstract", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 112, "CppConcurrency", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 113, "CppFriend", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 114, "CppScope", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 115, "CppStatic", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 116, "CppVirtual", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 117, "Position", "java.lang.Short", null, new Short((short) 0));
			new MIRMetaAttribute(metaClass, (short) 118, "Postcondition", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 119, "Precondition", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 120, "Semantics", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 192, "Argument", false, (byte) 3, (short) 24, (short) 3);
			new MIRMetaLink(metaClass, (short) 194, "AssociatedClass", true, (byte) 2, (short) 13, (short) 38);
			new MIRMetaLink(metaClass, (short) 195, "AssociatedSQLViewEntity", true, (byte) 2, (short) 25, (short) 230);
			new MIRMetaLink(metaClass, (short) 1109, "ClassifierMap", false, (byte) 3, (short) 76, (short) 1103);
			new MIRMetaLink(metaClass, (short) 304, "OperationNode", false, (byte) 1, (short) 114, (short) 305);
			new MIRMetaLink(metaClass, (short) 193, "ReturnType", true, (byte) 0, (short) 3, (short) 249);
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
		// Each owner and the return type hold this operation in their operations collections, so
		// each is told while this operation still carries its old name. The arguments and
		// classifier maps are this operation's own collections, and operation nodes point here
		// through a field, so none of them need a change.
		if (hasAssociatedClass != null) hasAssociatedClass.operations.rename(this, newName);
		if (hasAssociatedSQLViewEntity != null) hasAssociatedSQLViewEntity.operations.rename(this, newName);
		if (hasReturnType != null) hasReturnType.operations.rename(this, newName);
		super._rename(newName);
	}
}
