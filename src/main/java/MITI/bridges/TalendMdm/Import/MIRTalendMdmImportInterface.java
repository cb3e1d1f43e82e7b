/*
 * Declares the bridge's user parameters and starts the bridge in a separate Java runner for import
 * and test. Before each run or test, the bridge jar from the bridge environment's Java directory
 * and the Eclipse plugins listed in PLUGINS6x are resolved into a classpath. The plugins are found
 * under the installation directory option. Browsing is not supported and always throws.
 */
package MITI.bridges.TalendMdm.Import;

import MITI.MIRException;
import MITI.bridges.eclipselib.EclipseLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;

public class MIRTalendMdmImportInterface implements BridgeInterface {


	/* ************************************************************************ BRIDGE INTERFACE */


	@Override
	public Parameters getParameters() {

		Parameters parameters = new Parameters();

		// The model file parameter offers only .xsd files.
		final String [] xsdExtensions = new String [] {"xsd"};
		parameters.addParameter(MBI_TMDM.BP_FILE, true, xsdExtensions, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_TMDM.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_TMDM.BP_INSTALLATION_DIRECTORY, true, null, Parameter.OpenMode.READ, false);

		return parameters;
	}


	@Override
	public boolean run(String hljName, File workDir, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {

		// The classpath is rebuilt on every call, so a changed installation directory option takes
		// effect at once.
		ClassPath classpath = configureClassPath(options, bridgeEnvironment, log);
		
		// The import class is named as a string and runs under the built classpath, writing the
		// model file for workDir with this bridge's specification.
		new JavaBridgeExec(log, "MITI.bridges.TalendMdm.Import.MIRTalendMdmImport", classpath, bridgeEnvironment)
			.javaImport(MIRMixManager.getModelFile(workDir), options, getSpecification(hljName));

		// Returns true whenever no exception is thrown.
		return true;
	}

	/**
	 * Plugin identifiers as given to EclipseLib for lookup in the installation directory.
	 */
	private static final String [] PLUGINS6x = {"org.apache.commons.lang", "org.apache.log4j", "org.apache.xerces", "org.eclipse.emf.common", "org.eclipse.emf.ecore", "org.eclipse.emf", "org.eclipse.xsd", "org.talend.datatools.xml", "org.talend.mdm.commmon", "org.talend.repository.mdm"};

	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment bridgeEnvironment,	MIRLogger log) throws MIRException {
		
		String installDir = options.getOptionValue(MBI_TMDM.BP_INSTALLATION_DIRECTORY.getParameterId(), true);
		File tdicoPath = bridgeEnvironment.getJavaDirectory();
		ClassPath classpath = new ClassPath();
		
		// Each step is a separate statement, so both lookups always run and ok is false if either
		// fails.
		boolean ok = true;
		ok &= classpath.appendRelativeFilePath(tdicoPath, "MIRTalendMdm.jar", log, true);
		ok &= new EclipseLib().computeEclipseClasspathFromPlugins(installDir, Arrays.asList(PLUGINS6x), classpath);
		// Missing jars only log a message, and the partial classpath is still returned.
		if (!ok) BLIB.SOME_JARS_NOT_FOUND.log(log);
		
		return classpath;
	}

	@Override
	public boolean test(String hljName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {

		ClassPath classpath = configureClassPath(options, bridgeEnvironment, log);
		
		new JavaBridgeExec(log, "MITI.bridges.TalendMdm.Import.MIRTalendMdmImport", classpath, bridgeEnvironment)
		.javaTest(options);
		
		return true;
	}


	@Override
	public boolean browse(String hljName, File workDir, String browsePath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {
		// Any browse request fails with an unsupported-operation message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("TalendMdmImport", "browse"));
	}


	@Override
	public BridgeSpecification getSpecification(String hljName)
			throws MIRException {

		return MIRModelBridges.buildSpecification(hljName, false, MBLST.BRIDGE_SPEC_TALENDMDM_IMPORT, MBI_TMDM.prefix(), getClass());
	}


}
