/*
 * Converts a transformation task model into a new query mapping that mirrors its store connections
 * as query tables and columns, and turns the summary maps feeding each attribute into classifier
 * and feature maps. copyModel first clones the types and records each source type against its
 * clone in srcTypeDstType; the conversion later reads that map to type the new columns. The
 * conversion then runs in two passes. First every column is created and indexed by its source
 * attribute; only then are the queued attributes with incoming summary maps wired up, so source
 * columns are found whatever order the tables were visited in.
 */
package MITI.EtlBridgeLib;

import MITI.MIRException;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class TransformationsToMapping {
	/**
	 * Maps each source type to its clone; copyModel fills it and column typing reads it. It is an
	 * instance field that is never cleared, so reusing one converter keeps entries from earlier
	 * models.
	 */
	protected TreeMap<MIRType, MIRType> srcTypeDstType = new TreeMap<>();

	/**
	 * Gives the destination a new metadata origin built from the source's, plus a clone of each
	 * base or derived type. Any other type kind is logged as unsupported and gets no entry in
	 * srcTypeDstType.
	 */
	protected void copyModel(final MIRLogger imvLog, final MIRModel source, final MIRModel destination) {
		// Copy the metadata origin if it exists
		if (source.getMetadataOrigin() != null) {
			final MIRMetadataOrigin imvusedMetadataOrigin = source.getMetadataOrigin();
			destination.addMetadataOrigin(new MIRMetadataOrigin(imvusedMetadataOrigin));
		}

		// We need to create all the types first
		for (final Iterator<MIRType> imvIte = source.getTypeIterator(); imvIte.hasNext(); ) {
			final MIRType entry = imvIte.next();
			switch (entry.getElementType()) {
			case 4: { // base type
				final MIRBaseType newType = new MIRBaseType((MIRBaseType) entry);
				srcTypeDstType.put(entry, newType);
				destination.addType(newType);
				break;
			}
			case 5: { // derived type
				final MIRDerivedType newType = new MIRDerivedType((MIRDerivedType) entry);
				srcTypeDstType.put(entry, newType);
				destination.addType(newType);
				break;
			}
			default:
				// This is logged rather than thrown, so the copy continues without a clone for
				// this type.
				ETLLIB.ERR_UNSUPPORTED_ETL_OBJECT.log(imvLog, entry.getPath());
				break;
			}
		}
		// Map all derived types to be based on their corresponding concrete types
		for (final Iterator<MIRType> imvIte = source.getTypeIterator(); imvIte.hasNext(); ) {
			// A second pass is needed because a derived type's concrete base may come later in the
			// iteration, and its clone would not yet exist during the first pass. Each cloned
			// derived type is linked to the clone of its source's base, not to the source base
			// itself.
			final MIRType entry = imvIte.next();
			if (entry.getElementType() == 5) {
				((MIRDerivedType) srcTypeDstType.get(entry)).addDerivedFromConcreteType(
						(MIRConcreteType) srcTypeDstType.get(((MIRDerivedType) entry).getDerivedFromConcreteType()));
			}
		}
	}

	/**
	 * Converts a eMM Transformation Task model to a eMM Data Mapping model.
	 * Returns a eMM Data Mapping model.
	 */
	public MIRQueryMapping convertSummaryModelToDataMapping(final MIRTransformationTaskModel transformationTaskModel, final MIRLogger imvLog) throws MIRException {
		// the mapping that we will return
		final MIRQueryMapping queryMapping = new MIRQueryMapping();
		queryMapping.setFrom(transformationTaskModel);
		// Copy the metadata origin and the types from the transformation Task model
		copyModel(imvLog, transformationTaskModel, queryMapping);
		// Maps each source attribute to the column created for it; the second pass resolves both
		// destination and source columns through this map.
		final TreeMap<MIRConnectionDataAttribute, MIRQueryColumn> columnMap = new TreeMap<>();
		// attributes with incoming summary maps, processed once all columns exist
		final ArrayList<MIRConnectionDataAttribute> queue = new ArrayList<>();

		// Create the database objects in the new mapping file from the transformation store connections
		for (final Iterator<MIRStoreConnection> storeConnectionIte = transformationTaskModel.getStoreConnectionIterator(); storeConnectionIte.hasNext(); ) {
			final MIRStoreConnection storeConnection = storeConnectionIte.next();
			// Each store connection is cloned into the mapping; the clone takes the source or
			// destination role against the new mapping whenever the original held that role
			// against any model.
			final MIRStoreConnection newQueryConnection = new MIRStoreConnection(storeConnection);
			queryMapping.addStoreConnection(newQueryConnection);
			if (storeConnection.getSourceOfMappingModel() != null) {
				newQueryConnection.addSourceOfMappingModel(queryMapping);
			}
			if (storeConnection.getDestinationOfMappingModel() != null) {
				newQueryConnection.addDestinationOfMappingModel(queryMapping);
			}
			for (final Iterator<MIRConnectionPackage> packageIterator = storeConnection.getConnectionPackageIterator(); packageIterator.hasNext(); ) {
				final MIRConnectionPackage entry = packageIterator.next();
				final MIRConnectionPackage newQueryPackage = new MIRConnectionPackage(entry);
				newQueryConnection.addConnectionPackage(newQueryPackage);
				for (final Iterator<MIRNamespaceElement> namespaceElementIterator = entry.getNamespaceElementIterator(); namespaceElementIterator.hasNext(); ) {
					final MIRNamespaceElement namespaceElement = namespaceElementIterator.next();
					// Every namespace element must pass this kind test, after which it is cast to
					// a connection data set. Anything else aborts the whole conversion with
					// MIRException, and the partly built mapping is not returned.
					if (namespaceElement.isInstanceOf((short) 254)) {
						// Each data set becomes a query table in the cloned package, with one
						// query column per attribute.
						final MIRQueryTable queryTable = new MIRQueryTable();
						queryTable.setFrom((MIRConnectionDataSet) namespaceElement);
						newQueryPackage.addNamespaceElement(queryTable);
						for (final Iterator<MIRConnectionDataAttribute> imvIte = (Iterator<MIRConnectionDataAttribute>) (Iterator) ((MIRConnectionDataSet) namespaceElement).getFeatureIterator(); imvIte.hasNext(); ) {
							final MIRConnectionDataAttribute imvEntry = imvIte.next();
							final MIRQueryColumn queryColumn = new MIRQueryColumn();
							queryColumn.setFrom(imvEntry);
							columnMap.put(imvEntry, queryColumn);
							queryTable.addFeature(queryColumn);
							// An untyped attribute gives an untyped column; a typed one gets the
							// clone that copyModel recorded for its type.
							if (imvEntry.getType() != null) {
								queryColumn.addType(srcTypeDstType.get(imvEntry.getType()));
							}
							// Attributes that receive summary maps are queued rather than mapped
							// now, because their source columns may belong to tables not yet
							// created.
							if (imvEntry.getDestinationOfSummaryMapCount() > 0) {
								queue.add(imvEntry);
							}
						}
					}
					else {
						throw new MIRException(
								ETLLIB.ERR_UNSUPPORTED_ETL_OBJECT.getMessage(namespaceElement.getPath()));
					}
				}

			}
		}

		// For each queued attribute, one feature map is built that targets its column and collects
		// every summary map feeding that attribute.
		for (final MIRConnectionDataAttribute summaryMapSource : queue) {
			final MIRQueryColumn dstQueryColumn = columnMap.get(summaryMapSource);
			// An existing classifier map targeting the column's table is reused, so several queued
			// columns of one table share a single map. Otherwise a new map is created, owned by
			// that table and also targeting it.
			MIRClassifierMap mapToCache = dstQueryColumn.getClassifier().getDestinationOfClassifierMap();
			if (mapToCache == null) {
				mapToCache = new MIRClassifierMap();
				mapToCache.addClassifier(dstQueryColumn.getClassifier());
				mapToCache.addDestinationClassifier(dstQueryColumn.getClassifier());
			}
			final MIRFeatureMap featureMapToCache = new MIRFeatureMap();
			featureMapToCache.addDestinationFeature(dstQueryColumn);
			mapToCache.addFeatureMap(featureMapToCache);
			for (final Iterator<MIRSummaryMap> summaryMapIterator = summaryMapSource.getDestinationOfSummaryMapIterator(); summaryMapIterator.hasNext(); ) {
				final MIRSummaryMap srcSummaryMap = summaryMapIterator.next();
				// The separator is added only once some operation has been appended, so summary
				// maps with operations SUM(A) and then MAX(B) yield SUM(A), a semicolon, a
				// newline, then MAX(B).
				if (!featureMapToCache.getOperation().isEmpty()) {
					featureMapToCache.setOperation(featureMapToCache.getOperation() + ";\n");
				}
				featureMapToCache.setOperation(featureMapToCache.getOperation() + srcSummaryMap.getOperation());
				// Plain source attributes and data-control attributes both become source features.
				// Each column is added only once even when several summary maps use it, and its
				// table is added only once as a source classifier.
				for (final Iterator<MIRConnectionDataAttribute> sourceConnectionDataAttributeIterator = srcSummaryMap.getSourceConnectionDataAttributeIterator(); sourceConnectionDataAttributeIterator.hasNext(); ) {
					final MIRQueryColumn srcQueryColumn = columnMap.get(sourceConnectionDataAttributeIterator.next());
					if (!featureMapToCache.containsSourceFeature(srcQueryColumn)) {
						featureMapToCache.addSourceFeature(srcQueryColumn);
						final MIRClassifier classifier = srcQueryColumn.getClassifier();
						if (!mapToCache.containsSourceClassifier(classifier)) {
							mapToCache.addSourceClassifier(classifier);
						}
					}
				}
				for (final Iterator<MIRConnectionDataAttribute> dataControlConnectionDataAttributeIterator = srcSummaryMap.getDataControlConnectionDataAttributeIterator(); dataControlConnectionDataAttributeIterator.hasNext(); ) {
					final MIRQueryColumn srcQueryColumn = columnMap.get(dataControlConnectionDataAttributeIterator.next());
					if (!featureMapToCache.containsSourceFeature(srcQueryColumn)) {
						featureMapToCache.addSourceFeature(srcQueryColumn);
						final MIRClassifier classifier = srcQueryColumn.getClassifier();
						if (!mapToCache.containsSourceClassifier(classifier)) {
							mapToCache.addSourceClassifier(classifier);
						}
					}
				}
			}
		}
		return queryMapping;
	}
}
