/*
 * Inlines called reusable mappings into the mapping that calls them. The list-taking overload
 * finds each REUSABLEMAPPING sub-query of type 318 and loads the called model from the same-named
 * child content. It first embeds that model's own calls, then merges the model into the caller
 * through the other overload. Finally it deletes the placeholder query, the called model and its
 * content, and drops leftover datasets of type 243 that have no features or no classifier maps.
 */
package MITI.bridges.oracle.odi.Import.PostProcessor;

import MITI.EtlBridgeLib.DesignTreeEmbedding;
import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.Set;
import java.util.SortedSet;

public class ODIDesignTreeEmbedding
		extends DesignTreeEmbedding
{
	public ODIDesignTreeEmbedding(MIRMixManager ipMixManager) {
		super(ipMixManager);
	}

	/**
	 * toDelete is the placeholder sub-query in the caller and toMove the called model; the call is
	 * a no-op if either is null or detached. toDelete's parent must be a MIRSqlQuery, and the
	 * assert on the parent model is only checked when assertions are enabled.
	 */
	public void embedDataMappingModels(MIRSqlQuery toDelete, MIRQueryMapping toMove) {
		if (toDelete == null || toMove == null || toDelete.getParent() == null || toMove.getParent() == null) {
			return;
		}

		MIRSqlQuery parent = (MIRSqlQuery) toDelete.getParent();
		MIRMappingModel parentModel = getParentModel(parent);

		assert (parentModel != null);

		// First, move the types
		while (toMove.getTypeCount() > 0) {
			// Each pass detaches the current first element, so the loop ends once the collection
			// is empty.
			MIRType type = (MIRType) toMove.getTypes().first();
			toMove.removeType(type);
			parentModel.addType(type);
		}

		// Move connection objects if they are not already there
		while (toMove.getStoreConnectionCount() > 0) {
			MIRStoreConnection moveCnxt = (MIRStoreConnection) toMove.getStoreConnections().first();
			// Connections are matched by name. On a match, packages are merged by name and their
			// classifiers moved. For example, if both sides have connection "DW" with package
			// "SALES", toMove's SALES classifiers go into the parent's SALES, and the emptied
			// duplicates are deleted.
			MIRStoreConnection deleteCnxt = parentModel.getStoreConnection(moveCnxt.getName());

			toMove.removeStoreConnection(moveCnxt);

			if (deleteCnxt == null) {
				parentModel.addStoreConnection(moveCnxt);
			} else {
				while (moveCnxt.getConnectionPackageCount() > 0) {
					MIRConnectionPackage moveCnxtPkg = (MIRConnectionPackage) moveCnxt.getConnectionPackages().first();
					MIRConnectionPackage deleteCnxtPkg = deleteCnxt.getConnectionPackage(moveCnxtPkg.getName());

					moveCnxt.removeConnectionPackage(moveCnxtPkg);

					if (deleteCnxtPkg == null) {
						deleteCnxt.addConnectionPackage(moveCnxtPkg);
					} else {
						while (moveCnxtPkg.getClassifierCount() > 0) {
							MIRClassifier moveClass = (MIRClassifier) moveCnxtPkg.getClassifiers().first();
							moveCnxtPkg.removeClassifier(moveClass);
							deleteCnxtPkg.addClassifier(moveClass);
						}

						moveCnxtPkg.delete();
					}
				}

				moveCnxt.delete();
			}
		}

		// The embedded query takes over the placeholder's native type, technical name and, below,
		// its name, so it stands where the placeholder stood.
		if (toMove.getSqlQuery() != null) {
			MIRSqlQuery sqlQuery = toMove.getSqlQuery();
			sqlQuery.setNativeType(toDelete.getNativeType());
			sqlQuery.setTechnicalName(toDelete.getTechnicalName());

			toMove.removeSqlQuery();

			// Only a type 318 query is attached under the parent; any other query is deleted.
			if (sqlQuery.isInstanceOf((short) 318)) {
				MIRSqlQuery mirSqlQuery = sqlQuery;
				mirSqlQuery.setName(toDelete.getName());
				parent.addSubSqlQuery(mirSqlQuery);

				// Rewire the maps of the input signature datasets to the matching datasets
				// of the embedded query, then delete the old datasets
				while (toDelete.getInputTransformationDataSetCount() > 0) {
					MIRTransformationDataSet deleteDS = (MIRTransformationDataSet) toDelete.getInputTransformationDataSets().first();
					MIRQueryTable moveDS = (MIRQueryTable) mirSqlQuery.getInputTransformationDataSet(deleteDS.getName());

					// Both a same-named dataset and the INPUTSIGNATURE native type are required;
					// otherwise only the incoming classifier map is deleted.
					if (moveDS != null && moveDS.getNativeType().equals("INPUTSIGNATURE")) {
						MIRClassifierMap cmDeleteDS = deleteDS.getDestinationOfClassifierMap();

						if (cmDeleteDS != null) {
							cmDeleteDS.removeDestinationClassifier();
							cmDeleteDS.addDestinationClassifier(moveDS);
						}

						// Incoming feature maps are redirected to the same-named feature; maps for
						// features with no counterpart are deleted.
						for (MIRFeature mirFeature : (SortedSet<MIRFeature>) (SortedSet) deleteDS.getFeatures()) {
							MIRFeature moveFeature = moveDS.getFeature(mirFeature.getName());

							if (moveFeature != null) {
								MIRFeatureMap fmDelete = mirFeature.getDestinationOfFeatureMap();
								if (fmDelete != null) {
									fmDelete.removeDestinationFeature();
									fmDelete.addDestinationFeature(moveFeature);
								}
							} else {
								MIRFeatureMap fmRemove = mirFeature.getDestinationOfFeatureMap();
								if (fmRemove != null) {
									fmRemove.delete();
								}
							}
						}

						// For example, with maps for A and B where only A exists in moveDS, B's
						// map is deleted and A's redirected. One map then remains, so the
						// classifier map is kept.
						if (cmDeleteDS != null && cmDeleteDS.getFeatureMapCount() == 0) {
							cmDeleteDS.delete();
						}
					} else {
						MIRClassifierMap cmDeleteDS = deleteDS.getDestinationOfClassifierMap();
						if (cmDeleteDS != null) {
							cmDeleteDS.delete();
						}
					}

					deleteDS.delete();
				}

				// Do something different with output datasets too
				while (toDelete.getOutputTransformationDataSetCount() > 0) {
					MIRTransformationDataSet deleteDS = (MIRTransformationDataSet) toDelete.getOutputTransformationDataSets().first();
					MIRQueryTable moveDS = (MIRQueryTable) mirSqlQuery.getOutputTransformationDataSet(deleteDS.getName());

					if (moveDS != null && moveDS.getNativeType().equals("OUTPUTSIGNATURE")) {
						while (deleteDS.getSourceOfClassifierMapCount() > 0) {
							MIRClassifierMap moveCM = (MIRClassifierMap) deleteDS.getSourceOfClassifierMaps().first();
							moveCM.removeSourceClassifier(deleteDS);
							moveCM.addSourceClassifier(moveDS);
						}

						for (MIRFeature mirFeature : (SortedSet<MIRFeature>) (SortedSet) deleteDS.getFeatures()) {
							MIRFeature moveFeature = moveDS.getFeature(mirFeature.getName());
							// Features without a same-named counterpart keep their maps until the
							// dataset itself is deleted.
							if (moveFeature == null) {
								continue;
							}

							while (mirFeature.getSourceOfFeatureMapCount() > 0) {
								MIRFeatureMap moveFM = (MIRFeatureMap) mirFeature.getSourceOfFeatureMaps().first();
								moveFM.removeSourceFeature(mirFeature);
								moveFM.addSourceFeature(moveFeature);
							}
						}
					}

					deleteDS.delete();
				}
			}
			else
			{
				sqlQuery.delete();
			}
		}
	}

	public void embedDataMappingModels(MIRQueryMapping mapping, ArrayList<MIRMappingModel> embededModels)
			throws MIRException {
		// Get the content in the DI design tree that corresponds to the source-qualified mapping
		MIRDiRuntimeTaskContent content = (MIRDiRuntimeTaskContent) mapping.getContent();

		ObjectCollector objs = new ObjectCollector(new short[]{318});
		objs.collect(mapping);

		for (MIRSqlQuery sqlQuery : (Set<MIRSqlQuery>) (Set) objs.getObjects()) {
			if (sqlQuery.getNativeType().equals("REUSABLEMAPPING")) {
				MIRSqlQuery ds = sqlQuery;
				String sqlQueryName = ds.getName();
				// The called content is looked up by the sub-query's name; nothing happens if it
				// is missing or its file does not exist.
				MIRDiRuntimeContent toProcess = content.getChildDiRuntimeContent(sqlQueryName);

				if (toProcess != null && imvMixManager.getFile(toProcess).exists()) {
					// find a corresponding model under the content
					MIRModel childModel = imvMixManager.loadModel(toProcess);

					if (childModel.isInstanceOf((short) 276)) {
						MIRQueryMapping toEmbed = (MIRQueryMapping) childModel;

						// Embed the reusable mappings called by this model first, unless it is
						// already in the list of embedded models
						boolean found = false;

						// Models are compared by identity. The list holds the current chain of
						// models being embedded, so a model already on the chain is not recursed
						// into again.
						for (Object anEmbededModel : embededModels) {
							if (anEmbededModel == toEmbed) {
								found = true;
								break;
							}
						}

						if (!found) {
							embededModels.add(toEmbed);
							embedDataMappingModels(toEmbed, embededModels);
							// The entry is removed after the recursive call, so the list again
							// reflects only the callers above this one.
							embededModels.remove(embededModels.size() - 1);
						}

						// Embed the model representing the called reusable mapping
						embedDataMappingModels(ds, toEmbed);

						// The placeholder is deleted only after the merge, because the merge reads
						// its name and datasets.
						ds.delete();

						// Move the called mapping's connections to the parent content, unless
						// one with the same name is already there
						while (toProcess.getClientOfConnectionCount() > 0) {
							MIRConnection cnx = (MIRConnection) toProcess.getClientOfConnections().first();
							toProcess.removeClientOfConnection(cnx);

							// Connections are kept by name; a same-named connection already on the
							// caller wins and the duplicate is deleted.
							if (content.getClientOfConnection(cnx.getName()) == null) {
								content.addClientOfConnection(cnx);
							} else {
								cnx.delete();
							}
						}

						// The called model is deleted before its content, after everything useful
						// has been moved out.
						toEmbed.delete();
						toEmbed = null;

						toProcess.delete();
						toProcess = null;
					} else {
						BLIB.DBG_DEBUG.log("Cannot find called content " + sqlQueryName);
						ds.recursiveDelete();
					}
				}
			}
		}

		// Cleanup runs once all calls are inlined, across every type 243 dataset under the
		// mapping. It deletes featureless datasets and those with neither an incoming nor an
		// outgoing classifier map.
		ObjectCollector objs2 = new ObjectCollector(new short[]{243});
		objs2.collect(mapping);

		for (MIRTransformationDataSet tds : (Set<MIRTransformationDataSet>) (Set) objs2.getObjects()) {
			// If we don't have any features, delete the current dataset
			if (tds.getFeatureCount() == 0) {
				tds.delete();
			}
			// If we have features, but they are unconnected, delete the current dataset - it is no
			// use
			else if (tds.getDestinationOfClassifierMap() == null && tds.getSourceOfClassifierMapCount() == 0) {
				tds.delete();
			}
		}
	}
}
