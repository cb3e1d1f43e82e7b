package MITI.bridges.oracle.odi.Export;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.Iterator;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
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
	 * Process interface export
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
		
	}
}
