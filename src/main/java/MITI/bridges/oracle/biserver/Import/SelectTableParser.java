/*
 * Turns the table and column names found in Oracle BI select-table expressions into model
 * elements, building on the base expression analyzer. A caller sets the context from an OBITable,
 * which fixes the connection package and database type. The parse overrides run the base analysis
 * and then have the bridge clean the resulting expression trees. getSrcElements maps each source
 * name node either to proxy columns on class destinations or to an external table under the
 * context's connection package. getDstFeature and getDstCondition look up or add destination
 * elements.
 */
package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SelectTableParser extends MIRExpressionAnalyzer
{
  private MIROracleBIServerImport bridge = null;
  /**
   * Set by setContext and null after clearContext. For one-part table names it is the parent
   * package, and for two-part names it leads to the store connection.
   */
  private MIRConnectionPackage connectionPackage = null;

  public SelectTableParser(MIROracleBIServerImport bridge)
  {
    super(bridge.log, 0, 0);
    this.bridge = bridge;
  }

  @Override
  public boolean parse(MIRClassifierMap classifierMap) throws MIRException
  {
    // The base parse runs first so that the cleanup acts on the trees it has just built. Its
    // return code is passed through unchanged.
    boolean retCode = super.parse(classifierMap);
    bridge.cleanExpressionTrees(classifierMap);

    return retCode;
  }

  @Override
  public boolean parse(MIRFeatureMap featureMap) throws MIRException
  {
    boolean retCode = super.parse(featureMap);
    bridge.cleanExpressionTree(featureMap);

    return retCode;
  }

  public void setContext(OBITable table)
  {
    // Clearing first resets the database type to 0, so a table with no connection package does not
    // keep the previous table's database type.
    clearContext();
    this.connectionPackage = table.connectionPackage;

    if (this.connectionPackage != null)
      MIROracleBIServerImport.setDatabaseType(this, this.connectionPackage);
  }

  public void clearContext()
  {
    this.connectionPackage = null;
    super.setDatabaseType(0);
  }

  public MIRFeature getDstFeature(MIRClassifier dstClassifier, String featureName, int indexOffset)
  {
    if (dstClassifier.getFeatureCount() == 0)
      return null;

    MIRFeature dstFeature = null;
    // The name has its quotes removed and is matched case-insensitively against each feature's
    // physical name, so "Amount" finds a column named AMOUNT. The first match wins, and null is
    // returned when nothing matches.
    String nameToMatch = MIRBridgeLib.removeQuotes(featureName);

    Iterator<MIRFeature> itDstFeatures = dstClassifier.getFeatures().iterator();

    while (itDstFeatures.hasNext())
    {
      MIRFeature nextDstFeature = itDstFeatures.next();
      if (nameToMatch.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(nextDstFeature)))
      {
        dstFeature = nextDstFeature;
        break;
      }
    }

    return dstFeature;
  }

  public MIRCondition getDstCondition(MIRClassifier dstClassifier)
  {
    final String conditionName = "condition";

    MIRFeature feature = dstClassifier.getFeature(conditionName);
    // 84 is the element type of a condition
    if (feature == null || !feature.isInstanceOf((short) 84))
    {
      MIRCondition condition = new MIRCondition();
      condition.setName(conditionName);
      dstClassifier.addFeatureUniqueName(condition, '_');
      // The position is read after the add, so with 3 existing features the new condition gets
      // position 4.
      condition.setPosition((short) dstClassifier.getFeatureCount());

      feature = condition;
    }

    return (MIRCondition) feature;
  }

  public MIRClassifier findExternalTable(List<MIRElementNamePart> elementNameParts)
  {
    MIRConnectionPackage parentPackage = null;
    String schema = "";
    String tableName = "";

    // A single part is a table in the context package. Two parts are schema and table, and the
    // schema package is found or created under the store connection. Any other count, or two parts
    // without a context, leaves parentPackage null, so null is returned.
    switch (elementNameParts.size())
    {
      case 0:
        return null;
      case 1:
      {
        tableName = elementNameParts.get(0).getName();
        parentPackage = this.connectionPackage;
        break;
      }
      case 2:
      {
        schema = elementNameParts.get(0).getName();
        tableName = elementNameParts.get(1).getName();

        if ((this.connectionPackage == null))
          break;

        final MIRStoreConnection storeConnection = this.connectionPackage.getStoreConnection();
        parentPackage = storeConnection.getConnectionPackage(schema);
        if (parentPackage == null)
        {
          parentPackage = new MIRConnectionPackage();
          parentPackage.setName(schema);
          storeConnection.addConnectionPackage(parentPackage);
        }

        break;
      }
    }

    MIRClass table = null;

    if (parentPackage != null)
      table = this.bridge.createProxyTable(parentPackage, tableName);

    return table;
  }

  public void getSrcElements(MIRElementNode srcElement, Collection<MIRClassifier> dstClassifiers, Collection<MIRElement> listOfModelElements)
  {
    List<MIRElementNamePart> substitutedNameParts = srcElement.getElementNamePartByPosition();
    String objectToComplainAbout = null;
    // The last name part is used as the argument name, so for schema.table.col it is col.
    MIRElementNamePart elementNamePart = substitutedNameParts.get(substitutedNameParts.size() - 1);
    String argumentName = elementNamePart.getName();
    int dstElementType = srcElement.getDestinationElementType();
    String expression = srcElement.getOriginalText();

    switch (dstElementType)
    {
      // destination is a feature (column)
      case 77:
      {
        boolean multipleFeaturesAllowed = dstClassifiers.size() > 1;

        MIRBaseType NA_baseType = bridge.getBaseType("undefined");

        Iterator<MIRClassifier> itDstClassifiers = dstClassifiers.iterator();
        while (itDstClassifiers.hasNext())
        {
          MIRClassifier nextDstClassifier = itDstClassifiers.next();
          // only classes (element type 13) get proxy features
          if (nextDstClassifier.getElementType() != 13)
            continue;

          MIRFeature proxyFeature = MIROracleBIServerImport.createProxyFeature((MIRClass) nextDstClassifier, argumentName, NA_baseType);

          // Lineage option 1 is set on each proxy only when there is more than one destination
          // classifier.
          if (multipleFeaturesAllowed)
            proxyFeature.setLineageOption(1);

          listOfModelElements.add(proxyFeature);

        }

        break;
      }
      // destination is a table
      case 75:
      {
        MIRClassifier externalTable = findExternalTable(substitutedNameParts);
        if (externalTable != null)
        {
          listOfModelElements.add(externalTable);
        }
        else
        {
          objectToComplainAbout = expression;
          // A missing table is logged at debug level only if the bridge permits complaints about
          // this expression.
          if (this.bridge.canComplainAboutObject(objectToComplainAbout))
          {
            String message = String.format("Unable to find external table '%s'. Expression: '%s'", argumentName, objectToComplainAbout);
            BLIB.DBG_DEBUG.log(this.bridge.log, message);
          }
        }
        break;
      }
    }

  }

}
