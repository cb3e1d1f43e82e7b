/*
 * Holds the SQL source of one database object with its catalog, schema and object names, plus the
 * schema and object a trigger belongs to. The object type, set after construction, decides which
 * model object the getters build: views and types give a Classifier, procedures and triggers give
 * a Procedure, and triggers also give a Trigger; for any other type these getters return null. The
 * position from setPosition is copied onto each Procedure or Trigger built, so it must be set
 * before those getters are called.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * SQL source text of a database object (view, procedure, trigger or type).
 */
public class SqlText extends DbObject
{

  public enum ObjectType
  {
    UNKNOWN, VIEW, PROCEDURE, TRIGGER, TYPE
  }

  private String  catalogName    = null;
  private String  schemaName     = null;
  private String  objectName     = null;
  private ObjectType   objectType = ObjectType.UNKNOWN;
  private String  sqlText        = null;
  private int position       = 0;
  private String  parentSchemaName    = null;
  private String  parentObjectName        = null;
  private String   classifierName  = null;

  public SqlText( String catalogName, String schemaName, String objectName  )
  {
    // Both parent names are null here; the casts select the five-string constructor.
    this(catalogName, schemaName, objectName, (String) null, (String) null);
  }

  public SqlText( String catalogName, String schemaName, String objectName, String classifierName )
  {
    // Chaining through the three-name constructor leaves the parent names null; classifierName is
    // read only by getProcedure.
    this(catalogName, schemaName, objectName);
    this.classifierName = classifierName;
  }

  public SqlText( String catalogName, String schemaName, String objectName, String parentSchemaName, String parentObjectName  )
  {
    this.catalogName  = this.getNameString( catalogName );
    this.schemaName   = this.getNameString( schemaName );
    this.objectName   = this.getNameString( objectName );
    this.parentSchemaName  = this.getNameString( parentSchemaName );
    this.parentObjectName      = this.getNameString( parentObjectName );
  }

  public String getCatalogName()
  {
    return this.catalogName;
  }

  public String getSchemaName()
  {
    return this.schemaName;
  }

  public String getObjectName()
  {
    return this.objectName;
  }

  public ObjectType getObjectType()
  {
    return objectType;
  }

  public void setObjectType(ObjectType objectType)
  {
    this.objectType = objectType;
  }


  public String getSqlText()
  {
    return sqlText;
  }

  public void setSqlText( String sqlText )
  {
    this.sqlText = sqlText;
  }

  public Classifier getClassifier()
  {
  	if ( objectType == ObjectType.VIEW || objectType == ObjectType.TYPE)
  		return new Classifier( catalogName, schemaName, objectName );
  	return null;
  }

  public Procedure getProcedure()
  {
  	if ( objectType == ObjectType.PROCEDURE || objectType == ObjectType.TRIGGER)
  	{
  		// The Procedure takes classifierName, while getTrigger uses the parent names instead.
  		Procedure procedure = new Procedure( catalogName, schemaName, classifierName, objectName, null );
  		procedure.setPosition(position);
  		return procedure;
  	}
  	return null;
  }

  public Trigger getTrigger()
  {
    if ( objectType == ObjectType.TRIGGER )
    {
      // The trigger's classifier is the parent object, looked up in this object's catalog; owner
      // type is passed as null and the trigger type as 0.
      Trigger trigger = new Trigger(catalogName, schemaName, objectName, null, catalogName, parentSchemaName, parentObjectName, (byte)0, Trigger.TriggerEventType.UNDEFINED);
      trigger.setPosition(position);
      return trigger;
    }
    return null;
  }

  public void setPosition(int position)
  {
    this.position = position;
  }
}
