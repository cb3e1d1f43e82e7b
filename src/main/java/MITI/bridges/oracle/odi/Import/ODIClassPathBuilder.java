/*
 * Builds the class path for the ODI bridge from an ODI home folder. build normalizes the home
 * path, finds an oracle.odi-sdk-jse*.jar, and reads the ODI version from the rest of that jar's
 * name. It then appends the version's security jars, the bridge's own jars from the jars folder,
 * and the JDBC driver jars for that version. The version is kept in odiVersion and read by
 * appendJdbcJars, so appendJdbcJars must run after build has set it.
 */
package MITI.bridges.oracle.odi.Import;

import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBC_ODI;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ODIClassPathBuilder
{
	private static final String BRIDGE_JAR11 = "MIROracleDataIntegrator11.jar";
	private static final String BRIDGE_JAR12 = "MIROracleDataIntegrator12.jar";
	/**
	 * Shared by the listing filter and getOdiSdkVersion, so changing either value changes both
	 * which jars are found and how their version is read.
	 */
	static final String odiSdkLibFilterPrefix = "oracle.odi-sdk-jse";
	static final String odiSdkLibFilterSuffix = ".jar";
	
    public enum ODIVersion
    {
    	ODI_11_1_1,
    	ODI_12_1_2,
    	ODI_12_1_3,
    	ODI_12_2_1,
    	UNKNOWN,
    }
	
	/**
	 * Starts at UNKNOWN and is set only by build, which reads it right afterwards to decide
	 * success and to choose the JDBC jars.
	 */
	private ODIVersion odiVersion = ODIVersion.UNKNOWN;

    /**
     * Searches three places in order and stops at the first match: odi/sdk/lib, then
     * setup/manual/oracledi-sdk, then the whole home. A jar in the standard folder therefore wins
     * over any other copy elsewhere in the home.
     */
    private File findOdiSdkJars(File odiHome, MIRLogger log)
    {
    	File ret = null;
        ret = findSDKJarRecursively(new File(odiHome, "odi/sdk/lib/"), log);

    	// fall back to the manual setup folder, then to the whole home
    	if (ret == null)
    	{
    		ret = findSDKJarRecursively(new File(odiHome, "setup/manual/oracledi-sdk/"), log);
    	}
    	if (ret == null)
    	{
        	ret = findSDKJarRecursively(odiHome, log); 
    	}
    	return ret;
    }

    /**
     * Returns null when the folder does not exist or holds no matching jar at any depth. Otherwise
     * it returns the first jar collected by the depth-first walk, whose order follows
     * File.listFiles and is not sorted.
     */
    private File findSDKJarRecursively(File folder, MIRLogger log)
    {
    	File ret = null;
    	if(!folder.exists())
    	{
    		BLIB.DBG_DEBUG.log("The path '" + folder + "' doesn't exists or inaccessible for current user.");
    		return ret;
    	}
    	List<File> filesFound = new ArrayList<File>();
    	BLIB.DBG_DEBUG.log(log, "Looking for " + odiSdkLibFilterPrefix + "*" + odiSdkLibFilterSuffix + " under " + folder.getAbsolutePath());

    	findFilesRecursivelyEx(folder, filesFound);
    	if (filesFound.size() > 0)
    	{
    		ret = filesFound.get(0);
    	}
    	return ret;
    }

    private void findFilesRecursivelyEx(File folder, List<File> files)
    {
    	if (folder.isDirectory())
    	{
    		File[] children = folder.listFiles(new FilenameFilter()
    		{
    			@Override
    			public boolean accept(File dir, String name)
    			{
    				// Directories pass so the walk can descend into them; files pass only with
    				// both the SDK prefix and the .jar suffix, e.g. oracle.odi-sdk-jse_12.1.3.jar
    				// passes while oracle.odi-sdk-jse.txt does not.
    				if (new File(dir, name).isDirectory() || (name.startsWith(odiSdkLibFilterPrefix) && name.endsWith(odiSdkLibFilterSuffix)))
    				{
    					return true;
    				}
    				return false;
    			}
    		});
    		List<File> childrenList = Arrays.asList(children);
    		for (File child : childrenList)
    		{
    			String name = child.getName();
    			boolean bFile = true;
    			// A child directory is recursed into and never added itself, even when its name
    			// starts with the SDK prefix.
    			if (child.isDirectory() && !name.equals(".") && !name.equals(".."))
    			{
    				bFile = false;
    				findFilesRecursivelyEx(child, files);
    			}
    			if (bFile && name.startsWith(odiSdkLibFilterPrefix))
    			{
    				files.add(child);
    			}
    		}
    	}
    }

    private String getOdiSdkVersion(File odiSdkJar, MIRLogger log)
    {
    	final String sdkJarName = odiSdkJar.getName();

		int prefixLen = odiSdkLibFilterPrefix.length();
		int suffixLen = odiSdkLibFilterSuffix.length();
		String version = "";

		// version is the part of the jar name between prefix and suffix
		if (sdkJarName.startsWith(odiSdkLibFilterPrefix))
		{
			// Example: "oracle.odi-sdk-jse_11.1.1.jar" gives "_11.1.1" (18-character prefix and
			// 4-character suffix removed), and "oracle.odi-sdk-jse.jar" gives "". The suffix is
			// always there because only files ending in ".jar" pass the listing filter.
			version = sdkJarName.substring(prefixLen, sdkJarName.length() - suffixLen);
		}
		return version;
    }
    
    private void appendJdbcJars(File odiHome, ClassPath cp, MIRLogger log)
    {
		// UNKNOWN falls to default and adds nothing, but build only calls this after a version
		// branch has set odiVersion.
		switch (odiVersion)
		{
		case ODI_11_1_1:
			cp.appendRelativeFilePaths(odiHome, new String[] {
					"modules/datadirect_4.1",
					"modules/oracle.jdbc_11.1.1/ojdbc6dms.jar", // Oracle JDBC driver
					"modules/oracle.jrf_11.1.1/fmwgenerictoken.jar" // DataDirect JDBC Connector
				},
					log);
			// Optional drivers
			cp.appendOptionalRelativeFilePaths(odiHome, new String[] {
					"modules/datadirect_4.1/wlsqlserver.jar", // MS SQL Server driver
					"modules/datadirect_4.1/wldb2.jar", // DB2 driver
					"modules/datadirect_4.1/wlsybase.jar", // Sybase driver
					"modules/datadirect_4.1/wlinformix.jar", // Informix driver
					// MySQL
					"modules/mysql-connector-java-commercial-5.1.17/mysql-connector-java-commercial-5.1.17-bin.jar",
					"oracledi.sdk/lib/hsqldb.jar", // HSQLDB JDBC driver
				},
					log);
			break;
		// From 12.1.2 on, the drivers live under oracle_common, and the Oracle JDBC folder differs
		// per release: oracle.jdbc_11.2.0 here, oracle.jdbc_12.1.0 for 12.1.3 and unversioned for
		// 12.2.1.
		case ODI_12_1_2:
			cp.appendRelativeFilePath(odiHome, "oracle_common/modules/oracle.jdbc_11.2.0/ojdbc6dms.jar",
					log, false);
			cp.appendRelativeFilePath(odiHome, "oracle_common/modules/datadirect/fmwgenerictoken.jar",
					log, false);
			cp.appendOptionalRelativeFilePaths(odiHome, new String[] {
					"oracle_common/modules/datadirect/wlsqlserver.jar",
					"oracle_common/modules/datadirect/wldb2.jar",
					"oracle_common/modules/datadirect/wlsybase.jar",
					"oracle_common/modules/mysql-connector-java-commercial-5.1.22/mysql-connector-java-commercial-5.1.22-bin.jar",
					"oracle_common/jlib/postgresql-8.4-701.jdbc4.jar",
					"wlserver/common/derby/lib/derbyclient.jar"
				},
				log);
			break;
		case ODI_12_1_3:
			cp.appendRelativeFilePath(odiHome, "oracle_common/modules/oracle.jdbc_12.1.0/ojdbc6dms.jar",
					log, false);
			// Unlike 12.1.2, the SQL Server, DB2 and Sybase drivers here go through
			// appendRelativeFilePaths rather than the optional list.
			cp.appendRelativeFilePaths(odiHome, new String[] {
					"oracle_common/modules/datadirect/fmwgenerictoken.jar",
					"oracle_common/modules/datadirect/wlsqlserver.jar", // MS SQL Server driver
					"oracle_common/modules/datadirect/wldb2.jar", // DB2 driver
					"oracle_common/modules/datadirect/wlsybase.jar", // Sybase driver
				},
					log);
			cp.appendOptionalRelativeFilePaths(odiHome, new String[] {
					// MySQL
					"oracle_common/modules/mysql-connector-java-commercial-5.1.22/mysql-connector-java-commercial-5.1.22-bin.jar",
					// Postgres
					"oracle_common/jlib/postgresql-8.4-701.jdbc4.jar",
					// Java DB (Derby) driver
					"wlserver/common/derby/lib/derbyclient.jar"
				},
					log);
			break;
		case ODI_12_2_1:
			cp.appendRelativeFilePath(odiHome, "oracle_common/modules/oracle.jdbc/ojdbc6dms.jar",
					log, false); // oracle.jdbc.driver.OracleDriver
			cp.appendRelativeFilePaths(odiHome, new String[] {
					"oracle_common/modules/datadirect/fmwgenerictoken.jar",
					"oracle_common/modules/datadirect/wlsqlserver.jar", // MS SQL Server driver
					"oracle_common/modules/datadirect/wldb2.jar", // DB2 driver
					"oracle_common/modules/datadirect/wlsybase.jar", // Sybase driver
				},
					log);
			cp.appendOptionalRelativeFilePaths(odiHome, new String[] {
					// MySQL
					"oracle_common/modules/mysql-connector-java-commercial-5.1.22/mysql-connector-java-commercial-5.1.22-bin.jar",
					// Postgres
					"oracle_common/jlib/postgresql-8.4-701.jdbc4.jar",
					// Java DB (Derby) driver
					"wlserver/common/derby/lib/derbyclient.jar"
				},
					log);
			break;
		default:
			break;
		}
    }

    public boolean build(ClassPath cp, String jarsFolder, String driverPresent, MIRLogger log)
	{
	    // Turns backslashes into forward slashes and drops one trailing slash, e.g.
	    // C:\Oracle\Middleware\ becomes C:/Oracle/Middleware.
	    String odiHome = driverPresent.replaceAll("\\\\", "/").replaceFirst("/$", "");
	    File odiHomeFile = new File(odiHome);
		if (!odiHomeFile.exists())
		{
		    MBC_ODI.WARN_HOME_NOTFOUND.log(odiHome);
			return false;
		}
		File sdkJar = findOdiSdkJars(odiHomeFile, log);
		if (sdkJar == null)
		{			
			MBC_ODI.WARN_SDK_NOTFOUND.log(log, driverPresent);
			return false;
		}
		String v = getOdiSdkVersion(sdkJar, log);
		
		String odiSdkJarPath = sdkJar.getAbsolutePath();
		// The SDK jar goes on the class path before any version check, so it is already in cp even
		// when build later returns false for an unknown version.
		cp.appendFilePath(odiSdkJarPath, log);
		MBC_ODI.MSG_FOUND_MANIFEST.log(log, odiSdkJarPath);

		// The version still holds the separator before the number, e.g. _11.1.1 from
		// oracle.odi-sdk-jse_11.1.1.jar; endsWith matches it, and substring(1) drops that first
		// character for the log. A value such as _12.2.1 matches none of these branches and is not
		// empty, so odiVersion is left as it was.
		if (v.endsWith("11.1.1"))
		{
        cp.appendRelativeFilePath(odiHomeFile, "modules/oracle.jps_11.1.1/jps-api.jar", log, false);
        cp.appendRelativeFilePath(odiHomeFile, "modules/oracle.jps_11.1.1/jps-manifest.jar", log, false);
			// ODI jars resolve against the home and bridge jars against jarsFolder; 11.1.1 uses
			// BRIDGE_JAR11, while each 12.x branch uses BRIDGE_JAR12.
			cp.appendRelativeFilePath(jarsFolder, BRIDGE_JAR11, log);
			odiVersion = ODIVersion.ODI_11_1_1;
			v = v.substring(1);
		}
		else if (v.endsWith("12.1.2"))
		{
			cp.appendRelativeFilePath(odiHomeFile, "oracle_common/modules/oracle.jps_12.1.2/jps-api.jar", log, false);
			cp.appendRelativeFilePath(odiHomeFile, "oracle_common/modules/oracle.idm_12.1.2/identitystore.jar", log, false);
			cp.appendRelativeFilePath(jarsFolder, BRIDGE_JAR12, log);
			odiVersion = ODIVersion.ODI_12_1_2;
			v = v.substring(1);
		}
		else if (v.endsWith("12.1.3"))
		{
			cp.appendRelativeFilePath(odiHomeFile, "oracle_common/modules/oracle.jps_12.1.3/jps-api.jar", log, false);
			cp.appendRelativeFilePath(odiHomeFile, "oracle_common/modules/oracle.idm_12.1.3/identitystore.jar", log, false);
			cp.appendRelativeFilePath(jarsFolder, BRIDGE_JAR12, log);
			odiVersion = ODIVersion.ODI_12_1_3;
			v = v.substring(1);
		}
		else if (v.isEmpty())
		{
			// an unversioned SDK jar is taken as ODI 12.2.1
			odiVersion = ODIVersion.ODI_12_2_1;
			// Sets v to the assumed version so the log line below reports 12.2.1 instead of an
			// empty string.
			v = "12.2.1";
			cp.appendRelativeFilePath(jarsFolder, BRIDGE_JAR12, log);
			cp.appendRelativeFilePath(odiHomeFile, "oracle_common/modules/oracle.jps/jps-api.jar", log, false);
			cp.appendRelativeFilePath(odiHomeFile, "oracle_common/modules/oracle.idm/identitystore.jar", log, false);
		}
		// Logged for every outcome, an unrecognized version included, before the success check
		// below.
		MBC_ODI.WARN_FOUND_VERSION.log(log, v);

		if (odiVersion != ODIVersion.UNKNOWN)
		{
			cp.appendRelativeFilePaths(
				jarsFolder,
				new String[] {
					"MIROracleDataIntegrator.jar",
					"js.jar",
					"MIREtlBridgeLib.jar",
					// summary support
					"MIRSummaryUtil.jar",
					// stitching support
					"MIRStitchingUtil.jar",
				},
				log);
			// Must follow the version branches, since appendJdbcJars picks its jar list from
			// odiVersion.
			appendJdbcJars(odiHomeFile, cp, log);
		}
		else
		{
			MBC_ODI.WARN_UNKNOWN_VERSION.log(log, v);
			return false;
		}
		return true;
	}
}
