package MITI.bridges.oracle.odi.Import.cache;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.oracle.odi.Import.MIROracleDataIntegratorImport;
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
import java.util.Set;
import java.util.SortedSet;

/**
 * This class manages logic to save and load MIR model structure objects with all  
 * links from and to the other files in a MIX configuration.
 */
public class DirectoryCacheManager extends CacheManager {
	/**
	 * This static state is shared by all instances. Set the resource id first, then call
	 * initCachedDirectoryStructureModel before loading links or saving.
	 */
	private static String directoryStructureModelResourceId = null;
	private static MIMBCacheResourceFile cachedDirectoryStructureResource = null;
	private static File cachedDirectoryStructureModelFile = null;
	private static MIRDirectoryStructureModel cachedDirectoryStructure = null;
	/**
	 * This stays false until initCachedDirectoryStructureModel runs, so loadCachedLinks does
	 * nothing before that.
	 */
	static boolean isDirectoryModelInCache;

	/*
	 * Set the resource id used to store in cache the directory structure model
	 */
	public static void setDirectoryStructureModelResourceId(MIRDirectoryStructureModel directoryModel, String projectCode) {
		DirectoryCacheManager.directoryStructureModelResourceId = projectCode + "-" + directoryModel.getNativeId();
	}


	/**
	 * Get the resourceId used to store the directory structure model in the cache
	 * @return a string identifying the directory structure model.
	 */
	public static String getDirectoryStructureModelResourceId() {
		if (DirectoryCacheManager.directoryStructureModelResourceId == null)
			throw new IllegalStateException("DirectoryCacheManager is not initialized");
		return DirectoryCacheManager.directoryStructureModelResourceId;
	}
	

	/**
	 * Set the cache resource holding the directory structure model
	 * @param cachedResource the cache resource
	 */
	public static void setDirectoryStructureResource(MIMBCacheResourceFile cachedResource) {
		DirectoryCacheManager.cachedDirectoryStructureResource = cachedResource;
	}
	
	/**
	 * Initialize the directory structure model, whether it is in the cache or not.
	 * @throws IOException
	 * @throws MIRException
	 */
	public static void initCachedDirectoryStructureModel(MIMBCache cache) throws IOException, MIRException {
		// A fixed date of 0 ms keeps the lookup from varying with any modification time.
		cachedDirectoryStructureResource = cache.getXmiFile(getDirectoryStructureModelResourceId(), new MIRDate(0L));
		isDirectoryModelInCache = cachedDirectoryStructureResource.isWritten();
		cachedDirectoryStructureModelFile = cachedDirectoryStructureResource.getFile();
		
		if (isDirectoryModelInCache) {	
			// The model is loaded only when the entry was written. Otherwise
			// cachedDirectoryStructure keeps its previous value, which is null on first use.
			cachedDirectoryStructure = new MIRMixManager(MIRLogger.getLogger(), cachedDirectoryStructureModelFile).loadDirectoryStructure();
			BridgeUtils.statusMsg("The directory structure model '" + cachedDirectoryStructure + "' has beed loaded from cache '" + cachedDirectoryStructureModelFile.getName() + "'");
		}
	}

	public DirectoryCacheManager(boolean inUse, MIRDirectoryStructureModel directory) {
		// The model's comment serves as the object name in status messages and resource ids.
		super(directory.getComment(), inUse);
	}


	/**
	 * Load links between directory structure models into the imported model 
	 * @param enabled
	 * @param importedModel
	 * @throws IOException
	 * @throws MIRException
	 */
	@SuppressWarnings("unchecked")
	public static void loadCachedLinks(boolean enabled, MIRDirectoryStructureModel importedModel) throws IOException, MIRException {		
		if (!enabled)
			return;
		if (isDirectoryModelInCache) {
			// Restored links are saved with the imported model, so its MIX file holds them too.
			restoreCachedLinks(cachedDirectoryStructure, importedModel);
			MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(importedModel);
		}
	}

	/**
	 * Save a directory structure model to cache
	 * @param enabled is the cache in use
	 * @param directoryModel the directory structure model
	 * @throws IOException
	 * @throws MIRException
	 */
	public static void saveDirectoryStructureModelToCache(boolean enabled, MIRDirectoryStructureModel directoryModel) throws IOException, MIRException {
		if (!enabled)
			return;
		File file = MIROracleDataIntegratorImport.mixManager.saveDirectoryStructure(directoryModel);
		// The resource is marked written only after the copy succeeds.
		if (FileUtil.copy(file, cachedDirectoryStructureModelFile)) {
			try {
				BridgeUtils.statusMsg("The directory structure model '" + directoryModel + "' has beed added to cache '" + cachedDirectoryStructureModelFile.getName() + "'");
				cachedDirectoryStructureResource.setWritten();
			} catch (IOException e) {
				throw new MIRException("Cache saving error: " + e.getMessage());
			}
		} else
			throw new MIRException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(file.getAbsolutePath(), cachedDirectoryStructureModelFile.getAbsolutePath()));
	}


	/**
	 * Restore links between previously read models in the current directory structure model
	 * @param cachedModel
	 * @param importedModel
	 */
	@SuppressWarnings("unchecked")
	private static void restoreCachedLinks(MIRDirectoryStructureModel cachedModel,
			MIRDirectoryStructureModel importedModel) {	
		// ObjectCollector takes the MIR type codes of the objects to collect
		Set<MIRStoreContent> cachedStoreContents = (Set) new ObjectCollector(new short[]{295}).collect(cachedModel);
		// These sets are collected once before the loop, since every imported store content is
		// matched against them.
		Set<MIRFolder> importedFolders = (Set) new ObjectCollector(new short[]{157}).collect(importedModel);
		Set<MIRContent> importedContents = (Set) new ObjectCollector(new short[]{299}).collect(importedModel);
		BridgeUtils.statusMsg("working with imported model ...");
		for (MIRStoreContent importedStoreContent : (Set<MIRStoreContent>) (Set) new ObjectCollector(new short[]{295}).collect(importedModel)) {
			BridgeUtils.statusMsg("\tcheck imported StoreModel content '" + importedStoreContent.getName() + "' (" + importedStoreContent.getPath() + ")");
			for (MIRStoreContent cachedStoreContent : cachedStoreContents) {
				BridgeUtils.statusMsg("\t\tcompare to cached StoreModel content '" + cachedStoreContent.getName() + "' (" + cachedStoreContent.getPath() + ")");
				// Store contents match by path, ignoring case. Only the first cached match is
				// used.
				if (cachedStoreContent.getPath().equalsIgnoreCase(importedStoreContent.getPath())) {
					BridgeUtils.statusMsg("\t\t\tfound StoreModel content '" + importedStoreContent.getName() + "' in cache");
					restoreStoreContentLinks(cachedStoreContent, importedStoreContent, importedFolders, importedContents);
					break;
				}
			}
		}
		// This loop only logs the cached parameter contents; nothing is restored from them.
		for (MIRDiParameterContent diParameter : (Set<MIRDiParameterContent>) (Set) new ObjectCollector(new short[]{281}).collect(cachedModel)) {
			BridgeUtils.statusMsg("working with parameter content " + diParameter.getPath());
		}
	}

	/**
	 * Restore the folder and connection links of a cached store content on the matching imported store content
	 * @param cachedStoreContent
	 * @param importedStoreContent
	 * @param importedFolders
	 * @param importedContents
	 */
	@SuppressWarnings("unchecked")
	private static void restoreStoreContentLinks(MIRStoreContent cachedStoreContent, MIRStoreContent importedStoreContent,
			Set<MIRFolder> importedFolders, Set<MIRContent> importedContents) {
		// Folders match by path ignoring case, and only the first match counts. A folder is linked
		// only if no referencing folder of the same name exists, so repeated restores add no
		// duplicates.
		for (MIRFolder cachedFolder : (SortedSet<MIRFolder>) (SortedSet) cachedStoreContent.getReferencedByFolders()) {
			for (MIRFolder importedFolder : importedFolders)
				if (importedFolder.getPath().equalsIgnoreCase(cachedFolder.getPath())) {									
					if (importedStoreContent.getReferencedByFolder(importedFolder.getName()) == null) {
						importedStoreContent.addReferencedByFolder(importedFolder);
						BridgeUtils.statusMsg("\t\t\t\trestored from cache folder link from " + importedStoreContent.getName() + " to " + importedFolder.getName());
					}
					break;
				}
		}
		// A new connection is built for each cached one whose client path matches an imported
		// content, unless that client already has a connection of the same name.
		for (MIRConnection cachedConnection : (SortedSet<MIRConnection>) (SortedSet) cachedStoreContent.getSupplierOfConnections())
			for (MIRContent importedClient : importedContents)
				if (importedClient.getPath().equalsIgnoreCase(cachedConnection.getClientContent().getPath())) {
					if (importedClient.getClientOfConnection(cachedConnection.getName()) == null) {
						MIRConnection importedConnection = new MIRConnection();
						importedConnection.setName(cachedConnection.getName());
						importedConnection.addClientContent(importedClient);
						importedConnection.addSupplierStoreContent(importedStoreContent);
						BridgeUtils.statusMsg("\t\t\t\trestored from cache connection link from " + importedClient.getName() + " to " + importedStoreContent.getName());
					}
					break;
				}			
	}
}
