/*
 * Builds the target model from a GraphML repository of Pentaho jobs and transformations, doing all
 * of its work inside the constructor. When the repository holds Job nodes, each head job becomes a
 * design activity model, and its job entries are walked recursively into activity steps linked by
 * step references. Transformation and Job entries recurse into processTransformation and
 * processJob. Without any Job node, each Transformation node gets its own activity model holding a
 * single embedded call step. Each transformation becomes a task model: its steps are converted,
 * then wired by classifier maps and feature maps, their types factorized, and the model handed to
 * the bridge's design processor.
 */
package MITI.bridges.pentaho.di;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.pentaho.di.converters.AbstractConverter;
import MITI.bridges.pentaho.di.converters.MIREmbeddedConverter;
import MITI.bridges.pentaho.di.converters.MIRGenericConnectedConverter;
import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.objects.wrappers.AbstractNodeWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.JobEntryWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.JobWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationStepWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationStreamFieldWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.TransformationWrapper;
import MITI.bridges.pentaho.di.objects.wrappers.WrapperFactory;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRActivityModel;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignActivityContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiRuntimeActivityContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiRuntimeTaskContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedTransformationTaskTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ModelBuilder {

    /**
     * Every node and edge lookup made through the wrappers queries this repository.
     */
    GraphmlRepository repository;
    /**
     * Every design activity content created here is added to this folder under a unique name.
     */
    MIRFolder targetFolder;

    /**
     * Forwards transformations and classifier maps either to a transformation task model
     * or to an embedded transformation.
     */
    class TransformationContainer {

        /**
         * Each constructor sets this to exactly one of the two supported kinds, so only one
         * instanceof branch in each method below ever runs.
         */
        MIRElement obj = null;

        public TransformationContainer(MIRTransformationTaskModel obj) {
            this.obj = obj;
        }

        public TransformationContainer(MIREmbeddedTransformationTaskTransformation obj) {
            this.obj = obj;
        }

        public void addTransformationUniqueName(MIRTransformation v) {
            if (obj instanceof MIRTransformationTaskModel) {
                ((MIRTransformationTaskModel) obj).addTransformationUniqueName(v);
            }
            if (obj instanceof MIREmbeddedTransformationTaskTransformation) {
                ((MIREmbeddedTransformationTaskTransformation) obj).addTransformationUniqueName(v);
            }
        }

        public void addClassifierMap(MIRClassifierMap cm) {
            if (obj instanceof MIRTransformationTaskModel) {
                ((MIRTransformationTaskModel) obj).addClassifierMap(cm);
            }
            if (obj instanceof MIREmbeddedTransformationTaskTransformation) {
                ((MIREmbeddedTransformationTaskTransformation) obj).addClassifierMap(cm);
            }
        }
    }

    /**
     * One factory is shared by every navigation call, turning repository nodes into typed
     * wrappers; node type strings decide which wrapper the casts below expect.
     */
    WrapperFactory factory = new WrapperFactory();

    /**
     * The step already created for each job entry, kept per activity model.
     */
    private final Map<MIRActivityModel, Map<JobEntryWrapper, MIRActivityStep>> entrySteps = new HashMap<MIRActivityModel, Map<JobEntryWrapper, MIRActivityStep>>();

    /**
     * Construction alone fills targetFolder; no further call is needed once the object exists.
     */
    public ModelBuilder(GraphmlRepository repository, MIRFolder targetFolder) {
        this.repository = repository;
        this.targetFolder = targetFolder;
        processTransformations();
    }

    private void processTransformations() {
        // The mere presence of any Job node selects job mode; stand-alone transformations are then
        // reached only through job entries.
        Collection<BaseNodeItem> nodes = repository.getNodes("Job");
        if (nodes.size() > 0) {
            for (BaseNodeItem n : nodes) {
                JobWrapper job = (JobWrapper) factory.createNode(n);
                // Non-head jobs are skipped here and processed later, when a Job entry that
                // executes them is converted.
                if (job.isHeadJob(repository)) {
                    processJob(job);
                }
            }
        } else {
            // Transformation-only mode: each transformation gets a design activity model wrapping
            // it.
            Collection<BaseNodeItem> transformations = repository.getNodes("Transformation");
            for (BaseNodeItem t : transformations) {
TransformationWrapper trans = (TransformationWrapper) factory.createNode(t);
                	
            		MIRActivityModel activityDesign = createDesignActivityModel(targetFolder, trans);
                	
            		// The single embedded call step is named after the transformation and has no
            		// step references.
            		MIREmbeddedCallStep step = new MIREmbeddedCallStep();
            		step.setName(trans.getName());
            		step.setNativeType(trans.getType());
            		activityDesign.addActivityStep(step);
            		
            		
                    // The runtime content is registered both as runtime content and as
                    // implementation; because it is a runtime activity content,
                    // processTransformation creates the task content as its child.
                    MIRDiRuntimeActivityContent actCont= new MIRDiRuntimeActivityContent();
                    actCont.setName(trans.getName());
                                   
                    MIRDiDesignContent dcont=(MIRDiDesignContent)activityDesign.getContent();
                    dcont.addDiRuntimeContent(actCont);
                    dcont.addImplementationDiRuntimeContent(actCont);
                                           	            	
            		processTransformation(trans,actCont);
            }
        }
    }

    private MIRActivityModel processJob(JobWrapper job) {
MIRActivityModel activityDesign = createDesignActivityModel(targetFolder, job);
        // Stored on the wrapper before anything else runs.
        job.setModel(activityDesign);

        String desc = job.getPath();

        activityDesign.setComment(desc);
        MIRDiDesignActivityContent ct = (MIRDiDesignActivityContent) activityDesign.getContent();
        ct.setDescription(desc);

        MIRDiRuntimeActivityContent actCont = new MIRDiRuntimeActivityContent();
        actCont.setName(job.getName());
        // Stored before the entries are walked, because Transformation entries of this job fetch
        // it via getParentJob, and child jobs fetch it via getExecutedBy, to hang their content
        // beneath it.
        job.setRuntimeActivityContent(actCont);
        // A head job attaches its runtime content to its own design content; a child job attaches
        // it under the executing job's runtime content, which processJob has already set because
        // the child is only reached from inside the parent's entry walk.
        if (job.isHeadJob(repository)) {
            ct.addDiRuntimeContent(actCont);
        } else {
            JobWrapper prev = job.getExecutedBy(repository, factory);
            MIRDiRuntimeActivityContent cont = prev.getRuntimeActivityContent();
            cont.addChildDiRuntimeContentUniqueName(actCont);
        }

        // The walk starts at the start entry with no predecessor, so that step gets no step
        // reference.
        processEntriesToActivitySteps(activityDesign, null, job.getStartJobEntry(repository, factory));
        return activityDesign;

    }

    private void processEntriesToActivitySteps(MIRActivityModel activityDesign, MIRActivityStep st, JobEntryWrapper job) {

        // Each call adds one step, links it to the predecessor st, and then recurses into the
        // following entries. An entry reached again reuses its step and is not walked again.
        Map<JobEntryWrapper, MIRActivityStep> done = entrySteps.get(activityDesign);
        // One map per activity model, so each processJob call, and each new model it creates,
        // starts with no entries seen.
        if (done == null) {
            done = new HashMap<JobEntryWrapper, MIRActivityStep>();
            entrySteps.put(activityDesign, done);
        }
        MIRActivityStep step = done.get(job);
        boolean seen = step != null;
        if (!seen) {
            step = convertToActivityStep(activityDesign, job);
            // The step is recorded before recursing, so a loop back to this entry finds it instead
            // of recursing forever.
            activityDesign.addActivityStep(step);
            done.put(job, step);
        }

        // For example, entries A→B, A→C, B→D and C→D give D one step carrying two step references,
        // one with B and one with C as predecessor.
        if (st != null) {
            MIRStepReference stepReference = new MIRStepReference();
            stepReference.addPredecessorActivityStep(st);
            step.addSuccessorOfStepReference(stepReference);
        }

        // A repeated entry gets only the new predecessor link; its followers were already walked
        // the first time.
        if (seen) {
            return;
        }

        Collection<JobEntryWrapper> entries = job.getFollowingJobEntries(repository, factory);
        for (JobEntryWrapper e : entries) {
            processEntriesToActivitySteps(activityDesign, step, e);
        }
    }

    private MIRActivityStep convertToActivityStep(MIRActivityModel activityDesign, JobEntryWrapper job) {
        MIRActivityStep step = null;

        MIRDiDesignActivityContent ct = (MIRDiDesignActivityContent) activityDesign.getContent();
        // A Transformation entry converts the executed transformation under the parent job's
        // runtime content; the step itself is just an embedded call step.
        if (job.getJobEntryType().equals("Transformation")) {
            step = new MIREmbeddedCallStep();
            TransformationWrapper trans = job.getTransformationToExecute(repository, factory);
            JobWrapper parentJob = job.getParentJob(repository, factory);
            MIRDiRuntimeActivityContent cont = parentJob.getRuntimeActivityContent();
            processTransformation(trans, cont);

        } else if (job.getJobEntryType().equals("Job")) {
            // A Job entry processes the executed job into a new activity model and links that
            // model's design content, as supplier, to this one, as client, through an embedding
            // with native type "executes".
            step = new MIREmbeddedCallStep();

            JobWrapper child;
            child = job.getJobToExecute(repository, factory);
MIRActivityModel act = processJob(child);
            MIRDiEmbedding emb = new MIRDiEmbedding();
            emb.setName(job.getName());
            emb.setNativeType("executes");
            emb.addSupplierDiDesignContent((MIRDiDesignContent) act.getContent());
            emb.addClientDiDesignContent(ct);

        } else if (job.getJobEntryType().equals("Special entries") && job.getName().equals("START")) {
            step = new MIRStartStep();

        } else {
            step = new MIRGenericStep();
        }

        // Name and native type come from the entry for every kind of step.
        step.setName(job.getName());
        step.setNativeType(job.getJobEntryType());

        return step;

    }

    private MIRTransformationTaskModel processTransformation(TransformationWrapper trans, MIRFolderContent fc) {
        MIRTransformationTaskModel model = null;
        model = createTransformationTaskModel(fc, trans);
        model.setComment(trans.getPath());
        model.getContent().setDescription(trans.getPath());

        // Steps must be converted and connected before type factorizing and the design processor
        // run, since both read the finished data sets.
        convertSteps(new TransformationContainer(model), trans, model);

        // Factorizing runs once per task model, after every data attribute, including those of
        // embedded transformations, exists.
        MIRTypeLib.factorizeTypes(model, true, true);

        // A MIRException from the design processor is printed, and the model is still returned and
        // kept in the folder.
        try {
            PentahoDataIntegrationImportBridge.designProcessor.processTransformationTask(model.getContent(), model);
        } catch (MIRException ex) {
            ex.printStackTrace();
        }

        return model;
    }

    /**
     * Works in two phases, converting every step and then connecting each converted step to its
     * following steps; the returned step-to-converter map lets convertToEmbedded find the inner
     * converters.
     */
    private Map<TransformationStepWrapper, AbstractConverter> convertSteps(TransformationContainer cont, TransformationWrapper transformation, MIRTransformationTaskModel model) {

        BLIB.DBG_DEBUG.log("Converting steps of '" + transformation.getName() + "' transformation");
        Collection<TransformationStepWrapper> steps = transformation.getTransformationSteps(repository, factory);
        Map<TransformationStepWrapper, AbstractConverter> after = new HashMap<TransformationStepWrapper, AbstractConverter>();

        for (TransformationStepWrapper step : steps) {
            BLIB.DBG_DEBUG.log("Converting '" + step.getName() + "'");
AbstractConverter st = createTranformation(step, model);
            after.put(step, st);
            MIRTransformation t = st.getTransformation();
            // A converter without a transformation is still kept in the map so its data sets can
            // take part in the connections.
            if (t != null) {
                cont.addTransformationUniqueName(t);
                BLIB.DBG_DEBUG.log("Converted '" + step.getName() + "'");
            }

        }

        List<AbstractConverter> s = new ArrayList<AbstractConverter>();
        s.addAll(after.values());

        // the list grows while following steps that were not converted yet get converted
        for (int i = 0; i < s.size(); ++i) {
// The loop is index-based because s grows as it runs: if s holds only A and A's following step B
// is missing from after, B is converted, appended at index 1 and connected in a later pass.
AbstractConverter st = s.get(i);
            TransformationStepWrapper ts = st.getStep();

            BLIB.DBG_DEBUG.log("Connection of '" + ts.getName() + "' step ");

            // The values held in source are the steps that follow ts, so data flows from ts into
            // each of them.
            Collection<TransformationStepWrapper> sources = ts.getFollowingSteps(repository, factory);
            for (TransformationStepWrapper source : sources) {

                BLIB.DBG_DEBUG.log("Connecting step '" + ts.getName() + "' to '" + source.getName() + "'");
                AbstractConverter st1 = after.get(source);
                if (st1 == null) {
                    BLIB.DBG_DEBUG.log("Step '" + source.getName() + "' needs to be converted additionaly");
st1 = createTranformation(source, model);
                    after.put(source, st1);

                    MIRTransformation t = st1.getTransformation();
                    if (t != null) {
                        cont.addTransformationUniqueName(t);
                        BLIB.DBG_DEBUG.log("Converted " + source.getName());
                    }

                    s.add(st1);
                }

                // set1 is the current step's output toward the following step; set2 is the
                // following step's input from the current one.
                MIRTransformationDataSet set1 = st.getOutputFor(source);
                MIRTransformationDataSet set2 = st1.getInputFor(ts);

                // With no matching input data set on the following step, no classifier map is
                // built for this edge.
                if (set2 != null) {
MIRClassifierMap cm = set2.getDestinationOfClassifierMap();
                    // An existing classifier map targeting set2 is reused, so several predecessors
                    // feeding one input share a single map with several source classifiers.
                    if (cm == null) {
                        cm = new MIRClassifierMap();
                        cm.addDestinationClassifier(set2);
                        cont.addClassifierMap(cm);
                    }

                    // Because the source check guards the feature loop, a source set already in
                    // the map is skipped entirely and its features are never mapped twice.
                    if (!cm.containsSourceClassifier(set1)) {
                        cm.addSourceClassifier(set1);
                        Iterator<? extends MIRFeature> it = set1.getFeatures().iterator();
                        while (it.hasNext()) {
                            MIRFeature f = it.next();
// The feature is resolved through its stream field: the current converter yields the field for f,
// and the following converter yields its own attribute for that field; only attributes found in
// set2 get a feature map.
MIRTransformationDataAttribute a = st1.getFeature(st.getStreamField((MIRTransformationDataAttribute) f));

                            if (set2.containsFeature(a)) {
MIRFeatureMap fm = new MIRFeatureMap();
                                fm.addDestinationFeature(a);
                                fm.addSourceFeature(f);
                                cm.addFeatureMap(fm);
                            }
                        }

                    }

                }

            }
            // Post-processing runs only after all of this step's outgoing connections are built.
            st.postProcess();

        }

        return after;
    }

    /**
     * The kind of content depends on fc: a runtime activity content gets a runtime task content as
     * its child; any other content is cast to MIRDiRuntimeContent and gets a design task content.
     */
    private static MIRTransformationTaskModel createTransformationTaskModel(MIRFolderContent fc, TransformationWrapper trans) {
        String name = trans.getName();
        String desc = trans.getDescription();

MIRContent dgCont = null;
        if (fc instanceof MIRDiRuntimeActivityContent) {
            dgCont = new MIRDiRuntimeTaskContent();
            ((MIRDiRuntimeActivityContent) fc).addChildDiRuntimeContent((MIRDiRuntimeTaskContent) dgCont);
        } else {
            dgCont = new MIRDiDesignTaskContent();
            ((MIRDiRuntimeContent) fc).addDiDesignContent((MIRDiDesignContent) dgCont);
        }

        dgCont.setName(name);
        dgCont.setDescription(desc);
        dgCont.setNativeType(trans.getType());

        MIRTransformationTaskModel model = new MIRTransformationTaskModel();
        model.setName(name);

        PentahoDataIntegrationImportBridge.createMetadataOrigin(model);
        // The profile is set on the metadata origin created by the line above.
        model.getMetadataOrigin().setProfileId(ProfileIds.PENTAHODI__TRANSFORMATION);

        dgCont.addModel(model);
        return model;
    }

    /**
     * Used for jobs and for stand-alone transformations alike; both get the job profile and land
     * directly in targetFolder.
     */
    private static MIRActivityModel createDesignActivityModel(MIRFolder targetFolder, AbstractNodeWrapper job) {
        String name = job.getName();

MIRDiDesignActivityContent ct = new MIRDiDesignActivityContent();
        ct.setName(name);
        ct.setNativeType(job.getType());

        MIRActivityModel activityDesign = new MIRActivityModel();
        activityDesign.setName(name);

        PentahoDataIntegrationImportBridge.createMetadataOrigin(activityDesign);
        activityDesign.getMetadataOrigin().setProfileId(ProfileIds.PENTAHODI__JOB);

        ct.addModel(activityDesign);

        targetFolder.addFolderContentUniqueName(ct);

        return activityDesign;

    }

    private AbstractConverter createTranformation(TransformationStepWrapper step, MIRTransformationTaskModel model) {
AbstractConverter converter = null;
        // Steps of type "Transformation Executor" get an embedded converter that also maps the
        // executed transformation; any other step gets a generic converter.
        if (step.getStepType().equals("Transformation Executor")) {
converter = convertToEmbedded(step, model);
        } else {
converter = new MIRGenericConnectedConverter(step, repository, factory, model);
        }
        // For an executor, convert() runs only after convertToEmbedded has already created its
        // data sets and inner mappings.
        converter.convert();

        return converter;
    }

    private AbstractConverter convertToEmbedded(TransformationStepWrapper step, MIRTransformationTaskModel model) {
        MIREmbeddedConverter os = new MIREmbeddedConverter(step, repository, factory, model);
        // Input and output data sets must exist before the mapping loops below iterate over them.
        os.createInputDataSets();
        os.createOutputDataSets();
        MIREmbeddedConverter es = (MIREmbeddedConverter) os;

        Collection<?> node = step.getFollowingNodesByEdgeName(repository, factory, "executes");
        // Only an executor with exactly one "executes" target that is a transformation gets inner
        // mappings; otherwise it keeps its data sets unmapped.
        if (node.size() == 1) {
            AbstractNodeWrapper n = (AbstractNodeWrapper) node.iterator().next();
            if (n instanceof TransformationWrapper) {
                TransformationWrapper trans = (TransformationWrapper) n;
// Inner steps are converted into the same task model, but their transformations and classifier
// maps go to the executor's embedded transformation.
Map<TransformationStepWrapper, AbstractConverter> internalSteps = convertSteps(new TransformationContainer((MIREmbeddedTransformationTaskTransformation) es.getTransformation()), trans, model);

                // map the input data sets of the executor onto the steps of the executed transformation
                Iterator<? extends MIRTransformationDataSet> sit = es.getTransformation().getInputTransformationDataSets().iterator();
                while (sit.hasNext()) {
                    MIRTransformationDataSet set = sit.next();

                    Iterator<? extends MIRFeature> iif = set.getFeatures().iterator();
                    while (iif.hasNext()) {
                        MIRFeature f = iif.next();
// Input side: each executor input field leads through its derived field to the inner step it
// feeds, whose converter supplies the destination attribute.
TransformationStreamFieldWrapper tfsf = es.getStreamField((MIRTransformationDataAttribute) f);
                        TransformationStreamFieldWrapper sf = tfsf.getDerivedField(repository, factory);
                        if (sf != null) {
                            AbstractConverter ac = internalSteps.get(sf.getInputsIntoStep(repository, factory));
MIRTransformationDataAttribute source = ac.getFeature(sf);

                            MIRClassifier sourc = source.getClassifier();
                            MIRClassifierMap cm = sourc.getDestinationOfClassifierMap();
                            // On the input side the map is keyed on the inner attribute's
                            // classifier as destination; the executor set is added as a source at
                            // most once.
                            if (cm == null) {
                                cm = new MIRClassifierMap();
                                cm.addDestinationClassifier(sourc);
                                cm.addSourceClassifier(set);
                                es.getTransformation().addClassifierMap(cm);
                            } else {
                                if (!cm.containsSourceClassifier(set)) {
                                    cm.addSourceClassifier(set);
                                }
                            }

                            // A feature map is added for every matched field, even when the
                            // classifier map is reused.
                            MIRFeatureMap fm = new MIRFeatureMap();
                            cm.addFeatureMap(fm);
                            fm.addSourceFeature(f);
                            fm.addDestinationFeature(source);

                        }

                    }
                }

                // map the steps of the executed transformation onto the output data sets of the executor
                sit = es.getTransformation().getOutputTransformationDataSets().iterator();
                while (sit.hasNext()) {
                    MIRTransformationDataSet set = sit.next();

                    Iterator<? extends MIRFeature> iif = set.getFeatures().iterator();
                    while (iif.hasNext()) {
                        MIRFeature f = iif.next();
TransformationStreamFieldWrapper tfsf = es.getStreamField((MIRTransformationDataAttribute) f);
                        // Output side mirrors the input side: each executor output field traces
                        // back through getDerivedFrom to the inner step that outputs it.
                        TransformationStreamFieldWrapper sf = tfsf.getDerivedFrom(repository, factory);
                        if (sf != null) {
                            AbstractConverter ac = internalSteps.get(sf.getOutputsFromStep(repository, factory));
MIRTransformationDataAttribute target = ac.getFeature(sf);

                            MIRClassifier targetC = target.getClassifier();
                            // Here the executor's output set is the destination, so all inner
                            // classifiers feeding it share one map.
                            MIRClassifierMap cm = set.getDestinationOfClassifierMap();
                            if (cm == null) {
                                cm = new MIRClassifierMap();
                                cm.addDestinationClassifier(set);
                                cm.addSourceClassifier(targetC);
                                es.getTransformation().addClassifierMap(cm);
                            } else {
                                if (!cm.containsSourceClassifier(targetC)) {
                                    cm.addSourceClassifier(targetC);
                                }
                            }

                            MIRFeatureMap fm = new MIRFeatureMap();
                            cm.addFeatureMap(fm);
                            fm.addSourceFeature(target);
                            fm.addDestinationFeature(f);

                        }

                    }
                }
            }
        }

        // The same converter is returned; createTranformation then calls convert() on it.
        return es;
    }

}
