package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.objects;

/**
 * The data type of a feature.
 */
public class Type extends ImportObject {
}
