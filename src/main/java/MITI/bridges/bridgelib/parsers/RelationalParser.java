package MITI.bridges.bridgelib.parsers;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSystemPackage;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RelationalParser extends MIRExpressionAnalyzer
{
    protected MIRStoreModel model;
    protected MIRDataPackage defaultSchema;
    protected MIRSystemPackage defaultCatalog;

    public RelationalParser(MIRLogger logger, MIRStoreModel model, MIRNamespaceElement parsedElement, int flags, int databaseType)
    {
        super(logger, flags, databaseType);
        this.model = model;
        
        // parsedElement must not be null. When it has no data package, defaultSchema and
        // defaultCatalog both stay null and the caller's database type is kept.
        defaultSchema = parsedElement.getDataPackage();

        if (defaultSchema != null)
        {
            MIRObject parentPackage = defaultSchema.getParent();
            // 267: catalog element type
            if (parentPackage != null && parentPackage.isInstanceOf((short) 267))
                defaultCatalog = (MIRSystemPackage) parentPackage;
        }

        // If we can find the product type, we'll adjust database type
        
        databaseType = detectDbType(databaseType);
 
        // This must run after super() and after defaultCatalog is set, because detectDbType reads
        // defaultCatalog. The value passed to super is only the caller's default until this call
        // replaces it.
        setDatabaseType(databaseType);
    }
    
    /**
     * Detect the product type
     * @param binaryRelatedType the default value to take into account
     * @return the detected value
     */
    protected int detectDbType(int binaryRelatedType)
    {
        int type = binaryRelatedType;
        
        // Can we detect the type based on the catalog / attached data store version ?
        
        if (defaultCatalog != null)
        {
            MIRDataStoreVersion dataStore = MIRDataTypeLib.getDataStore(defaultCatalog);
            if (dataStore.isValid())
            {
                int productType = MIRExpressionAnalyzer.getExpressionDatabaseType(dataStore.getDataStoreType());
                // 0 means the product type is unknown: keep the default value
                if (productType != 0)
                    type = productType;
            }
        }        
        
        return type;
    }

    /**
     * Get the data package referenced by the specified element node
     * @param node the element node
     * @param createIfNecessary when true, the data package is created if it does not exist
     * @return the data package
     */
    protected MIRDataPackage getDataPackage(MIRElementNode node, boolean createIfNecessary)
    {
        MIRDataPackage dataPackage = null;
        
        // For any other destination type the result is null.
        if (node.getDestinationElementType() == 75)
        {
            List<MIRElementNamePart> nodeNameParts = node.getElementNamePartByPosition();
            int nodeNamePartCount = nodeNameParts.size();

            // Analyze the node namespace : we have only the "table name" : we will map the node with the default schema.
            
            if (nodeNamePartCount == 1)
            {
                // With a one-part name this may be null when the parsed element had no data
                // package.
                dataPackage = defaultSchema;
            }
            else
            {
                // We have more than the table part : at least the schema part, maybe preceded by the catalog part.
                // So, the catalog part may be empty : in this case, we have to set this part according to the default catalog.

                String catalog = defaultCatalog != null ? MIRBridgeLib.removeQuotes(defaultCatalog.getName()) : "";
                // The last part is the table and the one before it is the schema. The schema name
                // is still quoted here, so a quoted schema does not match the '@' test below.
                String schema = nodeNameParts.get(nodeNameParts.size() - 2).getName();
                
                if (nodeNamePartCount > 2)
                {
                    // We have a catalog qualifier (maybe multiple catalog parts) before the schema name
                    
                    StringBuilder builder = new StringBuilder();
                    for (int index = 0; index < nodeNameParts.size() - 2; index++)
                    {
                        if (index != 0)
                            builder.append('.');
                        builder.append(MIRBridgeLib.removeQuotes(nodeNameParts.get(index).getName()));
                    }
                    // All parts before the schema are unquoted and joined with '.', and the
                    // default catalog is ignored. For example, parts a, b, s, t give catalog "a.b"
                    // and schema "s".
                    catalog = builder.toString();
                }
                else if (getDatabaseType() == 1 && schema.startsWith("@"))
                {
                    // The schema part starting with '@' is a catalog (database link) name, not a schema name !
                    catalog = MIRBridgeLib.removeQuotes(schema);
                    // The lookup then uses an empty package name under the database link catalog.
                    schema = "";
                }
                
                // Get the data package for the specified catalog & schema
                
                dataPackage = getDataPackage(catalog, MIRBridgeLib.removeQuotes(schema), createIfNecessary);
            }
        }

        return dataPackage;
    }

    /** Empty result of {@link #getAlternativeDataPackages(MIRElementNode)} */
    private final static MIRDataPackage NO_PACKAGES[] = new MIRDataPackage[0];

    /**
     * Get a list of schemas possible if a search path is present for the product.
     * @param node the element node
     * @return the alternative data packages or an empty array
     */
    MIRDataPackage[] getAlternativeDataPackages(MIRElementNode node)
    {
        // This shared empty array is returned for every node with no search path.
        MIRDataPackage alternativePackages[] = NO_PACKAGES;
        // Only unqualified names get alternatives. The entries are looked up without creation, so
        // either entry may be null.
        if (node.getElementNamePartCount() == 1)
        {
            int dbType = getDatabaseType();
            switch (dbType)
            {
                case 1 :
                    // Try PUBLIC, else try SYS schema
                    alternativePackages = new MIRDataPackage[] { getDataPackage("", "PUBLIC", false), getDataPackage("", "SYS", false) };
                    break;
            }
        }
        
        return alternativePackages;
    }

    /**
     * Search for a classifier with its name in the specified data package.
     * The first classifier found is returned if it is a table or a view. Else return null
     * @param classifierName the name of the classifier
     * @param dataPackage the data package to search in
     * @return the found classifier or null
     */
    protected MIRElement getClassifier(String classifierName, MIRDataPackage dataPackage)
    {
        if (dataPackage == null)
            return null;
            
        MIRModelObject classifier = null;
        
        for (MIRNamespaceElement modelObject : dataPackage.getNamespaceElements()) 
        {
            // Own elements are searched before imported ones, and the first case-insensitive name
            // match wins. A match of another type ends the search and yields null, even when a
            // table or view with the same name exists further on.
            if (classifierName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(modelObject)))
            {
                classifier = modelObject;
                break;
            }
        }
        
        if (classifier == null)
        {
            for (MIRNamespaceElement modelObject : dataPackage.getImportedNamespaceElements()) 
            {
                if (classifierName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(modelObject)))
                {
                    classifier = modelObject;
                    break;
                }
            }
        }
        
        // Check for view or table (other types are not supported)
        
        if (classifier != null && (classifier.isInstanceOf((short) 49) || classifier.isInstanceOf((short) 75)))
            return classifier;
        else
            return null;            
    }

    /**
     * Get the features of a list of classifier
     * @param name the feature name 
     * @param classifiers the classifiers list
     * @return the matching features (may be empty)
     */
    List<MIRFeature> getFeatures(String name, Collection<MIRClassifier> classifiers)
    {
        List<MIRFeature> features = new ArrayList<>();
                    
        for (MIRClassifier classifier : classifiers)
        {
            for (MIRFeature feature : classifier.getFeatures())
            {
                // Matches from every classifier are collected in iteration order, so a column name
                // present in several classifiers yields several features. The caller decides how
                // to treat that.
                if (name.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(feature)))
                    features.add(feature);
            }
        }

        return features;
    }

    /**
     * Get an operation in the specified data package.
     * @param operationName the operation name 
     * @param dataPackage the data package to search in
     * @return the found operation 
     */
    protected MIROperation getOperation(String operationName, MIRDataPackage dataPackage)
    {
        MIROperation operation = null;
        MIRModelObject modelObject = null;
        
        // Unlike getClassifier, a null dataPackage is not accepted here.
        for (MIRNamespaceElement element : dataPackage.getNamespaceElements()) 
        {
            if (operationName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(element)))
            {
                modelObject = element;
                break;
            }
        }

        if (modelObject == null)
        {
            for (MIRNamespaceElement element : dataPackage.getImportedNamespaceElements()) 
            {
                if (operationName.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(element)))
                {
                    modelObject = element;
                    break;
                }
            }
        }
       
        // As in getClassifier, a name match of another type gives null.
        if (modelObject != null && modelObject.isInstanceOf((short) 23))
            operation = (MIROperation) modelObject;
        
        return operation;
    }


    /**
     * Get the specified data package with its store name and package name.
     * If the data package does not exists and the flag <code>createIfNecessary</code> is <code>true</code>,
     * the data package is created. A store connection is created if it does not exists for the specified store name.
     * @param storeName the store name (or empty string)
     * @param packageName the package name
     * @param createIfNecessary when true, create the data package if it does not exist
     * @return the found or created data package (can be null when the data package does not exist and <code>createIfNecessary</code> is <code>false</code>)
     */
    private MIRDataPackage getDataPackage(String storeName, String packageName, boolean createIfNecessary)
    {
        // Store type 0 is matched by name here only when storeName is empty or equals the model's
        // physical name. Any other store name goes to the store connection branch, even for this
        // store type.
        if (model.getStoreType() == 0
                && (storeName.isEmpty() || MIRBridgeLib.getPhysicalName(model).equalsIgnoreCase(storeName)))
        {
            // Database model -> storeName should be empty or equal to the database model name

            for (MIRDataPackage dataPackage : model.getDataPackages())
            {
                // Only packages of element type 72 are considered, and names are compared ignoring
                // case.
                if (dataPackage.getElementType() == 72
                        && MIRBridgeLib.getPhysicalName(dataPackage).equalsIgnoreCase(packageName))
                {
                    return dataPackage;
                }
            }

            if (createIfNecessary)
            {
                // The new schema keeps packageName as given, which may be empty after a database
                // link split.
                MIRDataPackage dataPackage = new MIRDatabaseSchema();
                dataPackage.setName(packageName);
                model.addDataPackage(dataPackage);
                return dataPackage;
            }
        }
        else
        {
            // External model -> storeName should be the store connection name

            MIRStoreConnection storeConnection = model.getStoreConnection(storeName);
            // A connection is created only when creation is allowed. Without it, an unknown store
            // name leads to null.
            if (createIfNecessary && storeConnection == null)
            {
                storeConnection = new MIRStoreConnection();
                storeConnection.setName(storeName);
                model.addStoreConnection(storeConnection);
            }

            if (storeConnection != null)
            {
                MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(packageName);
                if (createIfNecessary && connectionPackage == null)
                {
                    connectionPackage = new MIRConnectionPackage();
                    connectionPackage.setName(packageName);
                    storeConnection.addConnectionPackage(connectionPackage);
                }

                // This may be null when the package is missing and creation is not allowed.
                return connectionPackage;
            }
        }

        // This is reached when a store-type-0 model has no matching schema and creation is off.
        return null;
    }
    
    /**
     * Cleanup all mapping expressions.
     * @param classifierMap the classifier map to cleanup
     */
    static void cleanupExpressions(MIRClassifierMap classifierMap)
    {
        // The classifier map is expected to carry an expression. Feature maps are checked for null
        // because theirs may be absent.
        classifierMap.getExpression().delete();

        for (MIRFeatureMap featureMap : classifierMap.getFeatureMaps()) 
        {
            if (featureMap.getExpression() != null)
                featureMap.getExpression().delete();
        }
    }
    
}
