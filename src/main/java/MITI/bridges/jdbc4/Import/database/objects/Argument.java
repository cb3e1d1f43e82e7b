package MITI.bridges.jdbc4.Import.database.objects;

/**
 * Procedure argument; kind stays UNKNOWN and position stays 0 until set.
 */
public class Argument  extends Feature {
	/** Classification of arguments based on its kind. */
	  public enum ArgumentType {
		/** Unknown or undefined. */
	    UNKNOWN, 
	    /** Input parameter. */
	    IN, 
	    /** Output parameter. */
	    OUT, 
	    /** Input and Output parameter. */
	    IN_OUT, 
	    /** Result of the procedure after execution. */
	    RESULT
	  }

	  private ArgumentType kind = ArgumentType.UNKNOWN;
	  private String procedureName = null;
	  private int procedurePosition = 0;
	
	  public Argument(String catalog, String schema, String classifier, String procedureName, String name) {
	    super(catalog, schema, classifier, name);
	    // The procedure name is normalized like the other names, so truncate mode trims it too.
	    this.procedureName = getNameString(procedureName);
	  }

	  public void setKind(ArgumentType kind) {
	    this.kind = kind;
	  }

	  public ArgumentType getKind() {
	    return kind;
	  }

	  public int getProcedurePosition() {
	    return procedurePosition;
	  }

	  public void setProcedurePosition(int procedurePosition) {
	    this.procedurePosition = procedurePosition;
	  }

	  public String getProcedureName() {
	    return procedureName;
	  }

	  /**
	   * Creates an procedure object for a procedure identified by its name associated with the object.
	   * @return the procedure object
	   */
	  public Procedure getProcedure() {
	    // Builds a new Procedure on each call, with native type "PROCEDURE" and this argument's
	    // position copied onto it.
	    Procedure procedure = new Procedure(getCatalogName(), getSchemaName(), getClassifierName(), getProcedureName(), "PROCEDURE");
	    procedure.setPosition(procedurePosition);
	    return procedure;
	  }

}
