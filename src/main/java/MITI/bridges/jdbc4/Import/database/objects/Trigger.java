package MITI.bridges.jdbc4.Import.database.objects;

/**
 * A trigger plus the classifier it is defined on, which may be in a different schema from the
 * trigger.
 */
public class Trigger extends DbObject
{
  public enum TriggerOwnerType {DATABASE, SCHEMA, TABLE, VIEW, UNDEFINED};
  public enum TriggerEventType {INSERT, UPDATE, DELETE, UNDEFINED};

  private String    catalogName           = null;
  private String    schemaName            = null;
  private String    classifierName        = null;
  private String    classifierCatalogName = null;
  private String    classifierSchemaName = null;
  private String    name                 = null;
  private String    comment              = null;
  /**
   * Set by both constructors; 1 is only the initial default.
   */
  private byte      type                 = 1;
  private TriggerEventType      eventType            = TriggerEventType.UNDEFINED;
  private int      position             = 0;
  private TriggerOwnerType ownerType = TriggerOwnerType.UNDEFINED;

  /**
   * Constructor for Trigger class
   * @param catalogName           Catalog Name
   * @param schemaName            Schema Name
   * @param name                  Trigger name
   * @param ownerType             Owner type
   * @param classifierCatalogName Classifier Catalog Name
   * @param classifierSchemaName  Classifier Schema Name
   * @param classifierName        Classifier name
   * @param type                  Trigger type
   * @param eventType             Event type
   */
  public Trigger( String catalogName, String schemaName, String name, TriggerOwnerType ownerType, String classifierCatalogName, String classifierSchemaName, String classifierName, byte type, TriggerEventType  eventType)
  {
    this.catalogName            = this.getNameString( catalogName );
    this.schemaName             = this.getNameString( schemaName );
    this.classifierName         = this.getNameString( classifierName );
    // Stored exactly as given, without the getNameString call that every other name goes through.
    this.classifierCatalogName  = classifierCatalogName;
    this.classifierSchemaName   = this.getNameString( classifierSchemaName );
    this.name                   = this.getNameString( name );
    this.type                   = type;
    this.eventType              = eventType;
    this.ownerType = ownerType;
  }

  /**
   * Constructor for Trigger class; no classifier name or owner type is given.
   * @param catalogName           Catalog Name
   * @param schemaName            Schema Name
   * @param name                  Trigger name
   */
  public Trigger( String catalogName, String schemaName, String name, String classifierCatalogName, String classifierSchemaName, byte type, TriggerEventType  eventType )
  {
    // Because the classifier name stays null, getClassifier returns null for triggers built this
    // way. Owner type stays UNDEFINED.
    this.catalogName            = this.getNameString( catalogName );
    this.schemaName             = this.getNameString( schemaName  );
    this.name                = this.getNameString( name       );
    this.classifierCatalogName  = classifierCatalogName;
    this.classifierSchemaName   = this.getNameString( classifierSchemaName );
    this.type                   = type;
    this.eventType              = eventType;
  }


  public void setPosition( int position )
  {
    this.position = position;
  }

  /**
   * Narrows the int to a short, so values outside -32768..32767 wrap; for example, 40000 becomes
   * -25536.
   */
  public short getPosition()
  {
    return (short)position;
  }

  public String getCatalogName()
  {
    return catalogName;
  }

  public String getSchemaName()
  {
    return schemaName;
  }


  public String getClassifierName()
  {
    return classifierName;
  }

  public String getClassifierSchemaName()
  {
    return classifierSchemaName;
  }

  public String getName()
  {
    return name;
  }

  public void setComment( String comment )
  {
    this.comment = comment;
  }

  public String getComment()
  {
    return comment;
  }

   public Schema getSchema()
  {
    return new Schema( this.catalogName, this.schemaName );
  }

  /**
   * Null when there is no classifier name; otherwise a new instance on every call.
   */
  public Classifier getClassifier()
  {
    if (classifierName != null)
      return new Classifier( classifierCatalogName, classifierSchemaName, classifierName );
    return null;

  }

  public byte getType()
  {
    return type;
  }

  public TriggerEventType getEventType()
  {
    return eventType;
  }

  public TriggerOwnerType getOwnerType()
  {
    return ownerType;
  }
}
