/*
 * Static helpers shared by the ODI bridges. getOdiInstance records every instance it creates, and
 * the authentication it opens, in two static lists. closeOdiInstance closes the authentications
 * before the instances and empties both lists, so one call releases everything opened since the
 * last close. The other helpers build names and look up classifiers from ODI folders and MIR store
 * connections, and keep no state.
 */
package MITI.bridges.oracle.odi.common.utils;

import MITI.EtlBridgeLib.TreeProcessor;
import MITI.messages.MIROracleDataIntegrator12.MBI_ODI;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.core.Authentication;
import oracle.odi.core.MasterRepositoryDbInfo;
import oracle.odi.core.OdiInstance;
import oracle.odi.core.OdiInstanceConfig;
import oracle.odi.core.WorkRepositoryDbInfo;
import oracle.odi.domain.project.OdiFolder;

/**
 * Helpers shared by the ODI bridges: log shortcuts, the connection to the ODI repository and
 * names built from ODI and MIR objects. The instances and authentications opened by
 * getOdiInstance stay open until closeAuthentication and closeOdiInstance.
 */
public class BridgeUtils
{
	/**
	 * Shared by every caller in the JVM; only closeOdiInstance empties it.
	 */
	private static final List<OdiInstance> odiInstances = new ArrayList<OdiInstance>();
	/**
	 * Emptied by closeAuthentication, which leaves the instances open.
	 */
	private static final List<Authentication> authentications = new ArrayList<Authentication>();

	public static void debugMsg(String message)
	{
		MBI_ODI.DBG.log(message);
	}

	public static void statusMsg(String message)
	{
		MBI_ODI.STS_STATUS.log(message);
	}

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.isEmpty();
	}

	/**
	 * Connects to the master and work repositories and authenticates the ODI (supervisor) user.
	 * A wrong URL, user, password or work repository makes the SDK throw.
	 */
	public static OdiInstance getOdiInstance(String url, String driver, String masterUser, String masterPassword,
			String workRepository, String odiUser, String odiPassword)
	{
		// The instance is recorded before authenticating, so even when authenticate throws,
		// closeOdiInstance still closes it.
		OdiInstance odiInstance = OdiInstance.createInstance(new OdiInstanceConfig(
				new MasterRepositoryDbInfo(url, driver, masterUser, masterPassword),
				new WorkRepositoryDbInfo(workRepository)));
		odiInstances.add(odiInstance);
		authentications.add(odiInstance.authenticate(odiUser, odiPassword));
		return odiInstance;
	}

	public static void closeAuthentication()
	{
		for (Authentication authentication : authentications)
			authentication.close();
		authentications.clear();
	}

	public static void closeOdiInstance()
	{
		// Authentications are closed first, while their instances are still open.
		closeAuthentication();
		for (OdiInstance odiInstance : odiInstances)
			odiInstance.close();
		odiInstances.clear();
	}

	/**
	 * The names of the folder and of its parent folders, from the top folder of the project down,
	 * joined by "/", e.g. "Loads/Daily".
	 */
	public static String buildFullPath(OdiFolder folder)
	{
		// A null folder gives an empty path.
		if (folder == null)
			return "";
		String path = folder.getName();
		// Each parent is prepended, e.g. Daily with parent Loads gives Loads/Daily; the walk ends
		// at a folder with no parent.
		for (OdiFolder parent = folder.getParentFolder(); parent != null; parent = parent.getParentFolder())
			path = parent.getName() + "/" + path;
		return path;
	}

	/**
	 * Step references separate the names of nested steps by "/", so a step name must not hold one.
	 */
	public static String fixStepName(String stepName)
	{
		// For example, "Load/Merge" becomes "Load_Merge"; null becomes "".
		return stepName == null ? "" : stepName.replace('/', '_');
	}

	/**
	 * The reference of a step within its activity model: the names of its container steps and its
	 * own, separated by "/".
	 */
	public static String getReference(MIRActivityStep activityStep)
	{
		return TreeProcessor.getReference(activityStep);
	}

	/**
	 * The system type of the store a mapping connects to; null when it has none.
	 */
	public static String getStoreConnectionSystemType(MIRStoreConnection storeConnection)
	{
		String systemType = storeConnection.getSystemType();
		// An empty system type is treated like a missing one.
		return isNullOrEmpty(systemType) ? null : systemType;
	}

	/**
	 * The classifier of the store connection that stands for the named data set: a connection
	 * classifier of that name, else a classifier of that name in one of its connection packages.
	 */
	public static MIRClassifier getStoreConnectionMappingDatasetClassifier(MIRStoreConnection storeConnection, String dataSetName)
	{
		// The connection's own classifier wins; otherwise packages are searched in the order
		// getConnectionPackages gives, and the first match is returned.
		MIRClassifier classifier = storeConnection.getConnectionClassifier(dataSetName);
		if (classifier != null)
			return classifier;
		for (MIRConnectionPackage connectionPackage : storeConnection.getConnectionPackages())
		{
			classifier = connectionPackage.getClassifier(dataSetName);
			if (classifier != null)
				return classifier;
		}
		return null;
	}
}
