package MITI.bridges.Talend.Export;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Preprocessing of the flows of mappings that come from Informatica PowerCenter: the
 * transformations whose logic lives outside the mapping (procedures, custom and XML
 * transformations) keep only their column flow in the job, and the user gets a note to check
 * them. The ports that go round a connected lookup are passed through it.
 */
public class InformaticaFlowPreprocessor {

	/**
	 * Native types must match these names exactly, case included; any other type gets no warning.
	 */
	private static final Set<String> EXTERNAL_LOGIC = new HashSet<String>(Arrays.asList("Stored Procedure",
			"External Procedure", "Custom Transformation", "XML Parser", "XML Generator", "HTTP Transformation",
			"SQL Transformation"));

	/**
	 * Changes a transformation task model in place before export. Every transformation whose
	 * native type is in the fixed list of externally implemented kinds produces a user warning.
	 * Every lookup is rewired: a port that goes round it is cloned into the lookup's input and
	 * output data sets, the original is linked to the input copy and the input copy to the output
	 * copy, and the downstream feature maps are redirected to the output copy.
	 */
	public void preprocessFlow(MIRTransformationTaskModel model) {
		for (MIRTransformation transformation : model.getTransformations()) {
			if (EXTERNAL_LOGIC.contains(transformation.getNativeType())) {
				UserNotes.noteWarn("The logic of the " + transformation.getNativeType()
						+ " is not exported; only its column flow is. Check the component.", transformation);
			}
			// A lookup can also carry external logic; it then gets both the warning and the
			// rewiring.
			if (transformation instanceof MIRLookupTransformation) {
				passThroughLookup((MIRLookupTransformation) transformation);
			}
		}
	}

	/**
	 * A connected lookup of PowerCenter hands on only its return ports: the next transformation
	 * reads the other ports straight from the data set that feeds the lookup. Those ports are
	 * copied into the lookup's input and output, as a tMap passes its main row on, and read from
	 * there, so that the reader has one source.
	 */
	private void passThroughLookup(MIRLookupTransformation lookup) {
		MIRTransformationDataSet input = lookup.getControlTransformationDataSet();
		// With no control data set, or no classifier map feeding it, there is nothing to route
		// through, so the lookup is left as it is.
		MIRClassifierMap feed = input == null ? null : input.getDestinationOfClassifierMap();
		if (feed == null) {
			return;
		}
		for (MIRTransformationDataSet output : lookup.getOutputTransformationDataSets()) {
			// Each output data set gets its own copies. Within one output, a port read by several
			// feature maps is cloned only once, and all of them share that clone.
			Map<MIRFeature, MIRFeature> copies = new HashMap<MIRFeature, MIRFeature>();
			for (MIRClassifierMap reading : output.getSourceOfClassifierMaps()) {
				// The loop walks a copy of the list because the body removes sources from the same
				// map.
				for (MIRClassifier bypass : new ArrayList<MIRClassifier>(reading.getSourceClassifiers())) {
					// A source counts as bypassing only if it also feeds the lookup's input; the
					// reading map's other sources stay untouched.
					if (!feed.containsSourceClassifier(bypass)) {
						continue;
					}
					for (MIRFeatureMap featureMap : reading.getFeatureMaps()) {
						// This also walks a copy, since the port is swapped out of this feature
						// map inside the loop.
						for (MIRFeature port : new ArrayList<MIRFeature>(featureMap.getSourceFeatures())) {
							// A feature map can mix ports from several classifiers, and only ports
							// of the bypassing classifier are redirected.
							if (port.getClassifier() != bypass) {
								continue;
							}
							MIRFeature copy = copies.get(port);
							if (copy == null) {
								MIRFeature passed = BridgeUtils.clone(port);
								// Each clone is added under a name kept unique within its data
								// set, with '_' passed for that.
								input.addFeatureUniqueName(passed, '_');
								// Linking the original port to the input clone through the feed
								// map makes the lookup receive the port. The output clone is then
								// linked from the input clone without a classifier map.
								DesignTreeProcessor.linkAttributes(port, passed, feed);
								copy = BridgeUtils.clone(port);
								output.addFeatureUniqueName(copy, '_');
								DesignTreeProcessor.linkAttributes(passed, copy, null);
								copies.put(port, copy);
							}
							// The downstream feature now reads the output clone rather than the
							// bypassing port.
							featureMap.removeSourceFeature(port);
							featureMap.addSourceFeature(copy);
						}
					}
					// Once all of its ports are redirected, the bypassing classifier is dropped as
					// a source, leaving the lookup's output as the reader's only source for them.
					reading.removeSourceClassifier(bypass);
				}
			}
		}
	}
}
