/*
 * Reads a sheet of one caption row and many data rows into models, one row at a time. readHeadline
 * maps each defined caption, and each numbered variant that is present, to a column of the
 * inherited headline. importSheet then walks the rows, skipping and counting the empty ones. For
 * each row with a value it fills currentRowOfValues through readRow and hands that map to
 * createModel. The previous row's values are kept between rows so that repeating columns can
 * inherit them.
 */
package MITI.bridges.MicrosoftExcel.Import.Sheets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Row reading shared by the sheet importers of constraints, enumerations, domains, models,
 * relationships, filters and joins, as the packages and lookups importers do it: captions on row
 * 3, one row after the other until 10000 empty rows, and an empty repeating cell taking the value
 * of the previous row until the first non-empty cell of the row.
 */
abstract class RowsSheetImport extends GeneralSheetImport
{
	/**
	 * Consecutive rows without values; every importable row resets it to 0.
	 */
	private int emptyRowsCount = 0;
	/**
	 * Caption to text for the row being read, in headline order; this is the map handed to
	 * createModel, and its values are never null.
	 */
	private LinkedHashMap<String,String> currentRowOfValues = null;
	/**
	 * The row read before this one; it stays null until the second importable row, so the first
	 * row never inherits anything.
	 */
	private LinkedHashMap<String,String> previousRowOfValues = null;

	RowsSheetImport(Workbook argExcelWorkbook,Sheet argExcelSheet) throws Exception
	{
		super(argExcelWorkbook,argExcelSheet,2);
	}

	/**
	 * The captions of the sheet, each with its repeating flag ("true"/"false"); a caption ending
	 * with "_" is numbered (caption1, caption2, ...).
	 */
	protected abstract String[][] getPropertyDefinitions();

	public void importSheet() throws Exception
	{
		// Only 10000 consecutive unimportable rows end the loop, and any importable row restarts
		// the count, so two rows separated by 9999 empty ones are both read.
		while (true)
		{
			setNextCurrentRow();
			if (!isImportableRow())
			{
				emptyRowsCount++;
				// stop after this many consecutive empty rows
				if (emptyRowsCount == 10000)
				{
					break;
				}
				continue;
			}
			emptyRowsCount = 0;
			readRow();
			createModel(currentRowOfValues);
		}
	}

	private boolean isRepeatingValue(String argCaption)
	{
		// The first definition whose caption is a prefix of the given caption decides; a caption
		// that no definition matches does not repeat.
		for (String[] propertyDefinition : getPropertyDefinitions())
		{
			if (argCaption.startsWith(propertyDefinition[0]))
			{
				return propertyDefinition[1].equals("true");
			}
		}
		return false;
	}

	protected boolean isImportableRow()
	{
		// A row counts as soon as one headline column gives a non-null value; columns outside the
		// headline are never looked at.
		for (Map.Entry<String,Integer> entry : headline.entrySet())
		{
			if (getCellValueAsString(getCurrentRow(),entry.getValue()) != null)
			{
				return true;
			}
		}
		return false;
	}

	protected void readHeadline()
	{
		for (String[] propertyDefinition : getPropertyDefinitions())
		{
			String captionName = propertyDefinition[0];
			// For example "Column_" tries "Column_1", "Column_2" and so on, and stops at the first
			// name addColumnToHeadline refuses, so a gap in the numbering ends the series.
			if (captionName.endsWith("_"))
			{
				int position = 1;
				while (addColumnToHeadline(captionName+position++))
				{
				}
			}
			else
			{
				addColumnToHeadline(captionName);
			}
		}
	}

	protected void readRow()
	{
		boolean valuePresent = false;
		previousRowOfValues = currentRowOfValues;
		currentRowOfValues = new LinkedHashMap<String,String>();
		for (Map.Entry<String,Integer> entry : headline.entrySet())
		{
			String captionName = entry.getKey();
			String value = getCellValueAsString(getCurrentRow(),entry.getValue());
			// Empty cells inherit only while no earlier cell in headline order had a value. For
			// example, with a repeating Package before Name and a previous row of Package "P",
			// Name "A", a row with an empty Package and Name "B" reads Package "P". If Name's
			// column came first, Package would read "".
			if ((value == null) || (value.isEmpty()))
			{
				if ((!valuePresent) && (previousRowOfValues != null) && isRepeatingValue(captionName))
				{
					value = previousRowOfValues.get(captionName);
				}
				else
				{
					value = "";
				}
			}
			else
			{
				valuePresent = true;
			}
			currentRowOfValues.put(captionName,value);
		}
	}

	/**
	 * The index of the text in the texts (case ignored), 0 when it is not there.
	 */
	protected static byte indexOf(String[] texts,String text)
	{
		// For example {"None","Key"} and "KEY" give 1; the loop counts in a byte.
		for (byte i = 0;i < texts.length;i++)
		{
			if (texts[i].equalsIgnoreCase(text))
			{
				return i;
			}
		}
		return 0;
	}

	/**
	 * The names of a comma separated list, trimmed, empty ones left out.
	 */
	protected static ArrayList<String> splitNames(String names)
	{
		ArrayList<String> result = new ArrayList<String>();
		// For example "a, ,b ," gives [a, b].
		for (String name : names.split(","))
		{
			if (!name.trim().isEmpty())
			{
				result.add(name.trim());
			}
		}
		return result;
	}
}
