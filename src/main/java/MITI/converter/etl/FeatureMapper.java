/*
 * Records, for a data flow being built, which feature each copy came from and which copy each
 * original has in each classifier. The two maps are kept in step by getOrAdd. Lookups always
 * resolve a copy to its first original, so copies of copies never form chains. getOrAdd makes the
 * copy, places it last in the classifier and registers it, while copyFeature is the hook a
 * subclass overrides to choose what is copied.
 */
package MITI.converter.etl;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.util.log.MIRLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps track of the copies made of features while a data flow is built or rebuilt: each copy
 * knows its original, and each original has at most one copy per classifier. A copy of a copy
 * counts as a copy of the first original.
 */
public class FeatureMapper
{
	protected MIRLogger logger;
	/**
	 * Copy to original. Entries are added only by getOrAdd, and the value is always a root
	 * original.
	 */
	private final Map<MIRFeature, MIRFeature> originals = new HashMap<MIRFeature, MIRFeature>();
	/**
	 * Root original to its copies, keyed by the classifier that holds each copy.
	 */
	private final Map<MIRFeature, Map<MIRClassifier, MIRFeature>> copies = new HashMap<MIRFeature, Map<MIRClassifier, MIRFeature>>();

	public FeatureMapper(MIRLogger logger)
	{
		this.logger = logger;
	}

	/**
	 * The original of a copy; a feature that is no copy is its own original.
	 */
	public MIRFeature getOriginalFeatureFromCopy(MIRFeature copy)
	{
		MIRFeature original = originals.get(copy);
		return original == null ? copy : original;
	}

	/**
	 * The copy of original in classifier (the original itself when it lies there), or null.
	 */
	public MIRFeature getCopyOfOriginalFeature(MIRClassifier classifier, MIRFeature original)
	{
		if (original == null || classifier == null)
			return null;
		original = getOriginalFeatureFromCopy(original);
		// A feature asked for in its own classifier is returned as its own copy, so no duplicate
		// is made there.
		if (original.getClassifier() == classifier)
			return original;
		Map<MIRClassifier, MIRFeature> byClassifier = copies.get(original);
		return byClassifier == null ? null : byClassifier.get(classifier);
	}

	/**
	 * The copy of the feature's original in classifier, made (with copyFeature) when missing.
	 */
	public MIRFeature getOrAdd(MIRFeature feature, MIRClassifier classifier)
	{
		if (feature == null || classifier == null)
			return null;

		MIRFeature original = getOriginalFeatureFromCopy(feature);
		MIRFeature copy = getCopyOfOriginalFeature(classifier, original);
		if (copy != null)
			return copy;

		// Originals passing isInstanceOf(84) are copied as an MIRCondition; all others are copied
		// as an MIRTransformationDataAttribute.
		copy = original.isInstanceOf((short) 84) ? new MIRCondition() : new MIRTransformationDataAttribute();
		copy = copyFeature(original, copy);
		// The position is the feature count before the add, so the copy goes last. Example: in a
		// classifier with three features, the copy gets position 3.
		copy.setPosition((short) classifier.getFeatureCount());
		classifier.addFeatureUniqueName(copy, '_');

		// Both maps are updated so that later lookups from either direction find this copy.
		originals.put(copy, original);
		Map<MIRClassifier, MIRFeature> byClassifier = copies.get(original);
		if (byClassifier == null)
		{
			byClassifier = new HashMap<MIRClassifier, MIRFeature>();
			copies.put(original, byClassifier);
		}
		byClassifier.put(classifier, copy);
		return copy;
	}

	/**
	 * Fills the new feature from the original (its name, description and type, shared) and
	 * returns it.
	 */
	protected MIRFeature copyFeature(MIRFeature sourceFeature, MIRFeature targetFeature)
	{
		targetFeature.setName(sourceFeature.getName());
		targetFeature.setPhysicalName(sourceFeature.getPhysicalName());
		targetFeature.setDescription(sourceFeature.getDescription());
		if (sourceFeature.getType() != null)
			targetFeature.addType(sourceFeature.getType());
		return targetFeature;
	}
}
