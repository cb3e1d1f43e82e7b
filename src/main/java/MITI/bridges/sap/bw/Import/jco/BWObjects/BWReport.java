/*
 * Records, per source object, the data providers a report reads it through, grouping providers
 * under a name-and-type key so several can be listed for one source.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A report (workbook, web template, Crystal or enterprise report): it reads from queries and
 * other reports, each through the data providers it names.
 */
public class BWReport extends BWObject {

	/** A data provider of a report: its id and name. */
	public static class DataProvider {
		private final String _id;
		private final String _name;

		public DataProvider(String id, String name) {
			_id = id;
			_name = name;
		}

		public String getId() {
			return _id;
		}

		public String getName() {
			return _name;
		}
	}

	private final Map<BWObjectId, Collection<DataProvider>> _dataProviders = new HashMap<BWObjectId, Collection<DataProvider>>();

	public BWReport(String name, BWObjectType2 type) {
		super(name, type);
	}

	/** The data providers through which the report reads a source; null if it names none. */
	public Collection<DataProvider> getDataProvider(BWObjectId source) {
		// The key is rebuilt from name and type, so lookup depends only on those two strings,
		// whatever subclass of BWObjectId the caller passes.
		return _dataProviders.get(new BWObjectId(source.getName(), source.getType()));
	}

	public void addDataProvider(BWObjectId source, DataProvider dataProvider) {
		BWObjectId key = new BWObjectId(source.getName(), source.getType());
		Collection<DataProvider> providers = _dataProviders.get(key);
		// The list is made on first use; providers are appended, duplicates included.
		if (providers == null) {
			providers = new ArrayList<DataProvider>();
			_dataProviders.put(key, providers);
		}
		providers.add(dataProvider);
	}
}
