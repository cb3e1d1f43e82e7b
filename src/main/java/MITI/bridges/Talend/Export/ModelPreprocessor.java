/*
 * Reshapes a transformation task model before Talend export by rewriting its graph of
 * transformations, data sets, classifier maps and feature maps. preProcess runs a fixed series of
 * passes on one model, and each pass reads the graph as the earlier ones left it, so their order
 * matters. The passes prune unconnected reader and writer columns, replace sequence generators
 * with expressions and merge paired file writer/reader stages. They then add splitters where a
 * data set feeds several consumers and insert expression transformations wherever adjacent schemas
 * differ by position, name or export type. Most passes first collect the maps to change, then
 * detach each one and route data through a newly created transformation.
 */
package MITI.bridges.Talend.Export;

import MITI.MIRException;
import MITI.bridges.Talend.Export.Components.ExportRules;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSequenceGeneratorTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds no fields, so one instance can preprocess any number of models; every pass gets the model
 * as a parameter and writes warnings through UserNotes.
 */
public class ModelPreprocessor {

	/**
	 * Registers the model with UserNotes before any pass runs, so warnings raised by the passes
	 * are tied to it; an exception from any pass is logged and rethrown unchanged, leaving the
	 * model partly processed.
	 */
	public void preProcess(MIRTransformationTaskModel model) throws Exception {
		UserNotes.setCurrentModel(model);
		BLIB.DBG_DEBUG.log("Pre Processing " + model.getName());
		try {
			// Unconnected reader output and writer input columns go first, so the later
			// position-based schema comparisons do not count them.
			removeUnusedReaderOutputFeatures(model);
			removeUnusedWriterOutputFeatures(model);
			// Sequence generators are replaced by expressions before the flow preprocessor and the
			// alignment passes walk the graph.
			processSequenceGenerators(model);

			new InformaticaFlowPreprocessor().preprocessFlow(model);

			// File writer/reader pairs are merged before splitting and alignment, so those passes
			// see the reconnected consumers rather than the removed readers.
			processFileStages(model);
			createSplitter(model);
			alignSchemaBeforeWriter(model);
			alignSchemaAfterReader(model);
			// Runs after the reader and writer alignment, so it also inspects the model-level
			// classifier maps that those passes created.
			processClassifierMaps(model);

			processSortTransformation(model);
			processUpdateStrategies(model);
			
			// Runs last, so transformations added by earlier passes, which carry no stage
			// coordinates, can take positions from their neighbours.
			createMissingCoordinatesDataStage(model);
		} catch (Exception e) {
			BLIB.DBG_DEBUG.log(e, "Failed to preprocess model " + e);
			throw e;
		}
	}

	/**
	 * 
	 * When we can't find StageXPos and StageYPos and there are connected stages populated,
	 * then we need to calculate an average of input and output stages positions,
	 * from that found result stage coordinates
	 */
	@SuppressWarnings("unchecked")
	private void createMissingCoordinatesDataStage(MIRTransformationTaskModel model) {
		SortedSet<MIRTransformation> transformations = model.getTransformations();
		for (MIRTransformation currentStage : transformations) {
			MIRPropertyValue stageXPos = currentStage.getPropertyValue("StageXPos");
			MIRPropertyValue stageYPos = currentStage.getPropertyValue("StageYPos");
			// Only a stage lacking both coordinates is filled; a stage with just one of them is
			// left as it is.
			if ((stageXPos == null) && (stageYPos == null)) {
				//1. Get Input Stages
				Set<MIRTransformation> inputStages = new HashSet<MIRTransformation>();
				// Upstream stages are the transformations that own the source classifiers of the
				// single map feeding each input data set; the set drops duplicates when several
				// inputs come from one stage.
				SortedSet<MIRTransformationDataSet> inputTrds = currentStage.getInputTransformationDataSets();
				for(Iterator<MIRTransformationDataSet> it = inputTrds.iterator(); it.hasNext();) {
					MIRTransformationDataSet trds = it.next();
					MIRClassifierMap classifierMap = trds.getDestinationOfClassifierMap();
					if (classifierMap != null) {
						SortedSet<MIRClassifier> trdsClassifiers = classifierMap.getSourceClassifiers();
						for(Iterator<MIRClassifier> itt = trdsClassifiers.iterator(); itt.hasNext();) {
							MIRClassifier outputClassifier = itt.next();
							if (outputClassifier.getParent() != null) {
								if (outputClassifier.getParent() instanceof MIRTransformation) {
									inputStages.add((MIRTransformation)outputClassifier.getParent());
								}
							}
						}
					}
				}
				//2. Get Output Stages
				Set<MIRTransformation> outputStages = new HashSet<MIRTransformation>();
				SortedSet<MIRTransformationDataSet> outputTrds = currentStage.getOutputTransformationDataSets();
				for(MIRTransformationDataSet trds : outputTrds) {
					// Downstream stages are the transformations that own the destination of every
					// map leaving each output data set.
					SortedSet<MIRClassifierMap> classifierMaps = trds.getSourceOfClassifierMaps();
					for(MIRClassifierMap classifierMap : classifierMaps) {
						MIRClassifier inputClassifier = classifierMap.getDestinationClassifier();
						if (inputClassifier != null) {
							if (inputClassifier.getParent() != null) {
								if (inputClassifier.getParent() instanceof MIRTransformation) {
									outputStages.add((MIRTransformation)inputClassifier.getParent());
								}
							}
						}
					}
				}
				//3. Get the inputStagesAverage XPos & YPos
				int inputStagesAverageXPos = 0;
				int inputStagesAverageYPos = 0;
				for(MIRTransformation inputStage : inputStages) {
					MIRPropertyValue inputStageStageXPos = inputStage.getPropertyValue("StageXPos");
					MIRPropertyValue inputStageStageYPos = inputStage.getPropertyValue("StageYPos");
					// One neighbour lacking either coordinate resets that side's sums to 0 and
					// stops the loop, which later forces the result to (0,0); a non-numeric value
					// makes Integer.parseInt throw, and the exception leaves preProcess.
					if ((inputStageStageXPos != null) && (inputStageStageYPos != null)) {
						inputStagesAverageXPos += Integer.parseInt(inputStageStageXPos.getValue());
						inputStagesAverageYPos += Integer.parseInt(inputStageStageYPos.getValue());
					} else {
						inputStagesAverageXPos = 0;
						inputStagesAverageYPos = 0;
						break;
					}
				}
				
				// The size check avoids division by zero when there are no neighbours. Integer
				// division truncates, so x values 100 and 201 average to 150.
				if (inputStages.size() > 0) {
					inputStagesAverageXPos /= inputStages.size();
					inputStagesAverageYPos /= inputStages.size();
				}
				
				//4. Get the outputStagesAverage XPos & YPos
				int outputStagesAverageXPos = 0;
				int outputStagesAverageYPos = 0;
				for(MIRTransformation outputStage : outputStages) {
					MIRPropertyValue outputStageStageXPos = outputStage.getPropertyValue("StageXPos");
					MIRPropertyValue outputStageStageYPos = outputStage.getPropertyValue("StageYPos");
					if ((outputStageStageXPos != null) && (outputStageStageYPos != null)) {
						outputStagesAverageXPos += Integer.parseInt(outputStageStageXPos.getValue());
						outputStagesAverageYPos += Integer.parseInt(outputStageStageYPos.getValue());
					} else {
						outputStagesAverageXPos = 0;
						outputStagesAverageYPos = 0;
						break;
					}
				}
				
				if (outputStages.size() > 0) {
					outputStagesAverageXPos /= outputStages.size();
					outputStagesAverageYPos /= outputStages.size();
				}
				
				//5. Get the Average of the input and output Stages Poistions
				int dataStageXPos = 0;
				int dataStageYPos = 0;
				// Both sides must have non-zero averages; otherwise the stage gets (0,0). Example:
				// inputs at (100,200) and (300,400) average (200,300), outputs average (400,100),
				// so the stage lands at (300,200).
				if ((inputStagesAverageXPos != 0) && (inputStagesAverageYPos != 0) && (outputStagesAverageXPos != 0) && (outputStagesAverageYPos != 0)) {
					dataStageXPos = (inputStagesAverageXPos + outputStagesAverageXPos) / 2;
					dataStageYPos = (inputStagesAverageYPos + outputStagesAverageYPos) / 2;
				} 
				
				// Stored as decimal strings, the same form the loop reads with Integer.parseInt;
				// stages visited later in the sorted loop can therefore use these new coordinates
				// as neighbour positions.
				MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, (short) 79, "StageXPos", (byte)2, "USER", "", "SQL_CHAR", true), Integer.toString(dataStageXPos), currentStage);
				MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, (short) 79, "StageYPos", (byte)2, "USER", "", "SQL_CHAR", true), Integer.toString(dataStageYPos), currentStage);
			}
		}
	}
	
	/**
	 * Checks each collected writer whose input data set is fed by a map with exactly one source.
	 * If that source's features do not feed the writer's input features position by position, the
	 * map is queued, and an expression is inserted for it after the scan, so the scan sees an
	 * unchanged graph.
	 */
	private void alignSchemaBeforeWriter(MIRTransformationTaskModel model) {
		Set<MIRWriterTransformation> writerCollector = new ObjectCollector<MIRWriterTransformation>(
				new short[] { 260 }).collect(model);

		List<MIRClassifierMap> alignmentMaps = new ArrayList<MIRClassifierMap>();
		for (MIRWriterTransformation writer : writerCollector) {
			boolean needAlign = false;
			MIRClassifier inputTrds = writer.getInputTransformationDataSet();
			MIRClassifierMap invotingClassifierMap = inputTrds
					.getDestinationOfClassifierMap();

			if (invotingClassifierMap != null) {
				if (invotingClassifierMap.getSourceClassifierCount() > 1) {
				}

				if (invotingClassifierMap.getSourceClassifierCount() == 1) {
					List<MIRFeature> outputTrdsFeatures = invotingClassifierMap
							.getSourceClassifiers().first()
							.getFeatureByPosition();
					List<MIRFeature> input_Trds_Features = inputTrds
							.getFeatureByPosition();
					// Compares first by position order; the code falls back to the source's
					// getFeatures order only when the positional check finds no mismatch.
					needAlign = schemaAlignNeeded(outputTrdsFeatures,
							input_Trds_Features);
					// A mismatch in the second ordering also triggers alignment, so a pair counts
					// as aligned only when both orderings line up with the input positions.
					if (!needAlign) {
						outputTrdsFeatures = new ArrayList<MIRFeature>(invotingClassifierMap
								.getSourceClassifiers().first().getFeatures());
						needAlign = schemaAlignNeeded(outputTrdsFeatures,
								input_Trds_Features);
					}

					if (needAlign) {
						alignmentMaps.add(invotingClassifierMap);
					}
				}
			}
		}

		for (MIRClassifierMap alignmentMap : alignmentMaps) {
			MIRExpressionTransformation expression = createExpression(alignmentMap,
					model);
			if (expression != null) {
				expression
						.setDescription("This component created automatically to align schema by position between nearby components ");
				// Unlike the reader-side pass, this expression is registered with ExportRules for
				// positional export.
				ExportRules.putExpressionToExportPositionally(expression);
			}
		}
	}

	/**
	 * Prunes the output data set of every collected reader through removeUnusedFeatures.
	 */
	private void removeUnusedReaderOutputFeatures(MIRTransformationTaskModel model) {
		ObjectCollector<MIRReaderTransformation> transformationReaderCollector = new ObjectCollector<MIRReaderTransformation>(
				new short[] { 251 });
		Set<MIRReaderTransformation> readerTrdsCollection = transformationReaderCollector
				.collect(model);
		for (MIRReaderTransformation reader : readerTrdsCollection) {
			MIRTransformationDataSet output_trds=reader.getOutputTransformationDataSet();
			removeUnusedFeatures(output_trds);
		}
	}
	
	/**
	 * Prunes the input data set of every collected writer the same way.
	 */
	private void removeUnusedWriterOutputFeatures(MIRTransformationTaskModel model) {
		ObjectCollector<MIRWriterTransformation> transformationWriterCollector = new ObjectCollector<MIRWriterTransformation>(
				new short[] { 260 });
		Set<MIRWriterTransformation> writerTrdsCollection = transformationWriterCollector
				.collect(model);
		for (MIRWriterTransformation writer : writerTrdsCollection) {
			MIRTransformationDataSet inputtrds = writer.getInputTransformationDataSet();
			removeUnusedFeatures(inputtrds);
		}
	}

	/**
	 * A feature is unused when it is the source of no feature map and the destination of none;
	 * such features are gathered first and deleted afterwards, so the loop over getFeatures is not
	 * changed while it runs.
	 */
	private void removeUnusedFeatures(MIRClassifier trds) {
		MIRObject obj = (MIRObject) trds.getParent();
		List<MIRFeature> featuresToDelete = new ArrayList<MIRFeature>();
		for (MIRFeature feature : trds.getFeatures()) {
			if (feature.getSourceOfFeatureMapCount() == 0 &&
				feature.getDestinationOfFeatureMap()==null){
				featuresToDelete.add(feature);
			}
		}
		
		for (MIRFeature feature : featuresToDelete) {
			// The warning is attached to the data set's parent object, so the user sees which
			// component lost the column.
			UserNotes.noteWarn("'" + feature.getName() + "' column is not connected and has been removed.", obj);
			// Detaches the feature from its classifier before deleting it.
			feature.removeClassifier();
			feature.delete();
		}
	}

	/**
	 * Walks both collections in step and reports a mismatch as soon as an input feature has no
	 * incoming feature map, or its map does not list the output feature at the same position.
	 * Example: outputs [A,B] and inputs [X,Y] with X fed from B gives true at the first pair.
	 * Extra features beyond the shorter list are ignored, and an empty list gives false.
	 */
	private boolean schemaAlignNeeded(Collection<MIRFeature> outputTrdsFeatures,
			Collection<MIRFeature> inputTrdsFeatures) {
		boolean needAlign = false;
		Iterator<MIRFeature> outputTrdsFeaturesIt = outputTrdsFeatures
				.iterator();
		Iterator<MIRFeature> inputTrdsFeaturesIt = inputTrdsFeatures.iterator();

		while (outputTrdsFeaturesIt.hasNext() && inputTrdsFeaturesIt.hasNext()) {
			MIRFeature f_output_trdsFeature = outputTrdsFeaturesIt.next();

			MIRFeature f_input_Trds_Feature = inputTrdsFeaturesIt.next();
			MIRFeatureMap featureMap = f_input_Trds_Feature
					.getDestinationOfFeatureMap();
			if (featureMap == null) {
				needAlign = true;
				break;
			} else {
				SortedSet<MIRFeature> featureMapSourceFeatures = featureMap
						.getSourceFeatures();
				if (!featureMapSourceFeatures.contains(f_output_trdsFeature)) {
					needAlign = true;
					break;
				}
			}
		}

		return needAlign;
	}

	/**
	 * 
	 * Check if Reader outgoing Classifier schema match with the connected
	 * classifier schema, to avoid mismatch the Reader output classifier schema
	 * it's aligned positionally with the output classifier connected to the
	 * Reader.
	 */
	private void alignSchemaAfterReader(MIRTransformationTaskModel model) {
		// Mirrors the writer-side pass for readers whose output data set has exactly one outgoing
		// map, comparing the reader's output features against the positions of the destination
		// data set's features.
		Set<MIRReaderTransformation> readerCollector = new ObjectCollector<MIRReaderTransformation>(
				new short[] { 251 }).collect(model);

		List<MIRClassifierMap> alignmentMaps = new ArrayList<MIRClassifierMap>();

		for (MIRReaderTransformation reader : readerCollector) {
			boolean needAlign = false;
			MIRClassifier outputTrds = reader.getOutputTransformationDataSet();

			// More than one outgoing map is left to createSplitter, which runs earlier and gives
			// each consumer its own splitter output.
			if (outputTrds.getSourceOfClassifierMapCount() > 1) {
			}

			if (outputTrds.getSourceOfClassifierMapCount() == 1) {
				MIRClassifierMap invotingClassifierMap = outputTrds
						.getSourceOfClassifierMaps().first();
				MIRClassifier inputTransformationDataSet = invotingClassifierMap.getDestinationClassifier();

				if (inputTransformationDataSet != null) {

					// data sets feeding a task call transformation are left as they are
					if (!(inputTransformationDataSet.getParent().getElementType() == 236)) {
						// The reader output's position order is compared first against the
						// destination's positions.
						List<MIRFeature> outputTrdsFeatures = outputTrds.getFeatureByPosition();
						List<MIRFeature> input_Trds_Features = inputTransformationDataSet.getFeatureByPosition();

						needAlign = schemaAlignNeeded(outputTrdsFeatures, input_Trds_Features);

						if (!needAlign) {
							// The output's getFeatures() order is also compared with the input
							// positions.
							needAlign = schemaAlignNeeded(outputTrds.getFeatures(), input_Trds_Features);
						}
						if (needAlign) {
							alignmentMaps.add(invotingClassifierMap);
						}
					}
				}
			}
		}

		// The inserted expressions are not registered with ExportRules here, unlike the ones
		// created before writers.
		for (MIRClassifierMap alignmentMap : alignmentMaps) {
			MIRExpressionTransformation expression = createExpression(
					alignmentMap, model);
			if (expression != null) {
				expression
						.setDescription("This component created automatically to align schema by position between nearby components ");
			}
		}
	}

	/**
	 * Works in three stages: it gathers every output data set and error data set, then gives the
	 * destination classifiers of all their outgoing maps distinct names. Finally, for each data
	 * set with several outgoing maps, it inserts a generic "<owner>.splitter" transformation with
	 * one input and one output per consumer.
	 */
	private void createSplitter(MIRTransformationTaskModel model) {
		List<MIRTransformationDataSet> readerOutputTrdsList = new ArrayList<MIRTransformationDataSet>();

		SortedSet<MIRTransformation> transformationCollector = model
				.getTransformations();
		for (MIRTransformation trans : transformationCollector) {
			SortedSet<MIRTransformationDataSet> trdsCollector = trans
					.getOutputTransformationDataSets();
			for (MIRTransformationDataSet trds : trdsCollector) {
				readerOutputTrdsList.add(trds);
			}

			MIRTransformationDataSet trds = trans.getErrorTransformationDataSet();
			if (trds != null) {
				readerOutputTrdsList.add(trds);
			}
		}

		// The name set and the suffix counter are shared across all data sets and are not reset,
		// so uniqueness holds across the whole model rather than per data set.
		Set<String> names = new HashSet<String>();
		int numSuffix = 1;

		for (MIRTransformationDataSet readerOutput : readerOutputTrdsList) {
			Iterator<MIRClassifierMap> classifierMapIt = readerOutput
					.getSourceOfClassifierMaps().iterator();
			while (classifierMapIt.hasNext()) {
				MIRClassifierMap classifierMap = (MIRClassifierMap) classifierMapIt
						.next();
				MIRClassifier classifier = classifierMap
						.getDestinationClassifier();
				if (classifier != null) {
					String originalName = classifier.getName();
					String name = originalName;
					// Example: three destinations named "row" become "row", "row_1" and "row_2"; a
					// later clash on "out" becomes "out_3", because the counter keeps running.
					while (names.contains(name)) {
						name = originalName + "_" + numSuffix++;
					}
					names.add(name);
					if (!name.equals(originalName)) {
						classifier.setName(name);
					}
				}
			}
		}

		for (MIRTransformationDataSet source : readerOutputTrdsList) {
			// Only a data set with more than one outgoing map gets a splitter; a single consumer
			// stays wired directly.
			if (source.getSourceOfClassifierMapCount() > 1) {
				MIRGenericTransformation splitter = new MIRGenericTransformation();
				splitter.setName(source.getParent().getName() + ".splitter");
				model.addTransformationUniqueName(splitter);

				MIRTransformationDataSet input = new MIRTransformationDataSet();
				input.setName("input");
				// The splitter input copies the source's features; the returned map from old
				// feature to clone translates the source side of the existing feature maps.
				Map<MIRFeature, MIRFeature> outputToInputMap = copyDataSet(
						source, input);
				splitter.addInputTransformationDataSet(input);

				// each pass deletes the handled map, so the count is taken once up front
				int mapCount = source.getSourceOfClassifierMapCount();
				for (int i = 0; i < mapCount; i++) {
					// first() is re-read on each pass because the map handled in the previous pass
					// was deleted at the end of that pass.
					MIRClassifierMap classifierMapWithLoop = (MIRClassifierMap) source
							.getSourceOfClassifierMaps().first();
					MIRClassifier destination = classifierMapWithLoop
							.getDestinationClassifier();

					MIRTransformationDataSet output = new MIRTransformationDataSet();
					output.setName("output" + i);
					// Output i copies the features of the i-th consumer's classifier;
					// inputToOutputMap is keyed by that consumer's own features.
					Map<MIRFeature, MIRFeature> inputToOutputMap = copyDataSet(
							destination, output);
					splitter.addOutputTransformationDataSet(output);

					MIRClassifierMap pap = new MIRClassifierMap();
					pap.addSourceClassifier(input);
					pap.addDestinationClassifier(output);
					splitter.addClassifierMap(pap);

					// Rebuilds each old feature map inside the splitter: the old source feature
					// becomes its clone in the input and the old destination becomes its clone in
					// output i. A map is dropped when either clone is missing, for example for
					// features of element type 84, which copyDataSet skips.
					for (MIRFeatureMap destFeatureMap : classifierMapWithLoop.getFeatureMaps()) {
						if (destFeatureMap.getSourceFeatureCount() > 0) {
							MIRFeature outputSourceFeature = (MIRFeature) destFeatureMap.getSourceFeatures().first();
							MIRFeature originDestinationFeature = destFeatureMap.getDestinationFeature();
							if (originDestinationFeature != null) {
								MIRFeature newOutputFeature = (MIRFeature) outputToInputMap.get(outputSourceFeature);
								MIRFeature newInputFeature = (MIRFeature) inputToOutputMap.get(originDestinationFeature);
								if (newOutputFeature != null && newInputFeature != null) {
									MIRFeatureMap newFeatureMap = new MIRFeatureMap();
									newFeatureMap.addSourceFeature(newOutputFeature);
									newFeatureMap.addDestinationFeature(newInputFeature);
									pap.addFeatureMap(newFeatureMap);
								}
							}
						}
					}
					// The old map is deleted only after its feature maps have been read into the
					// splitter.
					classifierMapWithLoop.delete();

					// Connects output i to the consumer with one feature map per cloned feature,
					// from clone back to the consumer's own feature.
					MIRClassifierMap po = new MIRClassifierMap();
					model.addClassifierMap(po);
					po.addSourceClassifier(output);
					po.addDestinationClassifier(destination);

					for (Iterator<Map.Entry<MIRFeature, MIRFeature>> iterator = inputToOutputMap.entrySet().iterator(); 
							iterator.hasNext(); ) {

						Map.Entry<MIRFeature, MIRFeature> entry = 
								(Map.Entry<MIRFeature, MIRFeature>) iterator.next();

						MIRFeature origDestinationFeature = (MIRFeature) entry.getKey();
						MIRFeature newSourceFeature = (MIRFeature) entry.getValue();
						
						MIRFeatureMap newFeatureMap = new MIRFeatureMap();
						po.addFeatureMap(newFeatureMap);
						newFeatureMap.addSourceFeature(newSourceFeature);
						newFeatureMap.addDestinationFeature(origDestinationFeature);

					}
				}

				// Finally the source feeds the splitter input, matching features by name; a source
				// feature with no same-named input feature gets a feature map with a source only.
				MIRClassifierMap classifierMapWoLoop = new MIRClassifierMap();
				classifierMapWoLoop.addSourceClassifier(source);
				classifierMapWoLoop.addDestinationClassifier(input);
				model.addClassifierMap(classifierMapWoLoop);

				for (MIRFeature outputFeature : source.getFeatures()) {
					if (outputFeature.getElementType() == 84)
						continue;
					MIRFeatureMap featureMapFromReader = new MIRFeatureMap();
					classifierMapWoLoop.addFeatureMap(featureMapFromReader);
					featureMapFromReader.addSourceFeature(outputFeature);

					MIRFeature inputCounterpart = input.getFeature(outputFeature.getName());

					if (inputCounterpart != null) {
						featureMapFromReader.addDestinationFeature(inputCounterpart);
					}
				}
			}
		}

	}

	/**
	 * Clones every feature of source except those of element type 84 into target, in getFeatures
	 * order, and returns a map from each source feature to its clone for rewiring feature maps.
	 */
	private Map<MIRFeature, MIRFeature> copyDataSet(MIRClassifier source, MIRClassifier target) {
		Map<MIRFeature, MIRFeature> featureMap = new HashMap<MIRFeature, MIRFeature>();
		for (MIRFeature inputFeature : source.getFeatures()) {
			if (inputFeature.getElementType() == 84)
				continue;
			MIRFeature newFeature = (MIRFeature) clone(inputFeature);
			
			featureMap.put(inputFeature, newFeature);

			target.addFeature(newFeature);
		}
		return featureMap;
	}

	/**
	 * Sends each collected sorting transformation to processDiffNameAndTypes.
	 */
	private void processSortTransformation(MIRTransformationTaskModel model)
			throws MIRException {
		Set<MIRSortingTransformation> transformations = new ObjectCollector<MIRSortingTransformation>(
				new short[] { 253 })
				.collect(model);
		for (MIRSortingTransformation transformation : transformations) {
			processDiffNameAndTypes(model, transformation);
		}
	}

	/**
	 * Warns when the feature has no type, tying the warning to the feature's grandparent; the
	 * clone itself comes from BridgeUtils.clone.
	 */
	private MIRFeature clone(MIRFeature feature) {
		MIRType type = feature.getType();
		
		if (type == null)
			UserNotes.noteWarn("Feature " + feature.getName()+ "does not have a type. Type 'String' will be used instead.", feature.getParent().getParent());
		return BridgeUtils.clone(feature);

	}

	/**
	 * For each internal classifier map, the first feature map whose source and destination differ
	 * by name or export type triggers the insertion of an expression in front of the
	 * transformation. After the upstream data passes through the expression, it arrives at the
	 * transformation's first input with that input's features already renamed and retyped to match
	 * the outputs they feed.
	 */
	private void processDiffNameAndTypes(MIRTransformationTaskModel model,
			MIRTransformation transformation) throws MIRException {
		SortedSet<MIRClassifierMap> trdsCollector = transformation
				.getClassifierMaps();
		for (MIRClassifierMap classifierMap : trdsCollector) {
			SortedSet<MIRFeatureMap> featureMaps = (SortedSet<MIRFeatureMap>) classifierMap
					.getFeatureMaps();
			for (MIRFeatureMap featureMap : featureMaps) {
				// Feature maps with several sources are only logged, and the first source is used
				// below; maps without a source are skipped.
				if (featureMap.getSourceFeatureCount() > 1)
					BLIB.DBG_DEBUG
							.log("FeatureMap has more than one source Feauture");
				if (featureMap.getSourceFeatureCount() == 0) {
					BLIB.DBG_DEBUG
							.log("FeatureMap has no source feature. Skipping map...");
					continue;
				}

				if (featureMap.getDestinationFeature() != null
						&& featureMap.getDestinationFeature().getElementType() != 84) {
					if (featureMap.getSourceFeatures().first().getElementType() != 84) {
						if (!isEqualFeatures(featureMap
								.getDestinationFeature(), featureMap
								.getSourceFeatures().first())) {
							MIRExpressionTransformation expression = new MIRExpressionTransformation();
							expression.setName(transformation.getName()
									+ ".expression");
							model.addTransformationUniqueName(expression);

							MIRTransformationDataSet source_trds = (MIRTransformationDataSet) transformation
									.getInputTransformationDataSets().first();
							MIRTransformationDataSet target_trds = (MIRTransformationDataSet) transformation
									.getOutputTransformationDataSets().first();

							// The expression's input is a clone of the transformation's first
							// input data set, and the map that fed that input is redirected to the
							// clone.
							MIRTransformationDataSet source = (MIRTransformationDataSet) source_trds
									.clone();
							expression.addInputTransformationDataSet(source);

							MIRClassifierMap po = source_trds
									.getDestinationOfClassifierMap();
							po.removeDestinationClassifier();
							po.addDestinationClassifier(source);

							// The expression's output is a clone of the first output data set;
							// po2, added to the model, later connects it back to the
							// transformation's input.
							MIRTransformationDataSet target = (MIRTransformationDataSet) target_trds
									.clone();
							expression.addOutputTransformationDataSet(target);

							MIRClassifierMap pap = new MIRClassifierMap();
							pap.addSourceClassifier(source);
							pap.addDestinationClassifier(target);
							expression.addClassifierMap(pap);

							MIRClassifierMap po2 = new MIRClassifierMap();
							po2.addSourceClassifier(target);
							model.addClassifierMap(po2);

							for (MIRFeature inputFeature : source_trds
									.getFeatures()) {
								MIRFeature newFeature = (MIRFeature) clone(inputFeature);

								// A cloned input feature is added only when no feature of that
								// name exists yet in the cloned input data set.
								if (source.getFeature(newFeature.getName()) == null) {
									source.addFeature(newFeature);
								}

								MIRFeature lookedupFeature = null;
								if (inputFeature.getSourceOfFeatureMaps().size() > 0) {
									Iterator<MIRFeatureMap> i_fm = inputFeature
											.getSourceOfFeatureMaps().iterator();
									while (i_fm.hasNext()) {
										MIRFeatureMap featureMap2 = (MIRFeatureMap) i_fm
												.next();
										MIRFeature outputFeatureToLookup = featureMap2
												.getDestinationFeature();
										// For each internal map from this input feature to an
										// output feature not of element type 84, the expression
										// gets a clone of that output feature and a feature map
										// from the input clone to it. The input feature takes that
										// output feature's type.
										if (outputFeatureToLookup != null
												&& outputFeatureToLookup
														.getElementType() != 84) {
											MIRFeatureMap pap2 = new MIRFeatureMap();
											pap.addFeatureMap(pap2);
											lookedupFeature = (MIRFeature) clone(outputFeatureToLookup);
											target.addFeature(lookedupFeature);

											pap2.addSourceFeature(newFeature);
											pap2.addDestinationFeature(lookedupFeature);

											inputFeature.removeType();
											inputFeature
													.addType(outputFeatureToLookup
															.getType());
										}
									}
								}

								MIRFeatureMap po_fm = inputFeature
										.getDestinationOfFeatureMap();
								// The upstream feature map that fed the transformation's input
								// feature now feeds its clone in the expression input instead.
								if (po_fm != null) {
									po_fm.removeDestinationFeature();
									po_fm.addDestinationFeature(newFeature);
								}

								// When an output match was found, po2 maps it back to the
								// transformation's input feature; the input data set loses its old
								// incoming maps and becomes po2's destination, which repeats
								// harmlessly for each matched feature.
								if (lookedupFeature != null) {
									MIRFeatureMap pap3 = new MIRFeatureMap();
									pap3.addSourceFeature(lookedupFeature);
									pap3.addDestinationFeature(inputFeature);
									po2.addFeatureMap(pap3);
									inputFeature.getClassifier()
											.removeDestinationOfClassifierMaps();
									po2.addDestinationClassifier(inputFeature
											.getClassifier());
								}
							}

							
							// Second pass over a copy of the input features: each one that feeds
							// an output feature takes that feature's name and type, so the
							// transformation's own input-to-output mapping becomes name- and
							// type-equal.
							SortedSet<MIRFeature> input_sourceFeatures = new TreeSet<MIRFeature>();
							input_sourceFeatures.addAll(source_trds.getFeatures());
							for (MIRFeature inputFeature : input_sourceFeatures) {
								if (inputFeature.getSourceOfFeatureMaps()
										.size() > 0) {
									Iterator<MIRFeatureMap> i_fm = inputFeature
											.getSourceOfFeatureMaps().iterator();
									while (i_fm.hasNext()) {
										MIRFeatureMap featureMap2 = (MIRFeatureMap) i_fm
												.next();
										MIRFeature outputFeatureToLookup = featureMap2
												.getDestinationFeature();
										if (outputFeatureToLookup != null
												&& outputFeatureToLookup
														.getElementType() != 84) {
											inputFeature
													.setName(outputFeatureToLookup
															.getName());
											inputFeature.removeType();
											inputFeature
													.addType(outputFeatureToLookup
															.getType());
										}
									}
								}
							}
							// Leaves this classifier map's feature-map loop after one expression
							// is inserted; later classifier maps of the same transformation are
							// still examined.
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Strips the associated data set name from the end of a reader's or writer's name. Example:
	 * "StageLink1" with data set "Link1" gives "Stage". If the data set name is absent or sits at
	 * index 0, the full name is kept.
	 */
	private String getStageName(MIRConnectedTransformation connectedStage) {
		String stageName = connectedStage.getName();
		MIRTransformationDataSet associatedDataSet = null;
		if (connectedStage instanceof MIRReaderTransformation)
			associatedDataSet = ((MIRReaderTransformation) connectedStage)
					.getOutputTransformationDataSet();
		if (connectedStage instanceof MIRWriterTransformation)
			associatedDataSet = ((MIRWriterTransformation) connectedStage)
					.getInputTransformationDataSet();

		if (associatedDataSet != null) {
			int index = stageName.lastIndexOf(associatedDataSet.getName());
			if (index > 0) {
				stageName = stageName.substring(0, index);
			}
		}
		return stageName;
	}

	/**
	 * Each collected writer of native type CHashedFileStage or CSeqFileStage is matched against
	 * every reader with the same native type, connection name and stripped stage name. Every match
	 * is merged into the writer's flow.
	 */
	private void processFileStages(MIRTransformationTaskModel model) throws MIRException {
		BLIB.DBG_DEBUG.log("processFileStages of '" + model.getName() + "'");
		
		Set<MIRWriterTransformation> writerCollector = new ObjectCollector<MIRWriterTransformation>(
				new short[] { 260 })
				.collect(model);
		Set<MIRReaderTransformation> readerCollector = new ObjectCollector<MIRReaderTransformation>(
				new short[] { 251 })
				.collect(model);
		
		// A file writer is paired with every reader of the same native type, connection name and
		// stripped stage name. The reader is then removed and its consumers are fed from the
		// writer's input data set.
		for (MIRWriterTransformation writer : writerCollector) {
			
			String fileWriterType = null;
			String writerNativeType = writer.getNativeType();
			if (writerNativeType.equals("CHashedFileStage") ||
				writerNativeType.equals("CSeqFileStage"))
				fileWriterType = writer.getNativeType();
			
			if (fileWriterType != null) {
				BLIB.DBG_DEBUG.log("found writer '" + writer.getName()
						+ "' of type " + fileWriterType);
				String stageName = getStageName(writer);
				String filename = writer.getConnectionName();
				for (MIRReaderTransformation reader : readerCollector) {
					String readerStageName = getStageName(reader);
					if (reader.getNativeType().equals(fileWriterType) && reader
							.getConnectionName().equals(filename)
							&& readerStageName.equals(stageName)) {
						BLIB.DBG_DEBUG.log("found appropriate reader '"
								+ reader.getName() + "' of type "
								+ fileWriterType);
						MIRTransformationDataSet output_trds_ref = reader
								.getOutputTransformationDataSet();
						MIRTransformationDataSet input_trds_ref = writer
								.getInputTransformationDataSet();

						// Every outgoing map of the reader output is reconnected, and each is
						// detached from the reader before the schemas are compared.
						List<MIRClassifierMap> pos = new ArrayList<MIRClassifierMap>(output_trds_ref
								.getSourceOfClassifierMaps());
						for (MIRClassifierMap po : pos)
							po.removeSourceClassifiers();

						boolean modelsAreDifferent = false;
						// The schemas differ if the feature counts differ or any pair at the same
						// position fails isEqualFeatures (name or export store datatype).
						if (output_trds_ref.getFeatureCount() != input_trds_ref
								.getFeatureCount()) {
							modelsAreDifferent = true;
						} else {
							int fcount = output_trds_ref.getFeatureCount();
							List<MIRFeature> outputs = output_trds_ref
									.getFeatureByPosition();
							List<MIRFeature> inputs = input_trds_ref
									.getFeatureByPosition();
							for (int l_i = 0; l_i < fcount; l_i++) {
								MIRFeature outputFeature = outputs.get(l_i);
								MIRFeature inputFeature = inputs.get(l_i);
								if (!isEqualFeatures(outputFeature, inputFeature)) {
									modelsAreDifferent = true;
									break;
								}
							}
						}

						// On a mismatch, an expression named "<reader>.expression" takes the
						// reader's place. It takes over the reader's StageXPos and StageYPos
						// values, reads a clone of the writer input and writes a clone of the
						// reader output.
						if (modelsAreDifferent) {
							MIRExpressionTransformation expression = new MIRExpressionTransformation();
							expression.setName(reader.getName() + ".expression");

							MIRPropertyValue readerXPos = reader.getPropertyValue("StageXPos");
							MIRPropertyValue readerYPos = reader.getPropertyValue("StageYPos");
							
							reader.removePropertyValue(readerXPos);
							reader.removePropertyValue(readerYPos);
							expression.addPropertyValue(readerXPos);
							expression.addPropertyValue(readerYPos);
														
							model.addTransformationUniqueName(expression);

							MIRTransformationDataSet source = (MIRTransformationDataSet) output_trds_ref
									.clone();
							MIRTransformationDataSet target = (MIRTransformationDataSet) input_trds_ref
									.clone();

							expression.addInputTransformationDataSet(target);
							expression.addOutputTransformationDataSet(source);

							MIRClassifierMap po1 = new MIRClassifierMap();
							expression.addClassifierMap(po1);
							po1.addSourceClassifier(target);
							po1.addDestinationClassifier(source);

							for (MIRFeature output_Feature : output_trds_ref
									.getFeatureByPosition()) {
								MIRTransformationDataAttribute feature = (MIRTransformationDataAttribute) clone((MIRTransformationDataAttribute) output_Feature);
								source.addFeature(feature);
							}

							for (MIRFeature input_Feature : input_trds_ref
									.getFeatureByPosition()) {
								MIRTransformationDataAttribute feature = (MIRTransformationDataAttribute) clone((MIRTransformationDataAttribute) input_Feature);
								target.addFeature(feature);
							}

							List<MIRFeature> targetFeatures = target
									.getFeatureByPosition();
							List<MIRFeature> sourceFeatures = source
									.getFeatureByPosition();

							int targetsize = targetFeatures.size();
							int sourcesize = sourceFeatures.size();

							// Maps by position up to the shorter list. Example: writer input
							// [A,B,C] and reader output [X,Y] give A→X and B→Y, and C stays
							// unmapped.
							for (int i = 0; i < targetsize && i < sourcesize; i++) {
								MIRFeatureMap po_p = new MIRFeatureMap();
								po1.addFeatureMap(po_p);
								MIRFeature input_Feature = targetFeatures
										.get(i);
								MIRFeature output_Feature = sourceFeatures
										.get(i);
								po_p.addSourceFeature(input_Feature);
								po_p.addDestinationFeature(output_Feature);
							}

							// The saved consumer maps now start at the expression output; each
							// feature map's source is re-resolved by name and left empty when that
							// name is missing.
							for (MIRClassifierMap po : pos) {
								po.addSourceClassifier(source);
								SortedSet<MIRFeatureMap> output_trdsFeatureMaps = po
										.getFeatureMaps();
								for (MIRFeatureMap pap : output_trdsFeatureMaps) {
									if (pap.getSourceFeatures().size() == 0)
										continue;
									MIRFeature originSourceFeature = (MIRFeature) pap
											.getSourceFeatures().first();
									String sourceFeatureName = originSourceFeature
											.getName();
									pap.removeSourceFeatures();
									MIRFeature feature = source
											.getFeature(sourceFeatureName);
									if (feature!=null)
										pap.addSourceFeature(feature);

								}
							}

							// Feeds the expression input from the writer's input data set,
							// matching features by name and skipping names the writer input lacks.
							MIRClassifierMap po2 = new MIRClassifierMap();
							model.addClassifierMap(po2);
							po2.addDestinationClassifier(target);
							po2.addSourceClassifier(input_trds_ref);

							Set<MIRFeature> feaTrds = target.getFeatures();

							for (MIRFeature feature : feaTrds) {
								MIRFeature inputFeature = input_trds_ref.getFeature(feature.getName());
								if (inputFeature == null) {
									continue;
								}
								
								MIRFeatureMap p = new MIRFeatureMap();
								p.addDestinationFeature(feature);
								p.addSourceFeature(inputFeature);

								po2.addFeatureMap(p);
							}

						} else {
							// When the schemas match, consumers read straight from the writer's
							// input data set, again re-resolving feature map sources by name.
							for (MIRClassifierMap po : pos) {
								po.addSourceClassifier(input_trds_ref);
								SortedSet<MIRFeatureMap> output_trdsFeatureMaps = po
										.getFeatureMaps();
								for (MIRFeatureMap pap : output_trdsFeatureMaps) {
									if (pap.getSourceFeatures().size() == 0)
										continue;
									MIRFeature originSourceFeature = (MIRFeature) pap
											.getSourceFeatures().first();
									String sourceFeatureName = originSourceFeature
											.getName();
									pap.removeSourceFeatures();
									MIRFeature targetTrdsDFFeature = input_trds_ref
											.getFeature(sourceFeatureName);
									if (targetTrdsDFFeature != null)
										pap.addSourceFeature(targetTrdsDFFeature);
								}
							}
						}

						// The reader is removed in both cases, after all of its consumers have
						// been reconnected.
						model.removeTransformation(reader);
					}
				}
			}
		}
	}

	/**
	 * Handles every collected transformation whose native type is "Sequence". Owners found while
	 * processing another generator's consumers are queued in oldSequenceTrdsToDelete, skipped when
	 * the loop reaches them, and deleted after the loop.
	 */
	private void processSequenceGenerators(MIRTransformationTaskModel model) {
		BLIB.DBG_DEBUG
				.log("Processing Sequence generators of '" + model.getName()
						+ "' model");

		Set<MIRTransformation> tsc = new ObjectCollector<MIRTransformation>(
				new short[] { 79 }).collect(model);

		List<MIRTransformation> oldSequenceTrdsToDelete = new ArrayList<MIRTransformation>();
		for (MIRTransformation trans : tsc) {
			if (trans.getNativeType().equals("Sequence")) {
				BLIB.DBG_DEBUG.log("Processing '" + trans.getName()
						+ "' Sequence generator transformation");
				if (!oldSequenceTrdsToDelete.contains(trans))
					processSequenceGenerator(model, trans,
							oldSequenceTrdsToDelete);
			}
		}

		for (MIRTransformation oldSequenceTrds : oldSequenceTrdsToDelete) {
			oldSequenceTrds.delete();
		}
	}

	/**
	 * Takes the outgoing maps from the generator's output data set, or, for a task call, from its
	 * first output connection data set. Each map is rebuilt through
	 * processSequenceGeneratorDestination and then removed, and finally the generator itself is
	 * deleted.
	 */
	private void processSequenceGenerator(MIRTransformationTaskModel model,
			MIRTransformation seqGeneratorTrds,
			List<MIRTransformation> oldSequenceTrdsToDelete) {
		if ((Object) seqGeneratorTrds instanceof MIRSequenceGeneratorTransformation) {
			MIRSequenceGeneratorTransformation sgTrdsOld = (MIRSequenceGeneratorTransformation) (Object) seqGeneratorTrds;
			MIRClassifier outTrds = sgTrdsOld.getOutputTransformationDataSet();
			SortedSet<MIRClassifierMap> va = outTrds
					.getSourceOfClassifierMaps();
			for (MIRClassifierMap po : (SortedSet<MIRClassifierMap>) va) {
				processSequenceGeneratorDestination(po, seqGeneratorTrds
						.getName(), model, oldSequenceTrdsToDelete);
				po.removeClassifier();
			}
		} else if (seqGeneratorTrds instanceof MIRTransformationTaskCallTransformation) {
			MIRTransformationTaskCallTransformation sgTrdsJobLet = (MIRTransformationTaskCallTransformation) seqGeneratorTrds;

			MIRConnectionDataSet inputTrds = (MIRConnectionDataSet) sgTrdsJobLet.getOutputConnectionDataSets().first();
			SortedSet<MIRClassifierMap> va = inputTrds.getSourceOfClassifierMaps();
			for (MIRClassifierMap po : (SortedSet<MIRClassifierMap>) va) {
				processSequenceGeneratorDestination(po, seqGeneratorTrds.getName(), model, oldSequenceTrdsToDelete);
				po.removeClassifier();
			}
		}
		seqGeneratorTrds.delete();

	}

	/**
	 * Puts an expression "<owner>.<classifier>.Sequence" with INPUT and OUTPUT data sets in front
	 * of the consumer classifier. Consumer columns fed from a Sequence owner get a
	 * Numeric.sequence operation, and all other fed columns pass through. The map po is then
	 * redirected into INPUT, and a new map carries OUTPUT to the consumer.
	 */
	private void processSequenceGeneratorDestination(MIRClassifierMap po,
			String trdsName, MIRTransformationTaskModel model,
			List<MIRTransformation> oldSequenceTrdsToDelete) {
		MIRClassifier clas = po.getDestinationClassifier();
		MIRExpressionTransformation expr = new MIRExpressionTransformation();
		expr.setName(clas.getParent().getName() + "." + clas.getName()
				+ ".Sequence");
		expr
				.setDescription("This component created to represent sequence generators");

		model.addTransformationUniqueName(expr);

		MIRTransformationDataSet expr_out = new MIRTransformationDataSet();
		expr_out.setName("OUTPUT");
		expr.addOutputTransformationDataSet(expr_out);
		MIRTransformationDataSet expr_in = new MIRTransformationDataSet();
		expr_in.setName("INPUT");
		expr.addInputTransformationDataSet(expr_in);
		MIRClassifierMap sgPo = new MIRClassifierMap();
		sgPo.addDestinationClassifier(expr_out);
		sgPo.addSourceClassifier(expr_in);
		expr.addClassifierMap(sgPo);

		for (MIRFeature feature : (SortedSet<MIRFeature>) clas.getFeatures()) {
			MIRFeatureMap featireMap = feature.getDestinationOfFeatureMap();
			if (featireMap != null) {
				SortedSet<MIRFeature> sourceFeatures = feature
						.getDestinationOfFeatureMap().getSourceFeatures();
				// Only consumer features with an incoming feature map that has at least one source
				// are carried into the expression; the rest get no counterpart in OUTPUT.
				if (sourceFeatures.size() > 0) {
					MIRFeature newOutWardFeature = (MIRFeature) clone(feature);
					expr_out.addFeature(newOutWardFeature);
					MIRFeatureMap fp = new MIRFeatureMap();
					sgPo.addFeatureMap(fp);
					fp.addDestinationFeature(newOutWardFeature);

					MIRObject origFeatureOwner = ((MIRFeature) sourceFeatures.first())
							.getClassifier().getParent();
					if (origFeatureOwner instanceof MIRTransformation
							&& ((MIRTransformation) origFeatureOwner)
									.getNativeType().equals("Sequence")) {
						// Queues the owner so the outer loop skips it and deletes it once all
						// generators are processed.
						if (oldSequenceTrdsToDelete
								.contains(origFeatureOwner) != true) {
							oldSequenceTrdsToDelete
									.add((MIRTransformation) origFeatureOwner);
						}

						// Defaults used when the owner is neither a sequence generator nor a
						// resolvable task call: the generator's own name, start 1 and step 1.
						String sGenrtrName = trdsName;
						String startValue = "1";
						String stepValue = "1";
						if ((Object) origFeatureOwner instanceof MIRSequenceGeneratorTransformation) {
							MIRContent content = model.getContent();
							sGenrtrName = this.getUniqueSequentorName(
									(MIRSequenceGeneratorTransformation) (Object) origFeatureOwner,
									content);

							startValue = ((MIRSequenceGeneratorTransformation) (Object) origFeatureOwner)
									.getStartValue();
							stepValue = ((MIRSequenceGeneratorTransformation) (Object) origFeatureOwner)
									.getIncrement();
						} else if (origFeatureOwner instanceof MIRTransformationTaskCallTransformation) {
							MIRContent content = model.getContent();
							if (content != null) {
								// For a task call, the embedding is looked up by the owner's name
								// and the supplier model is loaded through
								// MIRTalendExport.xmiManager; a load failure only prints the stack
								// trace and keeps the defaults.
								MIRDiEmbedding embed = ((MIRDiDesignContent)content).getClientOfDiEmbedding(origFeatureOwner.getName());
								if (embed != null){
									MIRTransformationTaskModel supplierModel = null;
									MIRDiDesignContent supplierDiContent = embed.getSupplierDiDesignContent();
									try {
										supplierModel = (MIRTransformationTaskModel) MIRTalendExport.xmiManager.loadModel(supplierDiContent);
									} catch (MIRException e) {
										e.printStackTrace();
									}
									if (supplierModel != null) {
										Set<MIRSequenceGeneratorTransformation> tsc1 = new ObjectCollector<MIRSequenceGeneratorTransformation>(new short[] { 252 }).collect(supplierModel);
										// Each sequence generator in the supplier model overwrites
										// the name, start and step, so the last one visited
										// determines the values.
										for (MIRSequenceGeneratorTransformation seqTrds : tsc1) {
											sGenrtrName = this.getUniqueSequentorName(seqTrds, supplierDiContent);
											startValue = seqTrds.getStartValue();
											stepValue = seqTrds.getIncrement();
										}
									}
								}
							}
						}


						MIRFeature sourceOfSequence = sourceFeatures.first();
						// Example: name "Sales@SEQ", start "1", step "1" give
						// Numeric.sequence("Sales@SEQ",1,1) for NEXTVAL; CURRVAL uses step 0,
						// giving Numeric.sequence("Sales@SEQ",1,0). Other source names get no
						// operation.
						if (sourceOfSequence.getName().equalsIgnoreCase(
								"NEXTVAL")) {
							fp.setOperation("Numeric.sequence(\"" + sGenrtrName
									+ "\"," + startValue + "," + stepValue
									+ ")");
						} else if (sourceOfSequence.getName().equalsIgnoreCase(
								"CURRVAL")) {
							fp.setOperation("Numeric.sequence(\"" + sGenrtrName
									+ "\"," + startValue + ",0)");
						}
					} else {
						// not fed by a sequence: pass the column through the expression
						MIRFeature newInWardFeature = (MIRFeature) clone(feature);
						expr_in.addFeature(newInWardFeature);
						fp.addSourceFeature(newInWardFeature);
					}
				}
			}
		}

		// rewireClassifierMap must run first, because rewireFeatureMaps fills the map it returns.
		MIRClassifierMap po1 = rewireClassifierMap(po, clas, expr_out, expr_in);
		rewireFeatureMaps(po, expr_out, expr_in, po1);
	}

	/**
	 * For each feature map of po that has a destination: the destination becomes the same-named
	 * INPUT feature, or the map is queued for deletion when INPUT has none (sequence-fed columns
	 * are not cloned into INPUT). A new map in po1 links the same-named OUTPUT feature back to the
	 * consumer feature.
	 */
	private void rewireFeatureMaps(MIRClassifierMap po,
			MIRTransformationDataSet expr_out,
			MIRTransformationDataSet expr_in, MIRClassifierMap po1) {
		Set<MIRFeatureMap> fMapsToDelete = new HashSet<MIRFeatureMap>();
		SortedSet<MIRFeatureMap> fMaps = po.getFeatureMaps();
		for (MIRFeatureMap pap : fMaps) {
			MIRFeature df = pap.getDestinationFeature();
			if (df != null) {
				MIRFeature inputFeature = expr_in.getFeature(df.getName());
				pap.removeDestinationFeature();
				if (inputFeature != null) {
					pap.addDestinationFeature(inputFeature);
				} else
					fMapsToDelete.add(pap);

				MIRFeature outputFeature = expr_out.getFeature(df.getName());
				MIRFeatureMap fp2 = new MIRFeatureMap();
				fp2.addDestinationFeature(df);
				fp2.addSourceFeature(outputFeature);
				po1.addFeatureMap(fp2);

			}
		}

		// Deletion waits until the loop is done, so po's feature map set is not changed while it
		// is being walked.
		for (MIRFeatureMap fp : fMapsToDelete) {
			fp.delete();
		}
	}

	/**
	 * Redirects po into the expression's INPUT and creates a model-level map from OUTPUT to the
	 * consumer classifier, which it returns for the feature-level rewiring.
	 */
	private MIRClassifierMap rewireClassifierMap(MIRClassifierMap po,
			MIRClassifier clas, MIRTransformationDataSet expr_out,
			MIRTransformationDataSet expr_in) {
		po.removeDestinationClassifier();
		po.addDestinationClassifier(expr_in);

		MIRClassifierMap po1 = new MIRClassifierMap();
		po1.addSourceClassifier(expr_out);
		po1.addDestinationClassifier(clas);
		((MIRTransformationTaskModel) po.getRootModel())
				.addClassifierMap(po1);
		return po1;
	}

	/**
	 * Builds "<folder of the content's folder>@<name of the first source classifier feeding the
	 * generator's output>", e.g. "Sales@SEQ_ORDERS"; returns an empty string when that source is
	 * null.
	 */
	private String getUniqueSequentorName(
			MIRSequenceGeneratorTransformation origFeatureOwner,
			MIRContent content) {
		MIRTransformationDataSet outTd = origFeatureOwner
				.getOutputTransformationDataSet();
		MIRClassifierMap tmp = outTd.getDestinationOfClassifierMap();
		String seqName = "";
		MIRClassifier source = tmp.getSourceClassifiers().first();
		if (source != null) {
			seqName = content.getFolder().getFolder().getName() + "@"
					+ source.getName();
		}
		return seqName;
	}

	/**
	 * Queues every model-level classifier map whose first source and destination differ, then
	 * inserts an expression for each one after the scan.
	 */
	private void processClassifierMaps(MIRTransformationTaskModel model)
			throws MIRException {
		List<MIRClassifierMap> alignmentMaps = new ArrayList<MIRClassifierMap>();

		for (MIRClassifierMap co : (SortedSet<MIRClassifierMap>) model
				.getClassifierMaps()) {
			boolean hasDifferentFeatures = false;
			if (co.getSourceClassifierCount() > 0) {
				MIRClassifier s = (MIRClassifier) co.getSourceClassifiers()
						.first();
				MIRClassifier d = co.getDestinationClassifier();

				// Counts only connection and transformation data attributes of the source.
				// Example: 3 such attributes plus one other feature against a 3-feature
				// destination counts as equal, so the check moves on to the feature maps.
				int collumnCount = 0;
				for (MIRFeature feature : (SortedSet<MIRFeature>) s
						.getFeatures()) {
					if ((Object) feature instanceof MIRConnectionDataAttribute
							|| feature instanceof MIRTransformationDataAttribute) {
						collumnCount++;
					}
				}

				if (collumnCount != d.getFeatureCount()) {
					hasDifferentFeatures = true;
				}
			}
			if (!hasDifferentFeatures) {
				SortedSet<MIRFeatureMap> fc = co.getFeatureMaps();
				for (MIRFeatureMap featureMap : fc) {
					if (featureMap.getSourceFeatureCount() > 1)
						BLIB.DBG_DEBUG
								.log("FeatureMap has more than one source Feauture");
					if (featureMap.getSourceFeatureCount() == 0) {
						BLIB.DBG_DEBUG
								.log("FeatureMap has no source feature. Skipping map...");
						continue;
					}

					// Reassigned for each feature map with a source, but the loop stops at the
					// first mismatch, so the final value says whether any mapped pair differs.
					hasDifferentFeatures = !isEqualFeatures(featureMap
							.getSourceFeatures().first(), featureMap
							.getDestinationFeature());

					if (hasDifferentFeatures) {
						break;
					}
				}
			}

			if (hasDifferentFeatures) {
				alignmentMaps.add(co);
			}
		}
		BLIB.DBG_DEBUG.log("Found " + alignmentMaps.size()
				+ " classfier maps to insert expression");
		for (MIRClassifierMap alignmentMap : alignmentMaps) {
			createExpression(alignmentMap, model);
		}
	}

	/**
	 * Handles collected generic transformations whose native type is "Update Strategy".
	 */
	private void processUpdateStrategies(MIRTransformationTaskModel model) {
		BLIB.DBG_DEBUG.log("Processing Update Strategy of '" + model.getName()
				+ "' model");

		Set<MIRGenericTransformation> tsc = new ObjectCollector<MIRGenericTransformation>(
				new short[] { 239 })
				.collect(model);
		for (MIRGenericTransformation trans : tsc) {
			if (trans.getNativeType().equals("Update Strategy")) {
				BLIB.DBG_DEBUG.log("Processing '" + trans.getName()
						+ "' Update Strategy transformation");
				processUpdateStrategy(model, trans);
			}
		}
	}

	private void processUpdateStrategy(MIRTransformationTaskModel model,
			MIRGenericTransformation transformation) {
		// A non-empty expression is appended to the description after a CRLF, or becomes the whole
		// suffix when the description is empty.
		String updateStrategyExpression = transformation.getPropertyValue(
				"Update Strategy Expression").getValue();
		if (updateStrategyExpression != null
				&& !updateStrategyExpression.isEmpty()) {
			String description = transformation.getDescription();
			if (!description.isEmpty())
				description += "\r\n";
			transformation.setDescription(description
					+ "Update Strategy Expression=" + updateStrategyExpression);
		}

		// The same expression is then pushed into the ActionOnData property of the downstream
		// transformations found by the search.
		findWritterForUpdateStrategy(transformation, transformation, model);
	}

	/**
	 * Depth-first walk along the outgoing maps of the first output data set. A transformation with
	 * element type 260 (the code the writer collectors use) gets ActionOnData set and is not
	 * walked further; any other transformation is walked recursively.
	 */
	private void findWritterForUpdateStrategy(MIRTransformation trans,
			MIRGenericTransformation uptransformation,
			MIRTransformationTaskModel model) {
		if (trans.getOutputTransformationDataSetCount() > 0) {
			SortedSet<MIRClassifierMap> maps = ((MIRClassifier) trans
					.getOutputTransformationDataSets().first())
					.getSourceOfClassifierMaps();
			for (MIRClassifierMap map : maps) {
				MIRTransformation nextTrans = (MIRTransformation) map
						.getDestinationClassifier().getParent();

				// Reaching another Update Strategy stops the scan of the current map list, so its
				// remaining sibling maps are not visited.
				if (nextTrans != null
						&& nextTrans.getNativeType().equals("Update Strategy"))
					break;
				if (nextTrans != null
						&& nextTrans.getElementType() == 260) {
					String updateStrategyExpression = uptransformation
							.getPropertyValue("Update Strategy Expression")
							.getValue();
					MIRUdpLib
							.setPropertyValue(MIRUdpLib.fetchPropertyType(
									model, (short) 79,
									"ActionOnData", (byte) 2, "USER", "", "SQL_CHAR",
									true),
									updateStrategyExpression, nextTrans);
				} else if (nextTrans != null)
					findWritterForUpdateStrategy(nextTrans, uptransformation,
							model);
			}
		}
	}

	/**
	 * Names must match exactly, including case; types are then compared by the store datatype of
	 * their Talend export type, so differing source types that export alike count as equal.
	 */
	private boolean isEqualFeatures(MIRFeature f1, MIRFeature f2)
			throws MIRException {
		if (!f1.getName().equals((f2.getName())))
			return false;

		MIRDataTypeConverter converter = BridgeUtils.getTypeConverter(
				"TALEND", 4, 2, 0, "TALEND");
		MIRType f1Type = f1.getType();
		MIRType f2Type = f2.getType();

		// Two missing types count as equal, and one missing type counts as a difference.
		if (f1Type == null || f2Type == null) {
			return f1Type == f2Type;
		}

		MIRType f1ExportType = converter.getExportType(f1Type);
		MIRType f2ExportType = converter.getExportType(f2Type);

		return f1ExportType.getStoreDatatype().equals(
				f2ExportType.getStoreDatatype());
	}

	/**
	 * Replaces the map with an expression between its first source and its destination. Returns
	 * null, leaving the map untouched, when the map has no source. Otherwise the map is detached,
	 * new maps feed the expression and carry its output on, and the old map is deleted and removed
	 * from the model.
	 */
	private MIRExpressionTransformation createExpression(
			MIRClassifierMap alignmentHost, MIRTransformationTaskModel model) {
		MIRClassifier output_classifier = (MIRClassifier) alignmentHost
				.getDestinationClassifier();

		if (alignmentHost.getSourceClassifierCount() > 1)
			BLIB.DBG_DEBUG
					.log("MIRClassifierMap has more than one source Classifier.");
		if (alignmentHost.getSourceClassifierCount() == 0) {
			BLIB.DBG_DEBUG.log("MIRClassifierMap '"
					+ output_classifier.getParent().getName()
					+ "' has no source Classifier.");
			return null;
		}

		MIRClassifier trds_with_differentFeatures = (MIRClassifier) alignmentHost
				.getSourceClassifiers().first();
		// The destination's parent name is read before the destination is detached on the next
		// line.
		String expressionName = alignmentHost.getDestinationClassifier()
				.getParent().getName();
		alignmentHost.removeDestinationClassifier();
		BLIB.DBG_DEBUG.log("Creating expression between '"
				+ trds_with_differentFeatures.getParent().getName() + "' and '"
				+ output_classifier.getParent().getName() + "'");

		MIRExpressionTransformation expression = new MIRExpressionTransformation();
		expression
				.setDescription("This component created automatically to align schema between nearby components ");
		expression.setName(expressionName + ".expression");

		MIRTransformationDataSet source = new MIRTransformationDataSet();
		source.setName(trds_with_differentFeatures.getName());
		expression.addInputTransformationDataSet(source);

		MIRTransformationDataSet target = new MIRTransformationDataSet();
		target.setName(output_classifier.getName());
		expression.addOutputTransformationDataSet(target);

		MIRClassifierMap pap = new MIRClassifierMap();
		pap.addSourceClassifier(source);
		pap.addDestinationClassifier(target);
		expression.addClassifierMap(pap);

		model.addTransformationUniqueName(expression);

		MIRClassifierMap co_d2 = new MIRClassifierMap();
		co_d2.addSourceClassifier(trds_with_differentFeatures);
		co_d2.addDestinationClassifier(source);
		model.addClassifierMap(co_d2);

		MIRClassifierMap po2 = new MIRClassifierMap();
		po2.addSourceClassifier(target);
		po2.addDestinationClassifier(output_classifier);
		model.addClassifierMap(po2);
		Map<MIRFeature, MIRFeature> fmap = new HashMap<MIRFeature, MIRFeature>();

		for (MIRFeature feature : (SortedSet<MIRFeature>) trds_with_differentFeatures
				.getFeatures()) {
			// Only non-84 data attributes are cloned into the expression input; a clone that has a
			// physical name takes it as its name and clears it. fmap records old feature to clone
			// for the internal wiring.
			if (feature.getElementType() == 84)
				continue;
			if (feature instanceof MIRTransformationDataAttribute
					|| (Object) feature instanceof MIRConnectionDataAttribute) {
				MIRFeature feature2 = (MIRFeature) clone(feature);
				if (!feature2.getPhysicalName().isEmpty()) {
					feature2.setName(feature2.getPhysicalName());
					feature2.setPhysicalName("");
				}

				fmap.put(feature, feature2);

				source.addFeature(feature2);

				MIRFeatureMap fl_p = new MIRFeatureMap();
				co_d2.addFeatureMap(fl_p);
				fl_p.addSourceFeature(feature);
				fl_p.addDestinationFeature(feature2);
			}
		}

		for (MIRFeature output_Feature : (SortedSet<MIRFeature>) output_classifier
				.getFeatures()) {
			// Output clones take the physical name as name only when they are connection data
			// attributes; transformation data attributes keep their names.
			if (output_Feature instanceof MIRTransformationDataAttribute
					|| (Object) output_Feature instanceof MIRConnectionDataAttribute) {
				MIRFeature feature = (MIRFeature) clone(output_Feature);

				if (!feature.getPhysicalName().isEmpty()
						&& (Object) feature instanceof MIRConnectionDataAttribute) {
					feature.setName(feature.getPhysicalName());
					feature.setPhysicalName("");
				}

				target.addFeature(feature);

				// The destination feature's incoming map is read before its incoming maps are
				// cleared below; its first source, translated through fmap, gives the expression's
				// internal feature map.
				MIRFeatureMap po1 = output_Feature
						.getDestinationOfFeatureMap();
				if (po1 != null && po1.getSourceFeatureCount() > 0) {
					MIRFeature sf = (MIRFeature) po1.getSourceFeatures()
							.first();

					MIRFeature sff = fmap.get(sf);

					if (sff != null) {
						MIRFeatureMap p = new MIRFeatureMap();
						p.addSourceFeature(sff);
						p.addDestinationFeature(feature);
						pap.addFeatureMap(p);
					}
				}

				MIRFeatureMap po_p = new MIRFeatureMap();
				po2.addFeatureMap(po_p);
				po_p.addSourceFeature(feature);
				// The destination feature drops its old incoming maps so that the new map from the
				// expression output is its only feed.
				output_Feature.removeDestinationOfFeatureMaps();
				po_p.addDestinationFeature(output_Feature);
			}
		}

		alignmentHost.delete();
		model.removeClassifierMap(alignmentHost);

		return expression;
	}
}
