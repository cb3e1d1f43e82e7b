/*
 * Checks the model converters two ways: through the JavaModelConverter program started in a child
 * JVM with a run file, and by calling converter classes directly on models saved in a per-test
 * directory. saveModel writes the directory's model file and loadModel reads that same file back,
 * so a converter that rewrites the directory in place is checked by reloading. ObjectCollector,
 * given a short array, gathers the objects the assertions check after a conversion.
 */
package MITI.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.SampleModels;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The model converter program: a run file names a converter and the directory of a saved model.
 */
public class JavaModelConverterTest
{
	/**
	 * JUnit gives each test a new directory, and both the model and the run file live there.
	 */
	@TempDir
	Path dir;

	private final MIRLogger log = MIRLogger.getLogger("JavaModelConverterTest");

	/**
	 * Writes to the file getModelFile names for the directory, which is the file that converters
	 * given that directory read and that loadModel reads back.
	 */
	private File saveModel(MIRStoreModel model) throws MIRException
	{
		File file = MIRMixManager.getModelFile(dir.toFile());
		new MIRMixManager(log, dir.toFile()).writeFile(file, model);
		return file;
	}

	private MIRStoreModel loadModel(File file) throws MIRException
	{
		return (MIRStoreModel) new MIRMixManager(log, dir.toFile()).readFile(file);
	}

	/**
	 * Runs the program in its own JVM, as its caller does; returns the exit code and fills err.
	 */
	private int runConverter(String runXml, StringBuilder err) throws Exception
	{
		// The run file is written into the same directory as the model it names.
		File run = dir.resolve("run.xml").toFile();
		Files.write(run.toPath(), runXml.getBytes(StandardCharsets.UTF_8));
		// The java launcher of the JVM running the test, started with the same class path, so the
		// child sees the same classes.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"MITI.converter.JavaModelConverter", "-r", run.getPath());
		File errFile = dir.resolve("stderr.txt").toFile();
		// Both streams go to files, so the child never blocks on a full pipe that nobody reads.
		builder.redirectError(errFile);
		builder.redirectOutput(dir.resolve("stdout.txt").toFile());
		Process process = builder.start();
		// waitFor returns false after 120 seconds without exit, which fails the test here;
		// exitValue below is only valid once the process has ended.
		assertTrue(process.waitFor(120, TimeUnit.SECONDS));
		err.append(new String(Files.readAllBytes(errFile.toPath()), StandardCharsets.UTF_8));
		return process.exitValue();
	}

	@Test
	void erConverterRunFileAddsAssociationForForeignKey() throws Exception
	{
		File file = saveModel(SampleModels.storeModel("Sales"));

		StringBuilder err = new StringBuilder();
		// The converter is named as a slash-separated class path, and dir points at the saved
		// model's directory.
		int exit = runConverter("<run converter=\"MITI/converter/MIRErModelConverter\" dir=\"" + dir.toFile().getPath()
				+ "\" javaVersion=\"1.8\"/>", err);
		// The child's stderr is the failure message when the exit code is not 0.
		assertEquals(0, exit, err.toString());

		MIRStoreModel converted = loadModel(file);
		// Takes the first foreign key collected from the reloaded model.
		MIRForeignKey fk = (MIRForeignKey) new ObjectCollector<MIRForeignKey>(new short[] { 22 }).collect(converted).iterator().next();
		MIRAssociationRole child = fk.getAssociationRole();
		assertNotNull(child, "the foreign key gets the child role of an association");
		assertEquals("ORDERS", child.getAssociatedClass().getName());
		MIRAssociation association = child.getAssociation();
		assertEquals("FK_ORDERS_CUSTOMER", association.getName());
		// The association's role named "Parent" is the source side and points at CUSTOMER, while
		// the foreign key's own role points at ORDERS.
		MIRAssociationRole parent = association.getAssociationRole("Parent");
		assertTrue(parent.getSource());
		assertEquals("CUSTOMER", parent.getAssociatedClass().getName());
	}

	@Test
	void runFileWithoutConverterIsRefusedAsMissingParameter() throws Exception
	{
		saveModel(SampleModels.storeModel("Sales"));
		StringBuilder err = new StringBuilder();
		// The run file names the directory but no converter.
		int exit = runConverter("<run dir=\"" + dir.toFile().getPath() + "\" javaVersion=\"1.8\"/>", err);
		// The program exits with 255 and names the missing converterClass on stderr.
		assertEquals(255, exit);
		assertTrue(err.toString().contains("converterClass"), err.toString());
	}

	@Test
	void biConverterMakesTheModelMultidimensional() throws Exception
	{
		File file = saveModel(SampleModels.storeModel("Sales"));
		// Called directly in this JVM, the converter works on the model file in dir and rewrites
		// it.
		new MIRBiModelConverter().run(dir.toFile(), log);

		MIRStoreModel converted = loadModel(file);
		assertEquals(1, converted.getStoreType());
		Set<MIRAssociation> associations = new ObjectCollector<MIRAssociation>(new short[] { 17 }).collect(converted);
		assertEquals(1, associations.size());
	}

	@Test
	void converterRefusesModelOfStoreTypeItDoesNotTake() throws Exception
	{
		MIRStoreModel report = SampleModels.storeModel("Report");
		// The ER converter is given a model of store type 4 and must refuse it.
		report.setStoreType((byte) 4);
		saveModel(report);
		assertThrows(MIRException.class, () -> new MIRErModelConverter().run(dir.toFile(), log));
	}

	@Test
	void erConversionKeepsExistingAssociation() throws Exception
	{
		MIRStoreModel model = SampleModels.storeModel("Sales");
		// Converting the same model twice still leaves a single association, so a second pass adds
		// nothing for a foreign key that already has one.
		new MIRErModelConverter().convertErModel(model);
		new MIRErModelConverter().convertErModel(model);
		Set<MIRAssociation> associations = new ObjectCollector<MIRAssociation>(new short[] { 17 }).collect(model);
		assertEquals(1, associations.size());
	}

	@Test
	void excelConverterTurnsSummaryIntoQueryMapping() throws Exception
	{
		// a runtime content whose model summarizes ORDERS.AMOUNT into TARGET.TOTAL
		MIRTransformationTaskModel summary = new MIRTransformationTaskModel();
		summary.setName("Load");
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName("Sales");
		summary.addStoreConnection(connection);
		MIRConnectionPackage schema = new MIRConnectionPackage();
		schema.setName("dbo");
		connection.addConnectionPackage(schema);
		MIRConnectionDataAttribute amount = attribute(dataSet(schema, "ORDERS"), "AMOUNT");
		MIRConnectionDataAttribute total = attribute(dataSet(schema, "TARGET"), "TOTAL");
		MIRSummaryMap summaryMap = new MIRSummaryMap();
		summaryMap.setOperation("SUM(AMOUNT)");
		// The summary map is linked on both ends: TOTAL as destination, then AMOUNT as source.
		total.addDestinationOfSummaryMap(summaryMap);
		summaryMap.addSourceConnectionDataAttribute(amount);

		MIRMixManager manager = new MIRMixManager(log, dir.toFile());
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Workbook");
		MIRDiRuntimeActivityContent content = new MIRDiRuntimeActivityContent();
		content.setName("Load");
		structure.addFolderContent(content);
		content.addModel(summary);
		// Saves the content's model, then the structure that lists the content, so the converter
		// can reach the model through the directory.
		manager.saveModel(content);
		manager.saveDirectoryStructure(structure);

		new MIRExcelModelConverter().run(dir.toFile(), log);

		// A new manager reads what the converter saved, not objects held in memory from before.
		MIRMixManager reader = new MIRMixManager(log, dir.toFile());
		MIRDiQueryMappingContent mappingContent = null;
		// Keeps the last query mapping content found at the top level of the structure.
		for (MIRFolderContent folderContent : reader.loadDirectoryStructure().getFolderContents())
		{
			if (folderContent instanceof MIRDiQueryMappingContent)
				mappingContent = (MIRDiQueryMappingContent) folderContent;
		}
		assertNotNull(mappingContent, "a query mapping content is added");
		MIRQueryMapping mapping = (MIRQueryMapping) reader.loadModel(mappingContent);
		assertEquals(1, mapping.getDesignLevel(), "a mapping without SQL query is a design level 1 mapping");
		MIRFeatureMap featureMap = null;
		// The loop leaves the last feature map collected; the model has a single summary map, so
		// there is only one.
		for (MIRFeatureMap map : new ObjectCollector<MIRFeatureMap>(new short[] { 78 }).collect(mapping))
			featureMap = map;
		assertEquals("TOTAL", featureMap.getDestinationFeature().getName());
		assertEquals("AMOUNT", featureMap.getSourceFeatures().first().getName());
		assertEquals("SUM(AMOUNT)", featureMap.getOperation());
	}

	/**
	 * Creates a data set with the given name and adds it to the package, so it is reachable from
	 * the connection.
	 */
	private static MIRConnectionDataSet dataSet(MIRConnectionPackage schema, String name)
	{
		MIRConnectionDataSet dataSet = new MIRConnectionDataSet();
		dataSet.setName(name);
		schema.addNamespaceElement(dataSet);
		return dataSet;
	}

	/**
	 * Creates an attribute with the given name and adds it as a feature of the data set.
	 */
	private static MIRConnectionDataAttribute attribute(MIRConnectionDataSet dataSet, String name)
	{
		MIRConnectionDataAttribute attribute = new MIRConnectionDataAttribute();
		attribute.setName(name);
		dataSet.addFeature(attribute);
		return attribute;
	}
}
