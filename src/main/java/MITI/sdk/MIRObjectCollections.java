/*
 * Gives the model classes their link-collection helpers and holds one SDK-wide flag for case in
 * name lookups. Link fields stay null while empty, so get creates a collection only when a caller
 * is about to add to it. The read helpers accept null and hand back copies or empty sets instead.
 * Every set built here is an ObjectSet, whose first() and last() give null rather than throwing
 * when the set is empty.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Helpers of the model classes for their link collections, and the SDK-wide case switch of name
 * lookups.
 */
public class MIRObjectCollections {

	/** Read by every name lookup and collision check when it runs. */
	private static volatile boolean sdkCaseSensitive = true;

	public static void __setSdkCaseSensitive(boolean caseSensitive) {
		sdkCaseSensitive = caseSensitive;
	}

	public static boolean __getSdkCaseSensitive() {
		return sdkCaseSensitive;
	}

	/**
	 * The given collection, or a new one of the given type when it is null.
	 */
	public static <T extends MIRObject> MIRObjectCollection<T> get(MIRObjectCollection<T> collection, MIRSdkCollection.Type type) {
		// The caller must store the result back in its own field, as the getXxxCollection methods
		// of the model classes do. Otherwise each call makes a new empty collection and whatever
		// is added to it is lost.
		return (collection != null) ? collection : new MIRObjectCollection<T>(type);
	}

	/**
	 * A sorted copy of the collection (empty for null), so callers may change the link while they walk it.
	 */
	public static <T extends MIRObject> SortedSet<T> sortedSet(MIRObjectCollection<T> collection) {
		// Without a comparator the TreeSet orders by the elements' natural ordering. Two values
		// that compareTo reports as equal are kept only once in the copy.
		TreeSet<T> set = new ObjectSet<T>();
		if (collection != null) set.addAll(collection.values());
		return set;
	}

	/**
	 * Raw on purpose: callers write cond ? coll.iterator() : MIRObjectCollections.emptySet().iterator()
	 * without a type witness.
	 */
	@SuppressWarnings("rawtypes")
	public static SortedSet emptySet() {
		// The unmodifiable wrapper passes first() and last() on to the ObjectSet, so they still
		// give null here, while any attempt to add throws UnsupportedOperationException.
		return Collections.unmodifiableSortedSet(new ObjectSet());
	}

	/**
	 * The object alone in a sorted set; empty for null.
	 */
	public static <T extends MIRObject> SortedSet<T> singleton(T object) {
		TreeSet<T> set = new ObjectSet<T>();
		if (object != null) set.add(object);
		return set;
	}

	/**
	 * The sets the link getters return: first() and last() of an empty set give null, as their callers test.
	 */
	private static class ObjectSet<T> extends TreeSet<T> {
		private static final long serialVersionUID = 1L;

		public T first() {
			return isEmpty() ? null : super.first();
		}

		public T last() {
			return isEmpty() ? null : super.last();
		}
	}

	public static <T> List<T> emptyList() {
		return Collections.emptyList();
	}

	public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
		Collections.sort(list, comparator);
	}
}
