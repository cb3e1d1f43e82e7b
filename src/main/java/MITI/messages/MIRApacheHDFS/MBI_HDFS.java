/*
 * Parameter definitions for a file system import bridge: two directory parameters with empty
 * defaults, plus prefix, the key naming this catalog. The static block registers an instance once,
 * on class initialization.
 */
package MITI.messages.MIRApacheHDFS;

import MITI.util.text.MessageCatalog;
import MITI.util.text.ParameterLiteral;

/**
 * Parameters of the Hadoop Distributed File System import bridge.
 */
public class MBI_HDFS extends MessageCatalog
{
	public static final ParameterLiteral BP_HADOOP_DRIVER_DIR = new ParameterLiteral("Hadoop driver directory", ParameterLiteral.Type.DIRECTORY,
		"Hadoop driver directory", "The directory (or jar file) of the Hadoop client libraries.", "");
	public static final ParameterLiteral BP_HDFS_CONFIG_DIR = new ParameterLiteral("Hadoop configuration directory", ParameterLiteral.Type.DIRECTORY,
		"Hadoop configuration directory", "The directory of the Hadoop configuration files (core-site.xml, hdfs-site.xml).", "");

	/**
	 * Returns a fixed key equal to the class name.
	 */
	public static String prefix()
	{
		return "MBI_HDFS";
	}

	static
	{
		register(new MBI_HDFS());
	}
}
