/*
 * Keys both sides by plain table names, ignoring case, and filters pairs with equal names by
 * schema through the accept test.
 */
package MITI.stitching.memory.relational;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRStoreConnection;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.ConnectionStitcher;

/**
 * Stitches a relational connection to a database model: tables by name and schema (the rule maps
 * the connection's schema names; a schema that is empty on either side matches any), columns by
 * name, all ignoring case. For a BI summary the schemas are not compared.
 */
public class StoreConnection extends ConnectionStitcher
{
	public StoreConnection(MIRStoreConnection connection)
	{
		super(connection);
	}

	public StitchingResult stitch(StoreModel model, final StitchingRule rule, final boolean biSummary)
	{
		return stitch(model, byName(listClassifiers(), c -> c.getName()), byName(classifiersOf(model.getObject()), c -> c.getName()), false,
			(client, supplier) -> {
				String clientSchema = rule.map(schemaOf(client));
				String supplierSchema = schemaOf(supplier);
				// A BI summary accepts every pair. Otherwise, for example, a client schema mapped
				// to sales matches supplier schema SALES but not HR; a null or empty mapped
				// schema, or an empty supplier schema, matches anything.
				return biSummary || clientSchema == null || clientSchema.isEmpty() || supplierSchema.isEmpty() || clientSchema.equalsIgnoreCase(supplierSchema);
			});
	}
}
