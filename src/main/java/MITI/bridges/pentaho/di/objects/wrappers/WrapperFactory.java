/*
 * Turns graph node items into typed wrappers. It picks the wrapper class from the node's type
 * string and builds it by reflection through its constructor taking a BaseNodeItem. Created
 * wrappers are cached per node item, so a later request for the same item returns the same
 * wrapper. State held inside a wrapper, such as a step's input and output maps, therefore carries
 * over between lookups.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.HashMap;
import java.util.Map;

public class WrapperFactory {

	private Map<BaseNodeItem, AbstractNodeWrapper> cache = new HashMap<>();

	/**
	 * The type is matched as an exact string. "File Field" and "Database Column" share one wrapper
	 * class.
	 */
	private Map<String, Class<?>> typeToWrapper = new HashMap<String, Class<?>>() {
		{
			put("Transformation", TransformationWrapper.class);
			put("Transformation Step", TransformationStepWrapper.class);
			put("Transformation Stream field", TransformationStreamFieldWrapper.class);
			put("Job Entry", JobEntryWrapper.class);
			put("Job", JobWrapper.class);
			put("File Field", BasicConnectionFieldWrapper.class);
			put("Database Column", BasicConnectionFieldWrapper.class);
			put("Database Connection", DatabaseConnectionWrapper.class);
			put("SQL Query", SQLWrapper.class);
			put("Database Table", DatabaseTableWrapper.class);
			put("File", FileWrapper.class);
		}
	};

	public AbstractNodeWrapper createNode(BaseNodeItem baseNode) {
		AbstractNodeWrapper output = cache.get(baseNode);
		if (output == null) {
			Class<?> clazz = typeToWrapper.get(baseNode.getType());
			// An unknown type is logged and yields null. Nothing is cached, so each later request
			// logs again.
			if (clazz == null) {
				BLIB.DBG_DEBUG.log("Unsupported nodeItem type " + baseNode.getType());
			} else {
				try {
					output = (AbstractNodeWrapper) clazz.getDeclaredConstructor(BaseNodeItem.class).newInstance(baseNode);
					cache.put(baseNode, output);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
		return output;
	}

}
