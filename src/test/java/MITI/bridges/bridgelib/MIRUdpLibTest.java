/*
 * Checks that a user-defined property type is created once per element-type scope and name and
 * then reused, and that an element keeps one value per type. A fetch returns the existing type,
 * creates it when the last flag is true, or returns null otherwise. A second set on the same
 * element replaces the first value rather than adding one, and a type scoped to the model itself
 * can hold a value on the model.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;

import org.junit.jupiter.api.Test;

public class MIRUdpLibTest {

	@Test
	public void aPropertyTypeIsDeclaredOnceAndAnElementHoldsOneValueOfIt() {
		MIRStoreModel model = new MIRStoreModel();
		MIRClass table = new MIRClass();
		MIRAttribute column = new MIRAttribute();
		column.setName("C");
		table.addFeature(column);

		// With the create flag false and no type yet, the fetch returns null and adds nothing to
		// the model.
		assertNull(MIRUdpLib.fetchPropertyType(model, (short) 14, "Masking Rules", (byte) 0, "INFA", "", "varchar", false));
		MIRPropertyType type = MIRUdpLib.fetchPropertyType(model, (short) 14, "Masking Rules", (byte) 0, "INFA", "Data Masking Domain", "varchar", true);
		// The same scope and name return the same instance; the later data type replaces the
		// first, while the empty group leaves the earlier group in place.
		assertSame(type, MIRUdpLib.fetchPropertyType(model, (short) 14, "Masking Rules", (byte) 0, "USER", "", "SQL_VARCHAR", true));
		assertEquals("SQL_VARCHAR", type.getDataType());
		assertEquals("Data Masking Domain", type.getGroup());
		// The first creating fetch added one element-type scope, for 14, to the model.
		assertEquals(1, model.getPropertyElementTypeScopeCount());
		assertEquals(14, type.getPropertyElementTypeScope().getScope());

		assertNull(MIRUdpLib.getPropertyValue(type, column));
		// The second set overwrites the first, so the column ends with one value, mask.
		MIRUdpLib.setPropertyValue(type, "hash", column);
		MIRUdpLib.setPropertyValue(type, "mask", column);
		assertEquals(1, column.getPropertyValueCount());
		assertEquals("mask", MIRUdpLib.getPropertyValue(type, column).getValue());

		// a property of the model itself: its scope is the Model element type (218)
		MIRPropertyType uri = MIRUdpLib.fetchPropertyType(model, (short) 218, "URI", (byte) 0, "", "", "SQL_VARCHAR", true);
		assertEquals(218, uri.getPropertyElementTypeScope().getScope());
		assertEquals(2, model.getPropertyElementTypeScopeCount());
		MIRUdpLib.setPropertyValue(uri, "hdfs://localhost/data", model);
		// The value can be set on the model because the model is an instance of the type's scope.
		assertTrue(model.isInstanceOf(uri.getPropertyElementTypeScope().getScope()));
		assertEquals("hdfs://localhost/data", MIRUdpLib.getPropertyValue(uri, model).getValue());
	}
}
