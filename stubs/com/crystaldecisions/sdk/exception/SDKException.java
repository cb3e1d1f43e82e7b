// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): the
// exception of a refused logon or a failed repository call.
package com.crystaldecisions.sdk.exception;

public class SDKException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SDKException(String message)
	{
		super(message);
	}

	@Override
	public String toString()
	{
		return getClass().getName() + ": " + getMessage();
	}
}
