// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): the
// repository's objects, queried with CMS query statements.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IInfoStore
{
	IInfoObjects query(String statement) throws SDKException;
}
