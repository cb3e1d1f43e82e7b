/*
 * A report whose annotated type and constructor type are the same EXCELWORKBOOK value.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

/**
 * A BEx Analyzer workbook.
 */
@ObjectTypeAnnotation(BWObjectType2.EXCELWORKBOOK)
public class BWWorkbook extends BWReport {

	public BWWorkbook(String name) {
		super(name, BWObjectType2.EXCELWORKBOOK);
	}
}
