package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.javapi;

import MITI.MIRException;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.AbstractMetadataLoader;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.objects.File;
import MITI.bridges.HadoopDistributedFileSystem.Import.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.fs.permission.FsPermission;
import org.apache.hadoop.security.SecurityUtil;
import org.apache.hadoop.security.UserGroupInformation;

/**
 * Class that does the parsing of HDFS resources
 *
 */

public class MetadataLoader extends AbstractMetadataLoader {
	/**
	 * Static and rebuilt by every constructor, so all instances and doAs lookups use the most
	 * recently created Configuration.
	 */
	private static Configuration config = null;
	FileSystem hdfsSecured = null;

	/**
	 * Use the options to load or to do trivial test.
	 * Both procedures share the access config.
	 * @param options
	 * @throws MIRException
	 */
	public MetadataLoader(ImportOptions options) throws MIRException{
		super(options);

		config = new Configuration();

		String keyTabFile=options.getKeyTabFile();
		// An empty keytab path skips Kerberos entirely and leaves hdfsSecured null.
		if (!keyTabFile.isEmpty()) {
			SecurityUtil.setAuthenticationMethod(UserGroupInformation.AuthenticationMethod.KERBEROS, config);
			// Must come before the keytab login so UserGroupInformation authenticates with
			// Kerberos rather than the default method.
			UserGroupInformation.setConfiguration(config);
			try {
				UserGroupInformation.loginUserFromKeytab(options.getUser(), keyTabFile);
				hdfsSecured = getHDFS(options.getUserProxy());
			} catch (IOException e) {
				throw new MIRException(e.toString(), e);
			} catch (InterruptedException e) {
				throw new MIRException(e.toString(), e);
			}
		}
	}

	/**
	 * Access to HDFS, navigate and collect the resources
	 */
	@Override
	protected void loadFiles(String directory2Process) throws MIRException{
		try{
			FileSystem hdfs = getFileSystem();	
			Path path;

			//The prefix URI (hdfs://servername:8020) is acquired to subtract it to the absolute path with all 
			//the folder information 
			uri = hdfs.getUri().toASCIIString();
			String home = hdfs.getHomeDirectory().getName();
			String root = hdfs.getHomeDirectory().toUri().toString().replaceFirst("user/"+home+"$", "");
			BLIB.DBG_DEBUG.log(root);

			String message=null;
			// A null or empty directory means the whole home directory is listed.
			if(directory2Process!=null && !directory2Process.isEmpty()){
				message = "Started loading metadata from '"+(path = new Path(root+"/"+directory2Process))+"'";
			}else{
				message = "Started loading metadata from '"+
				(path = new Path(hdfs.getHomeDirectory().toUri())) +"'";
			}
			BLIB.DBG_DEBUG.log(message);
			// Recursive listing returns files only, so directories never reach loadFileProperties.
			RemoteIterator<LocatedFileStatus> files = hdfs.listFiles(path,true);

			while(files.hasNext()){
				loadFileProperties(hdfs, files.next());
			}
		}catch (IOException e){
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(directory2Process, e.toString()), e);
		}
	}
	private FileSystem getFileSystem() throws IOException {
		FileSystem hdfs = null;
		// Prefers the Kerberos handle built in the constructor.
		if (hdfsSecured == null) {
			hdfs = getHDFS();
		} else {
			hdfs = hdfsSecured;
		}
		return hdfs;
	}

	/**
	 * Get the physical properties from the hadoop structure and add them as a file
	 * @param fileSystem, the handler to the hadoop file system
	 * @param next, metadata to process and load
	 */
	private void loadFileProperties(FileSystem fileSystem,
			LocatedFileStatus next) {
		Path fsPath = next.getPath();
		String fullPath = fsPath.toUri().getPath();
		String fileName = fsPath.getName();
		if (fileName.isEmpty()) {
			BLIB.DBG_DEBUG.log("The file system element '" + fullPath
					+ "' has not a name and will not be imported.");
			return;
		}

		// permission
		FsPermission permission = next.getPermission();

		// Example: "/data/raw/a.csv" with name "a.csv" gives "data/raw"; a file at the root gives
		// "".
		String path = fullPath.substring(0, fullPath.length() - fileName.length());
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		File file = new File(path, next.getGroup(), next.getOwner(),
				fileName, next.getAccessTime(),
				next.getModificationTime(), next.getBlockSize(),
				next.getLen(), next.getReplication(),
				permission.toString(), next.isEncrypted());
		// Sets the static separator shared by every File instance.
		file.setSeparator("/");
		addFile(file);
	}

	/**
	 * Get a variable data source object from HDFS connection
	 * @return a handle to the hadoop service
	 * @throws IOException, reading metadata or connection errors
	 */
	private FileSystem getHDFS() throws IOException {
		FileSystem ret= FileSystem.get(config);
		BLIB.DBG_DEBUG.log("Connected to " + ret.getHomeDirectory());
		return ret;
	}

	/**
	 * Same as getHdfs() for the kerberosized scenario
	 * @param userName, the username provided by the user creds
	 * @return a handle to the hadoop service
	 * @throws IOException, cred, connection or hadoop data exception
	 * @throws InterruptedException 
	 */
	private FileSystem getHDFS(String userName) throws IOException, InterruptedException {
		FileSystem filesystem=null;
		UserGroupInformation proxyUser = null;
		// Null means the keytab user itself; otherwise the login user impersonates the named proxy
		// user.
		if(userName==null || userName.isEmpty()){
			BLIB.DBG_DEBUG.log("Logged in user");
			proxyUser=UserGroupInformation.getLoginUser();
		}else{
			BLIB.DBG_DEBUG.log("Creating user with name"+userName);
			proxyUser=UserGroupInformation.createProxyUser(userName, UserGroupInformation.getLoginUser());
		}
		filesystem = proxyUser.doAs(new PrivilegedExceptionAction<FileSystem>() {
			public FileSystem run() throws Exception {
				BLIB.DBG_DEBUG.log("Returning file system");
				// Runs inside doAs so the returned handle carries the proxy user's identity.
				return FileSystem.get(config);
			}
		});
		return filesystem;
	}

	@Override
	public boolean test() {
		try {
			if (getFileSystem() != null) {
				return true;
			} else {
				return false;
			}
		} catch (IOException e) {
			return false;
		}
	}
}
