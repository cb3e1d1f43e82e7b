/*
 * Turns found dependencies into edits of the model. Control links become control features of the
 * destination's feature map. Data links become source features there and, when they cross
 * classifiers, source classifiers of the enclosing classifier map. Constructing the object runs
 * all passes, so the model is already changed when the constructor returns. getFeatureMap creates
 * missing maps on demand, and addToOwner attaches them.
 */
package MITI.lineage.links;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTaskModel;

/**
 * Writes the lineage that AbstractLineageAugmenter finds into the model itself: a data link adds
 * the source to the feature map of the destination feature (and its classifier to the sources of
 * the classifier map), a control link adds it as a control feature. A destination without a feature map gets one, in the classifier map into its
 * classifier (made when missing). The work is done by the constructor.
 */
public class ModelLineageAugmenter extends AbstractLineageAugmenter
{
	public ModelLineageAugmenter(MIRModel model)
	{
		super(model);
		// run executes inside the constructor, so fields declared by a further subclass are not
		// yet set when its overrides are called.
		run();
	}

	@Override
	protected void addControlLink(MIRFeature destinationFeature, MIRFeature sourceFeature)
	{
		MIRFeatureMap map = getFeatureMap(destinationFeature);
		// A control feature is added once; a destination without a classifier cannot get a map, so
		// its link is dropped.
		if (map != null && !map.containsControlFeature(sourceFeature))
			map.addControlFeature(sourceFeature);
	}

	@Override
	protected void addDataLink(MIRFeature destinationFeature, MIRFeature sourceFeature, boolean passThrough)
	{
		MIRFeatureMap map = getFeatureMap(destinationFeature);
		// A destination that cannot get a map, or already reads this source, is left unchanged, so
		// repeated calls add nothing.
		if (map == null || map.containsSourceFeature(sourceFeature))
			return;
		map.addSourceFeature(sourceFeature);
		MIRClassifierMap classifierMap = map.getClassifierMap();
		MIRClassifier source = sourceFeature.getClassifier();
		// The source classifier joins the classifier map only when it differs from the
		// destination's own classifier and is not there yet.
		if (classifierMap != null && source != null && source != destinationFeature.getClassifier()
				&& !classifierMap.containsSourceClassifier(source))
			classifierMap.addSourceClassifier(source);
	}

	private MIRFeatureMap getFeatureMap(MIRFeature destinationFeature)
	{
		// An existing map is reused, and new objects are made only when it is absent.
		MIRFeatureMap featureMap = destinationFeature.getDestinationOfFeatureMap();
		if (featureMap != null)
			return featureMap;

		MIRClassifier destination = destinationFeature.getClassifier();
		if (destination == null)
			return null;

		MIRClassifierMap classifierMap = destination.getDestinationOfClassifierMap();
		// A classifier map is made only when the classifier has none; later feature maps of the
		// same classifier reuse it.
		if (classifierMap == null)
		{
			classifierMap = new MIRClassifierMap();
			classifierMap.addDestinationClassifier(destination);
			addToOwner(classifierMap, destination);
		}

		featureMap = new MIRFeatureMap();
		featureMap.addDestinationFeature(destinationFeature);
		classifierMap.addFeatureMap(featureMap);
		return featureMap;
	}

	/**
	 * A new classifier map goes to the transformation holding the classifier, else to the
	 * transformation task model, else to the classifier itself.
	 */
	private void addToOwner(MIRClassifierMap classifierMap, MIRClassifier destination)
	{
		// Climbs the parent chain and stops at the first ancestor of type code 79 or 258,
		// whichever is nearer.
		for (MIRObject owner = destination.getParent(); owner != null; owner = owner.getParent())
		{
			if (owner.isInstanceOf((short) 79))
			{
				((MIRTransformation) owner).addClassifierMap(classifierMap);
				return;
			}
			if (owner.isInstanceOf((short) 258))
			{
				((MIRTransformationTaskModel) owner).addClassifierMap(classifierMap);
				return;
			}
		}
		// Reached when no ancestor matches, including when the classifier has no parent.
		destination.addClassifierMap(classifierMap);
	}
}
