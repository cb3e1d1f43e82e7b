/*
 * Describes a stored procedure by its catalog, schema, optional containing classifier, name and
 * native type string, plus a comment and a position. Helpers rebuild the owning Schema and, when a
 * classifier is named, the containing Classifier.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Procedure within MIR.
 */
public class Procedure extends DbObject {
	private String catalogName = null;
	private String schemaName = null;
	private String classifierName = null;
	private String name = null;
	private String comment = null;
	
	/**
	 * Position defaults to 0 until setPosition is called; Argument copies its procedure position
	 * here.
	 */
	private int position = 0;
	private String type = null;

	/**
	 * All five strings, including the native type, go through getNameString; Argument and
	 * Dependency pass the type PROCEDURE.
	 */
	public Procedure(String catalogName, String schemaName, String ClassifierName, String name, String type) {
		this.catalogName = getNameString(catalogName);
		this.schemaName = getNameString(schemaName);
		this.classifierName = getNameString(ClassifierName);
		this.name = getNameString(name);
		this.type = getNameString(type);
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

    public String getName() {
        return name;
    }

	/**
	 * The comment is stored as given, not interned.
	 */
	public void setComment (String comment) {
		this.comment = comment;
	}

	public String getComment () {
		return comment;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Creates a schema object for this procedure.
	 * @return the schema object
	 */
	public Schema getSchema() {
		return new Schema(catalogName, schemaName);
	}

	public Classifier getClassifier() {
		Classifier classifier = null;
		// A procedure with no classifier name yields null rather than a classifier with a null
		// name.
		if (classifierName != null) {
			classifier = new Classifier(catalogName, schemaName, classifierName);
		}
		return classifier;
	}

	/**
	 * Return the native database procedure type.
	 * @return the native database procedure type
	 */
	public String getNativeType() {
		return type;
	}

}
