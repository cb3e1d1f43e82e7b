/*
 * Runs the relational reverse engineering of a ROLAP store model in place: each collected
 * classifier is handed, with its design package, to the dimensional parser, and only after all of
 * them are done are the SQL view associations derived.
 */
package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.bridges.bridgelib.parsers.DimensionalParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * Reverse engineering of a ROLAP model into the relational model it stands on.
 */
public class MIRRolapLib {

	public MIRRolapLib() {
	}

	/**
	 * Finds, in place, the tables and views of a ROLAP store model and the connections to the
	 * tables it lacks: the SQL of each dimension and data set is parsed into its source tables and
	 * columns (classes are created for the tables the model lacks), then the associations of the
	 * SQL views are derived from their SQL.
	 */
	public void reverseEngineerROLAPModel(MIRStoreModel model, MIRLogger logger) throws MIRException {
		ObjectCollector<MIRClassifier> collector = new ObjectCollector<MIRClassifier>(new short[] { 87, 106 });
		model.depthTraversal(collector);
		// The collected objects are copied into a list because processing a dimension may add
		// classes to the model while the loop runs.
		for (MIRClassifier classifier : new ArrayList<MIRClassifier>(collector.getObjects())) {
			MIRNamespace namespace = classifier.getNamespace();
			MIRDesignPackage designPackage = namespace instanceof MIRDesignPackage ? (MIRDesignPackage) namespace : null;
			// The design package is null when the classifier's namespace is not a
			// MIRDesignPackage.
			DimensionalParser.processDimension(logger, model, classifier, null, true, 0, 0, designPackage);
		}
		// This runs with class creation on and both column creation and replace off, so views that
		// already have associations are left as they are.
		SQLViewParser.processSqlViewAssociations(logger, model, true, false, false, 0, 0);
	}
}
