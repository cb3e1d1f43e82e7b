package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;

import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Abstract class processor for parameter
 * Common methods for all processors used for importing of parameters
 */
public abstract class AbstractParameterProcessor extends AbstractEntityProcessor {

    /** Instance of ODI Framework represents project in ODI */
    protected OdiProject project;

    /** Definition of parameters scope */
    protected String scope;

    /** Data store version */
    protected MIRDataStoreVersion dataStoreVersion;

    /** Converter for data types */
    protected MIRDataTypeConverter mirTypeConverter;


    /**
     * Constructor
     *
     * @param mLowMemoryStrategyProcessor low memory strategy processor
     * @param project Instance of ODI Framework represents project in ODI
     * @param scope Definition of parameters scope
     * @throws MIRException is an exception type specific for XMIT messages
     */
    public AbstractParameterProcessor(LowMemoryStrategyProcessor mLowMemoryStrategyProcessor, OdiProject project, String scope) throws MIRException {
        // The data type converter is built from this data store version, so the version must be
        // set first.
        super(mLowMemoryStrategyProcessor);
        // Data store version
        this.dataStoreVersion = new MIRDataStoreVersion("ORACLE_DATA_INTEGRATOR.VARIABLES",1,0,0);
        // Converter for data types
        this.mirTypeConverter = new MIRDataTypeConverter(dataStoreVersion, "ORACLE_DATA_INTEGRATOR");

        this.project = project;
        this.scope = scope;
    }

    /**
     * The model is created only once per content. Later calls find it through content.getModel().
     * This returns null when getContent finds no parameters folder.
     */
    protected MIRParameterModel getModel() {
        MIRParameterModel model = null;

        MIRContent content = getContent(null);
        if (content != null) {
            model = (MIRParameterModel) content.getModel();
            if (model == null) {
                model = new MIRParameterModel();
                model.setName(content.getName());
                model.setNativeType(content.getNativeType());

                createMetaOrigin(model);
                setSystemType(model);
                attachModelToContent(model, content);
            }
        }
        return model;
    }
    /**
     * Every item maps to the scope, because one parameter content exists per scope.
     */
    protected String getName(AbstractRepositoryEntity odiItem) {
        return scope;
    }
    /**
     * The entity argument is ignored. The content is looked up by project folder and scope and
     * reused if present. A new one is initialised with no entity, so it takes the current date and
     * gets no model key.
     */
    @Override
    protected MIRContent getContent(AbstractRepositoryEntity odiEntity) {
        MIRDiParameterContent content = null;
        MIRFolder folder = getDirectoryProcessor().getParametersFolder(project);
        if (folder != null) {
            content = (MIRDiParameterContent) getDirectoryProcessor().getModelParameterContent(folder, scope);
            if (content == null) {
                content = new MIRDiParameterContent();
                initContent(folder, content, null);
            }
        }
        return content;
    }

    /**
     * Parameters of other projects are dropped. The test is reference identity, not equals. A null
     * value or native type leaves that attribute unset, and value is stored through toString().
     */
    protected void addParameter(MIRParameterModel parameterModel, OdiProject project, String name, String description, Object value,
                                String nativeType) {

        if (project == this.project) {
            MIRParameterDefinition parameter = new MIRParameterDefinition();
            parameter.setName(name);
            parameter.setDescription(description);
            if (value != null) {
                parameter.setValue(value.toString());
            }
            if (nativeType != null) {
                parameter.setNativeType(nativeType);
            }
            parameterModel.addParameterDefinition(parameter);
        }
    }
}
