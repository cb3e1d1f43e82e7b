/*
 * Turns ODI contexts into parameter models in the SDK. With one context, each logical schema that
 * has a physical schema in that context becomes a connection parameter whose value is the physical
 * schema name, and that mapping is also registered with the low-memory processor under the context
 * id. With several contexts, a single model, new or taken from the content, receives one named
 * parameter context per ODI context, with parameters named by the raw logical schema name.
 * Contents are always created fresh in the directory processor's context folder.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.mapping.MappingModelProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParameterModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.odi.domain.DomainRuntimeException;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiPhysicalSchema;

/**
 * Context processor for import process
 * Imports ODI meta data for context representation in SDK model
 */
public class ContextProcessor extends AbstractEntityProcessor {

    /**
     * Constructor
     *
     * @param importProcessor is reference for low memory strategy processor
     * @throws MIRException is an exception type specific for XMIT messages
     */
    public ContextProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException {
        // Keeps the processor that later receives the physical-schema registrations.
        super(importProcessor);
    }

    /**
     * Creates content (context) in SDK model
     *
     * @param context context from ODI
     * @param techLogSchemas technology of schema
     * @return content in SDK model
     */
    public MIRContent createContext(OdiContext context, List<OdiLogicalSchema> techLogSchemas) {
        // Content is created under the context folder, which getContent reports and returns as
        // null when that folder is missing.
        MBI_ODI.DBG_CONTEXT_IMPORTING.log(context.getName());
        MIRContent content = getContent(context);

        MIRParameterModel contextModel = new MIRParameterModel();
        contextModel.setName(content.getName());
        contextModel.setCreationTime(content.getCreationTime());
        contextModel.setModificationTime(content.getLastModificationTime());
        contextModel.setNativeType(content.getNativeType());
        setSystemType(contextModel);

        // Must run before the profile id is set, because that step goes through the metadata
        // origin created here.
        createMetaOrigin(contextModel);
        attachModelToContent(contextModel, content);

        // Parameters are filled in after the model is attached to its content.
        importContextParameters(context, techLogSchemas, contextModel);

        contextModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__CONTEXT);

        return content;
    }


    /**
     * Creation of context
     *
     * @param content content in SDK model
     * @param contexts collection of contexts
     * @param techLogSchemas technology of schema
     */
    public void createContext(MIRContent content, Collection<OdiContext> contexts, ArrayList<OdiLogicalSchema> techLogSchemas) {
        // An existing model on the content is reused and assumed to be a MIRParameterModel; a new
        // one is built only if the content has none.
        MIRModel model = content.getModel();

        if (model == null) {
            MIRParameterModel contextModel = new MIRParameterModel();
            contextModel.setName(content.getName());
            contextModel.setCreationTime(content.getCreationTime());
            contextModel.setModificationTime(content.getLastModificationTime());
            contextModel.setNativeType(content.getNativeType());
            setSystemType(contextModel);

            createMetaOrigin(contextModel);
            attachModelToContent(contextModel, content);

            model = contextModel;
        }

        // Each context adds its own named context to the same shared model.
        for (OdiContext context : contexts) {
            importNamedContextParameters(context, techLogSchemas, (MIRParameterModel) model);
        }
    }

    /**
     * Builds one named context per ODI context; no physical schema is registered on this path.
     */
    private void importNamedContextParameters(OdiContext context, ArrayList<OdiLogicalSchema> techLogSchemas, MIRParameterModel contextModel) {


        MIRNamedParameterContext nPC = new MIRNamedParameterContext();
        nPC.setName(context.getName());
        contextModel.addParameterContext(nPC);

        for (OdiLogicalSchema techLogSchema : techLogSchemas) {
            // A logical schema with no physical schema in this context adds nothing.
            OdiPhysicalSchema physicalSchema = techLogSchema.getPhysicalSchema(context);
            if (physicalSchema != null) { // if there is such physicalSchema for context

                // The first logical schema with a given name wins; later duplicates within the
                // same named context are skipped.
                if(( nPC.getParameterDefinition(techLogSchema.getName())) == null) {
                    // add parameter
                    MIRParameterDefinition pd = new MIRParameterDefinition();
                    pd.setName(techLogSchema.getName());
                    pd.setValue(physicalSchema.getName());
                    nPC.addParameterDefinition(pd);
                }
            }
        }
    }

    /**
     * Parameter names come from buildConnectionParameterName applied to the logical schema name,
     * so they differ from the raw names used for named contexts.
     */
    private void importContextParameters(OdiContext context, List<OdiLogicalSchema> techLogSchemas, MIRParameterModel contextModel) {

        for (OdiLogicalSchema techLogSchema : techLogSchemas) {
            OdiPhysicalSchema physicalSchema = techLogSchema.getPhysicalSchema(context);
            if (physicalSchema != null) {
                String connectionParameterName = MappingModelProcessor.buildConnectionParameterName(techLogSchema.getName());

                long id = context.getContextId().longValue();

                String parameterValue = physicalSchema.getName();
                // Registration runs for every mapped schema, including when a parameter of the
                // same name already exists and is skipped below.
                getImportProcessor().registerPhysicalSchema(connectionParameterName, id, physicalSchema.getName());

                if (contextModel.getParameterDefinition(connectionParameterName) == null) {
                    // add parameter
                    MIRParameterDefinition pd = new MIRParameterDefinition();
                    pd.setName(connectionParameterName);
                    pd.setValue(parameterValue);
                    // The description reads the data server; if that lookup throws, only the
                    // description is skipped and the parameter is still added.
                    try {
                        String description = "@DataServer:" + physicalSchema.getDataServer().getName() + "@DatabaseSchema:" + physicalSchema.getSchemaName();
                        pd.setDescription(description);
                    }
                    catch (DomainRuntimeException e) {
                        BridgeUtils.debugMsg("Can't process Context " + context.getName() + " with logical Schema "
                                        + techLogSchema.getName() + " (" + techLogSchema.getTechnology().getName() + ")");
                    }
                    contextModel.addParameterDefinition(pd);
                }
            }
        }
    }

    /**
     * Assumes the entity is an OdiContext; other types fail the cast.
     */
    protected String getName(AbstractRepositoryEntity odiItem) {
        return ((OdiContext)odiItem).getName();
    }


    protected String getDescription(AbstractRepositoryEntity odiItem) {

        // The context code serves as the description.
        return ((OdiContext)odiItem).getCode();
    }


    /**
     * The same type name for every entity, whatever is passed.
     */
    protected String getNativeType(AbstractRepositoryEntity odiItem) {
        return OdiContext.class.getSimpleName();
    }


    /**
     * Each call makes a new content; no existing content in the folder is looked up or reused.
     */
    @Override
    protected MIRContent getContent(AbstractRepositoryEntity odiEntity) {

        MIRContent content = null;
        MIRFolder contextFolder = getDirectoryProcessor().getContextFolder();

        if (contextFolder != null) {
            content = new MIRDiParameterContent();
            initContent(contextFolder, content, odiEntity);
        }
        else {
            MBI_ODI.DBG_PACKAGE_FOLDER_NOTFOUND.log(getName(odiEntity));
        }
        return content;
    }
}
