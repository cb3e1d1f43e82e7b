/*
 * Builds a MIR directory structure from Pentaho lineage GraphML files. run lists the files, parses
 * each into a GraphmlRepository, makes a folder named after the file and constructs a ModelBuilder
 * on it. It then saves every content's model through the mix manager and keeps only the contents
 * in the returned structure. The static designProcessor and bridge let code running during the
 * import reach it without a passed reference: designProcessor is set only for the length of the
 * parse loop, and bridge by every constructor call. test and browse share the file lookup, so they
 * fail on the same missing directory or file as run.
 */
package MITI.bridges.pentaho.di;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.pentaho.di.graphml.parser.GraphmlParser;
import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.messages.MIRPentahoDataIntegration.MBI_PENTAHO;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pentaho Data Integration import: reads the lineage GraphML files of a directory (or the one
 * file selected) and builds, in one folder per file, the activity models of the jobs and the
 * transformation task models of the transformations.
 */
public class PentahoDataIntegrationImportBridge extends JavaBridge implements MultiModelImport, ModelTest, Browse {

	/**
	 * The design processor of the running import; the model builder hands it each transformation
	 * task model.
	 */
	public static DesignTreeProcessor designProcessor = null;

	/** the running bridge, which gives the metadata origin of the models */
	private static PentahoDataIntegrationImportBridge bridge = null;

	public PentahoDataIntegrationImportBridge() {
		// The last bridge constructed becomes the one the static helpers use.
		bridge = this;
	}

	/**
	 * Gives the model the metadata origin of this bridge.
	 */
	public static void createMetadataOrigin(MIRModel model) {
		// When no bridge has been constructed yet, a new one is made, and it then becomes the
		// static bridge itself.
		model.addMetadataOrigin(bridge != null ? bridge.generateMetadataOrigin() : new PentahoDataIntegrationImportBridge().generateMetadataOrigin());
	}

	/**
	 * True when the log takes debug messages; the repository is then dumped as CSV files beside
	 * the GraphML files.
	 */
	public static boolean isDebug() {
		return MIRLogger.getLogger().isLoggable(MessageLiteral.DEBUG);
	}

	/**
	 * The GraphML files to read: the selected file of the lineage directory, or all its GraphML
	 * files by name.
	 */
	private static List<File> getGraphmlFiles(BridgeOptions options) throws MIRException {
		// The lineage directory is a required option; a path that isn't a directory fails at once.
		File directory = new File(options.getValue(MBI_PENTAHO.BP_LINEAGE_DIR, true));
		if (!directory.isDirectory()) {
			throw new MIRException(MBI_PENTAHO.ERR_LINEAGE_DIR_NOT_FOUND.getMessage(directory.getPath()));
		}
		String selected = options.getValue(MBI_PENTAHO.BP_SELECTED_GRAPHML);
		if (selected != null && !selected.isEmpty()) {
			File file = new File(selected);
			// A relative selection is resolved against the lineage directory, e.g. jobs/a.graphml
			// becomes jobs/a.graphml inside it.
			if (!file.isAbsolute()) {
				file = new File(directory, selected);
			}
			if (!file.isFile()) {
				throw new MIRException(MBI_PENTAHO.ERR_GRAPHML_FILE_NOT_FOUND.getMessage(file.getPath()));
			}
			return Arrays.asList(file);
		}
		// Only plain files whose names end in .graphml, in any case, are listed; subdirectories
		// are not searched.
		File[] files = directory.listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.isFile() && file.getName().toLowerCase().endsWith(".graphml");
			}
		});
		// listFiles returns null when the directory can't be read; that and an empty result both
		// fail.
		if (files == null || files.length == 0) {
			throw new MIRException(MBI_PENTAHO.ERR_NO_GRAPHML_FILE.getMessage(directory.getPath()));
		}
		// Sorted so the files, and therefore the folders, come in a fixed order.
		Arrays.sort(files);
		return Arrays.asList(files);
	}

	private static String getFolderName(File file) {
		String name = file.getName();
		// 8 is the length of ".graphml", e.g. Orders.GraphML gives Orders; other names stay whole.
		return name.toLowerCase().endsWith(".graphml") ? name.substring(0, name.length() - 8) : name;
	}

	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		List<File> files = getGraphmlFiles(options);

		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		// The structure is named after the last element of the lineage directory path.
		directory.setName(new File(options.getValue(MBI_PENTAHO.BP_LINEAGE_DIR)).getName());
		directory.addMetadataOrigin(generateMetadataOrigin());
		directory.setModificationTime(MIRDate.getCurrentDate());

		// Set before any file is parsed and cleared in finally, so it is non-null only while the
		// loop runs, even when parsing throws.
		designProcessor = new DesignTreeProcessor(MIRLogger.getLogger(), mixManager, new ArrayList<MIRParameterFinder>(), 0, directory);
		try {
			for (File file : files) {
				MBI_PENTAHO.STS_READING_GRAPHML_FILE.log(file.getPath());
				GraphmlRepository repository = GraphmlParser.parse(file);
				// dump is given the directory that holds the GraphML file.
				repository.dump(file.getParentFile().getPath());

				MIRFolder folder = new MIRFolder();
				folder.setName(getFolderName(file));
				directory.addFolderContentUniqueName(folder);
				// The builder is only constructed; the object is not kept.
				new ModelBuilder(repository, folder);
			}
		} finally {
			designProcessor = null;
		}

		// save the models, then leave only the contents in the directory structure
		ObjectCollector<MIRObject> contents = new ObjectCollector<MIRObject>(new short[] { 159 });
		// The traversal covers the whole structure; every object gathered is cast to MIRContent
		// below, so the collector's filter must select contents only.
		directory.depthTraversal(contents);
		for (MIRObject object : contents.getObjects()) {
			MIRContent content = (MIRContent) object;
			// Contents without a model in memory are left as they are.
			if (content.getModel() != null) {
				mixManager.saveModel(content);
				// The model is dropped once saved, so the returned structure carries contents
				// without their models.
				content.removeModel();
			}
			if (content.getLastModificationTime().isNull()) {
				// Contents with no time of their own take the structure's, which was set at the
				// start of run.
				content.setLastModificationTime(directory.getModificationTime());
			}
		}
		return directory;
	}

	/**
	 * The lineage directory must hold the GraphML files to read.
	 */
	public boolean test(BridgeOptions options) throws MIRException {
		// A missing directory or file throws; otherwise the result is true.
		getGraphmlFiles(options);
		return true;
	}

	/**
	 * Lists the GraphML files of the lineage directory, one folder each.
	 */
	public MIRDirectoryStructureModel browse(String id, BridgeOptions options) throws MIRException {
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName(new File(options.getValue(MBI_PENTAHO.BP_LINEAGE_DIR)).getName());
		for (File file : getGraphmlFiles(options)) {
			MIRFolder folder = new MIRFolder();
			folder.setName(getFolderName(file));
			// The native id is the bare file name, without the directory.
			folder.setNativeId(file.getName());
			directory.addFolderContentUniqueName(folder);
		}
		return directory;
	}
}
