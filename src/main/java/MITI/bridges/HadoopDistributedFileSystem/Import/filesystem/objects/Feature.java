/*
 * Extends ImportObject with accessors for a classifier, database, name, comment, default value,
 * position, nullability and type, each returning a fixed null, 0 or false.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.objects;

public class Feature extends ImportObject {

	public File getClassifier(){
		return null;
	}
	public String getDatabase(){
		return null;
	}
	public String getName(){
		return null;
	}
	public String getComment(){
		return null;
	}
	public String getDefaultValue(){
		return null;
	}
	public short getPosition(){
		return 0;
	}
	public boolean isNullable(){
		return false;
	}
	public Type getType(){
		return null;
	}

}
