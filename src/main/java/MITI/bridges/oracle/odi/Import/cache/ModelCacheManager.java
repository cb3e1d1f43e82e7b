/*
 * Cache manager of the "model" kind: it hands that kind and the flag for using cached results to
 * CacheManager.
 */
package MITI.bridges.oracle.odi.Import.cache;

import MITI.sdk.MIRDirectoryStructureModel;

/**
 * Saves and loads the store models of ODI models to/from cache. The links of their store contents
 * are restored from the cached directory structure model (see DirectoryCacheManager).
 */
public class ModelCacheManager extends CacheManager {

	public ModelCacheManager(MIRDirectoryStructureModel directoryStructure, boolean useCachedResults) {
		super("model", useCachedResults);
	}
}
