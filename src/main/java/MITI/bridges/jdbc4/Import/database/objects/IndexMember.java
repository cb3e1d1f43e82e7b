/*
 * Holds one column's membership in an index. It stores the owning catalog, schema, table and index
 * names and the column name, along with the column's position, qualifier, uniqueness, clustering
 * and sort order. The five names are normalized through getNameString at construction, and
 * getFeature turns the member back into a column Feature.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Index Member within MIR.
 */
public class IndexMember extends DbObject {
	  private String catalogName = null;
	  private String schemaName = null;
	  private String classifierName = null;
	  private String indexName = null;
	  private String name = null;
	  
	  /**
	   * Defaults are position 0, not unique, not clustered and ascending; the real values are set
	   * after construction.
	   */
	  private short position = 0;
	  private String indexQualifier = null;
	  private boolean unique = false;
	  private boolean clustered = false;
	  private boolean ascending = true;

	  /**
	   * Each name is interned, and also trimmed when truncate mode is on; null names stay null.
	   */
	  public IndexMember(String catalogName, String schemaName, String classifierName, String indexName, String name) {
	    this.catalogName = getNameString(catalogName);
	    this.schemaName = getNameString(schemaName);
	    this.classifierName = getNameString(classifierName);
	    this.indexName = getNameString(indexName);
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

	  public String getIndexName() {
	    return indexName;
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

	  /**
	   * The qualifier is stored as given, without interning or trimming.
	   */
	  public void setIndexQualifier(String indexQualifier) {
	    this.indexQualifier = indexQualifier;
	  }

	  public String getIndexQualifier() {
	    return indexQualifier;
	  }

	  public boolean isUnique() {
	    return unique;
	  }

	  public void setUnique(boolean unique) {
	    this.unique = unique;
	  }

	  public boolean isClustered() {
	    return clustered;
	  }

	  public void setClustered(boolean clustered) {
	    this.clustered = clustered;
	  }

	  public boolean isAscending() {
	    return ascending;
	  }

	  public void setAscending(boolean ascending) {
	    this.ascending = ascending;
	  }

	  /**
	   * Creates a feature object for this index member.
	   * @return the feature object
	   */
	  public Feature getFeature() {
	    // A new Feature is built on every call from the stored names; the index name is not part
	    // of it.
	    return new Feature(catalogName, schemaName, classifierName, name);
	  }
}
