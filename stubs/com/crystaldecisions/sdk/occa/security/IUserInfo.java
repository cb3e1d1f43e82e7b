// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): the
// logged-on user.
package com.crystaldecisions.sdk.occa.security;

public interface IUserInfo
{
	/**
	 * Days until the password expires: 0 once it has, -1 when it never does.
	 */
	int getPasswordExpiry();
}
