/*
 * A node item whose properties are looked up as node-kind data.
 */
package MITI.bridges.pentaho.di.graphml.parser.objects;

/**
 * A GraphML node. Its properties are the data elements of the node, read through the keys declared
 * for "node".
 */
public class BaseNodeItem extends AbstractItem {

	public BaseNodeItem(String keyName, String id) {
		super(keyName, id);
	}

	/**
	 * The "type" property, e.g. "Transformation Step"; null when the node has none.
	 */
	public String getType() {
		return getPropertyValue("type");
	}

	public String getPropertyValue(String propertyName) {
		// Passing "node" limits the lookup to keys declared for nodes. A key for edges with the
		// same name is not used.
		return getPropertyValue(propertyName, "node");
	}
}
