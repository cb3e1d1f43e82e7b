/*
 * A BW aggregation level that holds its fields in the order they were added.
 */
package MITI.bridges.sap.bw.Import.jco.BWObjects;

import MITI.bridges.sap.bw.Import.jco.BWObjectType2;

import java.util.ArrayList;
import java.util.List;

public class BWAggregationLevel extends BWObject {

	private final List<BWField> _fields;

	public BWAggregationLevel(String name) {
		super(name, BWObjectType2.AGGREGATIONLEVEL);
		_fields = new ArrayList<BWField>();
	}

	/**
	 * The internal list itself is returned, so callers that change it change the level.
	 */
	public List<BWField> getFields() {
		return _fields;
	}

	public void addField(BWField field) {
		_fields.add(field);
	}

}
