/*
 * Models an SQL view as a classifier. It stores byte codes for view, select and statement types
 * and for the dimensional role, a generate flag, the view statement text, and its WHERE, GROUP BY,
 * HAVING and ORDER BY clauses. It keeps two collections: the associations whose destination is
 * this view, and the owned operations, which can also be looked up by name. Each collection is
 * created on the first add and set back to null when its last member is removed, so counts,
 * contains checks and iterators treat null as empty. The add and remove methods here and in
 * MIRSQLViewAssociation write the same pair of fields, keeping both ends in step.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * SQLViewEntity (element type 25).
 * Owns: Operation.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRSQLViewEntity extends MIRClassifier {

	public MIRSQLViewEntity() {
		super();
	}

	/**
	 * Copies attributes only, so the new entity starts with no associations and no operations.
	 */
	public MIRSQLViewEntity(MIRSQLViewEntity v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRSQLViewEntity(this);
	}

	public short getElementType() {
		return 25;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of SQLViewEntity (type 25);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// Classifier attributes come first. The ten view attributes follow only when the source
		// passes the type 25 test.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 25)) {
			setDimensionalRole(((MIRSQLViewEntity) theObject).getDimensionalRole());
			setGenerate(((MIRSQLViewEntity) theObject).getGenerate());
			setGroupByClause(((MIRSQLViewEntity) theObject).getGroupByClause());
			setHavingClause(((MIRSQLViewEntity) theObject).getHavingClause());
			setOrderByClause(((MIRSQLViewEntity) theObject).getOrderByClause());
			setSelectType(((MIRSQLViewEntity) theObject).getSelectType());
			setViewStatement(((MIRSQLViewEntity) theObject).getViewStatement());
			setViewStatementType(((MIRSQLViewEntity) theObject).getViewStatementType());
			setViewType(((MIRSQLViewEntity) theObject).getViewType());
			setWhereClause(((MIRSQLViewEntity) theObject).getWhereClause());
		}
	}

	/**
	 * Bytes and the boolean are compared with ==, strings with equals. The strings are never null
	 * because their setters replace null with "".
	 */
	public final boolean isSimilar(MIRSQLViewEntity rhs) {
		if (rhs == null) return false;
		return
			(this.aDimensionalRole == rhs.aDimensionalRole) &&
			(this.aGenerate == rhs.aGenerate) &&
			this.aGroupByClause.equals(rhs.aGroupByClause) &&
			this.aHavingClause.equals(rhs.aHavingClause) &&
			this.aOrderByClause.equals(rhs.aOrderByClause) &&
			(this.aSelectType == rhs.aSelectType) &&
			this.aViewStatement.equals(rhs.aViewStatement) &&
			(this.aViewStatementType == rhs.aViewStatementType) &&
			(this.aViewType == rhs.aViewType) &&
			this.aWhereClause.equals(rhs.aWhereClause) &&
			super.isSimilar(rhs);
	}

	/**
	 * Attribute DimensionalRole (byte).
	 */
	protected transient byte aDimensionalRole = 0;

	/**
	 * Any byte is stored as given, here and in the other byte setters; no value is checked.
	 */
	public final void setDimensionalRole(byte newValue) {
		aDimensionalRole = newValue;
	}

	public final byte getDimensionalRole() {
		return aDimensionalRole;
	}

	/**
	 * Attribute Generate (boolean).
	 */
	protected transient boolean aGenerate = true;

	/**
	 * The field starts as true, unlike the other attributes here, and setFrom copies the source's
	 * value over it.
	 */
	public final void setGenerate(boolean newValue) {
		aGenerate = newValue;
	}

	public final boolean getGenerate() {
		return aGenerate;
	}

	/**
	 * Attribute GroupByClause (String).
	 */
	protected transient String aGroupByClause = "";

	/** null is stored as "", so getGroupByClause never returns null. */
	public final void setGroupByClause(String newValue) {
		if (newValue == null) {
			aGroupByClause = "";
		} else {
			aGroupByClause = newValue;
		}
	}

	public final String getGroupByClause() {
		return aGroupByClause;
	}

	/**
	 * Attribute HavingClause (String).
	 */
	protected transient String aHavingClause = "";

	/** null is stored as "", so getHavingClause never returns null. */
	public final void setHavingClause(String newValue) {
		if (newValue == null) {
			aHavingClause = "";
		} else {
			aHavingClause = newValue;
		}
	}

	public final String getHavingClause() {
		return aHavingClause;
	}

	/**
	 * Attribute OrderByClause (String).
	 */
	protected transient String aOrderByClause = "";

	/** null is stored as "", so getOrderByClause never returns null. */
	public final void setOrderByClause(String newValue) {
		if (newValue == null) {
			aOrderByClause = "";
		} else {
			aOrderByClause = newValue;
		}
	}

	public final String getOrderByClause() {
		return aOrderByClause;
	}

	/**
	 * Attribute SelectType (byte).
	 */
	protected transient byte aSelectType = 0;

	public final void setSelectType(byte newValue) {
		aSelectType = newValue;
	}

	public final byte getSelectType() {
		return aSelectType;
	}

	/**
	 * Attribute ViewStatement (String).
	 */
	protected transient String aViewStatement = "";

	/** null is stored as "", so getViewStatement never returns null. */
	public final void setViewStatement(String newValue) {
		if (newValue == null) {
			aViewStatement = "";
		} else {
			aViewStatement = newValue;
		}
	}

	public final String getViewStatement() {
		return aViewStatement;
	}

	/**
	 * Attribute ViewStatementType (byte).
	 */
	protected transient byte aViewStatementType = 0;

	public final void setViewStatementType(byte newValue) {
		aViewStatementType = newValue;
	}

	public final byte getViewStatementType() {
		return aViewStatementType;
	}

	/**
	 * Attribute ViewType (byte).
	 */
	protected transient byte aViewType = 0;

	public final void setViewType(byte newValue) {
		aViewType = newValue;
	}

	public final byte getViewType() {
		return aViewType;
	}

	/**
	 * Attribute WhereClause (String).
	 */
	protected transient String aWhereClause = "";

	/** null is stored as "", so getWhereClause never returns null. */
	public final void setWhereClause(String newValue) {
		if (newValue == null) {
			aWhereClause = "";
		} else {
			aWhereClause = newValue;
		}
	}

	public final String getWhereClause() {
		return aWhereClause;
	}

	/**
	 * Link destinationOfSQLViewAssociations (SQLViewAssociation, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRSQLViewAssociation> destinationOfSQLViewAssociations = null;

	protected MIRObjectCollection<MIRSQLViewAssociation> getDestinationOfSQLViewAssociationCollection() {
		// Replaces a null collection with one of type OBJECT and returns it. The add methods on
		// both ends go through here, while the read-only methods use the field directly, so
		// reading never creates an empty collection.
		destinationOfSQLViewAssociations = MIRObjectCollections.get(destinationOfSQLViewAssociations, MIRSdkCollection.Type.OBJECT);
		return destinationOfSQLViewAssociations;
	}

	public final void addDestinationOfSQLViewAssociation(MIRSQLViewAssociation newObject) {
		// Checks run in order: null, self, the association already pointing at some destination,
		// then a duplicate in this collection. Because the third check comes first, re-adding an
		// association already linked here fails with ALREADY_LINKED.
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SQLViewEntity", "DestinationOfSQLViewAssociation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SQLViewEntity", "DestinationOfSQLViewAssociation"));
		if (newObject.hasDestinationSQLViewEntity != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("SQLViewAssociation", "DestinationSQLViewEntity"));
		if (destinationOfSQLViewAssociations != null) {
			if (destinationOfSQLViewAssociations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SQLViewEntity", "DestinationOfSQLViewAssociation"));
		}
		// The association joins the collection and then gets its back field set. Both writes
		// happen only after every check has passed.
		getDestinationOfSQLViewAssociationCollection().add(newObject);
		newObject.hasDestinationSQLViewEntity = this;
	}

	public final int getDestinationOfSQLViewAssociationCount() {
		// Returns 0 while the collection is null, which is the state after construction and after
		// the last removal.
		return (destinationOfSQLViewAssociations != null ? destinationOfSQLViewAssociations.size() : 0);
	}

	public final boolean containsDestinationOfSQLViewAssociation(MIRSQLViewAssociation theObject) {
		// Returns false for a null argument or an empty entity instead of throwing.
		return theObject != null && destinationOfSQLViewAssociations != null && destinationOfSQLViewAssociations.contains(theObject);
	}

	public final Iterator<MIRSQLViewAssociation> getDestinationOfSQLViewAssociationIterator() {
		if (destinationOfSQLViewAssociations != null) {
			return destinationOfSQLViewAssociations.iterator();
		} else {
			// An empty iterator means callers never have to handle null when no association is
			// linked.
			return MIRObjectCollections.<MIRSQLViewAssociation>emptySet().iterator();
		}
	}

	public final boolean removeDestinationOfSQLViewAssociation(MIRSQLViewAssociation theObject) {
		// Short-circuiting means remove is called only on a non-null collection. The back field is
		// cleared only if the association was actually a member, so an association linked to
		// another entity keeps its link.
		if (theObject != null && destinationOfSQLViewAssociations != null && destinationOfSQLViewAssociations.remove(theObject)) {
			theObject.hasDestinationSQLViewEntity = null;
			// Dropping the emptied collection keeps the null-while-empty rule that the count and
			// iterator rely on.
			if (destinationOfSQLViewAssociations.isEmpty()) destinationOfSQLViewAssociations = null;
			return true;
		}
		return false;
	}

	/**
	 * Link operations (Operation, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIROperation> operations = null;

	protected MIRObjectCollection<MIROperation> getOperationCollection() {
		// Lazy creation works the same way as for the association collection. This collection
		// holds the owned operations.
		operations = MIRObjectCollections.get(operations, MIRSdkCollection.Type.OBJECT);
		return operations;
	}

	public final void addOperation(MIROperation newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("SQLViewEntity", "Operation"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("SQLViewEntity", "Operation"));
		// An operation already owned by any SQLViewEntity is rejected before the duplicate check,
		// so an operation has at most one owner.
		if (newObject.hasAssociatedSQLViewEntity != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedSQLViewEntity"));
		if (operations != null) {
			if (operations.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("SQLViewEntity", "Operation"));
		}
		getOperationCollection().add(newObject);
		// Sets the operation's back field to this entity, and removeOperation clears it again.
		newObject.hasAssociatedSQLViewEntity = this;
	}

	public final int getOperationCount() {
		return (operations != null ? operations.size() : 0);
	}

	public final boolean containsOperation(MIROperation theObject) {
		return theObject != null && operations != null && operations.contains(theObject);
	}

	public final MIROperation getOperation(String name) {
		// Returns null when no operation has been added. Otherwise the answer comes from the
		// collection's lookup by name.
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
		// Only a member of this collection loses its back link, and afterwards an emptied
		// collection is released to null.
		if (theObject != null && operations != null && operations.remove(theObject)) {
			theObject.hasAssociatedSQLViewEntity = null;
			if (operations.isEmpty()) operations = null;
			return true;
		}
		return false;
	}

	/**
	 * The initializer calls staticGetMetaClass while metaClass is still null, so the type 25
	 * metaclass is built as the class initializes.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the SQLViewEntity class on
	 * first use, and returns the static copy. The id 25 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built on MIRClassifier's metaclass. Each default below repeats its field
			// initializer, for example true for Generate, 0 for the byte codes and "" for the
			// clause strings.
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 25, "SQLViewEntity", false);
			new MIRMetaAttribute(metaClass, (short) 190, "DimensionalRole", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 474, "Generate", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaAttribute(metaClass, (short) 213, "GroupByClause", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 214, "HavingClause", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 215, "OrderByClause", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 211, "SelectType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 216, "ViewStatement", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 217, "ViewStatementType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 210, "ViewType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 212, "WhereClause", "java.lang.String", null, "");
			// Names type 27 and link 226, the DestinationSQLViewAssociation link registered in
			// MIRSQLViewAssociation, so the two ends point at each other.
			new MIRMetaLink(metaClass, (short) 229, "DestinationOfSQLViewAssociation", false, (byte) 1, (short) 27, (short) 226);
			new MIRMetaLink(metaClass, (short) 230, "Operation", false, (byte) 3, (short) 23, (short) 195);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Every instance returns the same shared metaclass object built during static
		// initialization.
		return staticGetMetaClass();
	}
}
