// Stand-in for SAP JCo (com.sap.conn.jco.ext, not served): the one DestinationDataProvider of the
// JVM. Once it is registered, JCoDestinationManager takes destinations from it alone.
package com.sap.conn.jco.ext;

public final class Environment
{
	private static DestinationDataProvider destinationDataProvider;

	private Environment()
	{
	}

	public static synchronized void registerDestinationDataProvider(DestinationDataProvider provider)
	{
		if (destinationDataProvider != null)
			throw new IllegalStateException("A DestinationDataProvider is already registered");
		destinationDataProvider = provider;
	}

	public static synchronized boolean isDestinationDataProviderRegistered()
	{
		return destinationDataProvider != null;
	}

	/** The stand-in's own: the registered provider, null without one. */
	public static synchronized DestinationDataProvider getDestinationDataProvider()
	{
		return destinationDataProvider;
	}
}
