/*
 * Holds a database schema's catalog, name, comment and system flag. Catalog and name pass through
 * getNameString once at construction and are then read-only, while the comment and flag are set
 * later.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * The provided object represents a Modeling Schema (a database schema or owner) within MIR.
 */
public class Schema extends DbObject {
	private String catalogName = null;
	private String name = null;
	private String comment = null;
	/**
	 * A system schema is listed when browsing but marked as such.
	 */
	private boolean system = false;

	public Schema(String catalogName, String name) {
		this.catalogName = getNameString(catalogName);
		this.name = getNameString(name);
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}

	/**
	 * The schema name; the loaders pass schemas to getCommaSeparatedList, which quotes this text.
	 */
	@Override
	public String toString() {
		// Returns the stored name unchanged, so formatting a Schema shows exactly what getName
		// returns.
		return name;
	}
}
