/*
 * Turns the bridge options into an ImportOptions object and hands it to a MetadataLoader, which
 * connects to HDFS, optionally through Kerberos, and lists the files to import.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.javapi;

import MITI.MIRException;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.AbstractImportBridge;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.AbstractMetadataLoader;
import MITI.bridges.HadoopDistributedFileSystem.Import.options.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
import MITI.messages.MIRApacheHDFS.MBI_HDFS_COMMON;

public class ImportBridge extends AbstractImportBridge{	
	@Override
	protected ImportOptions createOptions(BridgeOptions options) throws MIRException {
		// Only the configuration directory is read with true as the second argument; the root
		// folder and the Kerberos values are read with false.
		String ConfigsDir=options.getValue(MBI_HDFS.BP_HDFS_CONFIG_DIR, true);
		String homeFolder=options.getValue(MBI_HDFS_COMMON.BP_HDFS_ROOT_FOLDER,false);
		String keyTabFile=options.getValue(MBI_HDFS_COMMON.BP_KERBEROS_KEYTAB_FILE,false);
		String user=options.getValue(MBI_HDFS_COMMON.BP_KERBEROS_USER,false);
		String userProxy=options.getValue(MBI_HDFS_COMMON.BP_KERBEROS_USER_PROXY,false);

		ImportOptions result=new ImportOptions(ConfigsDir);
		result.setDirectories(homeFolder);
		result.setKeyTabFile(keyTabFile);
		result.setUser(user);
		result.setUserProxy(userProxy);
		return result;
	}

	@Override
	protected AbstractMetadataLoader getHdfsImporter() throws MIRException{
		// The MetadataLoader constructor may log in from a key tab and open the file system at
		// once, so connection or login failures surface here as MIRException.
		return new MetadataLoader(options);
	}
}
