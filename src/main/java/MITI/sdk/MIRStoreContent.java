/*
 * Links a store content to at most one directory structure model and to any number of connections
 * that name it as their supplier, keeping both ends of each link in step. Adding a model sets this
 * object's field and then adds it to the model's collection; removing clears both and sets the
 * model's collection to null once it empties, so null there means no members. The model also
 * serves as this object's parent, and names are checked against its other store contents when
 * linking, validating or renaming. The supplier collection is created lazily and likewise reset to
 * null when emptied.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRStoreContent extends MIRContent
{
	public MIRStoreContent() { }
	public MIRStoreContent(MIRStoreContent rOther) { setFrom(rOther); }
	public Object clone() { return new MIRStoreContent(this); }
	public short getElementType() { return 295; }

	public MIRObject getParent()
	{
		// A linked directory structure model takes precedence over whatever parent the superclass
		// reports.
		if (hasConnectionOfDirectoryStructureModel != null) return hasConnectionOfDirectoryStructureModel;
		return super.getParent();
	}

	public int getParentCount()
	{
		// The model link adds one to the superclass count, e.g. a linked model plus one superclass
		// parent gives 2.
		return (hasConnectionOfDirectoryStructureModel != null ? 1 : 0)
			+ super.getParentCount();
	}

	/**
	 * Indicates a connectionOfDirectoryStructureModel of this store content.
	 * Cardinality: 0..1 (0 - 1)
	 */
	protected transient MIRDirectoryStructureModel hasConnectionOfDirectoryStructureModel = null;
	/**
	 * Adds a connectionOfDirectoryStructureModel to this store content.
	 * @throws IllegalArgumentException if the new connectionOfDirectoryStructureModel is
	 * null, equal this store content, or this store content already
	 * has a connectionOfDirectoryStructureModel
	 */
	public final void addConnectionOfDirectoryStructureModel(MIRDirectoryStructureModel nParent)
	{
		if (nParent == null)
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(
							"StoreContent", "ConnectionOfDirectoryStructureModel"));
		if (nParent._equals(this))
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(
							"StoreContent", "ConnectionOfDirectoryStructureModel"));
		// Relinking is refused: the same model gives the "twice" message, while a different model
		// gives the "already linked" message.
		if (hasConnectionOfDirectoryStructureModel != null)
		{
			if (hasConnectionOfDirectoryStructureModel._equals(nParent))
				throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_TWICE.getMessage(
							"StoreContent", "ConnectionOfDirectoryStructureModel"));
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(
							"StoreContent", "ConnectionOfDirectoryStructureModel)"));
		}
		// A null collection on the model means it holds no store contents yet, so the name check
		// only runs when the collection exists.
		if (nParent.connectionStoreContents != null && !nParent._allowName(nParent.connectionStoreContents, this))
		{
			throw new IllegalArgumentException(
					MIRSDK.NAME_COLLISION.getMessage(
							"DirectoryStructureModel", nParent.getPath(),
							"ConnectionStoreContent", "Object", getName()));
		}
		// The field is set first and then the model's collection is obtained through its getter
		// and given this object, so each side sees the other.
		hasConnectionOfDirectoryStructureModel = nParent;
		nParent.getConnectionStoreContentCollection().add(this);
	}
	/** Gets the connectionOfDirectoryStructureModel of this store content. */
	public final MIRDirectoryStructureModel getConnectionOfDirectoryStructureModel()
	{
		return hasConnectionOfDirectoryStructureModel;
	}
	/** Removes the connectionOfDirectoryStructureModel of this store content. */
	public final boolean removeConnectionOfDirectoryStructureModel()
	{
		if (hasConnectionOfDirectoryStructureModel != null)
		{
			// Emptied collections are set back to null, matching the null test that
			// addConnectionOfDirectoryStructureModel makes before checking names.
			hasConnectionOfDirectoryStructureModel.connectionStoreContents.remove(this);
			if (hasConnectionOfDirectoryStructureModel.connectionStoreContents.isEmpty())
			{
				hasConnectionOfDirectoryStructureModel.connectionStoreContents = null;
			}
			hasConnectionOfDirectoryStructureModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Connections that have this store content as their supplier.
	 * Cardinality: *(0 - n)
	 */
	protected transient MIRObjectCollection<MIRConnection> supplierOfConnections = null;

	/** INTERNAL USE ONLY!!! Gets the MIRObjectCollection. */
	protected MIRObjectCollection<MIRConnection> getSupplierOfConnectionCollection()
	{
		// The current field is passed in and the result stored back, so the first call may create
		// the collection and later calls reuse it.
		supplierOfConnections = MIRObjectCollections.get(supplierOfConnections, MIRSdkCollection.Type.OBJECT);
		return supplierOfConnections;
	}

	/**
	 * Returns all supplierOfConnections.
	 */
	public SortedSet<MIRConnection> getSupplierOfConnections()
	{
		// The field may be null here; the helper is handed it as is.
		return MIRObjectCollections.sortedSet(supplierOfConnections);
	}
	/**
	 * Adds a supplierOfConnection to this store content.
	 * @throws IllegalArgumentException if the new supplierOfConnection is null, equal this store content,
	 * already has a supplier store content or is already contained
	 */
	public final void addSupplierOfConnection(MIRConnection nChild)
	{
		if (nChild == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StoreContent", "SupplierOfConnection"));
		if (nChild._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StoreContent", "SupplierOfConnection"));
		// A connection has at most one supplier store content, and because adding sets that
		// back-reference, a connection already in this collection is normally rejected here with
		// the "already linked" message.
		if (nChild.hasSupplierStoreContent != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Connection", "SupplierStoreContent"));
		if (supplierOfConnections != null)
		{
			if (supplierOfConnections.contains(nChild))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StoreContent", "SupplierOfConnection"));
		}
		// The connection goes into the collection before its back-reference is set to this store
		// content.
		getSupplierOfConnectionCollection().add(nChild);
		nChild.hasSupplierStoreContent = this;
	}
	/** @return number of supplierOfConnections. */
	public final int getSupplierOfConnectionCount()
	{
		// A null collection counts as zero connections.
		if (supplierOfConnections != null) return supplierOfConnections.size();
		return 0;
	}
	/** @return true, if contains supplierOfConnection. */
	public final boolean containsSupplierOfConnection(MIRConnection rChild)
	{
		if (rChild == null || supplierOfConnections == null) return false;
		return supplierOfConnections.contains(rChild);
	}
	/** Gets the supplierOfConnection. */
	public final MIRConnection getSupplierOfConnection(String nName)
	{
		if (supplierOfConnections != null)
		{
			// Lookup is by name within this object's supplier connections.
			return supplierOfConnections.get(nName);
		}
		else
		{
			return null;
		}
	}
	/** Gets the iterator for supplierOfConnections. */
	public final Iterator<MIRConnection> getSupplierOfConnectionIterator()
	{
		if (supplierOfConnections != null)
		{
			return supplierOfConnections.iterator();
		}
		else
		{
			// An empty iterator is returned rather than null, so callers can loop without a null
			// test.
			return MIRObjectCollections.<MIRConnection>emptySet().iterator();
		}
	}
	/** Removes a supplierOfConnection from this store content. */
	public final boolean removeSupplierOfConnection(MIRConnection rChild)
	{
		if (rChild == null || supplierOfConnections == null)
		{
			return false;
		}
		// The back-reference is cleared only if the connection was actually in this collection, so
		// a connection supplied by another store content is left alone.
		if (supplierOfConnections.remove(rChild))
		{
			rChild.hasSupplierStoreContent = null;
			if (supplierOfConnections.isEmpty())
			{
				supplierOfConnections = null;
			}
			return true;
		}
		return false;
	}
	/** Removes all supplierOfConnections from this store content. */
	public final void removeSupplierOfConnections()
	{
		if (supplierOfConnections != null)
		{
			// Back-references are cleared while iterating and the whole collection is dropped
			// afterwards, so nothing is removed during iteration.
			for (Iterator rIterator = supplierOfConnections.iterator(); rIterator.hasNext();)
			{
				((MIRConnection)rIterator.next()).hasSupplierStoreContent = null;
			}
			supplierOfConnections = null;
		}
	}

	/**
	 * The static initializer builds the metaclass when the class loads, and the null test inside
	 * keeps it from being built again.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// The MIRContent metaclass is passed as the parent, so the metadata chains up the
			// class hierarchy.
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(),
									  (short)295, "StoreContent", false);
			new MIRMetaLink(metaClass, (short)892,
							"ConnectionOfDirectoryStructureModel", true,
							(byte)2,
							(short)286,
							(short)888);
			new MIRMetaLink(metaClass, (short)914,
							"SupplierOfConnection", false,
							(byte)1,
							(short)213,
							(short)912);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}


	protected boolean _isValidName()
	{
		if (hasConnectionOfDirectoryStructureModel != null)
		{
			// The name is invalid if the model would reject it among its store contents; otherwise
			// the superclass rules decide.
			if (!hasConnectionOfDirectoryStructureModel._allowName(hasConnectionOfDirectoryStructureModel.connectionStoreContents, this)) return false;
		}
		return super._isValidName();
	}

	protected void _rename(String nPath)
	{
		if (hasConnectionOfDirectoryStructureModel != null)
		{
			// The model's collection is told of the new path first, then the superclass applies
			// the rename.
			hasConnectionOfDirectoryStructureModel.connectionStoreContents.rename(this, nPath);
		}
		super._rename(nPath);
	}
}
