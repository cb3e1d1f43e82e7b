/*
 * Checks that reverse engineering a ROLAP model reads the SQL of a dimension's classifier map,
 * creates the schema and table it selects from with the columns it reads, and maps the dimension's
 * features to those columns.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import org.junit.jupiter.api.Test;

public class MIRRolapLibTest {

	@Test
	public void theTablesADimensionReadsAreReverseEngineered() throws Exception {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("cube");
		// as the ER converter leaves a ROLAP model before it calls the library
		model.setStoreType((byte) 0);
		MIRDesignPackage cubes = new MIRDesignPackage();
		cubes.setName("Cubes");
		model.addDesignPackage(cubes);
		MIRDimension product = new MIRDimension();
		product.setName("Product");
		cubes.addNamespaceElement(product);
		MIRClassifierMap map = new MIRClassifierMap();
		// The query names schema SALES, table PRODUCT with alias P, and column NAME under the
		// alias PRODUCT_NAME. These are the names the assertions look for.
		map.setOperation("SELECT P.ID, P.NAME AS PRODUCT_NAME FROM SALES.PRODUCT P");
		product.addClassifierMap(map);

		new MIRRolapLib().reverseEngineerROLAPModel(model, MIRLogger.getLogger());

		MIRDataPackage sales = model.getDataPackage("SALES");
		assertNotNull(sales);
		MIRClass table = (MIRClass) sales.getNamespaceElement("PRODUCT");
		assertNotNull(table);
		assertNotNull(table.getFeature("ID"));
		assertNotNull(table.getFeature("NAME"));
		assertTrue(map.containsSourceClassifier(table));
		// The dimension gets a feature named after the alias, not after the column, and its only
		// source is the table's NAME column.
		MIRFeature productName = product.getFeature("PRODUCT_NAME");
		assertNotNull(productName);
		assertEquals(1, productName.getDestinationOfFeatureMap().getSourceFeatureCount());
		assertTrue(productName.getDestinationOfFeatureMap().containsSourceFeature(table.getFeature("NAME")));
	}
}
