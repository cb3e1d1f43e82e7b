/*
 * Shared name-matching core of the connection stitchers: a subclass builds key maps for both sides
 * with byName from listClassifiers and classifiersOf, then calls stitch. stitch indexes supplier
 * classifiers by key and gives each accepted client-supplier pair a child result, with its
 * features matched beneath it. Every client classifier or feature left without a partner goes to
 * unmatched, which flags the root result and logs the connection name and object path.
 */
package MITI.stitching.memory;

import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.util.ObjectCollector;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;

/**
 * The store connection side of the stitchers that match by name: the connection's classifiers
 * (those it holds and those of its connection packages) are matched to the classifiers of the
 * supplier by a key, then their features to the supplier's features by name. Connection objects
 * that match nothing are reported and mark the result with warnings.
 */
public abstract class ConnectionStitcher extends MirStitchableObject<MIRStoreConnection>
{
	protected ConnectionStitcher(MIRStoreConnection connection)
	{
		super(connection);
	}

	/**
	 * The classifiers of the connection, in model order.
	 */
	@SuppressWarnings("unchecked")
	protected List<MIRClassifier> listClassifiers()
	{
		// A linked set keeps first-seen order and drops a classifier met twice, for example one
		// held by the connection that also sits in one of its packages.
		Set<MIRClassifier> ret = new LinkedHashSet<MIRClassifier>();
		for (Iterator<? extends MIRClassifier> it = object.getConnectionClassifierIterator(); it.hasNext();)
			ret.add(it.next());
		for (Iterator<MIRConnectionPackage> it = object.getConnectionPackageIterator(); it.hasNext();)
		{
			MIRConnectionPackage connectionPackage = it.next();
			// The unchecked cast relies on every collected object of element type 75 being a
			// MIRClassifier; any other would fail with ClassCastException when the list is read.
			ret.addAll((Set<MIRClassifier>) (Set<?>) new ObjectCollector<MIRObject>(new short[] { 75 }).collect(connectionPackage));
			for (Iterator<MIRClassifier> c = connectionPackage.getClassifierIterator(); c.hasNext();)
				ret.add(c.next());
		}
		return new ArrayList<MIRClassifier>(ret);
	}

	/**
	 * The classifiers under an object of the supplier, in model order.
	 */
	@SuppressWarnings("unchecked")
	protected static List<MIRClassifier> classifiersOf(MIRObject root)
	{
		return new ArrayList<MIRClassifier>((Set<MIRClassifier>) (Set<?>) new ObjectCollector<MIRObject>(new short[] { 75 }).collect(root));
	}

	/**
	 * The schema of a classifier: the name of its connection package or data package, "" when it
	 * has none.
	 */
	protected static String schemaOf(MIRClassifier classifier)
	{
		MIRConnectionPackage connectionPackage = classifier.getConnectionPackage();
		// A classifier with no connection package link still counts as being in one when its
		// namespace is a connection package; the data package is tried only after both.
		if (connectionPackage == null && classifier.getNamespace() instanceof MIRConnectionPackage)
			connectionPackage = (MIRConnectionPackage) classifier.getNamespace();
		if (connectionPackage != null)
			return connectionPackage.getName();
		MIRDataPackage dataPackage = classifier.getDataPackage();
		return dataPackage == null ? "" : dataPackage.getName();
	}

	/**
	 * Matches the classifiers by key, then their features by name.
	 * 
	 * @param supplierRoot the supplier side of the result's root
	 * @param clientKeys the client classifiers with the key each is matched under
	 * @param supplierKeys the supplier classifiers with their keys
	 * @param caseSensitive whether keys and feature names are compared with their case
	 * @param accept which pairs of equal keys match (null: all)
	 */
	protected StitchingResult stitch(StitchableObject supplierRoot, Map<MIRClassifier, String> clientKeys, Map<MIRClassifier, String> supplierKeys, boolean caseSensitive,
		BiPredicate<MIRClassifier, MIRClassifier> accept)
	{
		StitchingResult result = new StitchingResult(this, supplierRoot);
		Map<String, List<MIRClassifier>> index = new LinkedHashMap<String, List<MIRClassifier>>();
		for (Map.Entry<MIRClassifier, String> e : supplierKeys.entrySet())
		{
			// Without case sensitivity both sides are lowercased, so Orders and ORDERS share the
			// key orders. Suppliers with equal keys are all kept in one list, in map order.
			String key = caseSensitive ? e.getValue() : e.getValue().toLowerCase();
			if (!index.containsKey(key))
				index.put(key, new ArrayList<MIRClassifier>());
			index.get(key).add(e.getKey());
		}
		for (Map.Entry<MIRClassifier, String> e : clientKeys.entrySet())
		{
			List<MIRClassifier> matches = new ArrayList<MIRClassifier>();
			List<MIRClassifier> found = index.get(caseSensitive ? e.getValue() : e.getValue().toLowerCase());
			if (found != null)
			{
				for (MIRClassifier supplier : found)
				{
					// A null accept takes every supplier with the key; otherwise each pair is
					// tested, so one client can match several suppliers or none.
					if (accept == null || accept.test(e.getKey(), supplier))
						matches.add(supplier);
				}
			}
			if (matches.isEmpty())
			{
				// Having no supplier with the key and having no accepted pair both count as
				// unmatched, and the features of such a classifier are then not visited.
				unmatched(result, e.getKey());
				continue;
			}
			for (MIRClassifier supplier : matches)
			{
				// Each accepted pair gets its own child, so a client classifier matched to two
				// suppliers appears twice, with its features stitched under each.
				StitchingResult child = new StitchingResult(new MirStitchableObject<MIRClassifier>(e.getKey()), new MirStitchableObject<MIRClassifier>(supplier));
				result.getChildMatches().add(child);
				stitchFeatures(result, child, e.getKey(), supplier, caseSensitive);
			}
		}
		return result;
	}

	private void stitchFeatures(StitchingResult result, StitchingResult classifierResult, MIRClassifier client, MIRClassifier supplier, boolean caseSensitive)
	{
		for (Iterator<MIRFeature> it = client.getFeatureIterator(); it.hasNext();)
		{
			MIRFeature feature = it.next();
			MIRFeature found = null;
			// The first supplier feature with an equal name wins and the scan stops there, so
			// later duplicates are ignored; each client feature rescans all supplier features.
			for (Iterator<MIRFeature> s = supplier.getFeatureIterator(); s.hasNext() && found == null;)
			{
				MIRFeature candidate = s.next();
				if (caseSensitive ? candidate.getName().equals(feature.getName()) : candidate.getName().equalsIgnoreCase(feature.getName()))
					found = candidate;
			}
			if (found == null)
				unmatched(result, feature);
			else
				classifierResult.getChildMatches().add(new StitchingResult(new MirStitchableObject<MIRFeature>(feature), new MirStitchableObject<MIRFeature>(found)));
		}
	}

	/**
	 * Reports a connection object that matches nothing.
	 */
	protected void unmatched(StitchingResult result, MIRObject clientObject)
	{
		result.setWarnings(true);
		STCHU.WRN_OBJECT_NOT_STITCHED.log(object.getName(), clientObject.getPath());
	}

	/**
	 * Keys of classifiers: their names, mapped by the function.
	 */
	protected static Map<MIRClassifier, String> byName(List<MIRClassifier> classifiers, Function<MIRClassifier, String> key)
	{
		Map<MIRClassifier, String> ret = new LinkedHashMap<MIRClassifier, String>();
		for (MIRClassifier classifier : classifiers)
			ret.put(classifier, key.apply(classifier));
		return ret;
	}
}
