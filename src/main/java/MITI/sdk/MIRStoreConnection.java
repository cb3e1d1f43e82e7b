/*
 * Models a store connection as a node in an object graph, with three plain attributes (connection
 * text, matching rule, store type) and two kinds of two-way links. Four links are owned
 * collections (classifiers, elements, namespaces, packages) whose members point back through their
 * hasStoreConnection field. Six links are single references to an embedded transformation or
 * mapping model, and the referenced object in turn lists this connection in one of its own
 * collections. Every add method validates its argument and then updates both ends of the link, and
 * every remove method undoes both ends. When a collection becomes empty it is set back to null. A
 * lazily built, shared metaclass describes the attributes and links, and the parent, name checks
 * and renames all follow the two owner links (embedded transformation and model).
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * <h1>MIRStoreConnection</h1>
 */
public class MIRStoreConnection extends MIRSystemPackage {

    /**
     * Constructor.
     */
    public MIRStoreConnection() {
    }

    /**
     * Constructor.
     * @param aMIRStoreConnection THe object to copy from.
     */
    public MIRStoreConnection(MIRStoreConnection aMIRStoreConnection) {
        // Only what setFrom copies reaches the new object: superclass state plus the three
        // attributes. None of the link fields are copied, so the copy starts with no collections,
        // no owner and no source or destination references.
        setFrom(aMIRStoreConnection);
    }

    @Override
    public Object clone() {
        // Delegates to the copy constructor, so a clone carries the attribute values but is linked
        // to nothing. It must be added to owners and collections again before it takes part in the
        // graph.
        return new MIRStoreConnection(this);
    }

    @Override
    public short getElementType() {
        // Type code 216 is the same value tested by isInstanceOf in setFrom and passed to the
        // metaclass in staticGetMetaClass. All three places must agree, or copying and type checks
        // will stop recognising this class.
        return 216;
    }

    @Override
    public void setFrom(MIR_Object aMIR_Object) {
        // The superclass copies its own state first, whatever the argument's type, so a plain
        // system package can still be copied from.
        super.setFrom(aMIR_Object);
        // The attributes are copied only when the source is a store connection (type code 216).
        // With any other source this object's connection, matching rule and store type keep their
        // current values, which are "", 0 and 0 when called from the copy constructor.
        if (aMIR_Object.isInstanceOf((short) 216)) {
            // The cast is guarded by the type test above. setConnection maps a null source value
            // to "", which keeps aConnection non-null.
            setConnection(((MIRStoreConnection)aMIR_Object).getConnection());
            setMatchingRule(((MIRStoreConnection)aMIR_Object).getMatchingRule());
            setStoreType(((MIRStoreConnection)aMIR_Object).getStoreType());
        }
    }

    /**
     * Compares attribute values and superclass similarity only. Links are ignored, so two
     * connections in different models can still be similar.
     */
    public final boolean isSimilar(MIRStoreConnection aMIRStoreConnection) {
        if (aMIRStoreConnection == null) {
            return false;
        }
        // aConnection is never null because it starts as "" and setConnection replaces null with
        // "", so calling equals on it cannot throw. The cheap field comparisons run before the
        // superclass check, which is reached only when all three attributes match.
        return aConnection.equals(aMIRStoreConnection.aConnection)
            && aMatchingRule == aMIRStoreConnection.aMatchingRule
            && aStoreType == aMIRStoreConnection.aStoreType
            && super.isSimilar(aMIRStoreConnection);
    }

    /**
     * The parent of this object.
     */
    @Override
    public MIRObject getParent() {
        // The owner links are tried in a fixed order: the embedded transformation wins over the
        // model, and the superclass parent is used only when neither is set. For example, with
        // both links set getParent returns the transformation even though getParentCount counts
        // both.
        if (hasEmbeddedTransformation != null) {
            return hasEmbeddedTransformation;
        }
        if (hasModel != null) {
            return hasModel;
        }
        return super.getParent();
    }

    /**
     * The parent count of this object.
     */
    @Override
    public int getParentCount() {
        // Adds one for each owner link that is set to the superclass count. With both owner links
        // set and a superclass count of 0 the result is 2, while getParent still returns just the
        // transformation.
        return ((hasEmbeddedTransformation != null) ? 1 : 0)
            + ((hasModel != null) ? 1 : 0)
            + super.getParentCount();
    }

    /**
     * Connection - Attribute.
     */
    protected transient String aConnection = "";

    /**
     * Sets Connection.
     * @param aNewConnection The new Connection.
     */
    public final void setConnection(String aNewConnection) {
        // A null argument is stored as the empty string, so getConnection never returns null and
        // isSimilar can call equals on the field without a null check.
        if (aNewConnection == null) {
            aConnection = "";
        } else {
            aConnection = aNewConnection;
        }
    }

    /**
     * Gets Connection.
     * @return Returns Connection.
     */
    public final String getConnection() {
        // Never null, because of the mapping in setConnection and the initial value "".
        return aConnection;
    }

    /**
     * MatchingRule - Attribute.
     */
    protected transient short aMatchingRule = 0;

    /**
     * Sets MatchingRule.
     * @param aNewMatchingRule The new MatchingRule.
     */
    public final void setMatchingRule(short aNewMatchingRule) {
        // Any short is accepted with no range check. The metaclass declares 0 as the default,
        // which matches the field's initial value.
        aMatchingRule = aNewMatchingRule;
    }

    /**
     * Gets MatchingRule.
     * @return Returns MatchingRule.
     */
    public final short getMatchingRule() {
        // Returns the stored value, which is 0 until set or copied.
        return aMatchingRule;
    }

    /**
     * StoreType - Attribute.
     */
    protected transient byte aStoreType = (byte) 0;

    /**
     * Sets StoreType.
     * @param aNewStoreType The new StoreType.
     */
    public final void setStoreType(byte aNewStoreType) {
        // Stored as given, with no check against the MIRStoreType class named for this attribute
        // in the metaclass.
        aStoreType = aNewStoreType;
    }

    /**
     * Gets StoreType.
     * @return Returns StoreType.
     */
    public final byte getStoreType() {
        // Returns the raw byte. The default is 0, which matches the metaclass default.
        return aStoreType;
    }

    /**
     * ConnectionClassifier - Link.
     */
    protected transient MIRObjectCollection<MIRConnectionClassifier> connectionClassifiers = null;

    /**
     * Gets connectionClassifier collection.
     * @return Returns connectionClassifiers;
     */
    protected MIRObjectCollection<MIRConnectionClassifier> getConnectionClassifierCollection() {
        // Lazily obtains the classifier collection with the OBJECT kind and stores it back in the
        // field. Later adds therefore reuse the same collection, and the field stays null until
        // the first successful add goes through here.
        connectionClassifiers = MIRObjectCollections.get(connectionClassifiers, MIRSdkCollection.Type.OBJECT);
        return connectionClassifiers;
    }

    /**
     * Gets the ConnectionClassifier sorted set.
     * @return The ConnectionClassifier sorted set.
     */
    public SortedSet<MIRConnectionClassifier> getConnectionClassifiers() {
        // Reads the field directly rather than through the lazy getter, so asking for the sorted
        // set never creates a collection for a connection that has no classifiers.
        return MIRObjectCollections.sortedSet(connectionClassifiers);
    }

    /**
     * Adds connectionClassifier.
     * @param aMIRConnectionClassifier The connectionClassifier.
     */
    public final void addConnectionClassifier(MIRConnectionClassifier aMIRConnectionClassifier) {
        // The checks run in a fixed order: null, self, already linked elsewhere, already in this
        // collection. Each check throws IllegalArgumentException with a message naming both ends
        // of the link.
        if (aMIRConnectionClassifier == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionClassifier"));
        }
        // Rejects the case where the argument is this same object, according to _equals, before
        // any link state is looked at.
        if (aMIRConnectionClassifier._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionClassifier"));
        }
        // Any existing back-pointer blocks the add, even one pointing at this connection.
        // Re-adding a classifier that is already linked here therefore fails with ALREADY_LINKED
        // from this check; the CANNOT_ADD_TWICE check below does not get to report it. To move a
        // classifier, remove it from its old connection first.
        if (aMIRConnectionClassifier.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionClassifier", "StoreConnection"));
        }
        // Skipped while the field is null, since an absent collection cannot hold the classifier.
        if (connectionClassifiers != null && connectionClassifiers.contains(aMIRConnectionClassifier)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionClassifier"));
        }
        // The classifier is added to the collection first and then its back-pointer is set. Both
        // ends must change together, or count, contains and getParent-style navigation from the
        // classifier would disagree.
        getConnectionClassifierCollection().add(aMIRConnectionClassifier);
        aMIRConnectionClassifier.hasStoreConnection = this;
    }

    /**
     * Gets the number of connectionClassifier.
     * @return The number of connectionClassifiers.
     */
    public final int getConnectionClassifierCount() {
        // A null collection means zero, in line with the rule that the field is null whenever no
        // classifiers are linked.
        return (connectionClassifiers != null) ? connectionClassifiers.size() : 0;
    }

    /**
     * Finds if a connectionClassifier is contained.
     * @param aMIRConnectionClassifier The connectionClassifier.
     * @return true if the connectionClassifier is contained.
     */
    public final boolean containsConnectionClassifier(MIRConnectionClassifier aMIRConnectionClassifier) {
        // A null argument or an absent collection both give false rather than throwing.
        if (aMIRConnectionClassifier == null || connectionClassifiers == null) {
            return false;
        }
        return connectionClassifiers.contains(aMIRConnectionClassifier);
    }

    /**
     * Gets a connectionClassifier from its name.
     * @param aName The connectionClassifier name.
     * @return The connectionClassifier found or null if unknown.
     */
    public final MIRConnectionClassifier getConnectionClassifier(String aName) {
        if (connectionClassifiers != null) {
            // Lookup goes by name through the collection. It returns null when nothing matches,
            // and the method also returns null before any classifier has been added.
            return connectionClassifiers.get(aName);
        }
        return null;
    }

    /**
     * Gets a connectionClassifier iterator.
     * @return The connectionClassifier iterator.
     */
    public final Iterator<MIRConnectionClassifier> getConnectionClassifierIterator() {
        // Returns a shared empty iterator when there is no collection, so callers can always loop
        // without a null check.
        return (connectionClassifiers != null) ? connectionClassifiers.iterator() : MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes a connectionClassifier.
     * @param aMIRConnectionClassifier The connectionClassifier.
     * @return true if removed.
     */
    public final boolean removeConnectionClassifier(MIRConnectionClassifier aMIRConnectionClassifier) {
        // Returns false without side effects when the argument is null or nothing is linked.
        if (aMIRConnectionClassifier == null || connectionClassifiers == null) {
            return false;
        }
        // The back-pointer is cleared only when the classifier was actually in this collection. A
        // classifier owned by another connection keeps its link.
        if (connectionClassifiers.remove(aMIRConnectionClassifier)) {
            aMIRConnectionClassifier.hasStoreConnection = null;
            // Collapsing an empty collection to null keeps the invariant the count, contains and
            // iterator methods rely on. For example, removing the only classifier leaves the field
            // null and the count 0.
            if (connectionClassifiers.isEmpty()) {
                connectionClassifiers = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all connectionClassifiers.
     */
    public final void removeConnectionClassifiers() {
        // Every member's back-pointer is cleared before the whole collection is dropped. Otherwise
        // the classifiers would still refuse to be added elsewhere, because of the ALREADY_LINKED
        // check in addConnectionClassifier.
        if (connectionClassifiers != null) {
            Iterator connectionClassifiersIterator = connectionClassifiers.iterator();
            while (connectionClassifiersIterator.hasNext()) {
                ((MIRConnectionClassifier)connectionClassifiersIterator.next()).hasStoreConnection = null;
            }
            // The field is reset to null rather than to an empty collection, matching
            // removeConnectionClassifier.
            connectionClassifiers = null;
        }
    }

    /**
     * ConnectionElement - Link.
     */
    protected transient MIRObjectCollection<MIRConnectionElement> connectionElements = null;

    /**
     * Gets connectionElement collection.
     * @return Returns connectionElements;
     */
    protected MIRObjectCollection<MIRConnectionElement> getConnectionElementCollection() {
        // Uses the same lazy pattern and OBJECT kind as the classifier collection. Elements are
        // never name-checked when added.
        connectionElements = MIRObjectCollections.get(connectionElements, MIRSdkCollection.Type.OBJECT);
        return connectionElements;
    }

    /**
     * Gets the ConnectionElement sorted set.
     * @return The ConnectionElement sorted set.
     */
    public SortedSet<MIRConnectionElement> getConnectionElements() {
        // Reads the field without creating it, so a connection with no elements stays without a
        // collection.
        return MIRObjectCollections.sortedSet(connectionElements);
    }

    /**
     * Adds connectionElement.
     * @param aMIRConnectionElement The connectionElement.
     */
    public final void addConnectionElement(MIRConnectionElement aMIRConnectionElement) {
        // Same validation order as for classifiers: null, self, already linked, then duplicate.
        if (aMIRConnectionElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionElement"));
        }
        if (aMIRConnectionElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionElement"));
        }
        // A set back-pointer blocks the add even when it points to this connection, so an element
        // has at most one store connection at a time.
        if (aMIRConnectionElement.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionElement", "StoreConnection"));
        }
        if (connectionElements != null && connectionElements.contains(aMIRConnectionElement)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionElement"));
        }
        // The collection entry and the back-pointer are set together, and only after every check
        // has passed, so a failed add leaves both ends unchanged.
        getConnectionElementCollection().add(aMIRConnectionElement);
        aMIRConnectionElement.hasStoreConnection = this;
    }

    /**
     * Gets the number of connectionElement.
     * @return The number of connectionElements.
     */
    public final int getConnectionElementCount() {
        // Zero when the field is null.
        return (connectionElements != null) ? connectionElements.size() : 0;
    }

    /**
     * Finds if a connectionElement is contained.
     * @param aMIRConnectionElement The connectionElement.
     * @return true if the connectionElement is contained.
     */
    public final boolean containsConnectionElement(MIRConnectionElement aMIRConnectionElement) {
        // Null-safe membership test.
        if (aMIRConnectionElement == null || connectionElements == null) {
            return false;
        }
        return connectionElements.contains(aMIRConnectionElement);
    }

    /**
     * Gets a connectionElement from its name.
     * @param aName The connectionElement name.
     * @return The connectionElement found or null if unknown.
     */
    public final MIRConnectionElement getConnectionElement(String aName) {
        if (connectionElements != null) {
            // Name-based lookup; null when no element has that name or none exist.
            return connectionElements.get(aName);
        }
        return null;
    }

    /**
     * Gets a connectionElement iterator.
     * @return The connectionElement iterator.
     */
    public final Iterator<MIRConnectionElement> getConnectionElementIterator() {
        // The empty iterator stands in for a missing collection.
        return (connectionElements != null) ? connectionElements.iterator() : MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes a connectionElement.
     * @param aMIRConnectionElement The connectionElement.
     * @return true if removed.
     */
    public final boolean removeConnectionElement(MIRConnectionElement aMIRConnectionElement) {
        // No-op returning false on null input or an empty link.
        if (aMIRConnectionElement == null || connectionElements == null) {
            return false;
        }
        // The element is unlinked only if it was really a member of this collection.
        if (connectionElements.remove(aMIRConnectionElement)) {
            aMIRConnectionElement.hasStoreConnection = null;
            // An emptied collection goes back to null, so getElementCount and the iterator take
            // their null branches.
            if (connectionElements.isEmpty()) {
                connectionElements = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all connectionElements.
     */
    public final void removeConnectionElements() {
        // Each element's back-pointer is cleared first so the elements can be attached to another
        // connection afterwards.
        if (connectionElements != null) {
            Iterator connectionElementsIterator = connectionElements.iterator();
            while (connectionElementsIterator.hasNext()) {
                    ((MIRConnectionElement)connectionElementsIterator.next()).hasStoreConnection = null;
            }
            // The collection is dropped as a whole instead of being cleared in place.
            connectionElements = null;
        }
    }

    /**
     * ConnectionNamespace - Link.
     */
    protected transient MIRObjectCollection<MIRConnectionNamespace> connectionNamespaces = null;

    /**
     * Gets connectionNamespace collection.
     * @return Returns connectionNamespaces;
     */
    protected MIRObjectCollection<MIRConnectionNamespace> getConnectionNamespaceCollection() {
        // Namespaces use the NAME kind, and they are the collection checked with _allowName when a
        // namespace is added.
        connectionNamespaces = MIRObjectCollections.get(connectionNamespaces, MIRSdkCollection.Type.NAME);
        return connectionNamespaces;
    }

    /**
     * Gets the ConnectionNamespace sorted set.
     * @return The ConnectionNamespace sorted set.
     */
    public SortedSet<MIRConnectionNamespace> getConnectionNamespaces() {
        // No collection is created just to read the sorted set.
        return MIRObjectCollections.sortedSet(connectionNamespaces);
    }

    /**
     * Adds connectionNamespace.
     * @param aMIRConnectionNamespace The connectionNamespace.
     */
    public final void addConnectionNamespace(MIRConnectionNamespace aMIRConnectionNamespace) {
        // Null, self and already-linked checks come first, as for the other owned links.
        if (aMIRConnectionNamespace == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionNamespace"));
        }
        if (aMIRConnectionNamespace._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionNamespace"));
        }
        // A namespace can belong to only one store connection. Remove it from its current one
        // before adding it here.
        if (aMIRConnectionNamespace.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "StoreConnection"));
        }
        // The duplicate and name checks apply only once a collection exists, so the first
        // namespace is always accepted whatever its name.
        if (connectionNamespaces != null) {
            if (connectionNamespaces.contains(aMIRConnectionNamespace)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionNamespace"));
            }
            // _allowName decides whether the newcomer's name may live beside the existing members.
            // On a collision the error message carries this connection's path, the "Name" property
            // and the namespace's path.
            if (!_allowName(connectionNamespaces, aMIRConnectionNamespace)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection"
                    , this.getPath(), "ConnectionNamespace", "Name", aMIRConnectionNamespace.getPath()));
            }
        }
        // Linking happens only after the name check passes, so a collision leaves both objects
        // untouched.
        getConnectionNamespaceCollection().add(aMIRConnectionNamespace);
        aMIRConnectionNamespace.hasStoreConnection = this;
    }

    /**
     * Adds a connectionNamespace with a unique name.
     * @param aMIRConnectionNamespace The connectionNamespace.
     * @return true if renamed.
     */
    public final boolean addConnectionNamespaceUniqueName(MIRConnectionNamespace aMIRConnectionNamespace) {
        // Uses '/' as the separator that goes before the index number in a generated name.
        return addConnectionNamespaceUniqueName(aMIRConnectionNamespace, '/');
    }

    /**
     * Adds a connectionNamespace with a unique name.
     * @param aMIRConnectionNamespace The connectionNamespace.
     * @param aNameSeparator the char to be put before the index number.
     * @return true if renamed.
     */
    public final boolean addConnectionNamespaceUniqueName(MIRConnectionNamespace aMIRConnectionNamespace, char aNameSeparator) {
        // Runs the same guards as addConnectionNamespace, except that a name collision is resolved
        // rather than reported.
        if (aMIRConnectionNamespace == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionNamespace"));
        }
        if (aMIRConnectionNamespace._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionNamespace"));
        }
        if (aMIRConnectionNamespace.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "StoreConnection"));
        }
        // Stays false unless a rename is needed, so the return value tells the caller whether the
        // name it passed in was kept.
        boolean wasRenamed = false;
        if (connectionNamespaces != null) {
            if (connectionNamespaces.contains(aMIRConnectionNamespace)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionNamespace"));
            }
            if (!_allowName(connectionNamespaces, aMIRConnectionNamespace)) {
                // _setUniqueName works out a name that does not clash with the collection, using
                // the given separator, and _rename applies it. This happens before the add, so the
                // collection receives the namespace under its final name.
                aMIRConnectionNamespace._rename(aMIRConnectionNamespace._setUniqueName(connectionNamespaces, aNameSeparator));
                wasRenamed = true;
            }
        }
        getConnectionNamespaceCollection().add(aMIRConnectionNamespace);
        aMIRConnectionNamespace.hasStoreConnection = this;
        // Example: adding into an empty or absent collection, or with a free name, returns false;
        // adding beside a sibling that blocks the name renames the newcomer and returns true.
        return wasRenamed;
    }

    /**
     * Gets the number of connectionNamespace.
     * @return The number of connectionNamespaces.
     */
    public final int getConnectionNamespaceCount() {
        // Zero when the field is null.
        return (connectionNamespaces != null) ? connectionNamespaces.size() : 0;
    }

    /**
     * Finds if a connectionNamespace is contained.
     * @param aMIRConnectionNamespace The connectionNamespace.
     * @return true if the connectionNamespace is contained.
     */
    public final boolean containsConnectionNamespace(MIRConnectionNamespace aMIRConnectionNamespace) {
        // Null-safe membership test.
        if (aMIRConnectionNamespace == null || connectionNamespaces == null) {
            return false;
        }
        return connectionNamespaces.contains(aMIRConnectionNamespace);
    }

    /**
     * Gets a connectionNamespace from its name.
     * @param aName The connectionNamespace name.
     * @return The connectionNamespace found or null if unknown.
     */
    public final MIRConnectionNamespace getConnectionNamespace(String aName) {
        if (connectionNamespaces != null) {
            // Looks up a namespace by name. A namespace renamed by
            // addConnectionNamespaceUniqueName is found under its new name.
            return connectionNamespaces.get(aName);
        }
        return null;
    }

    /**
     * Gets a connectionNamespace iterator.
     * @return The connectionNamespace iterator.
     */
    public final Iterator<MIRConnectionNamespace> getConnectionNamespaceIterator() {
        // The empty iterator covers the case with no namespaces.
        return (connectionNamespaces != null) ? connectionNamespaces.iterator() : MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes a connectionNamespace.
     * @param aMIRConnectionNamespace The connectionNamespace.
     * @return true if removed.
     */
    public final boolean removeConnectionNamespace(MIRConnectionNamespace aMIRConnectionNamespace) {
        // Returns false when there is nothing to remove.
        if (aMIRConnectionNamespace == null || connectionNamespaces == null) {
            return false;
        }
        // The back-pointer is cleared only on a real removal.
        if (connectionNamespaces.remove(aMIRConnectionNamespace)) {
            aMIRConnectionNamespace.hasStoreConnection = null;
            // Resets to null so that the next add starts a fresh collection through the lazy
            // getter.
            if (connectionNamespaces.isEmpty()) {
                connectionNamespaces = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all connectionNamespaces.
     */
    public final void removeConnectionNamespaces() {
        // Unlinks every namespace before dropping the collection.
        if (connectionNamespaces != null) {
            Iterator connectionNamespacesIterator = connectionNamespaces.iterator();
            while (connectionNamespacesIterator.hasNext()) {
                    ((MIRConnectionNamespace)connectionNamespacesIterator.next()).hasStoreConnection = null;
            }
            // The field goes back to null, as it was before the first add.
            connectionNamespaces = null;
        }
    }

    /**
     * ConnectionPackage - Link.
     */
    protected transient MIRObjectCollection<MIRConnectionPackage> connectionPackages = null;

    /**
     * Gets connectionPackage collection.
     * @return Returns connectionPackages;
     */
    protected MIRObjectCollection<MIRConnectionPackage> getConnectionPackageCollection() {
        // Packages use the PHYSICAL_NAME kind; the collision message below names "PhysicalName" as
        // the property being compared.
        connectionPackages = MIRObjectCollections.get(connectionPackages, MIRSdkCollection.Type.PHYSICAL_NAME);
        return connectionPackages;
    }

    /**
     * Gets the ConnectionPackage sorted set.
     * @return The ConnectionPackage sorted set.
     */
    public SortedSet<MIRConnectionPackage> getConnectionPackages() {
        // Reads without creating the collection.
        return MIRObjectCollections.sortedSet(connectionPackages);
    }

    /**
     * Adds connectionPackage.
     * @param aMIRConnectionPackage The connectionPackage.
     */
    public final void addConnectionPackage(MIRConnectionPackage aMIRConnectionPackage) {
        // Same guard order as for namespaces.
        if (aMIRConnectionPackage == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionPackage"));
        }
        if (aMIRConnectionPackage._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionPackage"));
        }
        // A package already owned by any store connection, this one included, is rejected here.
        if (aMIRConnectionPackage.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionPackage", "StoreConnection"));
        }
        // With no collection yet, the first package is accepted without duplicate or name checks.
        if (connectionPackages != null) {
            if (connectionPackages.contains(aMIRConnectionPackage)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionPackage"));
            }
            // A package whose name is not allowed beside its siblings fails the add and nothing is
            // linked.
            if (!_allowName(connectionPackages, aMIRConnectionPackage)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection"
                    , this.getPath(), "ConnectionPackage", "PhysicalName", aMIRConnectionPackage.getPath()));
            }
        }
        // Both ends change only after all checks have passed.
        getConnectionPackageCollection().add(aMIRConnectionPackage);
        aMIRConnectionPackage.hasStoreConnection = this;
    }

    /**
     * Adds a connectionPackage with a unique name.
     * @param aMIRConnectionPackage The connectionPackage.
     * @return true if renamed.
     */
    public final boolean addConnectionPackageUniqueName(MIRConnectionPackage aMIRConnectionPackage) {
        // Defaults the separator to '/', as the namespace variant does.
        return addConnectionPackageUniqueName(aMIRConnectionPackage, '/');
    }

    /**
     * Adds a connectionPackage with a unique name.
     * @param aMIRConnectionPackage The connectionPackage.
     * @param aNameSeparator the char to be put before the index number.
     * @return true if renamed.
     */
    public final boolean addConnectionPackageUniqueName(MIRConnectionPackage aMIRConnectionPackage, char aNameSeparator) {
        // Same guards as addConnectionPackage, up to the name check.
        if (aMIRConnectionPackage == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "ConnectionPackage"));
        }
        if (aMIRConnectionPackage._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "ConnectionPackage"));
        }
        if (aMIRConnectionPackage.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionPackage", "StoreConnection"));
        }
        // True only when a collision forced a rename.
        boolean wasRenamed = false;
        if (connectionPackages != null) {
            if (connectionPackages.contains(aMIRConnectionPackage)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "ConnectionPackage"));
            }
            if (!_allowName(connectionPackages, aMIRConnectionPackage)) {
                // The unique name is computed against the current members and applied before the
                // add, so the collection holds the package under that name.
                aMIRConnectionPackage._rename(aMIRConnectionPackage._setUniqueName(connectionPackages, aNameSeparator));
                wasRenamed = true;
            }
        }
        getConnectionPackageCollection().add(aMIRConnectionPackage);
        aMIRConnectionPackage.hasStoreConnection = this;
        // Callers can use the result to detect that the package's name changed.
        return wasRenamed;
    }

    /**
     * Gets the number of connectionPackage.
     * @return The number of connectionPackages.
     */
    public final int getConnectionPackageCount() {
        // Zero when the field is null.
        return (connectionPackages != null) ? connectionPackages.size() : 0;
    }

    /**
     * Finds if a connectionPackage is contained.
     * @param aMIRConnectionPackage The connectionPackage.
     * @return true if the connectionPackage is contained.
     */
    public final boolean containsConnectionPackage(MIRConnectionPackage aMIRConnectionPackage) {
        // Null-safe membership test.
        if (aMIRConnectionPackage == null || connectionPackages == null) {
            return false;
        }
        return connectionPackages.contains(aMIRConnectionPackage);
    }

    /**
     * Gets a connectionPackage from its name.
     * @param aName The connectionPackage name.
     * @return The connectionPackage found or null if unknown.
     */
    public final MIRConnectionPackage getConnectionPackage(String aName) {
        if (connectionPackages != null) {
            // Name lookup; null when absent.
            return connectionPackages.get(aName);
        }
        return null;
    }

    /**
     * Gets a connectionPackage iterator.
     * @return The connectionPackage iterator.
     */
    public final Iterator<MIRConnectionPackage> getConnectionPackageIterator() {
        // The empty iterator stands in for no packages.
        return (connectionPackages != null) ? connectionPackages.iterator() : MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes a connectionPackage.
     * @param aMIRConnectionPackage The connectionPackage.
     * @return true if removed.
     */
    public final boolean removeConnectionPackage(MIRConnectionPackage aMIRConnectionPackage) {
        // Returns false on null input or an absent collection.
        if (aMIRConnectionPackage == null || connectionPackages == null) {
            return false;
        }
        // Only a package actually removed has its back-pointer cleared.
        if (connectionPackages.remove(aMIRConnectionPackage)) {
            aMIRConnectionPackage.hasStoreConnection = null;
            // The emptied collection collapses to null.
            if (connectionPackages.isEmpty()) {
                connectionPackages = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all connectionPackages.
     */
    public final void removeConnectionPackages() {
        // Clears every package's back-pointer before dropping the collection.
        if (connectionPackages != null) {
            Iterator connectionPackagesIterator = connectionPackages.iterator();
            while (connectionPackagesIterator.hasNext()) {
                    ((MIRConnectionPackage)connectionPackagesIterator.next()).hasStoreConnection = null;
            }
            connectionPackages = null;
        }
    }

    /**
     * DestinationOfEmbeddedTransformation - Link.
     */
    protected transient MIREmbeddedTransformation hasDestinationOfEmbeddedTransformation = null;

    /**
     * Sets the end of DestinationOfEmbeddedTransformation to a MIREmbeddedTransformation.
     * @param aMIREmbeddedTransformation The MIREmbeddedTransformation.
     */
    public final void addDestinationOfEmbeddedTransformation(MIREmbeddedTransformation aMIREmbeddedTransformation) {
        // This is a single-valued link: the connection can point to at most one transformation as
        // destination, while the transformation can list many connections.
        if (aMIREmbeddedTransformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "DestinationOfEmbeddedTransformation"));
        }
        if (aMIREmbeddedTransformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "DestinationOfEmbeddedTransformation"));
        }
        // Once the link is set, re-adding the same transformation throws CANNOT_ADD_TWICE and any
        // other transformation throws ALREADY_LINKED. To switch, call
        // removeDestinationOfEmbeddedTransformation first.
        if (hasDestinationOfEmbeddedTransformation != null) {
            if (hasDestinationOfEmbeddedTransformation._equals(aMIREmbeddedTransformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "DestinationOfEmbeddedTransformation"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "DestinationOfEmbeddedTransformation)"));
        }
        // The local reference is set first, then this connection joins the transformation's
        // destination collection through its lazy getter, so both ends name each other.
        hasDestinationOfEmbeddedTransformation = aMIREmbeddedTransformation;
        aMIREmbeddedTransformation.getDestinationStoreConnectionCollection().add(this);
    }

    /**
     * Gets the DestinationOfEmbeddedTransformation.
     * @return Returns the MIREmbeddedTransformation.
     */
    public final MIREmbeddedTransformation getDestinationOfEmbeddedTransformation() {
        // Null when no destination link is set.
        return hasDestinationOfEmbeddedTransformation;
    }

    /**
     * Removes the DestinationOfEmbeddedTransformation.
     * @return Returns True if the DestinationOfEmbeddedTransformation was removed.
     */
    public final boolean removeDestinationOfEmbeddedTransformation() {
        if (hasDestinationOfEmbeddedTransformation != null) {
            // Edits the transformation's destinationStoreConnections field directly and nulls it
            // when it becomes empty, which mirrors the collapse rule used for this class's own
            // collections.
            hasDestinationOfEmbeddedTransformation.destinationStoreConnections.remove(this);
            if (hasDestinationOfEmbeddedTransformation.destinationStoreConnections.isEmpty()) {
                hasDestinationOfEmbeddedTransformation.destinationStoreConnections = null;
            }
            // The local reference is cleared last, after the other end has been updated.
            hasDestinationOfEmbeddedTransformation = null;
            return true;
        }
        return false;
    }

    /**
     * DestinationOfMappingModel - Link.
     */
    protected transient MIRMappingModel hasDestinationOfMappingModel = null;

    /**
     * Sets the end of DestinationOfMappingModel to a MIRMappingModel.
     * @param aMIRMappingModel The MIRMappingModel.
     */
    public final void addDestinationOfMappingModel(MIRMappingModel aMIRMappingModel) {
        // Guards mirror the embedded-transformation destination link: null and self checks, then
        // the single-value rule.
        if (aMIRMappingModel == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "DestinationOfMappingModel"));
        }
        if (aMIRMappingModel._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "DestinationOfMappingModel"));
        }
        // Re-adding the same mapping model and adding a different one fail with different
        // messages, and in both cases the existing link is kept.
        if (hasDestinationOfMappingModel != null) {
            if (hasDestinationOfMappingModel._equals(aMIRMappingModel)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "DestinationOfMappingModel"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "DestinationOfMappingModel)"));
        }
        // Both ends are set together; the mapping model lists this connection in its destination
        // collection.
        hasDestinationOfMappingModel = aMIRMappingModel;
        aMIRMappingModel.getDestinationStoreConnectionCollection().add(this);
    }

    /**
     * Gets the DestinationOfMappingModel.
     * @return Returns the MIRMappingModel.
     */
    public final MIRMappingModel getDestinationOfMappingModel() {
        // Null when no destination mapping model is linked.
        return hasDestinationOfMappingModel;
    }

    /**
     * Removes the DestinationOfMappingModel.
     * @return Returns True if the DestinationOfMappingModel was removed.
     */
    public final boolean removeDestinationOfMappingModel() {
        if (hasDestinationOfMappingModel != null) {
            // Removes this connection from the mapping model's collection and resets that field to
            // null once it is empty.
            hasDestinationOfMappingModel.destinationStoreConnections.remove(this);
            if (hasDestinationOfMappingModel.destinationStoreConnections.isEmpty()) {
                hasDestinationOfMappingModel.destinationStoreConnections = null;
            }
            hasDestinationOfMappingModel = null;
            return true;
        }
        return false;
    }

    /**
     * EmbeddedTransformation - Link.
     */
    protected transient MIREmbeddedTransformation hasEmbeddedTransformation = null;

    /**
     * Sets the end of EmbeddedTransformation to a MIREmbeddedTransformation.
     * @param aMIREmbeddedTransformation The MIREmbeddedTransformation.
     */
    public final void addEmbeddedTransformation(MIREmbeddedTransformation aMIREmbeddedTransformation) {
        // EmbeddedTransformation is one of the two owner links; getParent, getParentCount,
        // _isValidName and _rename all consult it.
        if (aMIREmbeddedTransformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "EmbeddedTransformation"));
        }
        if (aMIREmbeddedTransformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "EmbeddedTransformation"));
        }
        // Only one owning transformation is allowed. Re-adding the current one and adding another
        // throw different messages.
        if (hasEmbeddedTransformation != null) {
            if (hasEmbeddedTransformation._equals(aMIREmbeddedTransformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "EmbeddedTransformation"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "EmbeddedTransformation)"));
        }
        // The name check runs against the transformation's existing store connections and is
        // skipped when it has none. This check is made only for the two owner links, not for the
        // source and destination links.
        if (aMIREmbeddedTransformation.storeConnections != null && !aMIREmbeddedTransformation._allowName(aMIREmbeddedTransformation.storeConnections, this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedTransformation"
                , aMIREmbeddedTransformation.getPath(), "StoreConnection", "Object", this.getName()));
        }
        // Linked only after the name check, so a collision leaves both sides unchanged.
        hasEmbeddedTransformation = aMIREmbeddedTransformation;
        aMIREmbeddedTransformation.getStoreConnectionCollection().add(this);
    }

    /**
     * Gets the EmbeddedTransformation.
     * @return Returns the MIREmbeddedTransformation.
     */
    public final MIREmbeddedTransformation getEmbeddedTransformation() {
        // Null when this connection is not owned by a transformation.
        return hasEmbeddedTransformation;
    }

    /**
     * Removes the EmbeddedTransformation.
     * @return Returns True if the EmbeddedTransformation was removed.
     */
    public final boolean removeEmbeddedTransformation() {
        if (hasEmbeddedTransformation != null) {
            // Updates the transformation's storeConnections directly; an emptied collection
            // becomes null, just as in this class's own remove methods.
            hasEmbeddedTransformation.storeConnections.remove(this);
            if (hasEmbeddedTransformation.storeConnections.isEmpty()) {
                hasEmbeddedTransformation.storeConnections = null;
            }
            // Clearing the reference also means getParent falls through to the model or the
            // superclass.
            hasEmbeddedTransformation = null;
            return true;
        }
        return false;
    }

    /**
     * Model - Link.
     */
    protected transient MIRModel hasModel = null;

    /**
     * Sets the end of Model to a MIRModel.
     * @param aMIRModel The MIRModel.
     */
    public final void addModel(MIRModel aMIRModel) {
        // Model is the second owner link. It is consulted after EmbeddedTransformation in
        // getParent.
        if (aMIRModel == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "Model"));
        }
        if (aMIRModel._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "Model"));
        }
        // At most one model. Remove the current one before linking another.
        if (hasModel != null) {
            if (hasModel._equals(aMIRModel)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "Model"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "Model)"));
        }
        // Checks that this connection's name may live beside the model's other store connections;
        // a model with no store connections accepts any name.
        if (aMIRModel.storeConnections != null && !aMIRModel._allowName(aMIRModel.storeConnections, this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Model"
                , aMIRModel.getPath(), "StoreConnection", "Object", this.getName()));
        }
        // Both ends are set only after the name check succeeds.
        hasModel = aMIRModel;
        aMIRModel.getStoreConnectionCollection().add(this);
    }

    /**
     * Gets the Model.
     * @return Returns the MIRModel.
     */
    public final MIRModel getModel() {
        // Null when no model owns this connection.
        return hasModel;
    }

    /**
     * Removes the Model.
     * @return Returns True if the Model was removed.
     */
    public final boolean removeModel() {
        if (hasModel != null) {
            // Takes this connection out of the model's collection and resets that field to null
            // when it becomes empty.
            hasModel.storeConnections.remove(this);
            if (hasModel.storeConnections.isEmpty()) {
                hasModel.storeConnections = null;
            }
            // Once cleared, getParent no longer returns the model and getParentCount drops by one.
            hasModel = null;
            return true;
        }
        return false;
    }

    /**
     * SourceOfEmbeddedTransformation - Link.
     */
    protected transient MIREmbeddedTransformation hasSourceOfEmbeddedTransformation = null;

    /**
     * Sets the end of SourceOfEmbeddedTransformation to a MIREmbeddedTransformation.
     * @param aMIREmbeddedTransformation The MIREmbeddedTransformation.
     */
    public final void addSourceOfEmbeddedTransformation(MIREmbeddedTransformation aMIREmbeddedTransformation) {
        // Source link to a transformation: single-valued here, listed in the transformation's
        // source collection. Unlike the owner links it has no name check.
        if (aMIREmbeddedTransformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "SourceOfEmbeddedTransformation"));
        }
        if (aMIREmbeddedTransformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "SourceOfEmbeddedTransformation"));
        }
        // Same single-value rule as the other reference links: same object gives CANNOT_ADD_TWICE,
        // a different one gives ALREADY_LINKED.
        if (hasSourceOfEmbeddedTransformation != null) {
            if (hasSourceOfEmbeddedTransformation._equals(aMIREmbeddedTransformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "SourceOfEmbeddedTransformation"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "SourceOfEmbeddedTransformation)"));
        }
        // Sets the local reference, then adds this connection to the transformation's source
        // collection.
        hasSourceOfEmbeddedTransformation = aMIREmbeddedTransformation;
        aMIREmbeddedTransformation.getSourceStoreConnectionCollection().add(this);
    }

    /**
     * Gets the SourceOfEmbeddedTransformation.
     * @return Returns the MIREmbeddedTransformation.
     */
    public final MIREmbeddedTransformation getSourceOfEmbeddedTransformation() {
        // Null when no source transformation is linked.
        return hasSourceOfEmbeddedTransformation;
    }

    /**
     * Removes the SourceOfEmbeddedTransformation.
     * @return Returns True if the SourceOfEmbeddedTransformation was removed.
     */
    public final boolean removeSourceOfEmbeddedTransformation() {
        if (hasSourceOfEmbeddedTransformation != null) {
            // Removes this connection from the transformation's sourceStoreConnections and nulls
            // that field when it is empty.
            hasSourceOfEmbeddedTransformation.sourceStoreConnections.remove(this);
            if (hasSourceOfEmbeddedTransformation.sourceStoreConnections.isEmpty()) {
                hasSourceOfEmbeddedTransformation.sourceStoreConnections = null;
            }
            hasSourceOfEmbeddedTransformation = null;
            return true;
        }
        return false;
    }

    /**
     * SourceOfMappingModel - Link.
     */
    protected transient MIRMappingModel hasSourceOfMappingModel = null;

    /**
     * Sets the end of SourceOfMappingModel to a MIRMappingModel.
     * @param aMIRMappingModel The MIRMappingModel.
     */
    public final void addSourceOfMappingModel(MIRMappingModel aMIRMappingModel) {
        // Source link to a mapping model, with the same guards as the other single-valued links.
        if (aMIRMappingModel == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreConnection", "SourceOfMappingModel"));
        }
        if (aMIRMappingModel._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreConnection", "SourceOfMappingModel"));
        }
        // An existing link must be removed before a different mapping model can be set.
        if (hasSourceOfMappingModel != null) {
            if (hasSourceOfMappingModel._equals(aMIRMappingModel)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreConnection", "SourceOfMappingModel"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "SourceOfMappingModel)"));
        }
        // Both ends are linked together; the mapping model keeps this connection in its source
        // collection.
        hasSourceOfMappingModel = aMIRMappingModel;
        aMIRMappingModel.getSourceStoreConnectionCollection().add(this);
    }

    /**
     * Gets the SourceOfMappingModel.
     * @return Returns the MIRMappingModel.
     */
    public final MIRMappingModel getSourceOfMappingModel() {
        // Null when no source mapping model is linked.
        return hasSourceOfMappingModel;
    }

    /**
     * Removes the SourceOfMappingModel.
     * @return Returns True if the SourceOfMappingModel was removed.
     */
    public final boolean removeSourceOfMappingModel() {
        if (hasSourceOfMappingModel != null) {
            // Updates the mapping model's sourceStoreConnections directly and collapses it to null
            // once it is empty.
            hasSourceOfMappingModel.sourceStoreConnections.remove(this);
            if (hasSourceOfMappingModel.sourceStoreConnections.isEmpty()) {
                hasSourceOfMappingModel.sourceStoreConnections = null;
            }
            hasSourceOfMappingModel = null;
            return true;
        }
        return false;
    }

    /**
     * The MetaClass for this MIRStoreConnection.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Gets the metaclass for describing this class
     * @return The metaclass for this class.
     */
    public static MIRMetaClass staticGetMetaClass() {
        // Built once and cached in the static field; the field's initializer calls this method
        // during class initialization. The parent metaclass comes from MIRSystemPackage, and 216
        // matches getElementType.
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIRSystemPackage.staticGetMetaClass(), (short) 216, "StoreConnection", false);
            // The attribute defaults declared here (0, "" and 0) match the initial values of
            // aStoreType, aConnection and aMatchingRule. StoreType is also tied to the
            // MIRStoreType class.
            new MIRMetaAttribute(metaClass, (short) 339
                , "StoreType"
                , "java.lang.Byte", MIRStoreType.class, new Byte((byte) 0));
            new MIRMetaAttribute(metaClass, (short) 317
                , "Connection"
                , "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 447
                , "MatchingRule"
                , "java.lang.Short", null, new Short((short) 0));
            // The four owned-collection links are declared with false and (byte) 3, and the six
            // single-valued links with true and (byte) 1 or 2.
            new MIRMetaLink(metaClass, (short) 1007
                , "ConnectionClassifier", false, (byte) 3, (short) 328, (short) 1006);
            new MIRMetaLink(metaClass, (short) 939
                , "ConnectionElement", false, (byte) 3, (short) 317, (short) 938);
            new MIRMetaLink(metaClass, (short) 966
                , "ConnectionNamespace", false, (byte) 3, (short) 321, (short) 965);
            new MIRMetaLink(metaClass, (short) 791
                , "ConnectionPackage", false, (byte) 3, (short) 215, (short) 792);
            new MIRMetaLink(metaClass, (short) 952
                , "DestinationOfEmbeddedTransformation", true, (byte) 1, (short) 319, (short) 945);
            new MIRMetaLink(metaClass, (short) 734
                , "DestinationOfMappingModel", true, (byte) 1, (short) 80, (short) 733);
            // The two links declared with (byte) 2, EmbeddedTransformation and Model, are the same
            // two that getParent and _isValidName treat as owners.
            new MIRMetaLink(metaClass, (short) 953
                , "EmbeddedTransformation", true, (byte) 2, (short) 319, (short) 949);
            new MIRMetaLink(metaClass, (short) 784
                , "Model", true, (byte) 2, (short) 218, (short) 783);
            new MIRMetaLink(metaClass, (short) 954
                , "SourceOfEmbeddedTransformation", true, (byte) 1, (short) 319, (short) 948);
            new MIRMetaLink(metaClass, (short) 736
                , "SourceOfMappingModel", true, (byte) 1, (short) 80, (short) 735);
        }
        // Every caller receives the same shared instance.
        return metaClass;
    }

    /**
     * Returns the metaclass for this objects metaClass
     * @return The MIRMetaClass
     */
    @Override
    public MIRMetaClass getMetaClass() {
        // The instance method returns the shared static metaclass, so all store connections report
        // the same metaclass.
        return staticGetMetaClass();
    }

    /*
     * Checks if the name is valid in its container.
     * @return true if the name is valid.
     */
    @Override
    protected boolean _isValidName() {
        // The name must be allowed by each owner's storeConnections collection and by the
        // superclass. For example, if the owning model reports a collision the result is false
        // even when the transformation accepts the name.
        if (hasEmbeddedTransformation != null && !hasEmbeddedTransformation._allowName(hasEmbeddedTransformation.storeConnections, this)) {
            return false;
        }
        if (hasModel != null && !hasModel._allowName(hasModel.storeConnections, this)) {
            return false;
        }
        return super._isValidName();
    }

    /*
     * Renames the object without any validation.
     * @param aName The new name.
     */
    @Override
    protected void _rename(String aName) {
        // Every collection that lists this connection as a member is told of the new name before
        // the superclass changes it. The name-based get lookups in those collections depend on
        // this; skipping one would leave that collection out of step with the object's name.
        if (hasDestinationOfEmbeddedTransformation != null) {
            hasDestinationOfEmbeddedTransformation.destinationStoreConnections.rename(this, aName);
        }
        if (hasDestinationOfMappingModel != null) {
            hasDestinationOfMappingModel.destinationStoreConnections.rename(this, aName);
        }
        // Owner collections are updated in the same pass as the source and destination
        // collections, and each is updated only when its link is set.
        if (hasEmbeddedTransformation != null) {
            hasEmbeddedTransformation.storeConnections.rename(this, aName);
        }
        if (hasModel != null) {
            hasModel.storeConnections.rename(this, aName);
        }
        if (hasSourceOfEmbeddedTransformation != null) {
            hasSourceOfEmbeddedTransformation.sourceStoreConnections.rename(this, aName);
        }
        if (hasSourceOfMappingModel != null) {
            hasSourceOfMappingModel.sourceStoreConnections.rename(this, aName);
        }
        // The superclass rename runs last, after all six possible link collections have been
        // updated.
        super._rename(aName);
    }
}
