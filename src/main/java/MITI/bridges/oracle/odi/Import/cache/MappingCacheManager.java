package MITI.bridges.oracle.odi.Import.cache;

import MITI.sdk.MIRContent;

public class MappingCacheManager  extends CacheManager {
	
	public MappingCacheManager(boolean useCachedResults) {
		super("mapping", useCachedResults);
	}

	/**
	 * This override of the super method does nothing.
	 * 
	 * @see MITI.bridges.oracle.odi.Import.cache.CacheManager#setModelKey(MITI.sdk.MIRContent, java.lang.String)
	 */
	@Override
	protected void setModelKey(MIRContent content, String lastModificationTime){
		// Mapping contents keep the model key they already have; no modification time is added.
		return ;	
	}
}
