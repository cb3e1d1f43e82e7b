// Stand-in for the BusinessObjects Enterprise SDK (com.crystaldecisions.sdk, not served): one
// property of an object.
package com.crystaldecisions.sdk.properties;

public interface IProperty
{
	Object getValue();
}
