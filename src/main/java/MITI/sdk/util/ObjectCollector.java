package MITI.sdk.util;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

import java.util.Set;
import java.util.TreeSet;

/**
 * Helper class for collecting objects from a tree hierarchy. Can be used as a
 * model filter as well.
 * 
 * 
 * @param <T>
 */
public class ObjectCollector<T extends MIRObject> implements MIR_Object.MIRTraversalOperation
	{
	private Set<T> objects = null;
	private short[] objectTypes = null;

	/**
	 * Creates an object collector with the specified types (includes all child
	 * types) and the specified collection.
	 * 
	 * @param collection
	 * @param objectTypes
	 */
	public ObjectCollector(final Set<T> collection, final short[] objectTypes)
		{
		this.objects = collection;
		this.objectTypes = objectTypes;
		}

	/**
	 * Creates an object collector with the specified types (includes all child
	 * types) collecting into a new sorted set.
	 * 
	 * @param objectTypes
	 */
	public ObjectCollector(final short[] objectTypes)
		{
		// A TreeSet without a comparator orders by natural ordering, so the collected objects must
		// be mutually comparable.
		this(new TreeSet<T>(), objectTypes);
		}

	/**
	 * Method that processes the <code>MIRObject</code> including its children.
	 * 
	 * @param object
	 *            the object to process.
	 */
	public void process(final MIRObject object)
		{
		try
			{
			// A MIRException is dropped here, and whatever was collected before it stays in the
			// set; collect reports it instead.
			object.depthTraversal(this);
			}
		catch (MIRException e)
			{
			// Ignored
			}
		}

	public void post_process(final MIRObject object)
		{
		// Empty method
		}

	public void pre_process(final MIRObject object, final boolean first_visit)
		{
		// Empty method
		}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public boolean traverse(final MIRObject object)
		{
		// A null type array collects every traversed object; otherwise an object is added once, at
		// its first matching type.
		if (objectTypes != null)
			{
			for (short type : objectTypes)
				{
				if (object.isInstanceOf(type))
					{
					objects.add((T) object);
					return true;
					}
				}
			// A non-matching object returns true just like a matching one, so the filter never
			// changes the traversal result.
			return true;
			}
		objects.add((T) object);
		return true;
		}

	/**
	 * Returns the collection of objects traversed.
	 * 
	 * @return the collection.
	 */
	public Set<T> getObjects()
		{
		return this.objects;
		}

	/**
	 * Method to collect objects from the inputed object.
	 * 
	 * @param object
	 *            the <code>MIRObject</code>.
	 * @return the collected objects.
	 */
	public Set<T> collect(final MIRObject object)
		{
		try
			{
			object.depthTraversal(this);
			// The same set is returned every time and is never cleared, so repeated calls add to
			// it.
			return objects;
			}
		catch (MIRException e)
			{
			throw new IllegalArgumentException(e.getMessage(), e);
			}
		}
	}
