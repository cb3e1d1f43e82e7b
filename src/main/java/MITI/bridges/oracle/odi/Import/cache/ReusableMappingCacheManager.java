/*
 * Caches reusable mappings the way mappings are cached, setting no model keys, but under their own
 * object name.
 */
package MITI.bridges.oracle.odi.Import.cache;

public class ReusableMappingCacheManager  extends  MappingCacheManager {
	
	public ReusableMappingCacheManager(boolean useCachedResults) {
		super(useCachedResults);
		// Replaces the "mapping" name that the superclass constructor sets, so cache resource ids
		// use this prefix instead.
		objectName = "reusable-mapping";
	}

}
