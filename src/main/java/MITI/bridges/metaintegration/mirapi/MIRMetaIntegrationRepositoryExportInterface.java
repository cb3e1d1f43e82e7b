package MITI.bridges.metaintegration.mirapi;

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
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/** Implements the interface between Meta Integration Bridges and the MIRMetaIntegrationRepository Export bridge. 
 *  @see BridgeInterface
 */
public class MIRMetaIntegrationRepositoryExportInterface implements BridgeInterface {

	/**
	 * Fully qualified name of the class that JavaBridgeExec launches. As a plain string it is not
	 * checked at compile time, so renaming that class means changing this string too.
	 */
	private final static String MAIN_CLASS = "MITI.bridges.metaintegration.mirapi.Export.MIRMetaIntegrationRepositoryExport"; //$NON-NLS-1$
	
	/** Gets the list of parameters of the export bridge.
	 * @return The list of parameters of the export bridge.
	 * @see BridgeInterface#getParameters()
	 */
	public Parameters getParameters() throws MIRException {
		// Only URL, user and password get true as the second argument here. The import bridge also
		// gives true to the repository content path.
		Parameters parameters = new Parameters();

		parameters.addParameter( MBC_MIRAPI.BP_MIR_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_MIR_USER, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_MIR_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_ADD_TO_CONFIGURATION, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
		// The original file is the only parameter with READ mode and with true as the last
		// argument. The import bridge declares it with WRITE instead.
		parameters.addParameter( MBC_MIRAPI.BP_ORIGINAL_FILE, false, null, Parameter.OpenMode.READ, true);
		parameters.addParameter( MBC_MIRAPI.BP_WAIT_FOR_OPERATION, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	/** Executes the export bridge with a given set of configuration info.
	 * @param specificationModel The bridge specification model name.
	 * @param outputFile The model file whose model (or multi-model) is exported.
	 * @param modelBridgesOptions The options onfiguration object.
	 * @param bridgeEnvironment The environment configuration object.
	 * @param logger The logger to use for this bridge execution operation.
	 * @return <CODE>true</CODE> if successful, <CODE>false</CODE> otherwise.
	 * @see BridgeInterface#run(String, File, MimbOptions, BridgeEnvironment, MIRLogger)
	 */
	public boolean run( String specificationModel, File outputFile, MimbOptions modelBridgesOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// Configure the Java bridge for execution
		ClassPath cp = configureClassPath( modelBridgesOptions, bridgeEnvironment, logger);
		JavaBridgeExec jbe = new JavaBridgeExec(logger, MAIN_CLASS, cp, bridgeEnvironment);
		// Every launch in this class adds the web services jars after constructing JavaBridgeExec
		// and before the java call that starts the bridge.
		jbe.appendMitiWebServicesJars();
		
		// Launch the Java bridge
		File inputWrapperFile = MIRMixManager.getModelFile(outputFile);
		File inputSpecFile = MIRMixManager.getMultiModelFile(outputFile);

		// The multi-model file is used only when it exists as a regular file named exactly
		// "main.xml", case-sensitive. A missing file, a directory or any other name falls back to
		// the single model file.
		if (inputSpecFile.isFile() && inputSpecFile.getName().equals("main.xml"))
			jbe.javaExport( inputSpecFile, modelBridgesOptions); // MMS export model
		else
			jbe.javaExport( inputWrapperFile, modelBridgesOptions); // MIR export model

		// This method never returns false, so a failed launch can only surface as an exception.
		return true;
	}

	/**
	 * These names are resolved relative to the environment's Java directory. The import interface
	 * holds the same list.
	 */
	private static final String[] JARS = { // TODO: see how to reduce the number of JARs
			"js.jar",
			"MIRMetaIntegrationRepository.jar",
			"MIRMetaIntegrationRepositoryImpl.jar",

			"MIRServices.jar",			// generic web services utilities
			"MimbAxis.jar",				// generic web services utilities
			
			"MIRAuthentication.jar",
			"MIRAuthenticationAxis.jar",
			
			"MIRLog.jar", 
			"MIRLogAxis.jar",
			
			"MIRRepository.jar",
			"MIRRepositoryAxis.jar",
			
			"MIRFileAccess.jar",
			"MIRFileAccessAxis.jar",
			
			"MIRIntegrationServer.jar",
			"MIRIntegrationServerAxis.jar",
			
			"MIROperation.jar",
			"MIROperationAxis.jar"
	};


	/** Configures the classpath for this bridge's JRE invocation.
	 * @param modeleBridgesOptions The generation/integration configuration being run.
	 * @param bridgeEnvironmentConfiguration The core MIR configuration context.
	 * @param logger The logger to use for this operation.
	 * @return A configured java class path.
	 * @throws MIRException 
	 */
	public ClassPath configureClassPath( MimbOptions modeleBridgesOptions, BridgeEnvironment bridgeEnvironmentConfiguration, MIRLogger logger) throws MIRException	{
	 	// Get the class path from the bridge environment configuration.
		ClassPath cp = new ClassPath();
		// A false result is only logged. The class path is still returned, and the caller still
		// launches the bridge with it.
		if (!cp.appendRelativeFilePaths( bridgeEnvironmentConfiguration.getJavaDirectory(), JARS, logger)) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
		return cp;
	}


	/** Runs the Java bridge test with the given options.
	 */
	public boolean test(String specificationModel, MimbOptions modelBridgesOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger ) throws MIRException {
		ClassPath cp = configureClassPath( modelBridgesOptions, bridgeEnvironment, logger);
		JavaBridgeExec jbe = new JavaBridgeExec( logger, MAIN_CLASS, cp, bridgeEnvironment);
		jbe.appendMitiWebServicesJars();
		jbe.javaTest( modelBridgesOptions);
		// Like run, test never returns false.
		return true;
	}

	/** Browses the bridge with a given set of configuration info.
	 * @param exportedModel The bridge specification model name.
	 * @param originalModel The original model (imported model file)
	 * @param selectedElements Comma separated list of scannable ids of elements to export.
	 * @param options The options onfiguration object.
	 * @param environment The environment configuration object.
	 * @param logger The logger to use for this bridge execution operation.
	 * @return <CODE>true</CODE> if successful, <CODE>false</CODE> otherwise.
	 * @see BridgeInterface#browse(String, File, String, MimbOptions, BridgeEnvironment, MIRLogger)
	 */
	public boolean browse( String exportedModel, File originalModel, String selectedElements,
			MimbOptions options, 
			BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Configure the Java bridge for execution
		ClassPath cp = configureClassPath( options, environment, logger);
		JavaBridgeExec jbe = new JavaBridgeExec(logger, MAIN_CLASS, cp, environment);
		jbe.appendMitiWebServicesJars();
		// Launch the Java bridge
		jbe.javaBrowse( originalModel, options, getSpecification( exportedModel), selectedElements);
		return true;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(java.lang.String)
	 */
	public BridgeSpecification getSpecification(String exportedModel) throws MIRException {
		// This reads the import bridge's specification. Apart from getClass(), only the boolean
		// flag differs from the import interface's call.
		return MIRModelBridges.buildSpecification( // get information from import specification file
				exportedModel, 
				true, // true for export
				MBLST.BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT, // name of the import bridge to get import spec file
				MBC_MIRAPI.prefix(), // prefix of all bridges of this client 
				getClass());
	}
}
