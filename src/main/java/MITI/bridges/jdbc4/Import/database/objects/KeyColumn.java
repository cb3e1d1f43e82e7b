/*
 * Holds one column's membership in a primary or unique key. It stores the owner names, key name,
 * column name and position, plus the primary and unique flags. Names are normalized through
 * getNameString when the object is built, and getFeature maps the member back to its column.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Key Member within MIR.
 */
public class KeyColumn extends DbObject {
	  private String catalogName = null;
	  private String schemaName = null;
	  private String classifierName = null;
	  private String keyName = null;
	  private String name = null;
	  /**
	   * Position starts at 0 and both flags start at false. The flags are independent, so a column
	   * may be marked primary, unique, both or neither.
	   */
	  private short position = 0;
	  private boolean primary = false;
	  private boolean unique = false;

	  /**
	   * Names are interned, trimmed when truncate mode is on, and kept null when null.
	   */
	  public KeyColumn(String catalogName, String schemaName, String classifierName, String keyName, String name) {
	    this.catalogName = getNameString(catalogName);
	    this.schemaName = getNameString(schemaName);
	    this.classifierName = getNameString(classifierName);
	    this.keyName = getNameString(keyName);
	    this.name = getNameString(name);
	  }

	  public String getCatalogName() {
	    return catalogName;
	  }

	  public String getSchemaName() {
	    return schemaName;
	  }

	  public String getClassifierName() {
	    return classifierName;
	  }

	  public String getKeyName() {
	    return keyName;
	  }

	  public String getName() {
	    return name;
	  }

	  public short getPosition() {
	    return position;
	  }

	  public void setPosition(short position) {
	    this.position = position;
	  }

	  public boolean getPrimary() {
	    return primary;
	  }

	  public void setPrimary(boolean primary) {
	    this.primary = primary;
	  }

	  public boolean getUnique() {
	    return unique;
	  }

	  public void setUnique(boolean unique) {
	    this.unique = unique;
	  }

	  /**
	   * Creates a feature object for this key member.
	   * @return the feature object
	   */
	  public Feature getFeature() {
	    // Returns a fresh Feature on each call; the key name is left out.
	    return new Feature(catalogName, schemaName, classifierName, name);
	  }

}
