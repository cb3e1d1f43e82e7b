package MITI.sf.common;

import MITI.messages.SfCommon.SFCM;
import MITI.util.file.FileUtil;

import java.io.File;

import org.w3c.dom.Element;

/**
 * Service provider is something which "provides" service - e.g. files, mimb,...
 *  
 */
public abstract class ServiceProvider {

	/**
	 * Null until init is called.
	 */
	private ServiceProviderEnvironment environment = null;
	
	/** is provider initialized */
	private boolean isInitialized = false;

	/**
	 * checks whether the provider is initialized
	 * @return true if initialized
	 */
	public boolean isInitialized() {
		return this.isInitialized;
	}
	
	/**
	 * Get the provider name - unique identification within one service
	 * @return name of the service provider
	 */
	public abstract String getName();
	
	/**
	 * Init the service provider
	 * @throws ServiceFaultException
	 */
	protected void initProvider(ServiceProviderEnvironment environment) throws ServiceFaultException {
	}

	/**
	 * Initializes provider set necessary environment
	 * @param environment
	 */
	public void init(ServiceProviderEnvironment environment) throws ServiceFaultException {
		// Further calls are ignored once initialization has succeeded.
		if (!this.isInitialized) {
			// Stored before initProvider runs, so subclasses can already use getEnvironment there.
			this.environment = environment;
			this.initProvider(environment);
			// Set last, so if initProvider throws, the provider stays uninitialized and a later
			// init call retries with its own environment.
			this.isInitialized = true;
		}
	}
	
	/**
	 * Finalize the service provider - clear local data, store...
	 */
	public void deinit() {
	}
	
	/**
	 * Executes requested service call - e.g. one service execution 
	 * @param requestElem request - the root element where all parameters are stored 
	 * @param responseElem response - new clear subelement of run element. 
	 * 						All outputs should be stored here  
	 * @throws ServiceFaultException
	 */
	public abstract void executeServiceCall(Element requestElem, Element responseElem, String requestIdentifier) throws ServiceFaultException;
	
	/**
	 * Getter for service provider environment - which is already known since initialization of provider 
	 * @return the service provider environment
	 */
	public ServiceProviderEnvironment getEnvironment() {
		return this.environment;
	}
	
	/**
	 * helper function which validates the provided resource to be subpath of the working directory
	 * @param file potential path to be validated
	 * @param resource string name or absolute path
	 * @throws ServiceFaultException
	 */
	protected void validateFileHandle(File file, String resource) throws ServiceFaultException {
		// Throws instead of returning a flag, so callers can use it as a guard before touching the
		// file.
		if (!FileUtil.isSubPath(file, resource)) {
			throw new ServiceFaultException(SFCM.INVALID_FILE_HANDLE.getMessage(resource));
		}
	}
}
