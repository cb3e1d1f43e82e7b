/*
 * Helpers the Excel bridges use to find sheets, to read and create cells as text, and to look up
 * model types and feature positions. Sheets are found by name prefix, and every cell type is
 * turned into a string. The model helpers scan the model's iterators one by one and return the
 * first match.
 */
package MITI.bridges.MicrosoftExcel.common;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Workbook and model helpers shared by the Microsoft Excel import and export bridges.
 */
public class Common
{
	/**
	 * One formatter shared by every call; it handles non-whole numbers, large numbers and the
	 * remaining cell types.
	 */
	private static final DataFormatter formatter = new DataFormatter();

	/**
	 * The sheets of the workbook whose name starts with the given sheet name, in workbook order
	 * (e.g. "Models_Sheet" and "Models_Sheet (2)").
	 */
	public static ArrayList<Sheet> getSheetsArray(Workbook workBook, String sheetName)
	{
		ArrayList<Sheet> sheets = new ArrayList<Sheet>();
		for (int i = 0; i < workBook.getNumberOfSheets(); i++)
		{
			Sheet sheet = workBook.getSheetAt(i);
			// A plain prefix test: "Models" also picks up "Models_Sheet" and "ModelsOld".
			if (sheet.getSheetName().startsWith(sheetName))
			{
				sheets.add(sheet);
			}
		}
		return sheets;
	}

	/**
	 * The first sheet named after the given sheet name, or null.
	 */
	public static Sheet getFirstSheet(Workbook workBook, String sheetName)
	{
		ArrayList<Sheet> sheets = getSheetsArray(workBook, sheetName);
		return sheets.isEmpty() ? null : sheets.get(0);
	}

	/**
	 * The text of a cell: null for a missing cell, "" for a blank one, the formula's cached
	 * result for a formula, whole numbers without a decimal part.
	 */
	public static String getCellValueAsString(Cell cell)
	{
		if (cell == null)
		{
			return null;
		}
		CellType type = cell.getCellType();
		// A formula is read by the type of its last computed result, so its text is that result,
		// not the formula itself.
		if (type == CellType.FORMULA)
		{
			type = cell.getCachedFormulaResultType();
		}
		switch (type)
		{
			case STRING:
				return cell.getRichStringCellValue().getString();
			case NUMERIC:
				double value = cell.getNumericCellValue();
				// Whole values below 1e15 in size are exact as a long, since doubles hold integers
				// exactly up to 2^53. So 42.0 gives "42", while 3.5 or 1e16 go to the formatter.
				if (value == Math.rint(value) && Math.abs(value) < 1e15)
				{
					return Long.toString((long) value);
				}
				return formatter.formatCellValue(cell);
			case BOOLEAN:
				return cell.getBooleanCellValue() ? "true" : "false";
			case BLANK:
				return "";
			default:
				return formatter.formatCellValue(cell);
		}
	}

	/**
	 * The text of the cell at row and column, "" when there is none.
	 */
	public static String getCellValue(Sheet sheet, int rowNr, int columnNr)
	{
		Row row = sheet.getRow(rowNr);
		// A missing row and a missing cell both end as "", so callers cannot tell them apart from
		// a blank cell.
		String value = getCellValueAsString(row == null ? null : row.getCell(columnNr));
		return value == null ? "" : value;
	}

	/**
	 * The cell at row and column, created (with its row) when missing.
	 */
	public static Cell createCell(Sheet sheet, int rowNr, int columnNr)
	{
		// Calling this twice for the same place returns the same cell, and any existing content is
		// kept.
		Row row = sheet.getRow(rowNr);
		if (row == null)
		{
			row = sheet.createRow(rowNr);
		}
		Cell cell = row.getCell(columnNr);
		if (cell == null)
		{
			cell = row.createCell(columnNr);
		}
		return cell;
	}

	/**
	 * The first type of the model that is an instance of the element type and has the name (and
	 * the physical name, when one is given), or null.
	 */
	public static MIRType getType(MIRModel model, String name, String physicalName, short elementType)
	{
		Iterator<MIRType> types = model.getTypeIterator();
		while (types.hasNext())
		{
			MIRType type = types.next();
			// Names are compared exactly, case included, and the types are taken in the model's
			// iterator order.
			if (!type.isInstanceOf(elementType) || !type.getName().equals(name))
			{
				continue;
			}
			// A null or empty physical name matches any type; otherwise it must equal the type's
			// physical name.
			if (physicalName != null && !physicalName.isEmpty() && !physicalName.equals(type.getPhysicalName()))
			{
				continue;
			}
			return type;
		}
		return null;
	}

	/**
	 * The highest position of the classifier's features, 0 when it has none.
	 */
	public static int getLastPositionOfFeature(MIRClassifier classifier)
	{
		// Because the maximum starts at 0, negative positions never come out: a classifier whose
		// only feature is at -1 gives 0.
		int last = 0;
		Iterator<MIRFeature> features = classifier.getFeatureIterator();
		while (features.hasNext())
		{
			last = Math.max(last, features.next().getPosition());
		}
		return last;
	}

	/**
	 * True when the text is a decimal number (sign, digits, at most one point).
	 */
	public static boolean isNumeric(String text)
	{
		if (text == null)
		{
			return false;
		}
		// Surrounding spaces are allowed: "12", "-3.", ".5" and " 7 " pass, while "1e3", "1,5" and
		// "" do not.
		return text.trim().matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
	}
}
