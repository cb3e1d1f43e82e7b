package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Constraint within MIR.
 */
public class Constraint extends DbObject {
	private String catalogName = null;
	private String schemaName = null;
	private String classifierName = null;
	private String name=null;
	private String text = null;

	 /**
	   * Create a constraint
	   * @param name constraint name
	   * @param text CHECK condition or reference target
	   */
	  public Constraint(String name, String text) {
		// These names are stored as given, without getNameString, so truncate mode does not trim
		// them; catalog, schema and classifier stay null.
		this.name = name;
		this.text = text;
	  }

	  /**
	   * Create a constraint
	   * @param schema schema name
	   * @param classifier classifier name
	   * @param name constraint name
	   * @param text CHECK condition or reference target
	   */
	  public Constraint(String schema, String classifier, String name, String text) {
	    // The catalog is always null for constraints.
	    this.catalogName = null;
	    this.schemaName = schema;
	    this.classifierName = classifier;
	    this.name = name;
	    this.text = text;
	  }

	  /**
	   * Returns the CHECK condition or reference target.
	   * @return the CHECK condition or reference target
	   */
	  public String getText() {
	    return text;
	  }


	  /**
	   * Returns the constraint name.
	   * @return the constraint name
	   */
	  public String getName() {
	    return name;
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

	  /**
	   * Creates a classifier object for this constraint.
	   * @return the classifier object
	   */
	  public Classifier getClassifier() {
		// Builds a new Classifier on each call; after the two-argument constructor all three names
		// are null.
		return new Classifier(catalogName, schemaName, classifierName);
	  }
}
