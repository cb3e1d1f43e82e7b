// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): the
// objects a query found.
package com.crystaldecisions.sdk.occa.infostore;

public interface IInfoObjects
{
	boolean isEmpty();

	/**
	 * The IInfoObject at that index.
	 */
	Object get(int index);
}
