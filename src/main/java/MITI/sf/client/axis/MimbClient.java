/*
 * Connects to a MIMB agent at a base URL by creating a service locator and binding six web service
 * stubs at fixed sub-paths of that URL, storing them through the base class setters. Construction
 * can call the license service's getVersion with the current version constants, passing any remote
 * failure through processRemoteException, and with a license key it then obtains an OEM license
 * token through MimbUtil.
 */
package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.CurrentMajorVersionType;
import MITI.sf.client.axis.gen.CurrentMinorVersionType;
import MITI.sf.client.axis.gen.GetVersionRequest;
import MITI.sf.client.axis.gen.MimbAgent;
import MITI.sf.client.axis.gen.MimbAgentLocator;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class MimbClient extends AbstractMimbClient {

	private MimbAgent mimbAgent = null;

	public MimbClient(String mimbUrl) throws ServiceException, RemoteException, MalformedURLException {
		// Passing a null key keeps the version call but skips fetching the token.
		this(mimbUrl, (String)null);
	}

	public MimbClient(String mimbUrl, String licenseKey) throws ServiceException, RemoteException, MalformedURLException {
		setMimbUrl(mimbUrl);
		// init runs first so the stubs are in place before this client is passed to MimbUtil.
		init(true);

		if (licenseKey != null) {
			setOemLicenseToken(MimbUtil.getOemLicenseToken(this, licenseKey));
		}
	}

	public MimbClient(String mimbUrl, boolean checkLicense) throws ServiceException, RemoteException, MalformedURLException {
		setMimbUrl(mimbUrl);
		init(checkLicense);
	}

	/**
	 * Only the stored URL is cleared; the stubs stay set.
	 */
	public synchronized void deinit() throws IOException {
		setMimbUrl(null);
	}

	private void init(boolean checkLicense) throws ServiceException, RemoteException, MalformedURLException {
		mimbAgent = new MimbAgentLocator();
		// Each stub address is the base URL plus a fixed suffix; a malformed result throws
		// MalformedURLException before the later stubs are set.
		setConfiguration(mimbAgent.getconfiguration(new URL(getMimbUrl() + "/configuration")));
		setFileAccess(mimbAgent.getfileaccess(new URL(getMimbUrl() + "/fileaccess")));
		setFileBrowse(mimbAgent.getfilebrowse(new URL(getMimbUrl() + "/filebrowse")));
		setLog(mimbAgent.getlog(new URL(getMimbUrl() + "/log")));
		setMimb(mimbAgent.getmimb(new URL(getMimbUrl() + "/mimb")));
		setLicense(mimbAgent.getlicense(new URL(getMimbUrl() + "/license")));

		GetVersionRequest versionRequest = new GetVersionRequest();
		versionRequest.setMajor(CurrentMajorVersionType.value1);
		versionRequest.setMinor(CurrentMinorVersionType.value1);

		if (checkLicense) {
			try {
				getLicense().getVersion(versionRequest);
			} catch (RemoteException re) {
				// processRemoteException always throws, so a failed version call aborts
				// construction.
				processRemoteException(re);
			}
		}
	}

}
