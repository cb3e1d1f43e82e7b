/*
 * Holds one node of an imported object tree: an identifier, a type, named properties, named
 * collections of subrecords and a list of children, all filled through the add and set methods.
 * Readers get "" or an empty list instead of null when nothing was stored; getChild is the
 * exception. Linked maps keep properties and collections in insertion order.
 */
package MITI.bridges.ibm.DataStage.Import;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An object of a DataStage export as the importer reads it: a job (its records as children), a
 * record (a job definition, stage, link pin or table definition) or a subrecord of a collection
 * (a column, parameter or property). Each has its identifier, its type and its named properties,
 * and a record its collections of subrecords.
 */
public class cObject {

	/**
	 * The objects an import takes: the table definitions only, the sequences and jobs, or all.
	 */
	public enum eImportScope {
		eisTables,
		eisSequence,
		eisAll
	}

	private String imvIdentifier;
	private String imvType;
	private Map<String, String> imvProperties = new LinkedHashMap<String, String>();
	private Map<String, List<cObject>> imvCollections = new LinkedHashMap<String, List<cObject>>();
	private List<cObject> imvChildren = new ArrayList<cObject>();

	public cObject(String aIdentifier, String aType) {
		imvIdentifier = aIdentifier;
		imvType = aType;
	}

	public String getIdentifier() {
		return imvIdentifier;
	}

	public String getType() {
		return imvType;
	}

	public void setProperty(String aName, String aValue) {
		imvProperties.put(aName, aValue);
	}

	/**
	 * The value of the property, "" when the object has none.
	 */
	public String getProperty(String aName) {
		String value = imvProperties.get(aName);
		return value != null ? value : "";
	}

	/**
	 * The first subrecord added to a collection creates its list. Later adds append to that same
	 * list, and getCollection hands out this stored list itself.
	 */
	public void addToCollection(String aCollection, cObject aSubRecord) {
		List<cObject> list = imvCollections.get(aCollection);
		if (list == null) {
			list = new ArrayList<cObject>();
			imvCollections.put(aCollection, list);
		}
		list.add(aSubRecord);
	}

	/**
	 * The subrecords of the collection, empty when the object has none.
	 */
	public List<cObject> getCollection(String aCollection) {
		List<cObject> list = imvCollections.get(aCollection);
		// The fresh list returned for an absent collection is not stored, so adding to it leaves
		// this object unchanged.
		return list != null ? list : new ArrayList<cObject>();
	}

	/**
	 * The value of the subrecord whose Name is the given one in the collection (a stage property),
	 * "" when there is none.
	 */
	public String getCollectionValue(String aCollection, String aName) {
		for (cObject subRecord : getCollection(aCollection)) {
			// Names match ignoring case, and the first match in insertion order wins.
			if (subRecord.getProperty("Name").equalsIgnoreCase(aName)) {
				return subRecord.getProperty("Value");
			}
		}
		return "";
	}

	public void addChild(cObject aChild) {
		imvChildren.add(aChild);
	}

	public List<cObject> getChildren() {
		return imvChildren;
	}

	public cObject getChild(String aIdentifier) {
		for (cObject child : imvChildren) {
			// Identifiers compare case-sensitively, unlike the names in getCollectionValue; the
			// result is null when no child matches.
			if (child.getIdentifier().equals(aIdentifier)) {
				return child;
			}
		}
		return null;
	}
}
