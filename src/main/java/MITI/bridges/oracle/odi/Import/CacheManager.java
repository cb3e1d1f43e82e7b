/*
 * Caches imported models and directory-structure models as files keyed by ODI entity identity and
 * modification time, so that an unchanged entity can be copied from the cache instead of saved
 * again. For a model, callers first ask isObjectInCache(entity), which looks up the cache resource
 * and records the cache file and hit state in the instance fields; refreshCache(content) then
 * reads those fields to copy the cached file into place or to save the model and copy it into the
 * cache. The two refreshDirectoryStructureModel methods do the same in one step for a directory
 * structure, merging folder and connection links from the cached copy into the new model. All file
 * access goes through the shared cache and mix manager held by MIROracleDataIntegratorImport.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiParameterContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.mapping.FCOMapComponentOwner;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

// cache process
class CacheManager
{
    /**
     * When false, every lookup reports a miss and refreshCache saves models the ordinary way.
     */
    boolean           useCachedResults = false; // use cached results or not
    /**
     * Set only by a cache lookup; it stays null until isObjectInCache has run with caching on.
     */
    MIMBCacheResourceFile resource     = null;  // cache file resource object
    /**
     * Target file of the cache resource. refreshCache writes into the cache only when this is
     * non-null, so with caching on a model is saved only if isObjectInCache ran first.
     */
    File              cacheFile        = null;  // cache file in work directory
    /**
     * Result of the last lookup; a true value makes refreshCache copy the cached file instead of
     * saving the model.
     */
    boolean           isInCache        = false; // is item in the cache or not
    /**
     * Prefix of every cache resource id and label in status messages.
     */
    String            objectName;               // Object name for loading from MIT cache
    
    
    /**
     * Only records settings; no cache access happens until a lookup.
     */
    public CacheManager(String objectName, boolean useCache)
    {
        this.objectName = objectName;
        useCachedResults = useCache;
        if(useCache) {
            BridgeUtils.statusMsg("Created cache manager for '" + objectName + "'");
        }
    }
    
    // Try to find object in cache
    private boolean isObjectInCache(String objectId, MIRDate createTime) throws MIRException
    {
        // With caching off, the fields stay untouched and the result is a miss.
        if(useCachedResults) {
            try {
                BridgeUtils.statusMsg("Checking cache for '" + objectName + "' ...");
                // The resource comes back whether or not it holds data; isWritten tells which, and
                // an unwritten one supplies the file to fill later.
                resource = MIROracleDataIntegratorImport.cache.getXmiFile(objectId, createTime);
                cacheFile = resource.getFile();
                isInCache = resource.isWritten();
                if(isInCache) {
                    BridgeUtils.statusMsg("\tfound in cache '" + objectName + "' with id " + objectId);
                } else {
                    BridgeUtils.statusMsg("\tnot found in cache - created new cache file: " + cacheFile.getName());
                }
            } catch (IOException e) {
                // I/O failures from the cache are rethrown as MIRException so callers deal with
                // one exception type.
                throw new MIRException("Cache initialization error: " + e);
            }
            return isInCache;
        }
        return false;
    }
    
    /**
     * Must follow isObjectInCache for the same object, because it reuses the resource, file and
     * hit flag stored by that lookup.
     */
    public void refreshCache(MIRContent content) throws MIRException
    {
        // Null content means there is no model to write, so only the resource is marked written,
        // if a lookup created one.
        if(content == null) {
            try {
                // without content only mark the cache resource as written
                if(resource != null) resource.setWritten();
                return;
            } catch (IOException e) {
                throw new MIRException("Cache can't process null content: " + e.getMessage());
            }
        }
        // On a hit the cached file is copied over the model file, and the model key becomes that
        // file's modification time.
        if(isInCache) {         // if file was loaded from cache we can just copy it
            File mirFile = MIROracleDataIntegratorImport.mixManager.getFile(content);
            if( !MIRBridgeLib.copyFile(cacheFile, mirFile) ) {
                throw new MIRException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(cacheFile.getAbsolutePath(), mirFile.getAbsolutePath()));
            }
            BridgeUtils.statusMsg("\tloaded from cache '" + objectName + "' file:" + cacheFile.getName());
            content.setModelKey(MIRBridgeLib.getLastModificationTime(mirFile));
        } else {
            // Miss with caching on: the model is saved normally, then the saved file is copied
            // into the cache.
            if(useCachedResults) {
                if( cacheFile != null ) {
                    // it was not in cache - save to cache additionally
                    File tempFile = MIROracleDataIntegratorImport.mixManager.saveModel(content);   
                    BridgeUtils.statusMsg("\tsaved model '" + content.getModel().getName() + "' to cache");
                    // The key comes from the freshly saved file, so it matches what a later hit
                    // will copy.
                    content.setModelKey(MIRBridgeLib.getLastModificationTime(tempFile)); // we must update lastModificationTime for model
                    if( ! FileUtil.copy(tempFile, cacheFile) ) {
                        throw new MIRException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(tempFile.getAbsolutePath(), cacheFile.getAbsolutePath()));
                    }
                    // Mark cached file as written if no error
                    try {
                        // Marked written only after a successful copy, so a failed copy never
                        // leaves a cache entry that looks valid.
                        resource.setWritten();
                    } catch (IOException e) {
                        throw new MIRException("Cache saving error: " + e.getMessage());
                    }
                    // The model is released from memory once written, on both the caching and the
                    // plain path.
                    AbstractDirectoryProcessor.unloadModel( content.getModel() );
                }
            } else {
                // no cache save model file standard way
                content.setModelKey(MIRBridgeLib.getLastModificationTime(MIROracleDataIntegratorImport.mixManager.saveModel(content)));
                BridgeUtils.debugMsg("\tsaved model '"+ content.getModel().getName() + "'");
                AbstractDirectoryProcessor.unloadModel( content.getModel() );
            }
        }    
    }
    
    /**
     * The lookup key is the entity's unique id prefixed with objectName, and its modification time
     * is the date used for the check.
     */
    public boolean isObjectInCache(AbstractRepositoryEntity odiItem) throws MIRException
    {
        AbstractRepositoryEntity obj = (AbstractRepositoryEntity)odiItem;
        MIRDate modifyTime = getLastDate(obj);  // get modification time from ODI object 
        return isObjectInCache(getResourceId(odiItem), modifyTime); 
    }
    
    // return last modification date as MIRDate for ODI object
    private MIRDate getLastDate(AbstractRepositoryEntity obj)
    {
        // An entity of neither known type keeps this default, so the lookup uses the current time.
        Date globalModificationDate = new Date();
        if ( obj instanceof AbstractOdiEntity )
            globalModificationDate = ( (AbstractOdiEntity) obj).getLastDate();
        else if (obj instanceof FCOMapComponentOwner )
            globalModificationDate = ( (FCOMapComponentOwner) obj).getLastDate();
        return new MIRDate(globalModificationDate);       
    }

    /**
     * For example, objectName "Contexts" and unique id "X1" give the id "Contexts-X1".
     */
    private String getResourceId(AbstractRepositoryEntity odiObj)
    {
        return objectName + "-" + AbstractEntityProcessor.buildUniqueId(odiObj); 
    }
    
    // Use the cache to manage the directory structure model:
    // a cached model restores its links into the given one, otherwise the given model is added to the cache
    public static void refreshDirectoryStructureModel(MIRDirectoryStructureModel dirModel,  String objectName, boolean useCache) throws MIRException, IOException 
    {
        // Caching off leaves the directory structure unsaved here.
        if(!useCache) {
            return;
        }
        // Directory-structure entries are keyed by the model's native id, not by an entity id.
        String resourceId = objectName + "-" + dirModel.getNativeId();
            
        MIRDate creationTime = new MIRDate(0L); // load always
        MIMBCacheResourceFile resource = MIROracleDataIntegratorImport.cache.getXmiFile(resourceId, creationTime);
        boolean inCache = resource.isWritten();
        File cacheFile  = resource.getFile();
            
        // On a hit the cached model is loaded only as a link source; the new model gets the
        // restored links and is saved, and the cache file is not rewritten.
        if(inCache) {
            MIRDirectoryStructureModel 
                cachedDirModel = new MIRMixManager(MIRLogger.getLogger(), resource.getFile()).loadDirectoryStructure(); 
            BridgeUtils.statusMsg("The directory structure model '" + dirModel + "' has beed loaded from cache '" + cacheFile.getName() + "'");
            restoreCachedLinks(cachedDirModel, dirModel);

            MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(dirModel);
        } else {
            // On a miss the new model is saved and its file copied into the cache, then the
            // resource is marked written.
            File tempFile = MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(dirModel);
            if( ! FileUtil.copy(tempFile, cacheFile) ) {
                throw new MIRException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(tempFile.getAbsolutePath(), cacheFile.getAbsolutePath()));
            }
            // Mark cached file as written if no error
            try {
                BridgeUtils.statusMsg("The directory structure model '" + dirModel + "' has beed added to cache '" + cacheFile.getName() + "'");
                resource.setWritten();
            } catch (IOException e) {
                throw new MIRException("Cache saving error: " + e.getMessage());
            }
        }    
    }

    /**
     * Same steps as the static variant, but it takes objectName and the caching switch from this
     * instance.
     */
    public void refreshDirectoryStructureModel(MIRDirectoryStructureModel dirModel) throws IOException, MIRException
    {
        // Caching off leaves the directory structure unsaved here.
        if(!useCachedResults) {
            return;
        }
        String resourceId = objectName + "-" + dirModel.getNativeId();
        MIRDate creationTime = new MIRDate(0L); // load always
        MIMBCacheResourceFile resource = MIROracleDataIntegratorImport.cache.getXmiFile(resourceId, creationTime);
        boolean inCache = resource.isWritten();
        File cacheFile  = resource.getFile();
        
        // The cached copy only supplies links; the saved result is the new model.
        if(inCache) {
            MIRDirectoryStructureModel 
                cachedDirModel = new MIRMixManager(MIRLogger.getLogger(), resource.getFile()).loadDirectoryStructure(); 
            BridgeUtils.statusMsg("The directory structure model '" + dirModel + "' has beed loaded from cache '" + cacheFile.getName() + "'");
            restoreCachedLinks(cachedDirModel, dirModel);
            
            MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(dirModel);
        } else {
            // Written to the cache only after a successful save and copy.
            File tempFile = MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(dirModel);
            if( ! FileUtil.copy(tempFile, cacheFile) ) {
                throw new MIRException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(tempFile.getAbsolutePath(), cacheFile.getAbsolutePath()));
            }
            // Mark cached file as written if no error
            try {
                BridgeUtils.statusMsg("The directory structure model '" + dirModel + "' has beed added to cache '" + cacheFile.getName() + "'");
                resource.setWritten();
            } catch (IOException e) {
                throw new MIRException("Cache saving error: " + e.getMessage());
            }
        }    
    }
    
    /**
     * Store contents are matched by path ignoring case, for example "Models/Sales" and
     * "models/sales"; each new one takes links from the first cached match only.
     */
    private static void restoreCachedLinks(MIRDirectoryStructureModel cachedDirModel,  MIRDirectoryStructureModel newDirModel)
    {   
        // These sets are gathered once, before the loops, and reused for every comparison.
        Set cachedStoreContents = new ObjectCollector(new short[]{295}).collect(cachedDirModel);
        Set newFolders          = new ObjectCollector(new short[]{157}).collect(newDirModel);
        Set newContents         = new ObjectCollector(new short[]{299}).collect(newDirModel);
        
        BridgeUtils.statusMsg("working with imported model ...");
        Set newStoreContents = new ObjectCollector(new short[]{295}).collect(newDirModel);
        for(Object importedItem : newStoreContents ) {
            MIRStoreContent newStoreContent = (MIRStoreContent)importedItem;
            BridgeUtils.statusMsg("\tcheck imported StoreModel content '" + newStoreContent.getName() + "' (" + newStoreContent.getPath()+")");
            
            for(Object cachedItem: cachedStoreContents) {
                MIRStoreContent cachedStoreContent = (MIRStoreContent)cachedItem;
                BridgeUtils.statusMsg("\t\tcompare to cached StoreModel content '" + cachedStoreContent.getName() + "' (" + cachedStoreContent.getPath()+")");
                // A new store content with no cached counterpart gains no links.
                if(cachedStoreContent.getPath().equalsIgnoreCase(newStoreContent.getPath())) {
                    BridgeUtils.statusMsg("\t\t\tfound StoreModel content '" + newStoreContent.getName() + "' in cache");
                    restoreStoreContentLinks(cachedStoreContent, newStoreContent, newFolders, newContents);
                    break;
                }
            }
        }
        
        Set newParameterContents = new ObjectCollector(new short[]{281}).collect(cachedDirModel);
        for(Object cachedItem : newParameterContents ) {
            MIRDiParameterContent paramContent = (MIRDiParameterContent)cachedItem;
            BridgeUtils.statusMsg("working with parameter content " + paramContent.getPath());
            
        }
    }
    
    /**
     * Copies two kinds of link from the cached store content onto the new one, locating each peer
     * in the new model by case-insensitive path.
     */
    private static void 
    restoreStoreContentLinks(MIRStoreContent cachedStoreContent, MIRStoreContent newStoreContent, Set<MIRFolder> newFolders, Set<MIRContent> newContents)
    {
        // restore links to folders that reference store content
        SortedSet<MIRFolder> 
            cachedFolders = (SortedSet<MIRFolder>) (SortedSet) cachedStoreContent.getReferencedByFolders(); 
        for(MIRFolder cachedFolder : cachedFolders) {
            for(MIRFolder newFolder : newFolders) {
                // A folder is found by path but checked for an existing link by name, and the
                // inner loop stops at the first folder whose path matches.
                if(newFolder.getPath().equalsIgnoreCase(cachedFolder.getPath())) {
                    // An existing link to a folder of that name is kept, so repeated restores add
                    // no duplicates.
                    if(newStoreContent.getReferencedByFolder(newFolder.getName()) == null) {
                        newStoreContent.addReferencedByFolder(newFolder);
                        BridgeUtils.statusMsg("\t\t\t\trestored from cache folder link from " + newStoreContent.getName() + " to " + newFolder.getName());
                    }
                    break;
                }
            }   
        }
        // restore link to content
        SortedSet<MIRConnection> 
            cachedConnections = (SortedSet<MIRConnection>) (SortedSet) cachedStoreContent.getSupplierOfConnections(); 
        for(MIRConnection cacedConnection: cachedConnections) {
            for(MIRContent newContent : newContents) {
                // The new client content is found by the path of the cached connection's client.
                if( newContent.getPath().equalsIgnoreCase( cacedConnection.getClientContent().getPath() )) {
                    // A new connection is built only when the client has no connection of the same
                    // name, linking the matched content as client and the new store content as
                    // supplier.
                    if( newContent.getClientOfConnection(cacedConnection.getName()) == null ) {
                        MIRConnection 
                            newConnection = new MIRConnection();
                        newConnection.setName(cacedConnection.getName());
                        newConnection.addClientContent(newContent);
                        newConnection.addSupplierStoreContent(newStoreContent);
                        BridgeUtils.statusMsg("\t\t\t\trestored from cache connection link from " + newContent.getName() + " to " + newStoreContent.getName());
                    }
                    break;
                }
            }
        }
    }
    

    
}
