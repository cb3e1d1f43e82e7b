package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Classifier - table, view, 
 * package or type within MIR.
 */
public class Classifier extends DbObject {
	/** Classification of classifiers based on its type. */
	public enum ClassifierType {
		/** Unknown or undefined. */
		UNKNOWN,
		/** A table. */
		TABLE,
		/** A view. */
		VIEW,
		/** Materialized view. */
		MATERIALIZED_VIEW, 
		/** Package. */
		PACKAGE, 
		/** User defined type. */
		TYPE,
		/** External table. */
		EXTERNAL_TABLE,
	}
	private String catalogName = null;
	private String schemaName = null;
	private String name = null;
	private String comment = null;
	/**
	 * External owner path, owner name and name are independent fields; setting one never changes
	 * another.
	 */
	private String externalOwnerPath = null;
	private String externalName = null;
	/**
	 * The type stays UNKNOWN until setType is called.
	 */
	private ClassifierType type = ClassifierType.UNKNOWN;
	private String externalOwnerName;

	/**
	 * Only these three names pass through getNameString; the comment and external values are
	 * stored exactly as given.
	 */
	public Classifier(String catalog, String schema, String name) {
		this.catalogName = getNameString(catalog);
		this.schemaName = getNameString(schema);
		this.name = getNameString(name);
	}

	public String getCatalogName() {
		return catalogName;
	}
	public String getSchemaName() {
		return schemaName;
	}
	public String getName() {
		return name;
	}

	public ClassifierType getType() {
		return type;
	}

	public void setType(ClassifierType type) {
		this.type = type;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Creates a schema object for this classifier
	 * @return the schema object
	 */
	public Schema getSchema() {
		// A new Schema is built from the stored catalog and schema names on each call.
		return new Schema(catalogName, schemaName);
	}
	/**
	 * Returns the external owner path
	 * @return the external owner path
	 */
	public String getExternalOwnerPath() {
		return externalOwnerPath;
	}

	public void setExternalOwnerPath(String externalOwnerPath) {
		this.externalOwnerPath = externalOwnerPath;
	}

	/**
	 * Sets the external owner name
	 * @param externalOwnerName owner name
	 */
	public void setExternalOwnerName(String externalOwnerName) {
		this.externalOwnerName = externalOwnerName;		
	}

	/**
	 * Returns the external owner name
	 * @return the external owner name
	 */
	public String getExternalOwnerName() {
		return this.externalOwnerName;
	}

	/**
	 * Returns the external classifier name
	 * @return the external classifier name
	 */
	public String getExternalName() {
		return externalName ;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;

	}
	/**
	 * Add essential constraint of this classifier
	 * @param constraintName constraint name
	 * @param constraintDefinition constraint definition
	 */
	public void addConstraint(String constraintName, String constraintDefinition) {
		// stub
	}

}
