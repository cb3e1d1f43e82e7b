package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.objects;

public class ImportObject {
	/**
	 * When set to true, the name of the entity is trimmed.
	 */
	public static boolean isTruncateMode=false;

	protected
	String parseEntityName(String rawEntityName) {
		// Names pass through unchanged unless truncate mode is on; null is always returned as is.
		if(!ImportObject.isTruncateMode){
			return rawEntityName;
		}
		if (rawEntityName!=null){
			return rawEntityName.trim();
		}else{
			return rawEntityName;
		}
	}
}
