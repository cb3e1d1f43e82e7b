/*
 * Builds the per-source-system tree of DataSource application components in one base read and then
 * hangs DataSources on it. queryBaseData reads the hierarchy rows, links each component to its
 * parent by name, and adds a NODESNOTCONNECTED component for every source system in
 * BWSourceSystems, so that container's base data must be read first. Every add goes through add so
 * the item map and _sourceSystemIndex stay in step; setConnections runs afterwards to make each
 * DataSource depend on its component.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceApplication;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWDataSourceBase;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWSourceSystem;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Container of the application components of the source systems' DataSource trees
 * (RSAOSHIERARCH), named by getApplicationId of the component and its source system. Every source
 * system also gets a component "NODESNOTCONNECTED" for DataSources outside the tree.
 */
public class BWDataSourceApplications extends BWContainerBase<BWDataSourceApplication>
{
	private final BWSourceSystems _sourceSystems;
	/**
	 * Logical system name to its components, in the order added; cleared together with the items.
	 */
	private final Map<String, Set<BWDataSourceApplication>> _sourceSystemIndex = new HashMap<String, Set<BWDataSourceApplication>>();

	/**
	 * The DataSource and application containers given here are not kept.
	 */
	public BWDataSourceApplications(IDBCaller dbCaller, BWDataSources dataSources, BWApplications applications, BWSourceSystems sourceSystems)
	{
		super(dbCaller);
		_sourceSystems = sourceSystems;
	}

	/** The name of the component of a source system: "LOGSYS/APPLNM". */
	public static String getApplicationId(String application, String sourceSystem)
	{
		// ("0FI", "QAS100") gives "QAS100/0FI", so equal component names in two systems stay
		// apart.
		return String.format("%s/%s", sourceSystem, application);
	}

	@Override
	public void clearItems()
	{
		super.clearItems();
		_sourceSystemIndex.clear();
	}

	/** The components of a source system; null if it has none. */
	public Set<BWDataSourceApplication> getItemsBySourceSystem(String sourceSystemName)
	{
		return _sourceSystemIndex.get(sourceSystemName);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initApplications(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				String sourceSystem = row[0].trim();
				String application = row[2].trim();
				BWDataSourceApplication app = new BWDataSourceApplication(getApplicationId(application, sourceSystem), true);
				app.setLogsys(sourceSystem);
				app.setHier(row[1].trim());
				app.setApplnm(application);
				app.setTechName(application);
				String parent = row[3].trim();
				// The parent is looked up in the same source system; a root has an empty parent
				// and gets no dependency.
				if (parent.length() > 0)
					app.getDependents().add(new BWObjectDependency(getApplicationId(parent, sourceSystem), BWObjectType2.DSAPPLICATION));
				app.setLongDescription(row[4].trim());
				add(app);
			}
		});
		for (BWSourceSystem sourceSystem : _sourceSystems.getItems())
		{
			BWDataSourceApplication root = new BWDataSourceApplication(getApplicationId("NODESNOTCONNECTED", sourceSystem.getName()), true);
			root.setLogsys(sourceSystem.getName());
			root.setApplnm("NODESNOTCONNECTED");
			root.setTechName("NODESNOTCONNECTED");
			// A tree node already named NODESNOTCONNECTED is kept instead of the generated one.
			if (getItem(root.getName()) == null)
				add(root);
		}
		// All data is read here, so setDetails returns at once and queryDetails is never reached
		// through it.
		_isImportCompleted = true;
	}

	private void add(BWDataSourceApplication app)
	{
		addItem(app);
		Set<BWDataSourceApplication> apps = _sourceSystemIndex.get(app.getLogsys());
		if (apps == null)
		{
			apps = new LinkedHashSet<BWDataSourceApplication>();
			_sourceSystemIndex.put(app.getLogsys(), apps);
		}
		apps.add(app);
	}

	/** Places each DataSource under the component of its source system it belongs to. */
	public void setConnections(BWDataSources dataSources)
	{
		connect(dataSources.getItems());
	}

	public void setConnections(BWDataSources3x dataSources)
	{
		connect(dataSources.getItems());
	}

	private void connect(Collection<? extends BWDataSourceBase> dataSources)
	{
		for (BWDataSourceBase ds : dataSources)
		{
			// A DataSource whose component is not in the tree falls back to NODESNOTCONNECTED of
			// its system; one of an unknown system gets no dependency.
			BWDataSourceApplication app = getItem(getApplicationId(ds.getApplication(), ds.getSourceSystem()));
			if (app == null)
				app = getItem(getApplicationId("NODESNOTCONNECTED", ds.getSourceSystem()));
			if (app == null)
				continue;
			BWObjectDependency dependency = new BWObjectDependency(app.getName(), BWObjectType2.DSAPPLICATION);
			// The dependency carries the component object as well as its name.
			dependency.setTargetObject(app);
			ds.getDependents().add(dependency);
		}
	}

	@Override
	protected void queryDetails(Collection<BWDataSourceApplication> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initApplications() throws MIRException
	{
		final String[] fields = {"LOGSYS", "HIER", "APPLNM", "PARENTNM", "TXTLG"};
		SQLQuery query = new SQLQuery("RSAOSHIERARCH", fields);
		query.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));
		return query;
	}
}
