/*
 * Loads roles and their texts, then keeps each role's menu entries until a caller links objects to
 * roles. Each setConnections call scans the stored menu and adds the role as a dependent of every
 * matching object of one type. The calls need _menu, so they must come after queryBaseData, and
 * each container passed must already be loaded.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWRole;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Container of roles (AGR_DEFINE, texts AGR_TEXTS). The objects in a role's menu (AGR_HIER: the
 * object and its type) get the role among their dependents, so they show in the role's folder.
 */
public class BWRoles extends BWContainerBase<BWRole>
{
	/** The menu entries: role, object, object type. */
	private List<String[]> _menu;

	public BWRoles(IDBCaller dbCaller)
	{
		super(dbCaller);
	}

	@Override
	protected void queryBaseData() throws MIRException
	{
		getDataFromSapSystemTable(getQuery_initRoles(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWRole role = new BWRole(row[0].trim());
				// every role is a top folder of the roles
				role.getDependents().add(new BWObjectDependency("", BWObjectType2.ROLE));
				addItem(role);
			}
		});
		getDataFromSapSystemTable(getQuery_initRoleTexts(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				BWRole role = getItem(row[0].trim());
				if (role != null)
					role.setLongDescription(row[1].trim());
			}
		});
		// Created anew on each import, so a repeated import drops the earlier entries.
		_menu = new ArrayList<String[]>();
		getDataFromSapSystemTable(getQuery_initRoleMenus(), new ResponseProcessor() {
			@Override
			public void launch(String[] row) throws MIRException
			{
				// Entries are kept as read; whether the role or object exists is checked only when
				// connecting.
				_menu.add(new String[] {row[0].trim(), row[1].trim(), row[2].trim()});
			}
		});
		_isImportCompleted = true;
	}

	public void setConnections(BWQueries queries)
	{
		for (String[] entry : _menu)
		{
			// A menu entry may name a query by its name or by its technical name; the name is
			// tried first.
			BWObject query = queries.getItem(entry[1]);
			if (query == null)
				query = queries.getQueryByTechName(entry[1]);
			connect(entry, query, BWObjectType2.QUERYELEMENT);
		}
	}

	public void setConnections(BWQueryViews views)
	{
		connect(views, BWObjectType2.QUERYVIEW);
	}

	public void setConnections(BWWorkbooks workbooks)
	{
		connect(workbooks, BWObjectType2.EXCELWORKBOOK);
	}

	public void setConnections(BWCrystalReports reports)
	{
		connect(reports, BWObjectType2.CRYSTALREPORT);
	}

	public void setConnections(BWEnterpriseReports reports)
	{
		connect(reports, BWObjectType2.ENTERPRISEREPORT);
	}

	public void setConnections(BWBexWebTemplates templates)
	{
		connect(templates, BWObjectType2.BEXWEBTEMPLATE);
	}

	public void setConnections(BWWebTemplates templates)
	{
		connect(templates, BWObjectType2.WEBTEMPLATE3X);
	}

	private void connect(BWContainerBase<? extends BWObject> container, BWObjectType2 type)
	{
		// Every entry is tried against every container; connect filters out entries of other
		// types.
		for (String[] entry : _menu)
			connect(entry, container.getItem(entry[1]), type);
	}

	/** Puts an object of a menu entry of the given type into the folder of the entry's role. */
	private void connect(String[] entry, BWObject object, BWObjectType2 type)
	{
		// Skips objects not in the container, entries whose REPORTTYPE differs from the type's
		// string value, and roles not loaded, e.g. an entry naming an unknown role adds nothing.
		if (object == null || !entry[2].equals(type.getStrValue()) || getItem(entry[0]) == null)
			return;
		object.getDependents().add(new BWObjectDependency(entry[0], BWObjectType2.ROLE));
	}

	@Override
	protected void queryDetails(Collection<BWRole> objectsToLoad, boolean isFilterApplied) throws MIRException
	{
		throwUnimplementedException();
	}

	public SQLQuery getQuery_initRoles() throws MIRException
	{
		// No condition, so every role in AGR_DEFINE is loaded.
		return new SQLQuery("AGR_DEFINE", new String[] {"AGR_NAME"});
	}

	public SQLQuery getQuery_initRoleTexts() throws MIRException
	{
		SQLQuery query = new SQLQuery("AGR_TEXTS", new String[] {"AGR_NAME", "TEXT"});
		// Only the text line '00000' in language _lng is read, giving one description per role.
		query.addWhereClauseItem(new WhereClauseItem(String.format("SPRAS EQ '%s' AND LINE EQ '00000'", _lng), false, 0, true));
		return query;
	}

	public SQLQuery getQuery_initRoleMenus() throws MIRException
	{
		return new SQLQuery("AGR_HIER", new String[] {"AGR_NAME", "SAP_GUID", "REPORTTYPE"});
	}
}
