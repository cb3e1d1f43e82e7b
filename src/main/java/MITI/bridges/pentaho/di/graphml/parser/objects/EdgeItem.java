/*
 * An edge item holding the ids of its two end nodes, with properties looked up as edge-kind data.
 */
package MITI.bridges.pentaho.di.graphml.parser.objects;

/**
 * A GraphML edge from the node with the source id to the node with the target id. Its label
 * ("contains", "inputs", "derives", ...) is the "text" property.
 */
public class EdgeItem extends AbstractItem {
	/**
	 * These are ids as written in the file. Turning them into nodes is left to the repository.
	 */
	private String source;
	private String target;

	public EdgeItem(String keyName, String id, String source, String target) {
		super(keyName, id);
		this.source = source;
		this.target = target;
	}

	public String getSource() {
		return source;
	}

	public String getTarget() {
		return target;
	}

	public String getText() {
		return getPropertyValue("text");
	}

	public String getPropertyValue(String propertyName) {
		// Passing "edge" limits the lookup to keys declared for edges, the counterpart of
		// BaseNodeItem.
		return getPropertyValue(propertyName, "edge");
	}
}
