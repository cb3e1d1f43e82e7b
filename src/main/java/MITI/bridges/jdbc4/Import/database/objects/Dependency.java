package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Dependency within MIR.
 */
public class Dependency extends DbObject {
	  /** Classification of referenced features based on its type. */
	  public static enum DependencyType {
		  TABLE, 
		  VIEW,
		  PROCEDURE, 
		  TRIGGER, 
		  UNDEFINED
	  }

	  private String catalogName = null;
	  private String schemaName = null;
	  
	  private String name = null;
	  private DependencyType type = DependencyType.UNDEFINED;
	  
	  private String refCatalogName = null;
	  private String refSchema = null;
	  private String refName = null;
	  private DependencyType refType = DependencyType.UNDEFINED;

	  /**
	   * Creates a Dependency object
	   * @param schemaName schema name of the referencing object
	   * @param name name of the referencing object
	   * @param type type of the referencing object
	   * @param refCatalog catalog name of the referenced object
	   * @param refSchema schema name of the referenced object
	   * @param refName name of the referenced object
	   * @param refType type of the referenced object
	   */
	  public Dependency(String schemaName, String name, DependencyType type, String refCatalog, String refSchema, String refName, DependencyType refType) {
	    // The referencing side has no catalog parameter. Names go through getNameString; both
	    // types are stored as given.
	    this.schemaName = getNameString(schemaName);
	    this.name = getNameString(name);
	    this.type = type;
	    this.refCatalogName = getNameString(refCatalog);
	    this.refSchema = getNameString(refSchema);
	    this.refName = getNameString(refName);
	    this.refType = refType;
	  }

	  public String getName() {
	    return name;
	  }

	  public DependencyType getType() {
	    return type;
	  }

	  public String getReferencedName() {
	    return refName;
	  }

	  public DependencyType getReferencedType() {
	    return refType;
	  }

	  /**
	   * Creates a schema object for this dependency 
	   * @return the schema object
	   */
	  public Schema getReferencedSchema() {
	    // The schema is built even when the referenced catalog or schema is null.
	    return new Schema(refCatalogName, refSchema);
	  }

	  /**
	   * Creates a referenced classifier object for this dependency if the name is set and the type is table or view
	   * @return the classifier object
	   */
	  public Classifier getReferencedClassifier() {
	    // Returns null when the name is missing or the reference is a procedure, a trigger or
	    // UNDEFINED.
	    if (refName != null && (refType == DependencyType.TABLE || refType == DependencyType.VIEW)) {
	      return new Classifier(refCatalogName, refSchema, refName);
	    }
	    return null;
	  }

	  /**
	   * Creates a classifier object for this dependency 
	   * @return the classifier object
	   */
	  public Classifier getClassifier() {
		// A null referencing catalog or schema falls back to the referenced one.
		String cCatName = null;
		String cSchemaName = null;
		if (catalogName == null) {
			cCatName = refCatalogName;
		} else
			cCatName = catalogName;
		if (schemaName == null) {
			cSchemaName = refSchema;
		} else
			cSchemaName = schemaName;
	    // Only TABLE and VIEW referencing objects yield a classifier; otherwise the result is
	    // null.
	    if (name != null && (type == DependencyType.TABLE || type == DependencyType.VIEW)) {
	      return new Classifier(cCatName, cSchemaName, name);
	    }
	    return null;
	  }

	  /**
	   * Creates a procedure object for this dependency 
	   * @return the procedure object
	   */
	  public Procedure getProcedure() {
		String cCatName = null;
		String cSchemaName = null;
		if (catalogName == null) {
			cCatName = refCatalogName;
		} else
			cCatName = catalogName;
		if (schemaName == null) {
			cSchemaName = refSchema;
		} else
			cSchemaName = schemaName;
	    // Only the PROCEDURE type qualifies; the result has no classifier name and native type
	    // "PROCEDURE".
	    if (name != null && type == DependencyType.PROCEDURE) {
	      return new Procedure(cCatName, cSchemaName, null, name, "PROCEDURE");
	    }
	    return null;
	  }

	  /**
	   * Creates a referenced procedure object for this dependency if the name is set and the type is trigger or procedure
	   * @return the procedure object
	   */
	  public Procedure getReferencedProcedure() {
	    // A TRIGGER reference is also returned as a Procedure with native type "PROCEDURE".
	    if (refName != null && (refType == DependencyType.TRIGGER || refType == DependencyType.PROCEDURE)) {
	      return new Procedure(refCatalogName, refSchema, null, refName, "PROCEDURE");
	    }
	    return null;
	  }

}
