/*
 * Builds, for one step, an embedded transformation task transformation and files the data sets it
 * is given as inputs or outputs of it. The step, repository, factory and model only pass through
 * to the base class. All the work happens as the data sets are added, so convert does nothing.
 */
package MITI.bridges.pentaho.di.converters;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationStepWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.WrapperFactory;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

/**
 * Converts a "Transformation Executor" step into an embedded transformation task transformation.
 * The model builder creates its data sets and maps them onto the steps of the executed
 * transformation, which it converts into this embedded transformation.
 */
public class MIREmbeddedConverter extends AbstractConverter {

	public MIREmbeddedConverter(TransformationStepWrapper step, GraphmlRepository repository, WrapperFactory factory, MIRTransformationTaskModel model) {
		super(step, repository, factory, model);
	}

	@Override
	protected MIRTransformation createTransformation() {
		return new MIREmbeddedTransformationTaskTransformation();
	}

	/**
	 * The cast holds because createTransformation is what made transformation, always as an
	 * embedded transformation task transformation.
	 */
	@Override
	protected void addInputDataSet(MIRTransformationDataSet set) {
		((MIREmbeddedTransformationTaskTransformation) transformation).addInputTransformationDataSet(set);
	}

	/**
	 * Outputs take the same cast and go into the output list kept apart from the inputs.
	 */
	@Override
	protected void addOutputDataSet(MIRTransformationDataSet set) {
		((MIREmbeddedTransformationTaskTransformation) transformation).addOutputTransformationDataSet(set);
	}

	/**
	 * The data sets are made before the executed transformation is converted, so there is nothing
	 * left to do.
	 */
	@Override
	public void convert() {
	}
}
