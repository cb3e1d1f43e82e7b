/*
 * A key declaration read straight from the attributes of a key element.
 */
package MITI.bridges.pentaho.di.graphml.parser.objects;

/**
 * A GraphML key declaration: the id that data elements use, the element kind it is for ("node",
 * "edge", ...) and the attribute name it stands for.
 */
public class KeyItem extends AbstractItem {
	/**
	 * Any of these may be null when the element lacks that attribute, because the parser passes
	 * attribute values unchecked.
	 */
	private String forName;
	private String attrName;

	public KeyItem(String keyName, String id, String forName, String attrName) {
		super(keyName, id);
		this.forName = forName;
		this.attrName = attrName;
	}

	public String getFor() {
		return forName;
	}

	public String getAttrName() {
		return attrName;
	}
}
