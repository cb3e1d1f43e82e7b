/*
 * Exercises DesignTreeProcessor end to end on disk. saveImport builds a directory structure with a
 * store content and a design task whose transformation model reads, transforms and writes customer
 * rows, then saves it with MIRMixManager into the temporary directory. process loads that
 * structure, runs the processor with a single "$" parameter finder, and reloads the result through
 * a fresh manager kept in reader. Each test must call saveImport before process, and later model
 * loads go through reader, so the assertions see only what the processor wrote to the files.
 */
package MITI.EtlBridgeLib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.SampleModels;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ETL post-processing of a multi-model import: a job reads CUSTOMER with a query, upper-cases
 * NAME and writes CUSTOMER_COPY (ID, LABEL) through the connection "Sales" of the store SalesDB.
 */
public class DesignTreeProcessorTest
{
	@TempDir
	Path dir;

	private final MIRLogger log = MIRLogger.getLogger("DesignTreeProcessorTest");

	private static MIRTransformationDataAttribute attribute(MIRTransformationDataSet dataSet, String name)
	{
		MIRTransformationDataAttribute attribute = new MIRTransformationDataAttribute();
		attribute.setName(name);
		// Positions follow the order in which attributes are added: the first gets 0 and the next
		// 1, because the count is read before addFeature.
		attribute.setPosition((short) dataSet.getFeatureCount());
		dataSet.addFeature(attribute);
		return attribute;
	}

	private static MIRTransformationDataSet dataSet(String name)
	{
		MIRTransformationDataSet dataSet = new MIRTransformationDataSet();
		dataSet.setName(name);
		return dataSet;
	}

	/**
	 * A feature map with no sources carries its expression in operation, as inside the Upper
	 * transformation; a plain copy between two features passes the source and an empty operation.
	 */
	private static void map(MIRClassifierMap classifierMap, MIRFeature destination, String operation, MIRFeature... sources)
	{
		MIRFeatureMap featureMap = new MIRFeatureMap();
		classifierMap.addFeatureMap(featureMap);
		featureMap.addDestinationFeature(destination);
		featureMap.setOperation(operation);
		for (MIRFeature source : sources)
			featureMap.addSourceFeature(source);
	}

	private static MIRClassifierMap classifierMap(MIRTransformationDataSet source, MIRTransformationDataSet destination)
	{
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		// A null side is left out, so the reader's query map has only its output data set, as
		// destination.
		if (source != null)
			classifierMap.addSourceClassifier(source);
		if (destination != null)
			classifierMap.addDestinationClassifier(destination);
		return classifierMap;
	}

	/**
	 * Saves the imported directory the way an ETL bridge leaves it before post-processing.
	 */
	private void saveImport(String readerConnection) throws Exception
	{
		MIRMixManager manager = new MIRMixManager(log, dir.toFile());
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Project");
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setBridgeName("test");
		structure.addMetadataOrigin(origin);
		MIRFolder folder = new MIRFolder();
		folder.setName("Jobs");
		structure.addFolderContent(folder);

		MIRStoreContent store = new MIRStoreContent();
		store.setName("SalesDB");
		folder.addFolderContent(store);
		// The store content gets its sample model and is saved before the task is built; storeLink
		// then connects the task content to it under the name Sales.
		store.addModel(SampleModels.storeModel("SalesDB"));
		manager.saveModel(store);

		MIRDiDesignTaskContent task = new MIRDiDesignTaskContent();
		task.setName("Load");
		folder.addFolderContent(task);
		MIRTransformationTaskModel model = new MIRTransformationTaskModel();
		model.setName("Load");
		task.addModel(model);
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName("Sales");
		model.addStoreConnection(connection);
		MIRConnection storeLink = new MIRConnection();
		storeLink.setName("Sales");
		storeLink.addClientContent(task);
		storeLink.addSupplierStoreContent(store);

		MIRParameterDefinition parameter = new MIRParameterDefinition();
		// $DB has the value Sales, the name of the model's store connection, so a reader connected
		// to "$DB" resolves to it, while the name "$OTHER" is left as it is.
		parameter.setName("$DB");
		parameter.setValue("Sales");
		model.addParameterDefinition(parameter);

		MIRReaderTransformation reader = new MIRReaderTransformation();
		reader.setName("Read");
		reader.setConnectionName(readerConnection);
		model.addTransformation(reader);
		MIRTransformationDataSet read = dataSet("out");
		reader.addOutputTransformationDataSet(read);
		MIRTransformationDataAttribute readId = attribute(read, "CUSTOMER_ID");
		MIRTransformationDataAttribute readName = attribute(read, "NAME");
		// The query map has no source classifier: the rows come from the SELECT over dbo.CUSTOMER,
		// which is where the summary later traces NAME back to.
		MIRClassifierMap query = classifierMap(null, read);
		query.setOperation("SELECT CUSTOMER_ID, NAME FROM dbo.CUSTOMER");
		reader.addClassifierMap(query);

		MIRExpressionTransformation upper = new MIRExpressionTransformation();
		upper.setName("Upper");
		model.addTransformation(upper);
		MIRTransformationDataSet upperIn = dataSet("in");
		MIRTransformationDataSet upperOut = dataSet("out");
		upper.addInputTransformationDataSet(upperIn);
		upper.addOutputTransformationDataSet(upperOut);
		MIRTransformationDataAttribute inId = attribute(upperIn, "CUSTOMER_ID");
		MIRTransformationDataAttribute inName = attribute(upperIn, "NAME");
		MIRTransformationDataAttribute outId = attribute(upperOut, "CUSTOMER_ID");
		MIRTransformationDataAttribute outName = attribute(upperOut, "NAME");
		MIRClassifierMap upperMap = classifierMap(upperIn, upperOut);
		upper.addClassifierMap(upperMap);
		// Inside Upper, CUSTOMER_ID is passed through and NAME becomes UPPER(NAME); these
		// operations name the input columns and have no source features.
		map(upperMap, outId, "CUSTOMER_ID");
		map(upperMap, outName, "UPPER(NAME)");
		MIRClassifierMap readToUpper = classifierMap(read, upperIn);
		model.addClassifierMap(readToUpper);
		// Model-level maps connect the reader's output to Upper's input column by column, with
		// empty operations.
		map(readToUpper, inId, "", readId);
		map(readToUpper, inName, "", readName);

		MIRWriterTransformation writer = new MIRWriterTransformation();
		writer.setName("Write");
		writer.setConnectionName("Sales");
		model.addTransformation(writer);
		MIRTransformationDataSet write = dataSet("in");
		writer.addInputTransformationDataSet(write);
		MIRTransformationDataAttribute writeId = attribute(write, "ID");
		MIRTransformationDataAttribute writeLabel = attribute(write, "LABEL");
		// The target table CUSTOMER_COPY sits in the dbo package of the store connection, so
		// storeConnectionOf can walk from its columns back to the connection.
		MIRConnectionPackage schema = new MIRConnectionPackage();
		schema.setName("dbo");
		connection.addConnectionPackage(schema);
		MIRConnectionDataSet target = new MIRConnectionDataSet();
		target.setName("CUSTOMER_COPY");
		writer.addConnectionDataSet(target);
		target.addConnectionPackage(schema);
		MIRConnectionDataAttribute targetId = new MIRConnectionDataAttribute();
		targetId.setName("ID");
		target.addFeature(targetId);
		MIRConnectionDataAttribute targetLabel = new MIRConnectionDataAttribute();
		targetLabel.setName("LABEL");
		target.addFeature(targetLabel);
		MIRClassifierMap writeMap = new MIRClassifierMap();
		writeMap.addSourceClassifier(write);
		writeMap.addDestinationClassifier(target);
		writer.addClassifierMap(writeMap);
		map(writeMap, targetId, "", writeId);
		map(writeMap, targetLabel, "", writeLabel);
		MIRClassifierMap upperToWrite = classifierMap(upperOut, write);
		model.addClassifierMap(upperToWrite);
		// With this last link the chains read NAME, UPPER(NAME), LABEL and CUSTOMER_ID,
		// CUSTOMER_ID, ID, which the first test expects in the summary.
		map(upperToWrite, writeId, "", outId);
		map(upperToWrite, writeLabel, "", outName);

		manager.saveModel(task);
		// The models are saved in their own files and detached before the structure itself is
		// saved.
		store.removeModel();
		task.removeModel();
		manager.saveDirectoryStructure(structure);
	}

	/** Reads the processed directory back; models of its contents load through it. */
	private MIRMixManager reader;

	private MIRDirectoryStructureModel process() throws Exception
	{
		return process("");
	}

	private MIRDirectoryStructureModel process(String miscellaneous) throws Exception
	{
		// Loads the structure saved by saveImport and processes it in place; the miscellaneous
		// string carries extra options such as -statistics.
		MIRMixManager manager = new MIRMixManager(log, dir.toFile());
		ArrayList<MIRParameterFinder> finders = new ArrayList<MIRParameterFinder>();
		// Only "$" references are looked for: a name runs from the "$" up to the first of these
		// end characters, so "$DB" is one reference.
		finders.add(new MIRSimpleParameterFinder("$", "", " ,;()[]+-=*/|\\\"'!`~%^&$#?<>\t\n\r"));
		new DesignTreeProcessor(log, manager, finders, 0, manager.loadDirectoryStructure(), miscellaneous).execute();
		// A new manager reads the result from disk, so none of the processor's in-memory objects
		// reach the assertions.
		reader = new MIRMixManager(log, dir.toFile());
		return reader.loadDirectoryStructure();
	}

	@Test
	void executeBuildsRuntimeTreeEmbeddingAndSummary() throws Exception
	{
		saveImport("$DB");
		MIRDirectoryStructureModel structure = process();

		// the folder tree: an activity generated for the root task, running it
		MIRDiDesignTaskContent task = (MIRDiDesignTaskContent) ((MIRFolder) structure.getFolderContent("Jobs")).getFolderContent("Load");
		// The generated activity is looked up at the root under the structure's name Project,
		// beside the Jobs folder.
		MIRDiDesignActivityContent activity = (MIRDiDesignActivityContent) structure.getFolderContent("Project");
		assertNotNull(activity);
		MIRDiEmbedding embedding = (MIRDiEmbedding) activity.getClientOfDiEmbeddings().first();
		assertEquals(task, embedding.getSupplierDiDesignContent());
		// The runtime content implements the task and is nested under the activity's runtime
		// content.
		MIRDiRuntimeContent runtime = (MIRDiRuntimeContent) task.getImplementationDiRuntimeContents().first();
		assertEquals("Load", runtime.getName());
		assertEquals(activity.getDiRuntimeContents().first(), runtime.getParentDiRuntimeContent());
		assertNotNull(structure.getConnectionStoreContent("SalesDB"), "the store used by the job is a connection of the directory");

		// the summary: LABEL is UPPER(NAME) of the table the query reads
		MIRLineageSummaryContent summaryContent = null;
		// The summary content is looked up by type among the root contents; when several exist,
		// the last one wins.
		for (MIRFolderContent content : structure.getFolderContents())
		{
			if (content instanceof MIRLineageSummaryContent)
				summaryContent = (MIRLineageSummaryContent) content;
		}
		assertNotNull(summaryContent);
		MIRTransformationTaskModel summary = (MIRTransformationTaskModel) reader.loadModel(summaryContent);
		MIRSummaryMap label = null;
		MIRSummaryMap id = null;
		for (MIRSummaryMap summaryMap : new ObjectCollector<MIRSummaryMap>(new short[] { 262 }).collect(summary))
		{
			// Summary maps are told apart by the name of their destination column in
			// CUSTOMER_COPY.
			if (summaryMap.getDestinationConnectionDataAttribute().getName().equals("LABEL"))
				label = summaryMap;
			else if (summaryMap.getDestinationConnectionDataAttribute().getName().equals("ID"))
				id = summaryMap;
		}
		assertNotNull(label);
		assertEquals("UPPER(NAME)", label.getOperation());
		// The source is a column of the query's table, not a data set of the job, which shows that
		// the summary traces through the reader's query.
		MIRConnectionDataAttribute name = label.getSourceConnectionDataAttributes().first();
		assertEquals("NAME", name.getName());
		assertEquals("CUSTOMER", name.getClassifier().getName());
		assertEquals("Sales", storeConnectionOf(name).getName(), "the reader's connection parameter $DB is resolved");
		assertEquals("", id.getOperation(), "a column copied as it is has no operation");
		assertEquals("CUSTOMER_ID", id.getSourceConnectionDataAttributes().first().getName());
	}

	private static MIRStoreConnection storeConnectionOf(MIRConnectionDataAttribute attribute)
	{
		// The casts assume the column belongs to a connection data set whose namespace is a
		// connection package.
		return ((MIRConnectionPackage) ((MIRConnectionDataSet) attribute.getClassifier()).getNamespace()).getStoreConnection();
	}

	@Test
	void unresolvedConnectionParameterStaysAsConnectionName() throws Exception
	{
		// $OTHER has no parameter definition, so the connection name stays unresolved.
		saveImport("$OTHER");
		MIRDirectoryStructureModel structure = process();
		MIRSummaryMap label = null;
		for (MIRFolderContent content : structure.getFolderContents())
		{
			if (!(content instanceof MIRLineageSummaryContent))
				continue;
			MIRTransformationTaskModel summary = (MIRTransformationTaskModel) reader.loadModel((MIRLineageSummaryContent) content);
			for (MIRSummaryMap summaryMap : new ObjectCollector<MIRSummaryMap>(new short[] { 262 }).collect(summary))
			{
				if (summaryMap.getDestinationConnectionDataAttribute().getName().equals("LABEL"))
					label = summaryMap;
			}
		}
		assertEquals("$OTHER", storeConnectionOf(label.getSourceConnectionDataAttributes().first()).getName());
	}

	@Test
	void statisticsOptionWritesCountsOfEachModel() throws Exception
	{
		saveImport("$DB");
		File statistics = dir.resolve("statistics.csv").toFile();
		// The option takes the path of the CSV file to write.
		process("-statistics " + statistics.getPath());

		String csv = new String(Files.readAllBytes(statistics.toPath()), StandardCharsets.UTF_8);
		// Lines are matched as substrings and are recognised by the model's folder path and name.
		assertTrue(csv.contains("Project/Jobs/Load;Load;;0;Feature Maps;2;;;10"), csv);
		// the store holds its two tables and the table the job writes
		assertTrue(csv.contains(";SalesDB;;0;Data Sets;5;;;3"), csv);
	}
}
