package MITI.bridges.oracle.odi.Import.cache;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.oracle.odi.Import.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImport;
import MITI.bridges.oracle.odi.common.AbstractDirectoryProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import oracle.odi.domain.mapping.FCOMapComponentOwner;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * This class manages logic to save and load MIR models to/from cache.
 */
public class CacheManager {
	protected boolean useCachedResults = false;
	protected MIMBCacheResourceFile resource = null;
	protected File cacheFile = null;
	/**
	 * Set by the latest isObjectInCache call and read by refreshCache, so each refresh acts on the
	 * entity that was checked last.
	 */
	protected boolean isInCache = false;
	protected String objectName;
	protected AbstractRepositoryEntity odiEntity = null;

	
	public CacheManager(String objectName, boolean useCachedResults) {
		this.objectName = objectName;
		this.useCachedResults = useCachedResults;
		if (useCachedResults)
			BridgeUtils.statusMsg("Created cache manager for '" + objectName + "'");
	}
	
	/**
	 * Check cache for object
	 * @return true in case of object is in cache
	 */
	private boolean isObjectInCache(String resourceId, MIRDate date) throws MIRException {
		// With caching off the fields are left untouched, so isInCache stays false and
		// refreshCache takes the plain save branch.
		if (!useCachedResults)
			return false;
		try {
			BridgeUtils.statusMsg("Checking cache for '" + objectName + "' ...");
			resource = MIROracleDataIntegratorImport.cache.getXmiFile(resourceId, date);				
			cacheFile = resource.getFile();
			isInCache = resource.isWritten();
			if (isInCache)
				BridgeUtils.statusMsg("\tfound in cache '" + objectName + "' with id " + resourceId);
			else
				BridgeUtils.statusMsg("\tnot found in cache - created new cache file: " + cacheFile.getName());
		} catch (IOException e) {
			// The IOException is wrapped so callers only have to handle MIRException.
			throw new MIRException("Cache initialization error: " + e);
		}
		return isInCache;
	}
	
	/**
	 * Load the content model from cache, or save it (and to cache when enabled)
	 * @param content the content to load or save; null only marks the cache resource as written
	 */
	public void refreshCache(MIRContent content) throws MIRException {		
		if (content == null) {
			try {
				if (resource != null)
					resource.setWritten();
			} catch (IOException e) {
				throw new MIRException("Cache can't process null content: " + e.getMessage());
			}
		} else {
			if (isInCache) {
				// The cached file is copied over the model's MIX file, and the key is taken from
				// that copy's modification time, not from the cache file's.
				File file = MIROracleDataIntegratorImport.mixManager.getFile(content);
				if (!MIRBridgeLib.copyFile(cacheFile, file))
					throw new MIRException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(cacheFile.getAbsolutePath(), file.getAbsolutePath()));
				BridgeUtils.statusMsg("\tloaded from cache '" + objectName + "' file:" + cacheFile.getName());
				setModelKey(content, MIRBridgeLib.getLastModificationTime(file));
			} else {
				if (useCachedResults) {
					// Nothing is saved unless isObjectInCache has set a cache file for this
					// manager.
					if (cacheFile != null) {
						File file = MIROracleDataIntegratorImport.mixManager.saveModel(content);
						BridgeUtils.statusMsg("\tsaved model '" + content.getModel().getName() + "' to cache");
						setModelKey(content, MIRBridgeLib.getLastModificationTime(file));
						// The cache copy comes after saving and keying. The resource is marked
						// written only after the copy succeeds, so a failed copy never leaves a
						// written entry.
						if (!FileUtil.copy(file, cacheFile))
							throw new MIRException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(file.getAbsolutePath(), cacheFile.getAbsolutePath()));
						try {
							resource.setWritten();
						} catch (IOException e) {
							throw new MIRException("Cache saving error: " + e.getMessage());
						}
						// The model is unloaded only after both the MIX file and the cache copy
						// exist.
						AbstractDirectoryProcessor.unloadModel(content.getModel());
					}
				} else {
					setModelKey(content, MIRBridgeLib.getLastModificationTime(MIROracleDataIntegratorImport.mixManager.saveModel(content)));
					BridgeUtils.debugMsg("\tsaved model '" + content.getModel().getName() + "'");
					AbstractDirectoryProcessor.unloadModel(content.getModel());
				}
			}
		}
	}

	/**
	 * Check cache for object
	 * @return true in case of object is in cache
	 */
	public boolean isObjectInCache(AbstractRepositoryEntity odiEntity) throws MIRException {
		this.odiEntity = odiEntity;
		MIRDate lastDate = getLastDate(this.odiEntity);
		String resourceId = getResourceId(this.odiEntity);
		return isObjectInCache(resourceId, lastDate);
	}

	/**
	 * Get the last modification date for an ODI entity
	 * @param odiEntity the odi repository entity
	 * @return the last modification date for an ODI entity
	 */
	private MIRDate getLastDate(AbstractRepositoryEntity odiEntity) {
		// Entities of neither type get the current time as their date.
		Date lastDate = new Date();
		if (odiEntity instanceof AbstractOdiEntity) {
			lastDate = ((AbstractOdiEntity)odiEntity).getLastDate();
		} else if (odiEntity instanceof FCOMapComponentOwner) {
			lastDate = ((FCOMapComponentOwner)odiEntity).getLastDate();
		}
		return new MIRDate(lastDate);
	}

	/**
	 * Decorate the resource id with repository root object
	 * @param odiEntity the odi repository entity 
	 * @return decorated resource id
	 */
	private String getResourceId(AbstractRepositoryEntity odiEntity) {
		// The object name prefix keeps mapping and reusable-mapping entries for the same unique id
		// apart.
		return objectName + "-" + AbstractEntityProcessor.buildUniqueId(odiEntity);
	}
	
	/**
	 * Build a mix file global id
	 * @param resourceId resource id
	 * @param date modification date
	 * @return global id
	 */
	protected String getGlobalId(String resourceId, MIRDate date) {
		// For example, resource id "mapping-X" at 1000 ms gives "mapping-X-tm:1000".
		return resourceId + "-tm:" + date.get().getTimeInMillis();
	}
	
	/**
	 * Build a model key
	 * @param firstPart model key first part
	 * @param secondPart model key second part
	 * @return a model key
	 */
	protected String buildModelKeyRuntimePart(String firstPart, String secondPart) {
		return firstPart + "@" + secondPart;
	}

	/**
	 * Set a modelKey that will be used to know if a model as changed
	 * @param content MIRContent that will hold the modelKey
	 * @param modificationTime the model modification time from MIX file
	 */
	protected void setModelKey(MIRContent content, String modificationTime){
		String modelKey = content.getModelKey();
		// An empty key takes the time alone. A key "K" with time "T" becomes "K@T", so each call
		// appends another part.
		if (BridgeUtils.isNullOrEmpty(modelKey)) {
			content.setModelKey(modificationTime);
		} else {
			content.setModelKey(buildModelKeyRuntimePart(modelKey, modificationTime));
		}	
	}

}
