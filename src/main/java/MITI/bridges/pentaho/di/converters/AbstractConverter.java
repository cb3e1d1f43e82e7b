/*
 * Base of the converters that turn one Kettle transformation step into a MIRTransformation of a
 * task model. The constructor creates the transformation through the subclass and names it after
 * the step. createInputDataSets and createOutputDataSets then build one data set per neighboring
 * step, and subclasses attach each set through addInputDataSet and addOutputDataSet. While the
 * sets are built, two maps link every stream field to its attribute and back; the inputs and
 * outputs maps let a neighbor's converter find the data set facing it. Each attribute gets a
 * derived type of its Kettle type, added to the model.
 */
package MITI.bridges.pentaho.di.converters;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.objects.wrappers.AbstractFieldWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationStepWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationStreamFieldWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.WrapperFactory;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts one transformation step into a transformation of the task model. The step's stream
 * fields become attributes of its data sets: one input data set per preceding step and one output
 * data set per following step, each holding the fields that pass between the two steps. A stream
 * field node belongs to one step as output and to the next as input, so the same field finds the
 * matching attributes on both sides.
 */
public abstract class AbstractConverter {
	protected TransformationStepWrapper step;
	protected GraphmlRepository repository;
	protected WrapperFactory factory;
	protected MIRTransformationTaskModel model;
	protected MIRTransformation transformation;

	/**
	 * Keyed by preceding step; the set of fields coming from no step is not in it.
	 */
	protected Map<TransformationStepWrapper, MIRTransformationDataSet> inputs = new HashMap<TransformationStepWrapper, MIRTransformationDataSet>();
	/**
	 * Keyed by following step; the _output set of fields going to no step is not in it.
	 */
	protected Map<TransformationStepWrapper, MIRTransformationDataSet> outputs = new HashMap<TransformationStepWrapper, MIRTransformationDataSet>();
	/**
	 * Shared by input and output data sets, so a field put again replaces its earlier attribute in
	 * this map.
	 */
	private Map<TransformationStreamFieldWrapper, MIRTransformationDataAttribute> field2Attribute = new HashMap<TransformationStreamFieldWrapper, MIRTransformationDataAttribute>();
	/**
	 * Reverse of field2Attribute, so an attribute found in a data set leads back to its field.
	 */
	private Map<MIRTransformationDataAttribute, TransformationStreamFieldWrapper> attribute2Field = new HashMap<MIRTransformationDataAttribute, TransformationStreamFieldWrapper>();

	public AbstractConverter(TransformationStepWrapper step, GraphmlRepository repository, WrapperFactory factory, MIRTransformationTaskModel model) {
		this.step = step;
		this.repository = repository;
		this.factory = factory;
		this.model = model;
		// createTransformation runs inside this constructor, before any field declared by the
		// subclass is initialized, so it can rely only on the fields set above.
		this.transformation = createTransformation();
		// A null transformation is allowed; it then gets no name or ids, and getTransformation
		// returns null.
		if (transformation != null) {
			transformation.setName(step.getName());
			transformation.setNativeType(step.getStepType());
			transformation.setNativeId(step.getId());
		}
	}

	/**
	 * The transformation the step becomes, or null when it becomes none.
	 */
	protected abstract MIRTransformation createTransformation();

	/**
	 * Fills the transformation from the step.
	 */
	public abstract void convert();

	/**
	 * Called once the outgoing links of the step are mapped.
	 */
	public void postProcess() {
	}

	public MIRTransformation getTransformation() {
		return transformation;
	}

	public TransformationStepWrapper getStep() {
		return step;
	}

	/**
	 * The input data set of the fields coming from the given step, or null.
	 */
	public MIRTransformationDataSet getInputFor(TransformationStepWrapper precedingStep) {
		return inputs.get(precedingStep);
	}

	/**
	 * The output data set of the fields going to the given step, or null.
	 */
	public MIRTransformationDataSet getOutputFor(TransformationStepWrapper followingStep) {
		return outputs.get(followingStep);
	}

	/**
	 * The attribute of this step's data sets that stands for the stream field, or null.
	 */
	public MIRTransformationDataAttribute getFeature(TransformationStreamFieldWrapper field) {
		return field2Attribute.get(field);
	}

	public TransformationStreamFieldWrapper getStreamField(MIRTransformationDataAttribute attribute) {
		return attribute2Field.get(attribute);
	}

	/**
	 * Input data sets named after the preceding steps.
	 */
	public void createInputDataSets() {
		for (Map.Entry<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> entry : step.getInputFieldsMap(repository, factory).entrySet()) {
			// The set is named after the preceding step, e.g. fields coming from step Sort go into
			// a set named Sort.
			MIRTransformationDataSet set = createDataSet(entry.getKey().getName(), entry.getValue());
			addInputDataSet(set);
			inputs.put(entry.getKey(), set);
		}
		// Fields that come from no step get a set named after this step plus _input, e.g.
		// Filter_input, made only when there are such fields.
		Collection<TransformationStreamFieldWrapper> fields = step.getIncomingFieldsFromNoStep(repository, factory);
		if (!fields.isEmpty()) {
			// This set is attached but not put in inputs, so getInputFor never returns it.
			addInputDataSet(createDataSet(step.getName() + "_input", fields));
		}
	}

	/**
	 * Output data sets named after the following steps; fields that go to no step make one more
	 * output data set named after this step.
	 */
	public void createOutputDataSets() {
		for (Map.Entry<TransformationStepWrapper, Collection<TransformationStreamFieldWrapper>> entry : step.getOutputFieldsMap(repository, factory).entrySet()) {
			MIRTransformationDataSet set = createDataSet(entry.getKey().getName(), entry.getValue());
			addOutputDataSet(set);
			outputs.put(entry.getKey(), set);
		}
		Collection<TransformationStreamFieldWrapper> fields = step.getOutgoingFieldsFromNoStep(repository, factory);
		if (!fields.isEmpty()) {
			// Likewise, e.g. Filter_output is attached but not put in outputs, so getOutputFor
			// never returns it.
			addOutputDataSet(createDataSet(step.getName() + "_output", fields));
		}
	}

	/**
	 * Empty hook; a subclass that doesn't override it leaves the set attached to nothing.
	 */
	protected void addInputDataSet(MIRTransformationDataSet set) {
	}

	protected void addOutputDataSet(MIRTransformationDataSet set) {
	}

	private MIRTransformationDataSet createDataSet(String name, Collection<TransformationStreamFieldWrapper> fields) {
		MIRTransformationDataSet set = new MIRTransformationDataSet();
		set.setName(name);
		for (TransformationStreamFieldWrapper field : fields) {
			MIRTransformationDataAttribute attribute = createAttribute(set, field);
			// Both maps are filled as each attribute is made.
			field2Attribute.put(field, attribute);
			attribute2Field.put(attribute, field);
		}
		return set;
	}

	/**
	 * An attribute named after the field, typed with its Kettle type.
	 */
	protected MIRTransformationDataAttribute createAttribute(MIRClassifier classifier, AbstractFieldWrapper field) {
		MIRTransformationDataAttribute attribute = new MIRTransformationDataAttribute();
		attribute.setName(field.getName());
		attribute.setNativeId(field.getId());
		// The attribute is added before its position is set, so the position is the count
		// including it: the first attribute gets 1, the second 2.
		classifier.addFeatureUniqueName(attribute);
		attribute.setPosition((short) classifier.getFeatureCount());
		setType(attribute, field.getKettleType());
		return attribute;
	}

	protected void setType(MIRFeature feature, String kettleType) {
		// A missing or empty Kettle type leaves the feature untyped.
		if (kettleType == null || kettleType.isEmpty()) {
			return;
		}
		// A new derived type is made for each feature, even when two features share a Kettle type.
		MIRDerivedType type = new MIRDerivedType();
		type.setName(kettleType);
		type.setNativeDataType(kettleType);
		MIRBaseType baseType = MIRTypeLib.getBaseType(model, kettleType);
		// The derived type takes its data type from the base type MIRTypeLib gives for the Kettle
		// type, and derives from that base type.
		type.setDataType(baseType.getDataType());
		type.addDerivedFromConcreteType(baseType);
		model.addType(type);
		feature.addType(type);
	}
}
