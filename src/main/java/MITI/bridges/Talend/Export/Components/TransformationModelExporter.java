/*
 * Converts a transformation task model into a Talend process or joblet graph.
 * processTransformationTaskModel seeds a depth-first walk from the task's input connection data
 * sets and from the transformations that nothing upstream feeds. convert first converts a node's
 * sources, then the node itself through a converter from ConnectedConverterFactory, then follows
 * classifier maps downstream. transformation2NodeType records each converted object so it becomes
 * a node once, while a per-walk processed set stops cycles among objects still pending. Converters
 * receive this object, whose methods register metadata and create numbered row connections; error
 * and warning notes are added to the process at the end.
 */
package MITI.bridges.Talend.Export.Components;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.JobletNodeWrapper;
import MITI.bridges.Talend.Common.Wrappers.JobletProcessWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Export.Components.Converter.AbstractComponentExporter;
import MITI.bridges.Talend.Export.Components.Converter.ConnectedConverterFactory;
import MITI.bridges.Talend.Export.Components.Converter.JobletNodeExporter;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskCallTransformation;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.util.ObjectCollector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.NoteType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * 
 * Responsible to pass through the transformation task line, analize source,
 * target metadata and convert transformation to talend component
 * 
 */
public class TransformationModelExporter {

	/**
	 * Set at the start of processTransformationTaskModel and exposed through getModel.
	 */
	private MIRTransformationTaskModel model;
	private Map<MIRClassifier, MetadataTypeWrapper> dataSet2Metadata = new HashMap<MIRClassifier, MetadataTypeWrapper>();
	/**
	 * Objects already converted, mapped to their exporter; a transformation with no converter is
	 * stored with a null value, so containsKey still treats it as done.
	 */
	private Map<MIRObject, AbstractComponentExporter> transformation2NodeType = new HashMap<MIRObject, AbstractComponentExporter>();
	/**
	 * Next number for names made by the instance createTalendConnection: "row1", "row2" and so on.
	 */
	private int rowCounter = 1;
	private ProcessTypeWrapper process = null;

	/**
	 * The connection data set paths in convert and lookforwardNode cast process to
	 * JobletProcessWrapper, which only the joblet branch creates here.
	 */
	public TransformationModelExporter(boolean isJoblet) {
		if (!isJoblet)
			process = ProcessTypeWrapper.create();
		else
			process = JobletProcessWrapper.create();
	}

	public AbstractComponentExporter getComponentExporter(MIRObject dataSet) {
		return transformation2NodeType.get(dataSet);
	}

	public MetadataTypeWrapper getMetadata(MIRTransformationDataSet dataSet) {
		return dataSet2Metadata.get(dataSet);
	}

	/**
	 * A second mapping for the same classifier replaces the first; the duplicate is only logged.
	 */
	public void addMetadata(MetadataTypeWrapper id, MIRClassifier classifier) {
		if (dataSet2Metadata.containsKey(classifier)) {
			MBE_TALEND.DBG.log("dataset is already mapped");
		}
		dataSet2Metadata.put(classifier, id);
	}

	public MIRTransformationTaskModel getModel() {
		return model;
	}

	/**
	 * Walks upstream from each collected transformation with one shared visited set and returns
	 * the transformations reached that have no classifier map feeding any input; these are the
	 * start points for conversion.
	 */
	private Set<MIRTransformation> getReaderTransformations(MIRTransformationTaskModel transformationTaskModel) {
		@SuppressWarnings("unchecked")
		Set<MIRTransformation> transformations = (Set<MIRTransformation>) (Set) new ObjectCollector(new short[] { 79 })
				.collect(transformationTaskModel);

		Set<MIRTransformation> visited = new HashSet<MIRTransformation>();
		Set<MIRTransformation> result = new HashSet<MIRTransformation>();
		for (MIRTransformation transformation : transformations) {
			if (visited.contains(transformation))
				continue;

			result.addAll(getLeft(visited, transformation));
		}
		return result;
	}

	/**
	 * Marks the transformation visited before recursing, so cycles and shared ancestors are walked
	 * once. If any input is the destination of a classifier map, the transformation is not a start
	 * point, and the walk moves on to those source classifiers whose parent is a transformation.
	 * Otherwise the transformation itself is returned. For A feeding B, calling this on B returns
	 * {A}.
	 */
	private Set<MIRTransformation> getLeft(Set<MIRTransformation> visited, MIRTransformation transformation) {
		Set<MIRTransformation> result = new HashSet<MIRTransformation>();
		if (visited.contains(transformation)) {
			return result;
		}

		visited.add(transformation);

		boolean isAdded = false;

		// 257: task call transformation, which takes connection data sets as input
		@SuppressWarnings("unchecked")
		Set<MIRClassifier> input = (Set<MIRClassifier>) (Set) ((transformation.getElementType() == 257) ? ((MIRTransformationTaskCallTransformation) transformation)
				.getInputConnectionDataSets() : transformation.getInputTransformationDataSets());
		for (MIRClassifier inputClassifier : input) {
			MIRClassifierMap clsMap = inputClassifier.getDestinationOfClassifierMap();
			if (clsMap != null) {
				isAdded = true;
				for (MIRClassifier srcClassifier : (SortedSet<MIRClassifier>) (SortedSet) clsMap.getSourceClassifiers()) {
					if (srcClassifier.getParent() instanceof MIRTransformation)
						result.addAll(getLeft(visited, (MIRTransformation) srcClassifier.getParent()));
				}
			}
		}

		if (!isAdded) {
			result.add(transformation);
		}

		return result;
	}

	public ProcessTypeWrapper processTransformationTaskModel(MIRTransformationTaskModel transformationTask) {
		this.model = transformationTask;

		for (MIRConnectionDataSet cds : (SortedSet<MIRConnectionDataSet>) (SortedSet) transformationTask.getInputConnectionDataSets()) {
			// Each seed gets a fresh pending set; transformation2NodeType persists across seeds,
			// so objects reached from an earlier seed are skipped.
			convert(cds, transformationTask, new HashSet<MIRObject>());

		}
		for (MIRTransformation transformation : getReaderTransformations(transformationTask)) {
			convert(transformation, transformationTask, new HashSet<MIRObject>());
		}

		// After conversion, the node downstream of each tFileList node, found through the
		// tFileList id, is switched to the tFileInputDelimited component.
		for (NodeTypeWrapper node : process.getNodes()) {
			if (node.getComponentName().equals("tFileList")) {
				NodeTypeWrapper output = node.getTargetNode(node.getId());
				if (output != null) {
					output.getNode().setComponentName("tFileInputDelimited");
				}
			}

		}

		// The error note sits at (32, 32) with red text; the warning note goes at x 608, just
		// right of the 545-wide error note.
		if (UserNotes.hasErrors()) {
			final NoteType note = TalendFileFactory.eINSTANCE.createNoteType();
			process.getProcessType().getNote().add(note);
			note.setText(UserNotes.getErrorNote());
			note.setSizeHeight(193);
			note.setSizeWidth(545);
			note.setPosY(32);
			note.setPosX(32);
			setParameter(note, "RADIO", "NOTETXT_LEFT", "true");
			setParameter(note, "RADIO", "NOTETXT_CENTER", "false");
			setParameter(note, "RADIO", "NOTELABEL_CENTER", "false");
			setParameter(note, "RADIO", "NOTETXT_TOP", "true");
			setParameter(note, "COLOR", "NOTETXT_COLOR", "255;0;0");
			note.setOpaque(true);
		}

		if (UserNotes.hasWarns()) {
			final NoteType note = TalendFileFactory.eINSTANCE.createNoteType();
			process.getProcessType().getNote().add(note);
			note.setText(UserNotes.getWarnNote());
			note.setSizeHeight(193);
			note.setSizeWidth(545);
			note.setPosY(32);
			note.setPosX(608);
			setParameter(note, "RADIO", "NOTETXT_LEFT", "true");
			setParameter(note, "RADIO", "NOTETXT_CENTER", "false");
			setParameter(note, "RADIO", "NOTELABEL_CENTER", "false");
			setParameter(note, "RADIO", "NOTETXT_TOP", "true");
			note.setOpaque(true);
		}

		return process;
	}

	/**
	 * Attaches a new element parameter to the note; a null value leaves the parameter's value
	 * unset.
	 */
	public static ElementParameterType setParameter(NoteType note, String field, String name, String value) {
		final ElementParameterType elementParameterType = TalendFileFactory.eINSTANCE.createElementParameterType();
		note.getElementParameter().add(elementParameterType);

		elementParameterType.setName(name);
		elementParameterType.setField(field);
		if (value != null) {
			elementParameterType.setValue(value);
		}

		return elementParameterType;
	}

	/**
	 * Unlike the instance overload, this takes an explicit connection id and target process and
	 * does not touch rowCounter.
	 */
	public static ConnectionTypeWrapper createTalendConnection(ProcessTypeWrapper process, String connectionId, String connectorName, String label, int lineStyle, String metaId, String source,
			String target) {
		ConnectionTypeWrapper connectionType = new ConnectionTypeWrapper(connectionId);
		connectionType.setLineStyle(lineStyle);
		connectionType.setConnectorName(connectorName);
		connectionType.setLabel(label);
		connectionType.setMetaname(metaId);
		connectionType.setSource(source);
		connectionType.setTarget(target);

		process.addConnection(connectionType);
		return connectionType;
	}

	public ConnectionTypeWrapper createTalendConnection(String connectorName, String label, int lineStyle, String metaId, String source, String target) {
		// Each call consumes one number, so row names stay unique within this exporter.
		String rowName = "row" + Integer.toString(rowCounter++);

		ConnectionTypeWrapper connectionType = new ConnectionTypeWrapper(rowName);
		connectionType.setLineStyle(lineStyle);
		connectionType.setConnectorName(connectorName);
		connectionType.setLabel(label);
		connectionType.setMetaname(metaId);
		connectionType.setSource(source);
		connectionType.setTarget(target);

		process.addConnection(connectionType);
		return connectionType;
	}

	/**
	 * Builds log text of the form 'name' : followed by the element type name.
	 */
	private static String getFullName(MIRObject object) {
		return "'" + object.getName() + "' :" + MIRElementType.getName(object.getElementType());
	}

	/**
	 * Converts one object depth-first: sources first (lookback), then the object itself, then
	 * whatever its outputs feed (lookforward). An object already in transformation2NodeType is
	 * skipped. processed holds objects whose conversion is still in progress, so a cycle leading
	 * back to one of them stops the recursion.
	 */
	private void convert(MIRObject object, MIRTransformationTaskModel transformationTask, HashSet<MIRObject> processed) {
		if (transformation2NodeType.containsKey(object)) {
			MBE_TALEND.DBG.log(getFullName(object) + " is already converted.");
			return;
		}

		if (processed.contains(object)) {
			BLIB.DBG_DEBUG.log(getFullName(object) + " is in the pending list. Skipping it.");
			return;
		}

		processed.add(object);

		MBE_TALEND.DBG.log("Converting " + getFullName(object));

		MBE_TALEND.DBG.log("Lookback for source transformations...");

		Set<MIRClassifier> elements = null;
		if (object instanceof MIRTransformationTaskCallTransformation) {
			elements = (Set<MIRClassifier>) (Set) ((MIRTransformationTaskCallTransformation) object).getInputConnectionDataSets();
		} else if (object instanceof MIRTransformation) {
			elements = (Set<MIRClassifier>) (Set) ((MIRTransformation) object).getInputTransformationDataSets();
		} else if (object instanceof MIRConnectionDataSet) {
			// A connection data set given directly becomes an input joblet node.
			AbstractComponentExporter converter = new JobletNodeExporter(true);
			converter.convert((MIRConnectionDataSet) object, this);
			((JobletProcessWrapper) process).addJobletNode((JobletNodeWrapper) converter.getNodeType());
			transformation2NodeType.put(object, converter);
		} else {
			BLIB.DBG_DEBUG.log("Usupported object " + getFullName(object));
		}

		if (elements != null) {
			for (MIRClassifier element : elements) {
				MIRClassifierMap cm = element.getDestinationOfClassifierMap();
				if (cm != null && cm.getSourceClassifiers().size() > 0) {
					// Only the first source classifier of each map is followed.
					MIRClassifier src = (MIRClassifier) cm.getSourceClassifiers().first();
					// 254: connection data set
					if (src.getElementType() == 254) {
						// if the source is joblet, we should convert it
						if (transformationTask.getInputConnectionDataSets().contains(src)) {

							// A task input data set becomes an input joblet node only once; later
							// visits find it in transformation2NodeType.
							if (!transformation2NodeType.containsKey(src)) {
								AbstractComponentExporter converter = new JobletNodeExporter(true);
								converter.convert((MIRConnectionDataSet) src, this);
								((JobletProcessWrapper) process).addJobletNode((JobletNodeWrapper) converter.getNodeType());
								transformation2NodeType.put(src, converter);
							}
						}
					}

					final MIRObject srcParent = src.getParent();
					if (srcParent instanceof MIRTransformation) {
						if (!transformation2NodeType.containsKey(srcParent)) {
							MBE_TALEND.DBG.log("Found source " + getFullName(srcParent));
							// The recursive call shares processed, so a source already pending on
							// the current path is not re-entered.
							convert(srcParent, transformationTask, processed);
						}
					}
				}
			}
		}

		MIRTransformation transformation = null;
		Set<MIRClassifier> outputTransformationDataSets = null;
		if (object instanceof MIRTransformation) {
			transformation = (MIRTransformation) object;

			AbstractComponentExporter converter = ConnectedConverterFactory.getConverter(transformation);
			if (converter != null) {
				doConvert(converter, transformation);
			} else {
				// Recording null marks a transformation without a converter as done so it is not
				// retried, yet its outputs are still followed below.
				transformation2NodeType.put(transformation, null);
			}

			// 257: task call transformation; 260: its outputs are taken from the input data sets
			outputTransformationDataSets = (Set<MIRClassifier>) (Set) ((transformation.getElementType() == 257) ? ((MIRTransformationTaskCallTransformation) transformation)
					.getOutputConnectionDataSets() : (transformation.getElementType() == 260 ? transformation.getInputTransformationDataSets() : transformation
					.getOutputTransformationDataSets()));
		} else {
			// A connection data set acts as its own output, so lookforward follows maps from it
			// into the transformations it feeds.
			outputTransformationDataSets = new HashSet<MIRClassifier>();
			outputTransformationDataSets.add((MIRClassifier) object);
		}

		// Removed before looking forward; from here on, repeat visits to this object are stopped
		// by transformation2NodeType instead.
		processed.remove(object);

		lookforwardNode(object, processed, transformationTask, outputTransformationDataSets);
	}

	/**
	 * Runs the converter, records it for the transformation and adds its node to the process,
	 * returning that node; with a null converter nothing is recorded and null is returned.
	 */
	public NodeTypeWrapper doConvert(AbstractComponentExporter converter, MIRTransformation transformation) {
		if (converter != null) {
			converter.convert(transformation, this);
			transformation2NodeType.put(transformation, converter);
			process.addNode(converter.getNodeType());

			return converter.getNodeType();
		}

		return null;

	}

	/**
	 * For each output classifier, follows every classifier map it is the source of. A destination
	 * inside a transformation goes through convert, which returns at once if it is done or
	 * pending. A connection data set listed as a task output and not yet converted becomes an
	 * output joblet node. Anything else is logged and skipped.
	 */
	private void lookforwardNode(MIRObject orgObject, HashSet<MIRObject> processed, MIRTransformationTaskModel transformationTask, Set<MIRClassifier> outputTransformationDataSets) {
		for (MIRClassifier cls : outputTransformationDataSets) {
			@SuppressWarnings("unchecked")
			SortedSet<MIRClassifierMap> dstClassifiers = (SortedSet<MIRClassifierMap>) (SortedSet) cls.getSourceOfClassifierMaps();
			for (MIRClassifierMap dstClassifier : dstClassifiers) {
				MIRClassifier dst = dstClassifier.getDestinationClassifier();
				MIRObject parent = dst.getParent();

				if (parent instanceof MIRTransformation) {
					// Going through convert means the downstream transformation first converts its
					// other sources, so each node is built after all of its inputs.
					convert(parent, transformationTask, processed);
				} else if (dst.getElementType() == 254 && transformationTask.getOutputConnectionDataSets().contains(dst) && !transformation2NodeType.containsKey(dst)) {
					AbstractComponentExporter converter = new JobletNodeExporter(false);
					converter.convert((MIRConnectionDataSet) dst, this);
					((JobletProcessWrapper) process).addJobletNode((JobletNodeWrapper) converter.getNodeType());
					transformation2NodeType.put(dst, converter);
				} else {
					BLIB.DBG_DEBUG.log("Source classifier '" + orgObject.getName() + "'has " + MIRElementType.getName(orgObject.getElementType()) + " type. Skipped.");
				}
			}
		}
	}
}
