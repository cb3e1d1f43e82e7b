/*
 * Records a synonym, named by catalog, schema and name, together with the catalog, schema and name
 * of the object it refers to. getSchema builds a Schema from the synonym's own location, while
 * getClassifier builds a Classifier from the referenced names, so callers can link the synonym's
 * home schema to its target. debug writes all six names to the debug log.
 */
package MITI.bridges.jdbc4.Import.database.objects;

import MITI.messages.MIRModelBridge.BLIB;

public class Synonym extends DbObject
{
  private String  catalogName    = null;
  private String  schemaName     = null;
  private String  name           = null;
  private String  refCatalogName = null;
  private String  refSchemaName  = null;
  private String  refName        = null;

  /**
   * Constructor for Synonym class
   * @param catalogName        Catalog Name
   * @param schemaName         Schema Name
   * @param name               Synonym Name
   * @param refCatalogName     Referenced Catalog Name
   * @param refSchemaName      Referenced Schema Name
   * @param refName            Referenced Table Name
   */
  public Synonym( String catalogName, String schemaName, String name, String refCatalogName, String refSchemaName, String refName  )
  {
    this.catalogName    = this.getNameString( catalogName    );
    this.schemaName     = this.getNameString( schemaName     );
    this.name           = this.getNameString( name           );
    this.refCatalogName = this.getNameString( refCatalogName );
    this.refSchemaName  = this.getNameString( refSchemaName  );
    this.refName        = this.getNameString( refName        );

  }

  public String getCatalogName()
  {
    return catalogName;
  }

  public String getSchemaName()
  {
    return schemaName;
  }

  public String getName()
  {
    return name;
  }
  public String getRefCatalogName()
  {
    return refCatalogName;
  }

  public String getRefSchemaName()
  {
    return refSchemaName;
  }

  public String getRefName()
  {
    return refName;
  }

  public Schema getSchema()
  {
    // A new Schema is built on each call rather than kept in a field.
    return new Schema(catalogName, schemaName);
  }

  public Classifier getClassifier()
  {
    // The target is typed TABLE whatever the referenced object is, since no object type is stored
    // for it.
    Classifier classifier = new Classifier(refCatalogName, refSchemaName, refName);
    classifier.setType(Classifier.ClassifierType.TABLE);
    return classifier;
  }



  public void debug()
  {
    BLIB.DBG_DEBUG.log( "Catalog:" + this.catalogName );
    BLIB.DBG_DEBUG.log( "Schema:" + this.schemaName );
    BLIB.DBG_DEBUG.log( "Name:" + this.name);
    BLIB.DBG_DEBUG.log( "Ref.Catalog:" + this.refCatalogName );
    BLIB.DBG_DEBUG.log( "Ref.Schema:" + this.refSchemaName );
    BLIB.DBG_DEBUG.log( "Ref.Name:" + this.refName);
  }
}
