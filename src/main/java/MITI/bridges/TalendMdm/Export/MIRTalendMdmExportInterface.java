/*
 * Export side of the Talend MDM bridge. It declares three required parameters: an xsd file, the
 * enumerations and the language. It builds a classpath that holds MIRTalendMdm.jar and hands the
 * export and test work to a JavaBridgeExec, which runs the MIRTalendMdmExport class by name. run
 * and test each rebuild the classpath through configureClassPath before delegating. browse throws
 * on every call, and the specification is built from the bridge macro and the TMDM message prefix.
 */
package MITI.bridges.TalendMdm.Export;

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
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRTalendMdm.MBE_TMDM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface for the Talend MDM export.
 */
public class MIRTalendMdmExportInterface implements BridgeInterface {

	/* Documented in parent */
	public Parameters getParameters() {

		// Localize file filter
		Parameters parsLocalized = new Parameters();

		// File
		String[] formats = { "xsd" };
		// Only the file parameter gets a format filter, limited to the xsd extension; the
		// enumerations and language parameters pass null formats.
		parsLocalized.addParameter(MBE_TMDM.BP_FILE, true, formats, Parameter.OpenMode.DEFAULT, true);

		// Enumerations
		parsLocalized.addParameter(MBE_TMDM.BP_ENUMERATIONS, true, null, Parameter.OpenMode.DEFAULT, true);

		// Language
		parsLocalized.addParameter(MBE_TMDM.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, true);

		return parsLocalized;
	}

	/* Documented in parent */
	public boolean run(String bridgeMacro, File fileOrDir, MimbOptions bridgeOptions, 
			BridgeEnvironment job, MIRLogger logger) 
					throws MIRException {

		// Create classpath
		ClassPath classpath = configureClassPath(bridgeOptions, job, logger);

		// Create java export
		JavaBridgeExec exec = new JavaBridgeExec(logger, "MITI.bridges.TalendMdm.Export.MIRTalendMdmExport", classpath, job);

		// Get Model File
		File file = MIRMixManager.getModelFile(fileOrDir);
		// If no single model file exists at fileOrDir, the multi-model file is used instead; that
		// fallback is passed on without its own existence check.
		if (!file.exists()) {
			file = MIRMixManager.getMultiModelFile(fileOrDir);
		}

		// Run export
		exec.javaExport(file, bridgeOptions);

		// Reached only when javaExport returns normally; export failures come back as
		// MIRException, not as false.
		return true;
	}

	/**
	 * Configure the java classpath
	 * 
	 * @param options
	 * @param env
	 * @param logger
	 * @return
	 * @throws MIRException
	 */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		ClassPath classpath = new ClassPath();
		boolean infoMissing = false;

		// appendRelativeFilePath reports failure through its return value, so a missing jar does
		// not stop classpath building here.
		if (!classpath.appendRelativeFilePath(env.getJavaDirectory(), "MIRTalendMdm.jar", logger, true)) {
			infoMissing = true;
		}

		if (infoMissing) {
			// The missing jar is only logged; the classpath is still returned and the caller goes
			// on to use it.
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}

		return classpath;
	}

	/* Documented in parent */
	public boolean test(String bridgeMacro, MimbOptions bridgeOptions, BridgeEnvironment job, 
			MIRLogger logger)  throws MIRException {

		// Create classpath
		ClassPath classpath = configureClassPath(bridgeOptions, job, logger);

		// Create java export
		JavaBridgeExec exec = new JavaBridgeExec(logger, "MITI.bridges.TalendMdm.Export.MIRTalendMdmExport", classpath, job);

		// Run test
		exec.javaTest(bridgeOptions);

		return true;
	}
	
	/* Documented in parent */
	public boolean browse(String bridgeMacro, File fileOrDir, String uri, MimbOptions bridgeOptions,
			BridgeEnvironment job, MIRLogger logger) throws MIRException {
		// Browsing is not offered by this bridge; each call fails with an unsupported-operation
		// message naming the export class and the operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MIRTalendMdmExport", "browse"));
	}

	
	/* Documented in parent */
	public BridgeSpecification getSpecification(String bridgeMacro) throws MIRException {

		// The true flag and the TALENDMDM_EXPORT spec constant, together with the TMDM prefix,
		// select this bridge's specification for the given macro.
		BridgeSpecification specification = MIRModelBridges.buildSpecification(
				bridgeMacro, true, MBLST.BRIDGE_SPEC_TALENDMDM_EXPORT, MBE_TMDM.prefix(), this.getClass());

		return specification;
	}

}
