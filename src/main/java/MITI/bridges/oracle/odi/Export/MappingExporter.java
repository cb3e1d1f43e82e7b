package MITI.bridges.oracle.odi.Export;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.component.FilterComponent;
import oracle.odi.domain.mapping.component.JoinComponent;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.topology.OdiContext;

public class MappingExporter extends AbstractExporter {
	public MappingExporter(OdiExportProcessor exportProcessor) {
		super(exportProcessor);
	}

	/**
	 * PUBLIC ENTRY POINT
	 * 
	 * @param queryMapping
	 * @param folder
	 * @throws MIRException
	 */
	public void export(MIRQueryMapping queryMapping, OdiFolder folder) throws MIRException {
		// Each query table in each connection package of each destination store connection is
		// matched to an ODI data store. Tables lacking a system type, classifier or data store are
		// skipped.
		BridgeUtils.debugMsg("Exporting " + queryMapping.getName());

		OdiContext executedContext = exportProcessor.getExportODIContext();
		IOdiEntityManager OdiEntityManager = exportProcessor.getODIEntityManager();
		OdiInstance odiInstance = exportProcessor.getOdiInstance();

		// Any missing context, manager or instance ends the export without an error.
		if (executedContext == null || OdiEntityManager == null || odiInstance == null) {
			BridgeUtils.debugMsg("Some critical data were not initialized!");
			return;
		}

		OdiDataStore targetDataStore = null;

		Iterator<MIRConnectionPackage> connectionPackagesIterator;

		Iterator<MIRStoreConnection> targetDSIt = queryMapping.getDestinationStoreConnections().iterator();

		// iterate through store connections -- probably will just have one
		while (targetDSIt.hasNext()) {
			MIRStoreConnection curTargetDS = targetDSIt.next();
			// get the connection packages within each store
			connectionPackagesIterator = curTargetDS.getConnectionPackages().iterator();

			// iterate through the connection packages
			while (connectionPackagesIterator.hasNext()) {
				MIRConnectionPackage currentPackage = (MIRConnectionPackage) connectionPackagesIterator.next();

				// iterate through the namespace elements of the connection package - which are the
				// mir query tables for the query mapping
				Iterator<MIRNamespaceElement> namespaceElementsIt = currentPackage.getNamespaceElements().iterator();
				while (namespaceElementsIt.hasNext()) {
					MIRNamespaceElement namespaceElement = (MIRNamespaceElement) namespaceElementsIt.next();
					// the query table of the mapping
					if (namespaceElement instanceof MIRQueryTable) {
						MIRQueryTable queryTableElement = (MIRQueryTable) namespaceElement;

						// skip target connections without a known system type
						if (BridgeUtils.getStoreConnectionSystemType(curTargetDS) == null)
							continue;

						// The classifier is looked up by the query table name within the target
						// store connection.
						MIRClassifier classifier = BridgeUtils.getStoreConnectionMappingDatasetClassifier(curTargetDS, queryTableElement.getName());
						if (classifier == null)
							continue;

						targetDataStore = exportProcessor.getDatastore(classifier);
						if (targetDataStore != null) {
							BridgeUtils.debugMsg(". found target DataStore '" + targetDataStore.getName() + "'");
							processInterface(odiInstance, OdiEntityManager, folder, executedContext, targetDataStore, queryMapping, queryTableElement);
						}
					}
				}
			}

		}
	}

	/**
	 * Process interface export: writes the query of the target table as a mapping of the folder,
	 * the source tables and the target as datastore components, the joins and the filters of the
	 * query as join and filter components, the expressions of the query's columns as those of the
	 * target's attributes.
	 * 
	 * @param odiInstance
	 * @param OdiEntityManager
	 * @param folder
	 * @param executedContext
	 * @param targetDataStore
	 * @param queryMapping
	 * @param queryTableElement
	 */
	void processInterface(OdiInstance odiInstance, IOdiEntityManager OdiEntityManager, OdiFolder folder, OdiContext executedContext,
			OdiDataStore targetDataStore, MIRQueryMapping queryMapping, MIRQueryTable queryTableElement) {
		Mapping mapping = new Mapping(queryMapping.getName(), folder);
		mapping.setDefaultContext(executedContext);

		// The components are made from the target upstream: the target, then each join with its
		// inputs, each filter before the source it filters.
		DatastoreComponent target = new DatastoreComponent(mapping, targetDataStore);
		Set<MIRQueryTable> sources = new LinkedHashSet<MIRQueryTable>();
		List<MIRQueryJoin> topJoins = new ArrayList<MIRQueryJoin>();
		for (MIRFeature feature : (Collection<MIRFeature>) (Collection) queryTableElement.getFeatures()) {
			if (feature instanceof MIRQueryJoin && ((MIRQueryJoin) feature).getLeftOfQueryJoin() == null && ((MIRQueryJoin) feature).getRightOfQueryJoin() == null)
				topJoins.add((MIRQueryJoin) feature);
			else if (feature instanceof MIRQueryFilter && ((MIRQueryFilter) feature).getSourceQueryTable() != null)
				sources.add(((MIRQueryFilter) feature).getSourceQueryTable());
			else if (feature.getDestinationOfFeatureMap() != null)
				for (MIRFeature source : (Collection<MIRFeature>) (Collection) feature.getDestinationOfFeatureMap().getSourceFeatures())
					if (source.getClassifier() instanceof MIRQueryTable)
						sources.add((MIRQueryTable) source.getClassifier());
		}
		for (MIRQueryJoin join : topJoins)
			connect(createNode(mapping, join, sources), target);
		for (MIRQueryTable source : sources)
			connect(createNode(mapping, source, null), target);

		// the columns of the target computed by the expressions of the query's columns
		for (MapAttribute attribute : target.getAttributes()) {
			MIRFeature column = queryTableElement.getFeature(attribute.getName());
			if (column != null && column.getDestinationOfFeatureMap() != null && !column.getDestinationOfFeatureMap().getOperation().isEmpty())
				attribute.setExpressionText(column.getDestinationOfFeatureMap().getOperation());
		}
		OdiEntityManager.persist(mapping);
		BridgeUtils.debugMsg(". mapping '" + mapping.getName() + "' written");
	}

	/**
	 * The component of a join (its inputs made under it) or of a source table (its filter, then
	 * the datastore); null when no datastore is named like a table. The tables made are taken out
	 * of others.
	 */
	private MapComponent createNode(Mapping mapping, MIRObject node, Set<MIRQueryTable> others) {
		if (node instanceof MIRQueryJoin) {
			MIRQueryJoin join = (MIRQueryJoin) node;
			JoinComponent component = new JoinComponent(mapping, join.getName());
			component.setJoinType(MIRJoinType.toCppString(join.getJoinType()).replace(' ', '_'));
			if (join.getDestinationOfFeatureMap() != null)
				component.setJoinCondition(join.getDestinationOfFeatureMap().getOperation());
			connect(createNode(mapping, join.getLeftQueryTable() != null ? join.getLeftQueryTable() : join.getLeftQueryJoin(), others), component);
			connect(createNode(mapping, join.getRightQueryTable() != null ? join.getRightQueryTable() : join.getRightQueryJoin(), others), component);
			return component;
		}
		MIRQueryTable table = (MIRQueryTable) node;
		if (others != null)
			others.remove(table);
		OdiDataStore dataStore = table == null ? null : exportProcessor.getDatastore(table);
		if (dataStore == null)
			return null;
		MIRQueryFilter filter = table.getSourceOfQueryFilter();
		FilterComponent filterComponent = null;
		if (filter != null && filter.getDestinationOfFeatureMap() != null) {
			filterComponent = new FilterComponent(mapping, filter.getName() + "_" + table.getName());
			filterComponent.setFilterCondition(filter.getDestinationOfFeatureMap().getOperation());
		}
		DatastoreComponent source = new DatastoreComponent(mapping, dataStore);
		if (filterComponent == null)
			return source;
		source.connectTo(filterComponent);
		return filterComponent;
	}

	private static void connect(MapComponent source, MapComponent target) {
		if (source != null)
			source.connectTo(target);
	}
}
