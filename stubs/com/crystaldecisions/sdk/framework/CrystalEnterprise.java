// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): the
// entry point that hands out the session manager.
package com.crystaldecisions.sdk.framework;

public class CrystalEnterprise
{
	private CrystalEnterprise()
	{
	}

	public static ISessionMgr getSessionMgr()
	{
		return new RepositoryFile.SessionMgr();
	}
}
