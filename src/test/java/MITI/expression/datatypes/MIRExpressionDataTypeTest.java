/*
 * Parses data type text with MIRExpressionDataType.deserialize and checks the name, length, scale
 * and base type it reads. As the rows show, names come out upper-cased and may contain spaces,
 * spaces inside the parentheses are accepted, and sizes that are absent read as 0. A name with no
 * known base type reports undefined.
 */
package MITI.expression.datatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MIRExpressionDataTypeTest {

	@ParameterizedTest
	@CsvSource(delimiter = '~', value = {
		"DECIMAL(10,2)~DECIMAL~10~2~SQL_DECIMAL",
		"varchar( 20 )~VARCHAR~20~0~SQL_VARCHAR",
		"SQL_INTEGER~SQL_INTEGER~0~0~SQL_INTEGER",
		"CHARACTER VARYING(5)~CHARACTER VARYING~5~0~SQL_VARCHAR",
		"GEOMETRY~GEOMETRY~0~0~undefined",
	})
	void typeTextReadsAsNameSizesAndBaseType(String text, String name, int length, int scale, String base) {
		MIRExpressionDataType type = MIRExpressionDataType.deserialize(text);
		assertEquals(name, type.getDataTypeName());
		assertEquals(length, type.getLength());
		assertEquals(scale, type.getScale());
		assertEquals(base, type.getInfo().getName());
	}
}
