/*
 * Holds two static helpers over report items. One finds the object an item sits under, preferring
 * its parent item, then its report, then its generic owner; the other climbs the parent items
 * looking for type code 130.
 */
package MITI.lineage.links;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;

/**
 * Helpers shared by the lineage builders and iterators.
 */
public class LineageUtil
{
	/**
	 * The object a report item hangs under in lineage: its parent item, else its report; for any
	 * other object its owner.
	 */
	public static MIRObject getReportItemParent(MIRObject reportItem)
	{
		// Only objects of type code 124 are cast to report items; anything else, or an item with
		// neither a parent item nor a report, falls through to getParent.
		if (reportItem.isInstanceOf((short) 124))
		{
			MIRReportItem item = (MIRReportItem) reportItem;
			if (item.getParentReportItem() != null)
				return item.getParentReportItem();
			if (item.getReport() != null)
				return item.getReport();
		}
		return reportItem.getParent();
	}

	/**
	 * True when the report item lies in a page header (the field itself or one of its parent
	 * items).
	 */
	public static boolean isHeaderReportField(MIRReportItem reportItem)
	{
		// The walk starts with the item itself, so a field that is itself of type 130 counts, and
		// a null argument returns false.
		for (MIRReportItem item = reportItem; item != null; item = item.getParentReportItem())
		{
			if (item.isInstanceOf((short) 130))
				return true;
		}
		return false;
	}
}
