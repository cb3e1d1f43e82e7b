/*
 * Builds the class path a bridge needs for a chosen release of a data-modeling tool installed on
 * the machine. The version option selects one branch: every branch first adds the shared bridge
 * jar from the bridge's own Java directory, then that release's bridge jar. The 6.1 releases add
 * fixed jar paths under the installation directory. Later releases pass a list of Eclipse plugin
 * ids to EclipseLib, which resolves them in that installation. Each append reports success, and
 * one combined flag decides whether a single missing-jar message is logged before the class path
 * is returned.
 */
package MITI.bridges.ibm.models.common;

import MITI.MIRException;
import MITI.bridges.eclipselib.EclipseLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;

/**
 * This class is used to build the classpath depending on the
 * IBM Rational Data Architect version.
 */
public class IbmRationalDataArchitectCommon{

	/**
	 * Jar paths for the 6.1 release, relative to the installation directory and appended one by
	 * one. They mix product plugins under rda_prod with EMF runtime jars from the bundled eclipse
	 * tree.
	 */
	private static final String JARS610[] = {
		"rda_prod/eclipse/plugins/com.ibm.xtools.notation_6.0.0/notation.jar",
		"rda_prod/eclipse/plugins/com.ibm.datatools.datanotation_1.0.0/datatools.datanotation.jar",
		"rda_prod/eclipse/plugins/org.eclipse.wst.rdb.models.sql_1.0.0/sqlmodel.jar",
		"rda_prod/eclipse/plugins/com.ibm.db.models.logical_1.0.0/logicaldatamodel.jar",
		"rda_prod/eclipse/plugins/com.ibm.db.models.db2_1.0.0/db2model.jar",
		"rda_prod/eclipse/plugins/com.ibm.db.models.oracle_1.0.0/oraclemodel.jar",
		"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.jar",
		"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.resources.jar",
		"eclipse/plugins/org.eclipse.emf.commonj.sdo_2.0.0/runtime/commonj.sdo.jar",
		"eclipse/plugins/org.eclipse.emf.ecore.sdo_2.0.1/runtime/ecore.sdo.jar",
		"eclipse/plugins/org.eclipse.emf.ecore.xmi_2.0.1/runtime/ecore.xmi.jar",
		"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.jar",
		"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.resources.jar"
	};

	private static final String JARS611[] = {
		"rda_prod/eclipse/plugins/com.ibm.xtools.notation_6.0.0/notation.jar",
		"rda_prod/eclipse/plugins/com.ibm.datatools.datanotation_1.0.0/datatools.datanotation.jar",
		"rda_prod/eclipse/plugins/org.eclipse.wst.rdb.models.sql_1.0.0/sqlmodel.jar",
		"rda_prod/eclipse/plugins/com.ibm.db.models.logical_1.0.0.1/logicaldatamodel.jar",
		"rda_prod/eclipse/plugins/com.ibm.db.models.db2_1.0.0/db2model.jar",
		"rda_prod/eclipse/plugins/com.ibm.db.models.oracle_1.0.0.1/oraclemodel.jar",
		"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.jar",
		"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.resources.jar",
		"eclipse/plugins/org.eclipse.emf.commonj.sdo_2.0.0/runtime/commonj.sdo.jar",
		"eclipse/plugins/org.eclipse.emf.ecore.sdo_2.0.1/runtime/ecore.sdo.jar",
		"eclipse/plugins/org.eclipse.emf.ecore.xmi_2.0.1/runtime/ecore.xmi.jar",
		"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.jar",
		"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.resources.jar"
	};

	/**
	 * Plugin ids, not paths: they carry no folder version or jar name and are handed to
	 * EclipseLib, which resolves them under the installation directory.
	 */
	private static final String[] PLUGINS700 = { 
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.commonj.sdo",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.emf.ecore.sdo",
		"org.eclipse.wst.rdb.models.sql",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle"};
	
	/**
	 * PLUGINS700 plus the teradata model plugin.
	 */
	private static final String[] PLUGINS703 = { 
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.commonj.sdo",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.emf.ecore.sdo",
		"org.eclipse.wst.rdb.models.sql",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle",
		"com.ibm.db.models.teradata"};

	/**
	 * Compared with PLUGINS703 this drops both SDO plugins, takes the SQL model from
	 * org.eclipse.datatools.modelbase.sql instead of the wst.rdb plugin, and adds the informix and
	 * sqlserver models.
	 */
	private static final String[] PLUGINS750 = { 
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.datatools.modelbase.sql",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.informix",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle",
		"com.ibm.db.models.sqlserver",
		"com.ibm.db.models.teradata"};

	/**
	 * PLUGINS750 plus the SQL query model and the volumetrics model.
	 */
	private static final String[] PLUGINS752 = { 
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.datatools.modelbase.sql",
		"org.eclipse.datatools.modelbase.sql.query",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.informix",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle",
		"com.ibm.db.models.sqlserver",
		"com.ibm.db.models.teradata",
		"com.ibm.db.models.volumetrics"};

	/**
	 * PLUGINS752 plus the dimensional model, followed by Eclipse core, equinox, OSGi, EMF
	 * edit/transaction and datatools core plugins that the model plugins are loaded with in this
	 * release.
	 */
	private static final String[] PLUGINS753 = { 
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.datatools.modelbase.sql",
		"org.eclipse.datatools.modelbase.sql.query",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.informix",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle",
		"com.ibm.db.models.sqlserver",
		"com.ibm.db.models.teradata",
		"com.ibm.db.models.volumetrics",
		"com.ibm.db.models.dimensional",
		"org.eclipse.core.commands",
		"org.eclipse.core.runtime",
		"org.eclipse.datatools.connectivity.sqm.core",
		"org.eclipse.emf.ecore.change",
		"org.eclipse.emf.edit",
		"org.eclipse.emf.mapping.ecore2xml",
		"org.eclipse.emf.transaction",
		"org.eclipse.equinox.common",
		"org.eclipse.equinox.registry",
		"org.eclipse.jem.util",
		"org.eclipse.osgi.util",
		"org.eclipse.osgi",
		"org.eclipse.wst.common.emf",
		"com.ibm.datatools.core",
		"com.ibm.datatools.db2.luw",
		"com.ibm.datatools.db2.zseries",
		"com.ibm.datatools.informix",
		"com.ibm.datatools.logical",
		"com.ibm.db.models.optim.extensions",
		"ilog.views.eclipse.graphlayout.gmf.edit"};
	
	/**
	 * Holds the plugins of PLUGINS753 without org.eclipse.osgi.util, listed with the model plugins
	 * first and the Eclipse runtime plugins after.
	 */
	private static final String[] PLUGINS760 = {
		"org.eclipse.datatools.modelbase.sql",
		"org.eclipse.datatools.modelbase.sql.query",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.informix",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle",
		"com.ibm.db.models.sqlserver",
		"com.ibm.db.models.teradata",
		"com.ibm.db.models.volumetrics",
		"com.ibm.db.models.dimensional",
		"org.eclipse.datatools.connectivity.sqm.core",
		"org.eclipse.wst.common.emf",
		"com.ibm.datatools.core",
		"com.ibm.datatools.db2.luw",
		"com.ibm.datatools.db2.zseries",
		"com.ibm.datatools.informix",
		"com.ibm.datatools.logical",
		"com.ibm.db.models.optim.extensions",
		"org.eclipse.osgi",
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.core.commands",
		"org.eclipse.core.runtime",
		"org.eclipse.emf.ecore.change",
		"org.eclipse.emf.edit",
		"org.eclipse.emf.mapping.ecore2xml",
		"org.eclipse.emf.transaction",
		"org.eclipse.equinox.common",
		"org.eclipse.equinox.registry",
		"org.eclipse.jem.util",
		"ilog.views.eclipse.graphlayout.gmf.edit"
	};
	
	/**
	 * PLUGINS760 plus the sybase.ase and netezza models; the 8.1.0, 8.5.0 and 9.1.0 branches all
	 * use this list.
	 */
	private static final String[] PLUGINS810 = {
		"org.eclipse.datatools.modelbase.sql",
		"org.eclipse.datatools.modelbase.sql.query",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.informix",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle",
		"com.ibm.db.models.sqlserver",
		"com.ibm.db.models.teradata",
		"com.ibm.db.models.volumetrics",
		"com.ibm.db.models.dimensional",
		"org.eclipse.datatools.connectivity.sqm.core",
		"org.eclipse.wst.common.emf",
		"com.ibm.datatools.core",
		"com.ibm.datatools.db2.luw",
		"com.ibm.datatools.db2.zseries",
		"com.ibm.datatools.informix",
		"com.ibm.datatools.logical",
		"com.ibm.db.models.optim.extensions",
		"org.eclipse.osgi",
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.core.commands",
		"org.eclipse.core.runtime",
		"org.eclipse.emf.ecore.change",
		"org.eclipse.emf.edit",
		"org.eclipse.emf.mapping.ecore2xml",
		"org.eclipse.emf.transaction",
		"org.eclipse.equinox.common",
		"org.eclipse.equinox.registry",
		"org.eclipse.jem.util",
		"ilog.views.eclipse.graphlayout.gmf.edit",
		"com.ibm.db.models.sybase.ase",
		"com.ibm.db.models.netezza",
	};
	
	/**
	 * PLUGINS810 plus the postgres and biginsights models; the 9.1.1, 9.1.2 and 9.1.3 branches all
	 * use this list.
	 */
	private static final String[] PLUGINS911 = {
		"org.eclipse.datatools.modelbase.sql",
		"org.eclipse.datatools.modelbase.sql.query",
		"com.ibm.datatools.datanotation",
		"com.ibm.db.models.db2",
		"com.ibm.db.models.informix",
		"com.ibm.db.models.logical",
		"com.ibm.db.models.oracle",
		"com.ibm.db.models.sqlserver",
		"com.ibm.db.models.teradata",
		"com.ibm.db.models.volumetrics",
		"com.ibm.db.models.dimensional",
		"org.eclipse.datatools.connectivity.sqm.core",
		"org.eclipse.wst.common.emf",
		"com.ibm.datatools.core",
		"com.ibm.datatools.db2.luw",
		"com.ibm.datatools.db2.zseries",
		"com.ibm.datatools.informix",
		"com.ibm.datatools.logical",
		"com.ibm.db.models.optim.extensions",
		"org.eclipse.osgi",
		"org.eclipse.gmf.runtime.notation",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.core.commands",
		"org.eclipse.core.runtime",
		"org.eclipse.emf.ecore.change",
		"org.eclipse.emf.edit",
		"org.eclipse.emf.mapping.ecore2xml",
		"org.eclipse.emf.transaction",
		"org.eclipse.equinox.common",
		"org.eclipse.equinox.registry",
		"org.eclipse.jem.util",
		"ilog.views.eclipse.graphlayout.gmf.edit",
		"com.ibm.db.models.sybase.ase",
		"com.ibm.db.models.netezza",
		"com.ibm.db.models.postgres",
		"com.ibm.db.models.biginsights",
	};
	
	/**
	 * Model file extensions, given without the leading dot.
	 */
	public static final String[] fileExtensions = {"dbm", "ldm", "ddm"};
	
	/**
	 * Builds the classpath that enables to run IBM Infosphere Data Architect.
     *
     * @param options MimbOptions
     * @param environment BridgeEnvironment
     * @param logger MIRLogger logger for errors.
     * @return ClassPath filled with the paths that were added.
     * @throws MIRException
	 */
	public static ClassPath buildRdaClassPath(
    		MimbOptions options, 
    		BridgeEnvironment environment, 
    		MIRLogger logger
    	) throws MIRException {
		// The Latest choice is rewritten to the 9.1.3 id, so it follows the 9.1.3 branch below:
		// shared jar, 913 bridge jar, then PLUGINS911.
		String version 		= options.getOptionValue(MBC_RDA.BP_VERSION.getParameterId(), true);
		if ( version.equals(MBC_RDA.BP_VERSION_ENUM_LATEST.getId()) )
			version 			= MBC_RDA.BP_VERSION_ENUM_9_1_3.getId();
		// Root for both the fixed 6.1 jar paths and the EclipseLib plugin lookup.
		String installationDir 	= options.getOptionValue(MBC_RDA.BP_INSTALLATION_DIRECTORY.getParameterId(), true);
		ClassPath cp 			= new ClassPath();
		// Starts true and is combined with every append result through &=, which unlike && still
		// evaluates the right side. Each later jar is therefore still added after an earlier one
		// is missing, and the flag ends false if any single lookup failed.
		boolean found = true;
		
		// The shared jar comes before any version-specific jar, so it is first on the class path
		// for every version.
		File jarLib = environment.getJavaDirectory();
		found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitectCommon.jar", logger, true);
		
        // Only the 6.1 FP1 id is compared ignoring case; every other id below must match exactly.
        if(version.equalsIgnoreCase(MBC_RDA.BP_VERSION_ENUM_6_1_FP1.getId())){
			found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect611.jar", logger, true);
			// Fixed paths are joined to installationDir; a missing entry turns found false through
			// the returned result.
			found 	&= cp.appendRelativeFilePaths(installationDir, JARS611,logger);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_6_1.getId())) {
			found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect610.jar", logger, true);
			// The 6.1 branch differs from FP1 only in its bridge jar and its jar list.
			found 	&= cp.appendRelativeFilePaths(installationDir, JARS610,logger);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_0.getId())) {
			found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect700.jar", logger, true);
			// From 7.0 on, plugin ids are resolved by EclipseLib into cp rather than appended as
			// fixed paths; a fresh EclipseLib is created in each branch and its boolean result
			// feeds found.
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS700), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_0_FP3.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect703.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS703), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_5_0.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect750.jar", logger, true);
			// Each release from here on has its own bridge jar, even where the plugin list is
			// shared with another release.
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS750), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_5_2.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect752.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS752), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_5_3.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect753.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS753), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_6_0.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect760.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS760), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_8_1_0.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect810.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS810), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_8_5_0.getId())) {
        	// 8.5.0 loads its own bridge jar but resolves the same plugin list as 8.1.0.
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect850.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS810), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_0.getId())) {
        	// 9.1.0 also reuses PLUGINS810; the postgres and biginsights models are only requested
        	// from 9.1.1 on.
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect910.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS810), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_1.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect911.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS911), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_2.getId())) {
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect912.jar", logger, true);
			// 9.1.2 reuses PLUGINS911 with its own bridge jar.
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS911), cp);
        }else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_3.getId())) {
        	// Reached both for an explicit 9.1.3 and for Latest after the rewrite above.
        	found 	&= cp.appendRelativeFilePath(jarLib, "MIRIbmRationalDataArchitect913.jar", logger, true);
			found 	&= new EclipseLib().computeEclipseClasspath(installationDir, Arrays.asList(PLUGINS911), cp);
        }
		// If the version id matches no branch, only the shared jar is added; found then stays true
		// unless that jar was missing, so nothing is logged. One message is logged for any number
		// of missing jars.
		if (!found)
			BLIB.SOME_JARS_NOT_FOUND.log(logger);	
		
		// Returned even when jars are missing, holding every path that was added up to this point.
		return cp;
    }
}
