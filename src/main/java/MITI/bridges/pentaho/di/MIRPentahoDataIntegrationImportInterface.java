package MITI.bridges.pentaho.di;

import MITI.MIRException;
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
import MITI.messages.MIRPentahoDataIntegration.MBI_PENTAHO;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Import interface to the MITI Pentaho Data Integration Bridge.
 */
public class MIRPentahoDataIntegrationImportInterface implements BridgeInterface {

	
	/**
	 * Name of the bridge class that JavaBridgeExec loads from the class path built by
	 * configureClassPath. Both run and browse use it.
	 */
	private final static String BRIDGE_CLASS = "MITI.bridges.pentaho.di.PentahoDataIntegrationImportBridge";

	
	/**
	 * Create a new instance of the MITI Pentaho Data Integration Bridge Import Interface.
	 */
	public MIRPentahoDataIntegrationImportInterface() {
		// default constructor
	}
	

	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
	 */
	@Override
	public Parameters getParameters() {
		Parameters params = new Parameters();

		params.addParameter(MBI_PENTAHO.BP_LINEAGE_DIR, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_PENTAHO.BP_SELECTED_GRAPHML, false, null, Parameter.OpenMode.DEFAULT, true);

		return params;
	}

	
	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#run(java.lang.String, java.io.File, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean run(String iid, File file, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException {
		
		// get the classpath for the process, and for the embedded Java Virtual Machine
		ClassPath classPath = configureClassPath(options, environment, log);

		// initialize a bridge execution unit
		JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment);

		// call the method indirectly
		jbe.javaImport(MIRMixManager.getMultiModelFile(file), options, getSpecification(iid));

		// reporting continued complete processing
		return true;
	}
	

	
	/**
	 * Build the class path of the bridge from the JAR files in the Java directory of the bridge environment.
	 * Logs a message when some of the JAR files are not found.
	 */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException {

		// initialize a class path for working within this Java virtual machine
		ClassPath classPath = new ClassPath();

		// get a reference to the bridge environment
		File miti = environment.getJavaDirectory();

		// add all required JAR files relative to the Java directory
		boolean found = true;
		// The && short-circuits, so once a JAR is not found the later JARs are never appended. A
		// missing MIRSummaryUtil.jar therefore also leaves MIRPentahoDataIntegration.jar off the
		// class path.
		found = found && classPath.appendRelativeFilePath(miti, "MIRSummaryUtil.jar", log, true);
		
		found = found && classPath.appendRelativeFilePath(miti, "MIRPentahoDataIntegration.jar", log, true);
		
		// Missing JARs only produce a log message. The class path is still returned as built, and
		// the caller goes on with it.
		if (!found) {
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}

		return classPath;
	}
	

	
	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#test(java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean test(String iid, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException {

		if (options.getOption(MBI_PENTAHO.BP_LINEAGE_DIR.getParameterId()) != null) {
			// import PDI lineage as GraphML files
			new JavaBridgeExec(log, BRIDGE_CLASS, configureClassPath(options, environment, log), environment).javaTest(options);
			return true;
		}

		return false;
	}
	


	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(java.lang.String, java.io.File, java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean browse(String iid, File file, String browseDir, MimbOptions options, BridgeEnvironment environment, MIRLogger log) throws MIRException {

		// get the classpath for the process, and for the embedded Java Virtual Machine
		ClassPath classPath = configureClassPath(options, environment, log);

		// initialize a bridge execution unit
		JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment);

		// call the method indirectly
		jbe.javaBrowse(file, options, getSpecification(iid), browseDir);

		// reporting complete processing
		return true;
	}
	
	
	
	/**
	 * Get the bridge specification for Pentaho Data Integration Import
	 * 
	 * @param iid Installation id parameter
	 * @return A new Pentaho Data Integration Bridge specification object
	 */
	public BridgeSpecification getSpecification(String iid) throws MIRException {
		
		// A new specification is built on every call. Both run and browse request their own.
		return MIRModelBridges.buildSpecification(iid, false, MBLST.BRIDGE_SPEC_PENTAHODATAINTEGRATION_IMPORT,
				MBI_PENTAHO.prefix(),getClass());

	}
	

}
