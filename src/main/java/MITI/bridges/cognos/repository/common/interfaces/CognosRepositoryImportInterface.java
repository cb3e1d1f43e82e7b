package MITI.bridges.cognos.repository.common.interfaces;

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
import MITI.messages.MIRCognosRepositoryCommon.MBI_COGNR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface for importing multiple models from a cognos repository.
 * 
 */
public class CognosRepositoryImportInterface implements BridgeInterface {
	
	/**
	 * Returns parameters for cognos repository import
	 */
	public Parameters getParameters() throws MIRException {
		// Only the transformer config file takes extensions, and they are limited to xml.
		final Parameters parameters = new Parameters();
		boolean singleSelectionOnly = false; 
		boolean required = true;
		boolean checkExist = true;
		final String [] fileExt = new String[] { "xml" };


		// The version is required because ClassPathBuilder chooses both the jars and the bridge
		// class from it.
		parameters.addParameter(MBI_COGNR.BP_VERSION, required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(MBI_COGNR.BP_DISPATCHER_URL, required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(MBI_COGNR.BP_LOGIN_NAMESPACE, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(MBI_COGNR.BP_LOGIN_USER, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(MBI_COGNR.BP_LOGIN_PASSWORD, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(MBI_COGNR.BP_CONTENT_BROWSING_MODE, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		// The subset is required. For the model and report interfaces,
		// ClassPathBuilder.configureOptions fills it from their own path option.
		parameters.addParameter(MBI_COGNR.BP_REPOSITORY_SUBSET, required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(MBI_COGNR.BP_ADD_DEPENDENT_OBJECTS, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(BLIB.BP_INCREMENTAL_IMPORT, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		parameters.addParameter(MBI_COGNR.BP_FOLDER_REPRESENTATION, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
                // The fifth argument is true only here and false for every other parameter.
                parameters.addParameter(MBI_COGNR.BP_TRANSFORMER_CONFIG_FILE, !required, fileExt, Parameter.OpenMode.DEFAULT, checkExist);
		parameters.addParameter(BLIB.BP_WORKER_THREADS, !required, null, Parameter.OpenMode.DEFAULT, singleSelectionOnly);
		return parameters;
	}

	/**
	 * runs the import on multiple models
	 * @return true
	 */
	public boolean run(String specFileId, File mimFile, MimbOptions mimbOptions,
			BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		
		// Options are adjusted before the class path and bridge class are derived and before
		// mimbOptions reaches the bridge. configureOptions changes options only for the model and
		// report interfaces.
		ClassPathBuilder.configureOptions(mimbOptions, this);
		// This goes through the instance method, so an override changes the class path for run,
		// test and browse alike.
		final ClassPath classpath = configureClassPath(mimbOptions, bridgeEnvironment, logger);
		final String bridgeClass = ClassPathBuilder.getBridgeClass(mimbOptions, this);

		final JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, bridgeClass, classpath, bridgeEnvironment);
		javaBridgeExec.javaImport(MIRMixManager.getMultiModelFile(mimFile), mimbOptions, getSpecification(specFileId));
		// The result is always true and carries no outcome.
		return true;
	}

	/**
	 * This method returns a classpath corresponding to the jar files of the selected version.
	 * 
	 * @param mimbOptions MimbOptions explicitly specified by the user.
	 * @param bridgeEnvironment BridgeEnvironment the bridge environment for running bridges.
	 * @param logger MIRLogger the current logger.
	 * @return ClassPath with required jars appended.
	 * @throws MIRException 
	 */
	public ClassPath configureClassPath(MimbOptions mimbOptions,
										BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		return ClassPathBuilder.configureClassPath(mimbOptions, bridgeEnvironment, logger);
	}

	/**
	 * This method tests the parameter values for connectivity to the Cognos server
	 * 
	 * @return true
	 */
	public boolean test(String bpSpecFileLoc,MimbOptions mimbOptions,
						BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {

		ClassPathBuilder.configureOptions(mimbOptions, this);
		final ClassPath classpath = configureClassPath(mimbOptions, bridgeEnvironment, logger);
		final String bridgeClass = ClassPathBuilder.getBridgeClass(mimbOptions,this);
		final JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger,bridgeClass,classpath,bridgeEnvironment);
		// The test needs only the options, with no specification or model file.
		javaBridgeExec.javaTest(mimbOptions);
		return true;
	}

	/**
	 * This method browses the resources that exist in the configured repository.
	 * @param bpSpecFileLoc BP Spec file loc
	 * @param mimFile intended mim to add model in
	 * @param currentSelection the current selection
	 * @param mimbOptions option set to this invocation of the bridge
	 * @param bridgeEnvironment envt
	 * @param logger log place to report messages
	 * @return true
	 * @throws MIRException 
	 */
	public boolean browse(String bpSpecFileLoc, File mimFile,String currentSelection, MimbOptions mimbOptions,
						  BridgeEnvironment bridgeEnvironment,
						  MIRLogger logger) throws MIRException {

		ClassPathBuilder.configureOptions(mimbOptions, this);
		final ClassPath classpath = configureClassPath(mimbOptions, bridgeEnvironment, logger);
		final String bridgeClass = ClassPathBuilder.getBridgeClass(mimbOptions,this);
		final JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger,bridgeClass,classpath,bridgeEnvironment);
		// currentSelection is passed through to the bridge unchanged.
		javaBridgeExec.javaBrowse(mimFile,mimbOptions,getSpecification(bpSpecFileLoc),currentSelection);
		return true;
	}

	/**
	 * Creates the Bridge Specification for the cognos repository import and returns it
	 * 
	 * @param bpSpecFileLoc BP Spec file loc
	 * @return bridgeSpecification 
	 * @throws MIRException 
	 */
	public BridgeSpecification getSpecification(String bpSpecFileLoc)
			throws MIRException {
		// this.getClass() lets a subclass supply its own class. The specification id is the same
		// for every Cognos version.
		final BridgeSpecification bridgeSpecification =  MIRModelBridges.buildSpecification(
				bpSpecFileLoc, false, MBLST.BRIDGE_SPEC_COGNOSRNREPOSITORY_IMPORT, MBI_COGNR.prefix(), this.getClass());
		return bridgeSpecification;

	}
}
