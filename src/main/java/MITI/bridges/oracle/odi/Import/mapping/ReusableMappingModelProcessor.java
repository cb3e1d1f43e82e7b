/*
 * Imports an ODI reusable mapping as a MIR query-mapping model stored in the project's
 * reusable-mappings folder. importMapping first follows a shortcut to its base mapping. It then
 * gets or creates the MIRDiQueryMappingContent through getContent and builds the MIRQueryMapping
 * with createMappingModel. Finally it attaches the model and stamps it with the reusable-mapping
 * profile id and the content's native type. getContent reuses query-mapping content of the same
 * name in that folder or creates a new one, and registers it as the executable for the entity in
 * both cases. createProcessor adds processors for INPUTSIGNATURE and OUTPUTSIGNATURE components to
 * the inherited component dispatch.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.LowMemoryStrategyProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRQueryMapping;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class ReusableMappingModelProcessor extends MappingModelProcessor
{
    public ReusableMappingModelProcessor(LowMemoryStrategyProcessor pkgProcessor) throws MIRException
    {
        super(pkgProcessor);
    }

    /**
     * Returns the content for the base mapping without building a model, so a shortcut and its
     * base resolve to the same folder entry; the result is null when no reusable-mappings folder
     * is found.
     */
    public MIRContent createMappingContent(ReusableMapping mapping) throws MIRException
    {
        if (mapping.isShortcut())
            mapping = (ReusableMapping) mapping.getShortcutBaseObject();

        return (MIRDiQueryMappingContent) getContent(mapping);
    }

    public MIRContent importMapping(ReusableMapping mapping) throws MIRException
    {
        // The shortcut is resolved before anything else so the model is built from the base
        // mapping's components and is stored under the base mapping's name.
        if (mapping.isShortcut())
            mapping = (ReusableMapping) mapping.getShortcutBaseObject();

        MIRDiQueryMappingContent mappingContent = (MIRDiQueryMappingContent) getContent(mapping);
        // getContent yields null when the project's reusable-mappings folder is missing; nothing
        // is imported in that case.
        if (mappingContent == null)
            return null;

        MIRQueryMapping mirReusableMapping = createMappingModel(mappingContent, mapping);
        if (mirReusableMapping != null)
        {
            attachModelToContent(mirReusableMapping, mappingContent);

            // The profile id marks the model as a reusable mapping, and the native type is copied
            // from the content so both report the same type.
            mirReusableMapping.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REUSABLE_MAPPING);
            mirReusableMapping.setNativeType(mappingContent.getNativeType());
        }
        else
        {
            // Without a model, the content is deleted whether it was just created or found by
            // name, so no empty mapping content remains in the folder; the caller receives null.
            BridgeUtils.debugMsg("Mapping '" + mapping.getName() + "' was not imported");
            mappingContent.delete();
            mappingContent = null;
        }

        return mappingContent;
    }

    /**
     * Tries the inherited factory first and only falls back to the two signature types when it
     * recognises nothing; any other unrecognised type still yields null.
     */
    @Override
    protected AbstractComponentProcessor<?, ?> createProcessor(String mapComponentTypeName, IMapComponent mapComponent)
            throws MapComponentException, MappingException
    {
        AbstractComponentProcessor<?, ?> componentProcessor = super.createProcessor(mapComponentTypeName,
                mapComponent);
        if (componentProcessor == null)
        {
            if (mapComponent.getTypeName().equals("INPUTSIGNATURE"))
                componentProcessor = new InputSignatureProcessor();
            else if (mapComponent.getTypeName().equals("OUTPUTSIGNATURE"))
                componentProcessor = new OutputSignatureProcessor();
        }


        return componentProcessor;
    }

    private MIRQueryMapping createMappingModel(MIRDiQueryMappingContent mappingContent, ReusableMapping dataIntegratorMapping)
            throws MIRException
    {
        ReusableMapping reusableDiMapping = dataIntegratorMapping;
        // import all components of the reusable mapping

        String expressionKey = reusableDiMapping.getFolder().getProject().getName() + "/"
                + BridgeUtils.buildFullPath((OdiFolder) reusableDiMapping.getFolder()) + "/"
                + reusableDiMapping.getName();

        // The logged key joins project name, folder path and mapping name with '/', e.g. project
        // P, folder path F and mapping M give P/F/M; it only labels the debug message.
        MBI_ODI.DBG_MAPPING_IMPORTING.log(expressionKey);

        // The model must exist before components are imported because importComponents adds its
        // queries to it.
        final MIRQueryMapping mirQueryMapping = initMIRQueryMapping(mappingContent,dataIntegratorMapping);

        try
        {
            // A MapComponentException or MappingException is printed and not rethrown, so the
            // mapping is still returned with whatever components were added before the failure.
            importComponents(reusableDiMapping.getComponents(), mirQueryMapping, mappingContent);
        }
        catch (MapComponentException e)
        {
            e.printStackTrace();
        }
        catch (MappingException e)
        {
            e.printStackTrace();
        }

        return mirQueryMapping;
    }

    @Override
    protected String getName(AbstractRepositoryEntity entity)
    {
        // Callers must pass a ReusableMapping, because the cast fails for any other entity.
        return ((ReusableMapping) entity).getName();
    }

    @Override
    protected String getDescription(AbstractRepositoryEntity entity)
    {
        return ((ReusableMapping) entity).getDescription();
    }

    @Override
    protected String getNativeType(AbstractRepositoryEntity entity)
    {
        // Ignores the entity and always returns the simple class name "ReusableMapping".
        return ReusableMapping.class.getSimpleName();
    }

    @Override
    public MIRContent getContent(AbstractRepositoryEntity entity)
    {
        MIRDiQueryMappingContent result = null;
        AbstractRepositoryEntity entity1 = entity;
        // Folder lookup, naming and executable registration all use the resolved base mapping
        // rather than the shortcut.
        if (((ReusableMapping) entity).isShortcut())
            entity1 = (((ReusableMapping) entity1).getShortcutBaseObject());

        MIRFolder folder = getDirectoryProcessor().getProjectReusableMappingsFolder((ReusableMapping) entity1);
        if (folder != null)
        {
            // Existing folder content with this name is reused only when it is query-mapping
            // content; in any other case a new content is created and initialised in the folder.
            MIRFolderContent content = folder.getFolderContent(getName(entity1));
            if (content instanceof MIRDiQueryMappingContent)
                result = (MIRDiQueryMappingContent) content;
            else
            {
                result = new MIRDiQueryMappingContent();

                initContent(folder, result, entity1);
            }

            // Registration runs for reused and new content alike, keyed on the resolved entity.
            getImportProcessor().registerExecutableId(entity1, result);
        }
        else
        {
            // Logs the missing folder and leaves the result null, which importMapping treats as
            // nothing to import.
            MBI_ODI.DBG_MAPPING_FOLDER_NOTFOUND.log(getName(entity1));
        }

        return result;
    }
}
