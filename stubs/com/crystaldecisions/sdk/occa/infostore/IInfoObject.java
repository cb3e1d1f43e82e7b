// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): one
// repository object with the properties its query selected.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.properties.IProperties;

public interface IInfoObject
{
	/**
	 * The object's SI_NAME.
	 */
	String getTitle();

	IProperties properties();
}
