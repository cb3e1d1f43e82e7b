package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;

import oracle.odi.core.OdiInstance;
import oracle.odi.domain.mapping.FCOMapComponentOwner;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Abstract entity processor
 * Abstract processor for all ODI's entities
 */
public abstract class AbstractEntityProcessor extends MITI.bridges.oracle.odi.common.AbstractEntityProcessor {

    /**
     * Generator of unique id for ODI Entities
     *
     * @param entity ODI Entity
     * @return id
     */
    public static String buildUniqueId(AbstractRepositoryEntity entity) {
        // The id comes from the shared generator, so every processor and the cache manager derive
        // the same id for a given entity.
        return idGenerator.buildUniqueId(entity);
    }

    private LowMemoryStrategyProcessor importProcessor;


    /**
     * Constructor
     *
     * @param importProcessor is reference for low memory strategy processor
     * @throws MIRException throw MIRException
     */
    public AbstractEntityProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException {
        super();
        this.importProcessor = importProcessor;
    }


    /**
     * Getting metadata origin in SDK model
     *
     * @return MIRMetadataOrigin in SDK model
     */
    protected MIRMetadataOrigin generateMetadataOrigin() {
        return MIROracleDataIntegratorImport.bridgeInstance.generateMetadataOrigin();
    }

    /**
     * Obtains ODI instance
     *
     * @return ODI instance
     * @throws MIRException is an exception type specific for XMIT messages
     */
    protected OdiInstance getOdiInstance() throws MIRException {
        return LowMemoryStrategyProcessor.getOdiInstance();
    }


    /**
     * Gets low memory strategy processor
     *
     * @return low memory strategy processor
     */
    protected LowMemoryStrategyProcessor getImportProcessor() {
        return importProcessor;
    }

    /**
     * Model key is "<globalId>_v:<last modification millis>", for example global id G1 changed at
     * 1000 ms gives "G1_v:1000". A new modification date therefore gives a new key.
     */
    @Override
    protected void initContent(MIRFolder folder, MIRContent content, AbstractRepositoryEntity odiEntity) {
        super.initContent(folder, content, odiEntity);
        // With a null entity this logs and falls back to the current date. The content path is
        // only used as the name in that log line.
        MIRDate lastModificationTime = getLastModificationTime(odiEntity, content.getPath());
        // Contents created without an ODI entity never get a model key here.
        if (odiEntity != null) {
            String str = odiEntity.getGlobalId() + "_v:" + lastModificationTime.get().getTimeInMillis();
            content.setModelKey(str);
        }
    }


    /**
     * Fallback used only by the two-argument date getters. It logs which entity had no usable
     * date.
     */
    private MIRDate getDefaultTime(String entityName) {
        MBI_ODI.DBG.log("ODI Entity " + entityName + " doesn't set creation date - used current date!");
        return MIRDate.getCurrentDate();
    }


    /**
     * Gets creation time
     *
     * @param odiEntity ODI entity
     * @param entityName Entity name
     * @return creation time of entity
     */
    protected MIRDate getCreationTime(AbstractRepositoryEntity odiEntity, String entityName) {
        // Null gives the current date with a log line. A supported type gives its first date. Any
        // other type throws IllegalArgumentException.
        MIRDate globalCreationDate = null;

        if (odiEntity == null) {
            return getDefaultTime(entityName);
        } else if (odiEntity instanceof AbstractOdiEntity) {
            globalCreationDate = new MIRDate(((AbstractOdiEntity) odiEntity).getFirstDate());
        } else if (odiEntity instanceof FCOMapComponentOwner) {
            // Going through Object lets the type test and cast compile even if the two types are
            // unrelated classes.
            globalCreationDate = new MIRDate(((FCOMapComponentOwner) odiEntity).getFirstDate());
        } else {
            throw new IllegalArgumentException();
        }

        return globalCreationDate;
    }

    /**
     * Gets last modification time
     *
     * @param odiEntity ODI entity
     * @param entityName Entity name
     * @return last modification time of entity
     */
    protected MIRDate getLastModificationTime(AbstractRepositoryEntity odiEntity, String entityName) {
        // Same rules as getCreationTime, but it reads the last date instead of the first.
        MIRDate globalCreationDate = null;

        if (odiEntity == null) {
            return getDefaultTime(entityName);
        } else if (odiEntity instanceof AbstractOdiEntity) {
            globalCreationDate = new MIRDate(((AbstractOdiEntity) odiEntity).getLastDate());
        } else if (odiEntity instanceof FCOMapComponentOwner) {
            globalCreationDate = new MIRDate(((FCOMapComponentOwner) odiEntity).getLastDate());
        } else {
            throw new IllegalArgumentException();
        }
        return globalCreationDate;
    }

    /**
     * Register physical schema
     *
     * @param parameterName Parameter name
     * @param contextId Context ID
     * @param physicalSchemaName Name of physical schema
     */
    protected void registerPhysicalSchema(String parameterName, long contextId, String physicalSchemaName) {

        importProcessor.registerPhysicalSchema(parameterName, contextId, physicalSchemaName);
    }

    /**
     * Gets creation time
     *
     * @param odiEntity ODI entity
     * @return creation time of entity
     */
    protected MIRDate getCreationTime(AbstractRepositoryEntity odiEntity) {
        // Unlike the two-argument form, null gives the current date without logging, and an
        // unsupported type gives null instead of throwing.
        MIRDate globalCreationDate = null;

        if (odiEntity == null) {
            return MIRDate.getCurrentDate();
        }
        else if (odiEntity instanceof AbstractOdiEntity) {
            globalCreationDate = new MIRDate(((AbstractOdiEntity)odiEntity).getFirstDate());
        }
        else if (odiEntity instanceof FCOMapComponentOwner) {
            globalCreationDate = new MIRDate(((FCOMapComponentOwner) odiEntity).getFirstDate());
        }
        else {
            return null;
        }
        return globalCreationDate;
    }


    /**
     * Gets last modification time
     *
     * @param odiEntity ODI entity
     * @return last modification time of entity
     */
    protected MIRDate getLastModificationTime(AbstractRepositoryEntity odiEntity) {
        // Null gives the current date. An unsupported type gives null, so callers must handle a
        // null date.
        MIRDate globalModificationDate = null;

        if (odiEntity == null) {
            return MIRDate.getCurrentDate();
        }
        else if (odiEntity instanceof AbstractOdiEntity) {
            globalModificationDate = new MIRDate(((AbstractOdiEntity)odiEntity).getLastDate());
        }
        else if (odiEntity instanceof FCOMapComponentOwner) {
            globalModificationDate = new MIRDate(((FCOMapComponentOwner) odiEntity).getLastDate());
        }
        else {
            return null;
        }
        return globalModificationDate;
    }


    /**
     * Returns reference to directory processor instance
     *
     * @return reference to directory processor (DirectoryProcessor)
     */
    protected DirectoryProcessor getDirectoryProcessor() {
        // Throws ClassCastException if the inherited directory processor is not a
        // DirectoryProcessor.
        return (DirectoryProcessor) directoryProcessor;
    }
}
