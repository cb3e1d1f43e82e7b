package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.Configuration;
import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.FileBrowse;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.Log;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.OEMLicenseToken;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.rmi.AccessException;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

/**
 * This class describes any MIMB client base functionality.
 * All MIMB client implementations inherit their functionality from this class.
 */
public abstract class AbstractMimbClient {

	/**
	 * Fault strings that begin with one of these parenthesized HTTP status codes are reported as
	 * AccessException. Matching is by prefix only, so a code must start the fault string,
	 * parentheses included, to count.
	 */
	private static final String[] BAD_MIMB_INSTALLATION_HTTP_ERROR_CODES = {"(400)", "(401)", "(403)", "(404)", "(408)", "(500)", "(501)", "(502)", "(503)", "(504)", "(505)"};

	/**
	 * This method is used to remap MIMB provided exception to java.rmi exceptions
	 * to provide better user diagnostic of the exception.
	 * 
	 * @param ex - RemoteException raised by the MIMB client infrastructure.
	 * @throws RemoteException - any remote exception thrown by the MIMB web method or an infrasturcture system.
	 */
	public static void processRemoteException(RemoteException ex) throws RemoteException {
		// Network causes are checked before the fault string. An unreachable or unknown host is
		// therefore reported as the matching java.rmi exception even when ex is an AxisFault.
		Throwable cause = ex.getCause();
		if (cause != null) {
			if (cause instanceof UnknownHostException) {
				throw new java.rmi.UnknownHostException(cause.getMessage(), (UnknownHostException)cause);
			}
			if (cause instanceof ConnectException) {
				throw new java.rmi.ConnectException(cause.getMessage(), (ConnectException)cause);
			}
		}

		if (ex instanceof AxisFault) {
			String faultString = ((AxisFault)ex).getFaultString();
			for(String errorCode: BAD_MIMB_INSTALLATION_HTTP_ERROR_CODES) {
				if (faultString.startsWith(errorCode)) {
					throw new AccessException(ex.getMessage(), ex);
				}
			}
		}

		// Anything not remapped above is rethrown unchanged, so this method never returns
		// normally.
		throw ex;
	}

	/**
	 * Every field stays null until a subclass sets it. The getters can return null before
	 * initialization or after a failed one.
	 */
	private String mimbUrl = null;

	private Configuration configuration = null;

	private FileAccess fileAccess = null;

	private FileBrowse fileBrowse = null;

	private Log log = null;

	private MIMB mimb = null;

	private License license = null;

	private OEMLicenseToken oemLicenseToken = null;

	/**
	 * This method return MIMB OEM license information.
	 * @return OEM license information
	 */
	public OEMLicenseToken getOemLicenseToken() {
		return this.oemLicenseToken;
	}

	/**
	 * This method sets MIMB OEM license information.
	 * @param oemLicenseToken - OEM license information.
	 */
	protected void setOemLicenseToken(OEMLicenseToken oemLicenseToken) {
		this.oemLicenseToken = oemLicenseToken;
	}

	/**
	 * This method is used to get MIMB agent URL
	 * @return MIMB agent URL
	 */
	public String getMimbUrl() {
		return this.mimbUrl;
	}

	/**
	 * This method is used to set MIMB agent URL
	 * @param mimbUrl - MIMB agent URL
	 */
	protected void setMimbUrl(String mimbUrl) {
		this.mimbUrl = mimbUrl;
	}

	/**
	 * This method is used to get configuration Web Service stub object.
	 * @return configuration Web Service stub object.
	 */
	public Configuration getConfiguration() {
		return this.configuration;
	}

	/**
	 * This method is used to set configuration Web Service stub object.
	 * @param configuration - configuration Web Service stub object.
	 */
	protected void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	/**
	 * This method is used to get FileAccess Web Service stub object.
	 * @return FileAccess Web Service stub object.
	 */
	public FileAccess getFileaccess() {
		// Alias of getFileAccess with different capitalization; both return the same stub.
		return getFileAccess();
	}

	/**
	 * This method is used to get FileAccess Web Service stub object.
	 * @return FileAccess Web Service stub object.
	 */
	public FileAccess getFileAccess() {
		return this.fileAccess;
	}

	/**
	 * This method is used to set FileAccess Web Service stub object.
	 * @param fileAccess - FileAccess Web Service stub object.
	 */
	protected void setFileAccess(FileAccess fileAccess) {
		this.fileAccess = fileAccess;
	}

	/**
	 * This method is used to get FileBrowse Web Service stub object.
	 * @return FileBrowse Web Service stub object.
	 */
	public FileBrowse getFilebrowse() {
		// Alias of getFileBrowse with different capitalization; both return the same stub.
		return getFileBrowse();
	}

	/**
	 * This method is used to get FileBrowse Web Service stub object.
	 * @return FileBrowse Web Service stub object.
	 */
	public FileBrowse getFileBrowse() {
		return this.fileBrowse;
	}

	/**
	 * This method is used to set FileBrowse Web Service stub object.
	 * @param fileBrowse - FileBrowse Web Service stub object.
	 */
	protected void setFileBrowse(FileBrowse fileBrowse) {
		this.fileBrowse = fileBrowse;
	}

	/**
	 * This method is used to get Log Web Service stub object.
	 * @return Log Web Service stub object.
	 */
	public Log getLog() {
		return this.log;
	}

	/**
	 * This method is used to set Log Web Service stub object.
	 * @param log - Log Web Service stub object.
	 */
	protected void setLog(Log log) {
		this.log = log;
	}

	/**
	 * This method is used to get MIMB Web Service stub object.
	 * @return MIMB Web Service stub object.
	 */
	public MIMB getMimb() {
		return this.mimb;
	}

	/**
	 * This method is used to set MIMB Web Service stub object.
	 * @param mimb Web Service stub object.
	 */
	protected void setMimb(MIMB mimb) {
		this.mimb = mimb;
	}

	/**
	 * This method is used to get Mimb License Web Service stub object.
	 * @return Mimb License Web Service stub object.
	 */
	public License getLicense() {
		return this.license;
	}

	/**
	 * This method is used to set Mimb License Web Service stub object.
	 * @param license - Mimb License Web Service stub object.
	 */
	protected void setLicense(License license) {
		this.license = license;
	}

	/**
	 * This method terminates this client instance.
	 * @throws IOException - any I/O error occurs during the client termination.
	 */
	public void deinit() throws IOException {
	}

}
