/*
 * Serves the four saved-model bridges from one class. Each subclass constructor fixes the
 * direction, the multi-model flag and the specification literal, and every method branches on
 * those fields. getParameters asks for a file or a directory, opened for reading or writing. run
 * hands the model file of the run directory to JavaBridgeExec, with the bridge class the flag
 * selects and an empty class path. getSpecification builds the description from the literal, while
 * test and browse are refused.
 */
package MITI.bridges.metaintegration.xml;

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
import MITI.messages.MIRMetaIntegrationXml.MBC_XML;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;

/**
 * The interface of the bridges of saved models (ids MetaIntegrationXml and
 * MetaIntegrationMultiModelXml), which the executable also runs as the intermediate steps of a
 * run. An import writes the model, or multi-model, into the run directory; an export reads it
 * from there.
 */
public abstract class MIRMetaIntegrationXmlInterface implements BridgeInterface
{
	/**
	 * Set once by the constructor. isExport picks the open mode and the exec call, isMultiModel
	 * picks the bridge class, the parameter and the imported file, and specification feeds
	 * getSpecification.
	 */
	private boolean isExport;
	private boolean isMultiModel;
	private BridgeSpecificationLiteral specification;

	protected MIRMetaIntegrationXmlInterface(boolean isExport, boolean isMultiModel, BridgeSpecificationLiteral specification) {
		this.isExport = isExport;
		this.isMultiModel = isMultiModel;
		this.specification = specification;
	}

	/** The bridge class the child JVM runs. */
	private String getBridgeClass() {
		return isMultiModel ? MIRMetaIntegrationMultiModelXml.class.getName() : MIRMetaIntegrationXml.class.getName();
	}

	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		// Exports open their target for writing, imports for reading.
		Parameter.OpenMode mode = isExport ? Parameter.OpenMode.WRITE : Parameter.OpenMode.READ;
		if (isMultiModel) {
			// A multi-model is given as a directory with no extension filter; a single model is
			// given as a file filtered to the xml extension.
			parameters.addParameter(MBC_XML.BP_DIRECTORY, true, null, mode, true);
		}
		else {
			parameters.addParameter(MBC_XML.BP_FILE, true, new String[] { "xml" }, mode, true);
		}
		return parameters;
	}

	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		JavaBridgeExec exec = new JavaBridgeExec(logger, getBridgeClass(), configureClassPath(options, env, logger), env);
		if (isExport) {
			// the run's model as it was saved, one model or a multi-model: the bridge takes either
			File model = MIRMixManager.getModelFile(file).exists() ? MIRMixManager.getModelFile(file) : MIRMixManager.getMultiModelFile(file);
			// isMultiModel plays no part in the export: when both files exist, the single-model
			// file is the one taken.
			exec.javaExport(model, options);
		}
		else {
			// The import writes to the file the flag names, and passes along the specification
			// built from this bridge's literal.
			File model = isMultiModel ? MIRMixManager.getMultiModelFile(file) : MIRMixManager.getModelFile(file);
			exec.javaImport(model, options, getSpecification(name));
		}
		// Returns true whenever the exec call returns; a failure reaches the caller as the
		// exception that call throws.
		return true;
	}

	/**
	 * Always throws the unsupported-operation error naming this bridge and the operation.
	 */
	public boolean test(String name, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(name, "test"));
	}

	public boolean browse(String name, File file, String id, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(name, "browse"));
	}

	/**
	 * getClass() is the concrete subclass, so the version is read from the jar holding that
	 * subclass.
	 */
	public BridgeSpecification getSpecification(String name) throws MIRException {
		return MIRModelBridges.buildSpecification(name, isExport, specification, MBC_XML.prefix(), getClass());
	}

	/** The bridge classes are the program's own: nothing to add. */
	public ClassPath configureClassPath(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException {
		return new ClassPath();
	}
}
