// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): a
// logged-on session of a user.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IUserInfo;

public interface IEnterpriseSession
{
	IUserInfo getUserInfo() throws SDKException;

	/**
	 * The service of that name; "InfoStore" gives the IInfoStore of the repository.
	 */
	Object getService(String serviceName) throws SDKException;

	int getEnterpriseVersion() throws SDKException;

	void logoff();
}
