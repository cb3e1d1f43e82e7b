/*
 * Keeps a query's elements by element id, in insertion order, and links each new one both to its
 * parent and to children put earlier, so the tree does not depend on the order of putting.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A query: its InfoProvider and its elements, by element id, linked into their tree as they are
 * put.
 */
public class BWQuery extends BWObject {

	private Map<String, BWQueryItemRef> _items = new LinkedHashMap<String, BWQueryItemRef>();

	public BWQuery(String name) {
		super(name, BWObjectType2.QUERYELEMENT);
	}

	public Map<String, BWQueryItemRef> get_items() {
		return _items;
	}

	/**
	 * Puts an element; it becomes a child of the element it belongs to, and the elements already
	 * put that belong to it become its children.
	 */
	public void putItem(String name, BWQueryItemRef item) {
		_items.put(name, item);
		BWQueryItemRef parent = _items.get(item.getParentId());
		// Stops an element whose parent id is its own id from becoming its own child.
		if (parent != null && parent != item)
			parent.getChildren().put(item.getName(), item);
		// Example: put B with parent "A" before A; B finds no parent, then putting A scans the
		// map, sees that B's parent id is "A" and adds B to A's children.
		for (BWQueryItemRef other : _items.values())
			if (other != item && other.getParentId().equals(name))
				item.getChildren().put(other.getName(), other);
	}

}
