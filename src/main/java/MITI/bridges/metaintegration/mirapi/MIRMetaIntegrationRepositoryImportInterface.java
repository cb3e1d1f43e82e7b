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

/** Implements the interface between Meta Integration Bridges and the MIRMetaIntegrationRepository Import bridge. 
 *  @see BridgeInterface
 */
public class MIRMetaIntegrationRepositoryImportInterface implements BridgeInterface {

	/**
	 * Fully qualified name of the class that JavaBridgeExec launches. As a plain string it is not
	 * checked at compile time, so renaming that class means changing this string too.
	 */
	private final static String MAIN_CLASS = "MITI.bridges.metaintegration.mirapi.Import.MIRMetaIntegrationRepositoryImport"; //$NON-NLS-1$
	
	/** Gets the list of parameters of the reverse integration bridge.
	 * @return The list of parameters of the reverse integration bridge.
	 * @see BridgeInterface#getParameters()
	 */
	public Parameters getParameters() throws MIRException {
		// Unlike the export bridge, the repository content path gets true as the second argument
		// here, alongside URL, user and password.
		Parameters parameters = new Parameters();

		parameters.addParameter( MBC_MIRAPI.BP_MIR_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_MIR_USER, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_MIR_PASSWORD, true, null,  Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter( MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, true, null,  Parameter.OpenMode.DEFAULT, false);
		// The original file is declared with WRITE mode here, while the export bridge declares it
		// with READ. It is the only parameter with true as the last argument.
		parameters.addParameter( MBC_MIRAPI.BP_ORIGINAL_FILE, false, null, Parameter.OpenMode.WRITE, true);

		return parameters;
	}

	/** Executes the reverse integration bridge with a given set of configuration info.
	 * @param specificationModel The bridge specification model name.
	 * @param outputFile The file to receive the output of this bridge execution.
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
		// Launch the Java bridge
		File inputSpecificationModel = MIRMixManager.getModelFile(outputFile);
		// The web services jars are added after the model file lookup but still before javaImport
		// starts the bridge.
		jbe.appendMitiWebServicesJars();
		// Unlike the export run, the specification is passed to the launch. The model file is
		// always the single one, with no main.xml check.
		jbe.javaImport( inputSpecificationModel, modelBridgesOptions, getSpecification(specificationModel));
		// This method never returns false, so a failed launch can only surface as an exception.
		return true;
	}

	/**
	 * These names are resolved relative to the environment's Java directory. The export interface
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
	public ClassPath configureClassPath( MimbOptions modeleBridgesOptions, BridgeEnvironment bridgeEnvironmentConfiguration, MIRLogger logger) throws MIRException {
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
	 * @param specificationModel The bridge specification model name.
	 * @param originalModel The original model (imported model file)
	 * @param selectedElements Comma separated list of scannable ids of elements.
	 * @param options The options onfiguration object.
	 * @param environment The environment configuration object.
	 * @param logger The logger to use for this bridge execution operation.
	 * @return <CODE>true</CODE> if successful, <CODE>false</CODE> otherwise.
	 * @see BridgeInterface#browse(String, File, String, MimbOptions, BridgeEnvironment, MIRLogger)
	 */
	public boolean browse( String specificationModel, File originalModel, String selectedElements,
			MimbOptions options, 
			BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Configure the Java bridge for execution
		ClassPath cp = configureClassPath( options, environment, logger);
		JavaBridgeExec jbe = new JavaBridgeExec(logger, MAIN_CLASS, cp, environment);
		jbe.appendMitiWebServicesJars();
		// Launch the Java bridge
		jbe.javaBrowse( originalModel, options, getSpecification( specificationModel), selectedElements);
		// This method never returns false.
		return true;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(java.lang.String)
	 */
	public BridgeSpecification getSpecification(String specificationModel) throws MIRException {
		// The export interface passes the same specification name with true, so both bridges build
		// from one specification.
		return MIRModelBridges.buildSpecification( // get information from import specification file
				specificationModel, 
				false, // false for import
				MBLST.BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT, 
				MBC_MIRAPI.prefix(), // prefix of all bridges of this client 
				getClass());
	}
}
