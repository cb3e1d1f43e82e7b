/*
 * Builds a directory structure in which a design activity holds a runtime activity, which holds a
 * runtime task. A query mapping from the ETL converter tests is attached to the task and saved
 * through a MIRMixManager backed by the temporary directory. The Summarizer then walks the
 * structure through a MIRMixCache over that manager and returns a lineage summary content. The
 * summary model loaded from that content must contain an aggregated summary map for TOTALS.TOTAL,
 * with ORDERS.AMOUNT as its source and the filter and grouping columns as its controls.
 */
package MITI.summary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.converter.etl.MIREtlModelConverterTest;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Summary lineage of a mapping model: a runtime task runs the query
 * INSERT INTO TOTALS SELECT CUSTOMER_ID, SUM(AMOUNT) AS TOTAL FROM ORDERS WHERE STATUS = 'OPEN'
 * GROUP BY CUSTOMER_ID.
 */
public class SummarizerTest
{
	@TempDir
	Path dir;

	private final MIRLogger log = MIRLogger.getLogger("SummarizerTest");

	@Test
	void summaryOfQueryMappingHasAggregationAndItsControls() throws Exception
	{
		// Models and structures are written under the per-test temporary directory, so nothing
		// persists between runs.
		MIRMixManager manager = new MIRMixManager(log, dir.toFile());
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Scripts");
		MIRDiDesignActivityContent activity = new MIRDiDesignActivityContent();
		activity.setName("Run");
		structure.addFolderContent(activity);
		MIRDiRuntimeActivityContent run = new MIRDiRuntimeActivityContent();
		run.setName("Run");
		activity.addDiRuntimeContent(run);
		MIRDiRuntimeTaskContent task = new MIRDiRuntimeTaskContent();
		task.setName("Load");
		run.addChildDiRuntimeContent(task);

		MIRQueryMapping mapping = MIREtlModelConverterTest.queryMapping();
		MIRTransformationDataSet output = mapping.getSqlQuery().getOutputTransformationDataSets().first();
		// The query's output data set is renamed TOTALS and added as a classifier of the first
		// store connection's package, which makes it the classifier of the destination attribute
		// checked below.
		output.setName("TOTALS");
		MIRStoreConnection connection = mapping.getStoreConnections().first();
		((MIRConnectionPackage) connection.getConnectionPackages().first()).addClassifier(output);
		task.addModel(mapping);
		// The mapping is saved under the task and then detached, so the structure saved next no
		// longer holds the mapping object in memory; the Summarizer works through the cache over
		// the same manager.
		manager.saveModel(task);
		task.removeModel();
		manager.saveDirectoryStructure(structure);

		MIRLineageSummaryContent content = new Summarizer(log, new MIRMixCache(manager), true).summarizeDirectoryStructure(structure);
		// The structure is saved again after summarizing, before the summary model is loaded from
		// the returned content.
		manager.saveDirectoryStructure(structure);

		MIRTransformationTaskModel summary = (MIRTransformationTaskModel) manager.loadModel(content);
		MIRSummaryMap total = null;
		// Gathers from the summary model every object of the type selected by the code array; the
		// loop keeps the last map whose destination attribute is named TOTAL, and stays null if
		// none is.
		for (MIRSummaryMap summaryMap : new ObjectCollector<MIRSummaryMap>(new short[] { 262 }).collect(summary))
		{
			if (summaryMap.getDestinationConnectionDataAttribute().getName().equals("TOTAL"))
				total = summaryMap;
		}
		assertNotNull(total, "TOTALS.TOTAL gets a summary map");
		assertEquals("TOTALS", total.getDestinationConnectionDataAttribute().getClassifier().getName());
		assertEquals("ORDERS", total.getSourceConnectionDataAttributes().first().getClassifier().getName());
		assertEquals("AMOUNT", total.getSourceConnectionDataAttributes().first().getName());
		assertEquals("SUM(AMOUNT)", total.getOperation());
		assertTrue(total.getAggregated());

		// the WHERE condition and the grouping control the total
		Set<String> controls = new HashSet<String>();
		for (MIRConnectionDataAttribute control : total.getControlConnectionDataAttributes())
			controls.add(control.getName());
		// Set equality fails on any extra control column, such as AMOUNT or TOTAL, and on a
		// missing one; duplicates and order do not matter.
		assertEquals(Set.of("STATUS", "CUSTOMER_ID"), controls);
	}
}
