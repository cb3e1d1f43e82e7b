/*
 * Resolves an InfoProvider name against the six containers gathered in the constructor and returns
 * the first object found.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;

/**
 * The objects a query, MultiProvider or InfoSpoke can read from, looked up by name among the
 * InfoCubes, DataStore objects, InfoSets, MultiProviders, aggregation levels and InfoObjects, in
 * that order.
 */
public class InfoProviders
{
	private final BWContainerBase<?>[] _providers;

	public InfoProviders(BWInfoObjects infoObjects, BWInfoCubes infoCubes, BWDataStoreObjects dataStoreObjects, BWInfoSets infoSets, BWMultiProviders multiProviders, BWAggregationLevels aggregationLevels)
	{
		// The array order sets precedence. A name held by both the InfoCubes and the InfoObjects
		// resolves to the InfoCube, because getInfoProvider stops at the first container that has
		// it.
		_providers = new BWContainerBase<?>[] {infoCubes, dataStoreObjects, infoSets, multiProviders, aggregationLevels, infoObjects};
	}

	/** The InfoProvider of this name; null if there is none. */
	public BWObject getInfoProvider(String name)
	{
		for (BWContainerBase<?> provider : _providers)
		{
			BWObject object = provider.getItem(name);
			if (object != null)
				return object;
		}
		return null;
	}
}
