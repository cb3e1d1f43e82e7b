// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): logs
// on to a CMS, here a repository file (see RepositoryFile).
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

public interface ISessionMgr
{
	IEnterpriseSession logon(String userName, String password, String cmsName, String authentication) throws SDKException;
}
