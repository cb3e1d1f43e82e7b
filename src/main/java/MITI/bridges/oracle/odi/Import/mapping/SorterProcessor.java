/*
 * Imports an ODI sorter component as MIRQuerySort objects, one per import element, attached to an
 * upstream query table. process names each sort and hands the sorter condition to the inherited
 * processDownstreamLinks. The hooks overridden here receive the linked parent features and then
 * the finished sort. Each linked column becomes an ascending sort item named component.column and
 * positioned at the current item count. Afterwards a non-empty sort is either merged into the sort
 * the parent table already holds or attached to the table as its sort.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.SorterComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;

public class SorterProcessor extends AbstractSelectorProcessor<SorterComponent, MIRQuerySort>
{
	/** Default Constructor.  */
	public SorterProcessor()
	{
	}

	@Override
	public void process(MappingModelProcessor mappingProcessor, MIRQueryMapping mirMapQuery, List<ImportElement<MIRQuerySort, SorterComponent>> objectList)
			throws MappingException
	{
		MIRQuerySort mirSortQuery;
		if (objectList.iterator().next() == null)
			throw new IllegalArgumentException("Wrong objects number");

		SorterComponent sorterComponent;
		for (ImportElement<MIRQuerySort, SorterComponent> element : objectList)
		{
			sorterComponent = element.getComponent();
			mirSortQuery = element.getMIRObject();

			mirSortQuery.setName(sorterComponent.getName());
			BridgeUtils.debugMsg("processing sorter selector " + sorterComponent.getName());

			// The sorter condition is passed as the expression whose references determine which
			// columns are sorted.
			processDownstreamLinks(mappingProcessor, mirMapQuery, element, sorterComponent.getSorterCondition());
		}
	}

	@Override
	protected void processDownstreamLink(MIRQueryTable parentTable, MIRFeature parentFeature, MIRQueryTable downstreamTable,
			MIRObject downstreamObject, IMapComponent mapComponent, MapExpression mapExpression, IExpressionReferencedObject exprRef)
			throws PropertyException
	{
		final String itemMapName;
		MIRQuerySort mirSortQuery;
		MIRQuerySortItem sortItem;

		// Links that have no parent feature add no sort item.
		if (parentFeature == null)
			return;

		// The item name joins component and feature, e.g. SORT1 and AMT give SORT1.AMT; an item
		// that already has this name gets the column added instead of a new item being created.
		itemMapName = mapComponent.getName() + "." + parentFeature.getName();
		mirSortQuery = (MIRQuerySort) downstreamObject;
		sortItem = mirSortQuery.getQuerySortItem(itemMapName);

		if (sortItem == null)
		{
			sortItem = new MIRQuerySortItem();
			sortItem.setName(itemMapName);
			sortItem.setAscending(true);
			// A new item's position is the item count before it is added, so the first item gets 0
			// and the next gets 1.
			sortItem.setPosition(mirSortQuery.getQuerySortItemCount());
		}

		sortItem.addQueryColumn((MIRQueryColumn) parentFeature);
		mirSortQuery.addQuerySortItem(sortItem);
	}

	@Override
	protected void postprocessDownstreamLinks(MIRQueryTable parentTable, MIRObject downstreamObject)
	{
		MIRQuerySort mirSortQuery = (MIRQuerySort) downstreamObject;
		// A sort that received no items is left unattached.
		if (mirSortQuery.getQuerySortItemCount() == 0)
			return;

		if (mirSortQuery.getQueryTable() == null)
		{
			MIRQuerySort existingSortQuery = parentTable.getQuerySort();
			if (existingSortQuery != null)
			{
				// Items are copied to a list first so the set being iterated is not changed inside
				// the loop; they are then moved to the table's existing sort, and the emptied sort
				// is deleted.
				List<MIRQuerySortItem> itemsToMove = new ArrayList<MIRQuerySortItem>();
				for (MIRQuerySortItem mirQuerySortItem : (SortedSet<MIRQuerySortItem>) (SortedSet) mirSortQuery.getQuerySortItems())
				{
					itemsToMove.add(mirQuerySortItem);
				}
				for (MIRQuerySortItem mirQuerySortItem : itemsToMove)
				{
					mirSortQuery.removeQuerySortItem(mirQuerySortItem);
					existingSortQuery.addQuerySortItem(mirQuerySortItem);
				}

				mirSortQuery.delete();

			}
			else
				parentTable.addQuerySort(mirSortQuery);
		}
		else
		{
			BridgeUtils.debugMsg("FIXME: table.getQuerySort() == null && sort.getQueryTable() == null");
		}

	}

	@Override
	protected ImportElement<MIRQuerySort, SorterComponent> createObject(MapConnectorPoint input, MapConnectorPoint output)
	{
		// Each element gets a fresh sort that is filled by process and the downstream-link hooks.
		ImportElement<MIRQuerySort, SorterComponent> result = new ImportElement<MIRQuerySort, SorterComponent>(new MIRQuerySort(), input, output);
		return result;
	}

	/**
	 * Constant sorter conditions add nothing, because items are only created from linked parent
	 * features.
	 */
	@Override
	protected void processConstantCondition(MIRQueryMapping mirMapQuery, ImportElement<?, ?> componentExpressionTuple, MapExpression sorterCondition)
	{
	}

	/**
	 * No preparation is needed because items are created lazily in processDownstreamLink.
	 */
	@Override
	protected void preprocessDownstreamLinks(MIRQueryTable parentTable, MIRQuerySort downstreamObject)
	{
	}

}
