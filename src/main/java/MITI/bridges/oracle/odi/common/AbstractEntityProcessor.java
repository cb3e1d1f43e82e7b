/*
 * Base for processors that turn ODI repository entities into MIR content objects, using helpers
 * held in static fields that every subclass shares. createIdGenerator and createDirectoryProcessor
 * must both be called before any subclass is constructed, or the constructor throws. initContent
 * takes the name, native type, description and timestamps from the subclass hooks and the native
 * id from the shared id generator, then adds the content to a folder.
 */
package MITI.bridges.oracle.odi.common;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Class responsible for identifying ODI entities and set up main properties and
 * relationships.
 */
public abstract class AbstractEntityProcessor {

    /**
     * Static, so one id generator and one directory processor serve all processors; replacing
     * either affects instances that already exist.
     */
    static protected AbstractDirectoryProcessor directoryProcessor = null;
    static protected AbstractIdGenerator idGenerator = null;

    /**
     * Guards the required call order: constructing a processor before both static helpers are set
     * fails immediately.
     */
    public AbstractEntityProcessor() {
        if ((idGenerator == null) || (directoryProcessor == null)) {
            throw new IllegalStateException("Run createIdGenerator() & createDirectoryProcessor() to initialize the instance properly");
        }
    }

    /**
     * Labels the model with a fixed system type and version 1.0.0, whatever entity is being
     * processed.
     */
    protected void setSystemType(MIRModel model) {
        model.setSystemType("ORACLE_DATA_INTEGRATOR.VARIABLES");
        model.setSystemMajorVersion(1);
        model.setSystemMinorVersion(0);
        model.setSystemReleaseVersion(0);
    }

    /**
     * Initialize necessary fields of the abstract content object and add it to
     * the folder.
     *
     * @param folder
     *            a folder that will have an content
     * @param content
     *            an MIRcontent to be initialized and added to folder
     * @param entity
     *            an abstract entity that will be described by this content.
     */
    protected void initContent(MIRFolder folder, MIRContent content, AbstractRepositoryEntity entity) {

        // The name, native type and description hooks run before the null check below, so subclass
        // implementations can receive a null entity.
        content.setName(getName(entity));
        content.setNativeType(getNativeType(entity));
        content.setDescription(getDescription(entity));
        // With a null entity the native id is left unset, because the id generator needs an
        // entity.
        if (entity != null) {
            content.setNativeId(idGenerator.buildUniqueId(entity));
        }

        // Timestamps are copied only when the hook returns one, so a null leaves the content's
        // existing value unchanged.
        MIRDate creationTime = getCreationTime(entity);
        if (creationTime != null) {
            content.setCreationTime(creationTime);
        }

        MIRDate lastModificationTime = getLastModificationTime(entity);
        if (lastModificationTime != null) {
            content.setLastModificationTime(lastModificationTime);
        }

        // Added to the folder last, after all properties are filled in.
        folder.addFolderContentUniqueName(content);
    }

    protected abstract MIRDate getCreationTime(AbstractRepositoryEntity entity);
    protected abstract MIRDate getLastModificationTime(AbstractRepositoryEntity entity);

    public void attachModelToContent(MIRModel model, MIRContent content) {
        content.addModel(model);
    }

    protected void createMetaOrigin(MIRModel model) {
        MIRMetadataOrigin origin = generateMetadataOrigin();
        model.addMetadataOrigin(origin);
        // The origin takes the model's name as it is at the time of this call; renaming the model
        // later does not update it.
        origin.setName(model.getName());
    }

    public static void createIdGenerator(AbstractIdGenerator idGenerator) {
        AbstractEntityProcessor.idGenerator = idGenerator;
    }

    public static void createDirectoryProcessor(AbstractDirectoryProcessor directoryProcessor) {
        AbstractEntityProcessor.directoryProcessor = directoryProcessor;
    }

    protected abstract MIRMetadataOrigin generateMetadataOrigin();
    protected abstract String getName(AbstractRepositoryEntity entity);
    protected abstract String getDescription(AbstractRepositoryEntity entity);
    protected abstract String getNativeType(AbstractRepositoryEntity entity);
    protected abstract MIRContent getContent(AbstractRepositoryEntity entity);
    protected abstract void registerPhysicalSchema(String schemaID, long schemeCurrentID, String dataStoreId);

}
