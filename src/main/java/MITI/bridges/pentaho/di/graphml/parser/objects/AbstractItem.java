/*
 * Base for parsed GraphML items: keeps the key name, id and raw data values keyed by GraphML key
 * id, and resolves them to attribute names through the owning repository, which must be set with
 * setRepository before properties are read.
 */
package MITI.bridges.pentaho.di.graphml.parser.objects;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractItem {
	private GraphmlRepository repo;
	/**
	 * Sorted by key id, so getProperties visits entries in ascending id order.
	 */
	private Map<String, String> data = new TreeMap<String, String>();
	private String keyName = "";
	private String id = "";

	public AbstractItem(String keyName, String id) {
		this.keyName  = keyName;
		this.id = id;
	}
	
	public void setRepository(GraphmlRepository repo){
		this.repo =repo;
		
	}
	
	public String getKeyName() {
		return keyName;
	}
	
	public String getId() {
		return id;
	}	
	
	public void addProperty(String key, String value) {
		data.put(key, value);
	}
	
	/**
	 * Translates each key id to its attribute name; if two ids map to the same name, the later id
	 * in sorted order overwrites the earlier.
	 */
	public Map<String, String> getProperties() {
		Map<String, String> result = new HashMap<String, String>();		
		for (java.util.Map.Entry<String, String> entry : data.entrySet()) {			
			result.put(repo.getAttributeNameById(entry.getKey()), entry.getValue());
		}
		return result;
	}
	
	/**
	 * Converts the name to a key id for the given element kind, for example "name" declared for
	 * nodes as id d3 gives data.get("d3"); names outside the whitelist throw
	 * InvalidParameterException instead of returning null.
	 */
	protected String getPropertyValue(String propertyName,String propertyForName) {
	    String tmpAttributeKey=repo.getAttributeIdByName(propertyName,propertyForName);
		if (!repo.isSupportedPropertyId(tmpAttributeKey)) {
			throw new InvalidParameterException("valueName=" + propertyName + " is unsupported by the Parser");
		}	
		return data.get(tmpAttributeKey);
	}
}
