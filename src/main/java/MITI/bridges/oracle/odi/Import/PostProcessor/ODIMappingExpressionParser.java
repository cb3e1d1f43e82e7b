package MITI.bridges.oracle.odi.Import.PostProcessor;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRTransformationDataSet;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Mapping expression parser that resolves ODI element names against the sources of the
 * enclosing feature map
 */
public class ODIMappingExpressionParser
		extends MappingExpressionParser
{
	public ODIMappingExpressionParser(DesignTreeProcessor dtProcessor, int aiParserType, int aiDefaultDbType) {
		super(dtProcessor, aiParserType, aiDefaultDbType);
	}

	class ODINameParts
			extends ElementNameParts
	{
		public ODINameParts(MIRElementNode aoElement) {
			super(aoElement);
		}

		/**
		 * Starts from the element's parent and returns the nearest type 78 ancestor, or null once
		 * the root is passed.
		 */
		private MIRFeatureMap getParentFeatureMap(MIRElementNode aoElement) {
			MIRObject obj = aoElement;

			do {
				obj = obj.getParent();

				if (obj != null && obj.isInstanceOf((short) 78)) {
					return (MIRFeatureMap) obj;
				}
			} while (obj != null);

			return null;
		}

		/**
		 * Owners of the source features. Duplicates collapse, and the set is empty when there are
		 * no sources.
		 */
		private Set<MIRClassifier> getSourceClassifiersOfFeatureMap(MIRFeatureMap aoFeatureMap) {
			Set<MIRClassifier> aoClassifiers = new HashSet<MIRClassifier>();

			for (MIRFeature obj : (SortedSet<MIRFeature>) (SortedSet) aoFeatureMap.getSourceFeatures()) {
				aoClassifiers.add((MIRClassifier) obj.getParent());
			}

			return aoClassifiers;
		}

		public void parse() {
			BLIB.DBG_DEBUG.log("Getting name parts for " + node.getName());

			// Get the full name
			List namePartList = node.getElementNamePartByPosition();

			// Parts are read from last to first, and missing leading parts become "". For example,
			// [SCH, EMP, ID] gives feature ID, classifier EMP, schema SCH, and db and server "".
			// The list must hold at least one part.
			int i = namePartList.size() - 1;

			// Get the last part. This might be a function Name or an attribute.
			String featureName = ((MIRElementNamePart) namePartList.get(i--)).getName();

			// The second last name is the datastore name or an alias.
			String classifierName = i < 0 ? "" : ((MIRElementNamePart) namePartList.get(i--)).getName();

			// The third from last is likely to be an owner
			String schemaName = i < 0 ? "" : ((MIRElementNamePart) namePartList.get(i--)).getName();

			String dbName = i < 0 ? "" : ((MIRElementNamePart) namePartList.get(i--)).getName();
			String serverName = i < 0 ? "" : ((MIRElementNamePart) namePartList.get(i--)).getName();

			// The last part is always taken as the attribute name. The parts before it may name
			// a datastore (with or without schema prefix), an output signature or a table
			// function output; they are resolved below against the source classifiers of the
			// enclosing feature map.

			MIRFeatureMap fm = getParentFeatureMap(this.node);
			MIRClassifierMap parentCM = fm != null ? fm.getClassifierMap() : null;

			// The whole if/else below is this if's single statement. Without a classifier map,
			// nothing is assigned here.
			if (parentCM != null)
				// Table function outputs require special handling
				if (parentCM.getDestinationClassifier().getNativeType().equals("TABLEFUNCTION_OUTPUT")) {
					// Qualify the feature with the classifier name
					this.featureName = classifierName + "." + featureName;
					// For example, classifier "OUT" and feature "C1" give feature "OUT.C1". Schema
					// and db are not assigned on this path.
					this.classifierName = classifierName;
				} else {
					// Check the source classifiers of the feature map

					boolean oFoundClassifer = false;
					boolean oFoundClassiferSchema = false;
					boolean oFoundClassiferSignature = false;
					boolean oFoundClassiferSignatureOwner = false;
					boolean oFoundClassiferFunctionOutput = false;

					// check conditions for correctness of name parts
					if (fm != null) {
						for (MIRClassifier classifier : getSourceClassifiersOfFeatureMap(fm)) {
							String sourceClassifierName = classifier.getName();
							String sourceClassifierNativeType = classifier.getNativeType();

							// Each interpretation sets its own flag, and several may match the
							// same element.
							if (sourceClassifierNativeType.equals("DATASTORE")) {
								// check first source with and without schema name
								if (sourceClassifierName.equals(classifierName)
										&& classifier.getFeature(featureName) != null) {
									oFoundClassifer = true;
								}

								// For example, a source named "SCH.EMP" matches the parts SCH and
								// EMP.
								if (sourceClassifierName.equals(schemaName + "." + classifierName)
										&& classifier.getFeature(featureName) != null) {
									oFoundClassiferSchema = true;
								}
							}

							if (sourceClassifierNativeType.equals("OUTPUTSIGNATURE")) {
								String parentSchemaName = classifier.getParent().getName();

								// Features in signatures are stored qualified as
								// "classifier.feature".
								if (parentSchemaName.equals(schemaName) && classifier.getName()
										.equals(classifierName) && classifier
										.getFeature(classifierName + "." + featureName) != null) {
									oFoundClassiferSignature = true;
									this.featureName = classifierName + "." + featureName;
									this.classifierName = classifierName;
								}

								// Here the classifier part names the signature's parent, and the
								// signature's own name becomes the classifier.
								if (parentSchemaName.equals(classifierName) && classifier
										.getFeature(classifier.getName() + "." + featureName) != null) {
									oFoundClassiferSignatureOwner = true;
									this.featureName = classifier.getName() + "." + featureName;
									this.classifierName = classifier.getName();
								}
							}

							// The match is by parent name only. The feature is not checked.
							if (sourceClassifierNativeType.equals("TABLEFUNCTION_OUTPUT") && classifier.getParent()
									.getName().equals(classifierName)) {
								oFoundClassiferFunctionOutput = true;
								this.featureName = sourceClassifierName + "." + featureName;
								this.classifierName = sourceClassifierName;
							}
						}

						// report ambiguity when more than one interpretation matches
						int ambiguityCount = (oFoundClassifer ? 1 : 0) + (oFoundClassiferSchema ? 1 : 0) + (
								oFoundClassiferSignature ? 1 : 0) + (oFoundClassiferSignatureOwner ? 1 : 0) + (
								oFoundClassiferFunctionOutput ? 1 : 0);

						// Ambiguity is only logged. Priority is then the plain datastore, then the
						// schema-prefixed datastore, then the last signature or function match
						// assigned in the loop.
						if (ambiguityCount > 1) {
							MBI_ODI.MSG_ELEMENT_SOURCE_AMBIGUOUS.log(node.getName());
						}
					}

					// apply the matched interpretation
					if (oFoundClassifer) {
						this.featureName = featureName;
						this.classifierName = classifierName;
						this.schemaName = schemaName;
						this.dbName = dbName;
					}
					// the classifier name has the schema as a prefix
					else if (oFoundClassiferSchema) {
						this.featureName = featureName;
						// The parts shift by one. For example, [DB, SCH, EMP, ID] gives classifier
						// "SCH.EMP", schema "DB" and db "".
						this.classifierName = schemaName + "." + classifierName;
						this.schemaName = dbName;
						this.dbName = serverName;
					} else if (oFoundClassiferSignature || oFoundClassiferSignatureOwner ||
							oFoundClassiferFunctionOutput) {
						// already set while checking the sources - just leave it
					} else {
						// nothing matched - use the name parts as they are
						this.featureName = featureName;
						this.classifierName = classifierName;
						this.schemaName = schemaName;
						this.dbName = dbName;
					}

					// clear schema and database when the original text contains @
					if (node.getOriginalText().contains("@")) {
						this.schemaName = "";
						this.dbName = "";
					}
				}
		}
	}

	protected ElementNameParts getElementNameParts(MIRElementNode aoElement) {
		return new ODINameParts(aoElement);
	}

	/**
	 * Query tables whose names start with # become SEQUENCE.
	 */
	protected void onNewQueryTable(MIRQueryTable queryTable) {
		// This should just change into a sequence
		if (queryTable.getName().startsWith("#")) {
			queryTable.setNativeType("SEQUENCE");
		}
	}

	/**
	 * For names starting with #, callers get null instead of a dataset.
	 */
	@Override
	protected MIRTransformationDataSet retQueryTable(String nodeName) {
		// tables starting with # sign are sequences
		if (nodeName.startsWith("#")) {
			// drop it on the floor. We will not process this
			return null;
		} else {
			return super.retQueryTable(nodeName);
		}
	}
}
