/*
 * Turns a projector map component into MIR query tables and maps its attribute expressions onto
 * feature maps. createMIRObjects pairs connector points and wraps a fresh MIRQueryTable for each
 * pair. process then fills the first element's table with one feature per component attribute and
 * adds that table to the mapping's SQL query. processMappingExpressions collects every attribute
 * from the query mapping and finds targets and sources by native id, so it only finds features
 * that earlier processing has already added. Subclasses change behavior through the overridable
 * hooks, and the store connection helpers share connections by name across calls.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.Import.subset.MappingConnection;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.DataStorageDelegate;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;

/**
 * The supertype is bound to MIRQueryTable whatever M is, so every import element here carries a
 * query table.
 */
public abstract class AbstractProjectorProcessor <O extends IMapComponent, M extends MIRQueryTable>
		extends AbstractComponentProcessor<O, MIRQueryTable> {
	
	
    @Override
    public List<ImportElement<MIRQueryTable, O>> createMIRObjects(O component) throws MapConnectionException {
    	
    	BridgeUtils.statusMsg("\tcreating abstract projector objects " + component.getQualifiedName()+ " inputs: "+component.getInputConnectorPoints().size()+ " output: "+component.getOutputConnectorPoints().size());
    	
        List<ImportElement<MIRQueryTable, O>> objects = new ArrayList<ImportElement<MIRQueryTable, O>>();

        
        // With inputs, one element is made per input and output pair: 2 inputs and 3 outputs give
        // 6 elements. An input-only component gets one element per input, with a null output.
        if ( component.getInputConnectorPoints().size() > 0) {
        	
	        for (MapConnectorPoint inputPoint : component.getInputConnectorPoints()) {
	            if (component.getOutputConnectorPoints().size() > 0) {
	                for (MapConnectorPoint outputPoint : component.getOutputConnectorPoints()) {
	                	
	                	BridgeUtils.statusMsg("\tcreating projector object for input "+inputPoint.getQualifiedName() +" and output "+outputPoint.getQualifiedName());
	                	
	                    objects.add(createObject(inputPoint, outputPoint));
	                }
	            } else {
	            	BridgeUtils.statusMsg("\tcreating projector object for input "+inputPoint.getQualifiedName() +" and undefined output ");
	                objects.add(createObject(inputPoint, null));
	            }
	        }
        }
        else{
             // With no inputs, each output gets an element with a null input. A component with
             // neither inputs nor outputs yields an empty list, which process would reject.
             for (MapConnectorPoint outputPoint : component.getOutputConnectorPoints()) {
	         	BridgeUtils.statusMsg("\tcreating projector object for undefined input and output "+outputPoint.getQualifiedName());
	             objects.add(createObject(null, outputPoint));
             }
 
        }
        
        return objects;
    }

    @Override
    protected void initQueryTable(MIRQueryMapping queryMapping, MIRQueryTable queryTable, IMapComponent component) throws AdapterException, MappingException {
        // Superclass setup runs before any feature is added to the table.
        super.initQueryTable(queryMapping, queryTable, component);
        for (MapAttribute attribute : component.getAttributes()) {
            // Attributes that yield no feature are skipped and take no position.
            MIRFeature feature = createFeatureFromAttribute(queryMapping, queryTable, attribute);
            if (feature != null) {
                // Positions are 1-based and follow insertion order: with two features already in
                // the table, the next one gets position 3.
                feature.setPosition((short) (queryTable.getFeatureCount() + 1));
                queryTable.addFeature(feature);
                // Runs after the feature is in the table; the default does nothing.
                postProcessAttribute(attribute, feature);
            }
            
        }
    }

	/**
	 * Empty hook for subclasses that need extra work per attribute and feature.
	 */
	protected void postProcessAttribute(MapAttribute attribute, MIRFeature feature) throws MapComponentException {
    }

    /**
     * The default ignores the component and both attributes: it maps the source feature straight
     * to the target and stores the operation text and description; subclasses can use the extra
     * arguments.
     */
    protected MIRFeatureMap createAttributeBasedOperation(IMapComponent component, MapAttribute sourceAttribute, MIRFeature sourceFeature,
            MapAttribute targetAttribute, MIRFeature targetFeature, String operation, String technicalDescription) throws PropertyException, AdapterException, MappingException {
        MIRFeatureMap featureMap= createFeatureMap(sourceFeature, targetFeature);
        setOperationDetails(featureMap, operation, technicalDescription);
        return featureMap;
    }

    /**
     * For an attribute of a reusable mapping component (type name compared ignoring case), the
     * owner's name is prefixed: owner IN1 and attribute ID give IN1.ID.
     */
    protected String getSourceAttributeName(MapAttribute attribute){
    	if( attribute.getOwningComponent().getTypeName().equalsIgnoreCase(ReusableMappingProcessor.REUSABLEMAPPING) )
    		return attribute.getOwner().getName()+"."+ attribute.getName();
    	else
    		return attribute.getName();
    }
    
    protected String getTargetAttributeName(MapAttribute attribute) {
        return attribute.getName();
    }

    /**
     * Resolves in three steps. An attribute bound to an attribute of an output-signature component
     * uses that signature's query table. Otherwise it takes the first collected data set whose
     * native id equals the owning component's global id. Otherwise it falls back to the superclass
     * lookup by component.
     */
    @Override
    protected MIRQueryTable getQueryTable(MIRQueryMapping queryMapping, MapAttribute attribute) {
    	
        IModelObject boundAttribute = attribute.getBoundObject();
        if ((boundAttribute != null) && (boundAttribute instanceof MapAttribute)) {
            IMapComponent dataStore = ((MapAttribute) boundAttribute).getOwningComponent();
            if ((dataStore != null) && dataStore.getTypeName().equalsIgnoreCase(ReusableMappingProcessor.OUTPUTSIGNATURE)) {
                // The SQL query handed on is looked up by the attribute's own owning component and
                // may be null.
                return getQueryTable(queryMapping, getSqlQuery(queryMapping, attribute, dataStore), dataStore);
            }
        }

        IMapComponent component = attribute.getOwningComponent();
        
    	ObjectCollector collector = new ObjectCollector(new short[]{256});
    	java.util.Set<MIRTransformationDataSet> collection = collector.collect(queryMapping);
    	
        for (MIRTransformationDataSet ds : collection) {
            // Native ids are compared exactly, and the first match found is returned.
            if (ds.getNativeId().equals(component.getGlobalId())) {
                return (MIRQueryTable) ds;
            }
        }
        
        return getQueryTable(queryMapping, attribute.getOwningComponent());
    }

    /**
     * Gets the SQL query that matches the ${@link IMapComponent} to which the
     * ${@link MapAttribute} is bound.
     * 
     * @param mirQueryMapping
     *            The queryMapping element that contains the SQL query.
     * @param attribute
     *            The mapAttribute whose component is bound to the SQL query.
     * @return the matching SQL query, or null if there is none
     */
    protected MIRSqlQuery getSqlQuery(MIRQueryMapping mirQueryMapping, MapAttribute attribute, IMapComponent dataStore) {
        String globalId;
        globalId = attribute.getOwningComponent().getGlobalId();
        // Only direct sub-queries of the mapping's main SQL query are searched, with ids compared
        // ignoring case.
        SortedSet<MIRSqlQuery> subQueries = mirQueryMapping.getSqlQuery().getSubSqlQueries();
        for (MIRSqlQuery query : subQueries) {
            if (query.getNativeId().equalsIgnoreCase(globalId)) {
                return query;
            }
        }
        return null;
    }

    
    @Override
    protected ImportElement<MIRQueryTable, O> createObject(MapConnectorPoint input, MapConnectorPoint output) {
        // Each pair gets its own empty table; features are added later through initQueryTable.
        return new ImportElement<MIRQueryTable, O>(new MIRQueryTable(), input, output);
    }

    @Override
    public void process(MappingModelProcessor mappingProcessor, MIRQueryMapping queryMapping,
        List<ImportElement<MIRQueryTable, O>> elements) throws MappingException {

        // An empty list is rejected. With several elements only the first is processed, so one
        // query table is filled per component however many pairs createMIRObjects made.
        if (! elements.iterator().hasNext()) {
            throw new IllegalArgumentException("Wrong objects number");
        }

        ImportElement<MIRQueryTable, O> element = elements.iterator().next();

        IMapComponent component = element.getComponent();
        MIRQueryTable queryTable = element.getMIRObject();
        // Every table built by this generic path carries the comment text generic.
        queryTable.setComment("generic");
        BridgeUtils.statusMsg("\t--- processing generic projector for '"+ component.getName() +"' ("+component.getTypeName()+")");

        initQueryTable(queryMapping, queryTable, component);
        O typedComponent = (O) component;
        addComponentTable(queryMapping, queryTable, typedComponent);
    }

    protected void addComponentTable(MIRQueryMapping queryMapping, MIRQueryTable queryTable, O typedComponent) {
        // Default placement as an output data set of the main SQL query; subclasses can attach the
        // table differently.
        queryMapping.getSqlQuery().addOutputTransformationDataSet(queryTable);
    }
    
    
    /**
     * For each attribute expression, the target feature is found by the id from
     * createInputAttributeNativeId, and feature maps are made from the expression's references. At
     * the end each distinct target classifier is post-processed once.
     */
    public void processMappingExpressions(MIRQueryMapping queryMapping, O typedComponent) throws AdapterException, MappingException {
    	
    	 BridgeUtils.statusMsg("processing generic mapping expressions for '"+ typedComponent.getName() +"' ("+typedComponent.getExpressionReferences().size()+" links)");
    	 

    	 ObjectCollector collector = new ObjectCollector(new short[]{255}); // collect all table attributes
    	 java.util.Set<MIRTransformationDataAttribute> tables = collector.collect(queryMapping);
    	 
    	 
    	 // A set, so a classifier reached by many expressions is post-processed only once.
    	 java.util.HashSet<MIRClassifier> classifiers = new java.util.HashSet<MIRClassifier>();
         List<MapExpression> keyExpressions = typedComponent.getAttributeExpressions();                                                               

         for (MapExpression expression : keyExpressions) {
             
             String text = expression.getText();
             MapAttribute owningAttribute = expression.getOwningAttribute(); // get target 

             MapConnectorPoint inputPoint = expression.getScopingInputPoint();
             // Empty when the expression has no scoping input point; used only in messages.
             String inputName ="";
             if( inputPoint!=null )
            	 inputName = inputPoint.getQualifiedName();
             
             // By default this is the attribute's global id unchanged; subclasses may combine it
             // with the input point.
             String targetNativeId=createInputAttributeNativeId(inputPoint, owningAttribute.getGlobalId());
             
        	 MIRFeature targetFeature = getMIRFeature(tables, targetNativeId);
        	
             // Reassigned for each reference, so after the loop it holds the last map created, or
             // null if none was.
             MIRFeatureMap featureMap=null;
             
             // An expression with no references, such as a constant, gets a map with only the
             // target feature.
             if( expression.getReferencedObjects().size() == 0 ){
            	 BridgeUtils.statusMsg("\t\tprocess constant expression '"+ text +"' for input point "+inputName +" and attribute "+ owningAttribute.getQualifiedName());
            	 if( targetFeature==null )
            		 BridgeUtils.statusMsg("\t\t\tcan't find input feature with Id '"+ targetNativeId + "'");
            	 else{
                     featureMap= (MIRFeatureMap)createFeatureMap(targetFeature);
                     setOperationDetails(featureMap, text, expression.getTechnicalDescription());
            	 }
            		 
             }else
        		 for (IExpressionReferencedObject refObject : expression.getReferencedObjects()) {
                 
        			 // An attribute reference maps source to target. A missing target skips the
        			 // reference, and a missing source leaves no map for it.
        			 if (refObject instanceof MapAttribute) {
                
                        MapAttribute sourceAttribute = (MapAttribute) refObject;
                        MIRFeature sourceFeature = getMIRFeature(tables, sourceAttribute);
                        
                        if (targetFeature == null) {
                        	BridgeUtils.statusMsg("\t\t\tcan't find input feature with Id '" + targetNativeId + "' for source attribute "+ sourceAttribute.getQualifiedName());
                        	continue;
                        }
    	            
    	                if (sourceFeature != null)
    	                	featureMap = createAttributeBasedOperation(typedComponent, sourceAttribute, sourceFeature, owningAttribute, targetFeature, text, expression.getTechnicalDescription());
    	                else
    	                    System.err.println("Can't find source feature with Id: "+ targetNativeId +" (GenericProjectorProcessor)");
    	
             
        			 } else {
                         
        				 // defines only transformation description 
        				 if (targetFeature == null) {
                         	BridgeUtils.statusMsg("\t\t\tcan't find input feature with Id '" + targetNativeId + "' for referenced object "+ refObject.getQualifiedName());
                         	continue;
                         }
        				 
                         featureMap= (MIRFeatureMap)createFeatureMap(targetFeature);
                         setOperationDetails(featureMap, text, expression.getTechnicalDescription());
                     }
             	}
             
             
             // Only the last map created for the expression receives the native type.
             if( featureMap!=null )
            	 	{ // update native type of the expression
                     
            	 		ITechnology logicalExpressionTecnology = expression.getLogicalExpressionTechnology();
            	 		
                     if(logicalExpressionTecnology != null)  // not all expressions have one
                              featureMap.setNativeType(logicalExpressionTecnology.getInternalName());
            	 	}
             
             // The classifier is collected even when no feature map was created for this
             // expression.
             if( targetFeature !=null )
            	 classifiers.add(targetFeature.getClassifier());

         }
         
         // post-process every classifier that received a target feature
         
         for( MIRClassifier classifier: classifiers)
        	 postProcessMappingExpressions(queryMapping, typedComponent,  classifier );

}

    
    /**
     * Hook: the default ignores the input point and returns the id as given.
     */
    protected String createInputAttributeNativeId(MapConnectorPoint inputPoint, String attributeNativeId) {
    	return attributeNativeId;
	}

	/**
	 * Linear scan for an exact, case-sensitive native id match; returns null when none is found.
	 * The cast assumes that a match is a MIRFeature.
	 */
	protected MIRFeature getMIRFeature(Set<MIRTransformationDataAttribute> tables, String id) {
    	
		MIRTransformationDataAttribute targetFeature=null;
		
		for( MIRTransformationDataAttribute feature: tables)
			if( feature.getNativeId().equals(id) )
				{ targetFeature = feature; break; }
		
    	return (MIRFeature) targetFeature;
	}

    
	protected MIRFeature getMIRFeature(Set<MIRTransformationDataAttribute> tables, MapAttribute targetAttribute) {
    	return getMIRFeature(tables, targetAttribute.getGlobalId());
	}

	/**
	 * Empty hook, called once per distinct classifier that received a target feature.
	 */
	protected void postProcessMappingExpressions(MIRQueryMapping queryMapping, IMapComponent component,  MIRClassifier classifier) throws PropertyException {}

	
	
    /**
     * This projector'sselector condition is stored under one of its attribute.
     * So we need to get this table to be able to process this expression. This
     * way of doing things may need to be applied to all stored components.
     * 
     * @param queryMapping
     *            The core container of the queryMapping.
     * @param selectorPoint
     *            The mapConnectorPoint which represents the selector.
     */
    @Override
    public MIRQueryTable getSelectorHolderTable(MIRQueryMapping queryMapping, MapConnectorPoint selectorPoint) {
        MIRQueryTable queryTable = null;


        // Returns null when the selector point has no owning component; otherwise the superclass
        // lookup for that component.
        MapComponent mapComponent = selectorPoint.getOwningComponent();
        if (mapComponent != null) {
            queryTable = getQueryTable(queryMapping, mapComponent);
        }
        return queryTable;
    }


	public void processExpressions(MIRQueryMapping mappingModelProcessor, IMapComponent component) throws AdapterException, MappingException {

		// Delegates after an unchecked cast to O.
		processMappingExpressions(mappingModelProcessor, (O)component);
	}

    protected void addConnectionElement(MIRStoreConnection storeConnection, MIRQueryTable queryTable,
            DataStorageDelegate delegate) throws MapComponentException, AdapterException, PropertyException {
        // When the delegate has no context the id stays null and the connection element gets no
        // description.
        String contextId = null;
        IContext context = delegate.getComponentContext();
        if (context != null) {
            contextId = context.getGlobalId();
        }
        // The element's external id is the global id of the delegate's bound data store.
        addConnectionElement(storeConnection, queryTable, delegate.getBoundDataStore().getGlobalId(), contextId);
    }

    // the context id, when known, is kept in the element description
    private void addConnectionElement(MIRStoreConnection storeConnection, MIRQueryTable queryTable, String dataStoreId,
            String contextId) {
        // The new element is linked to both the store connection and the query table and is named
        // after the table.
        MIRConnectionElement connectionElement = new MIRConnectionElement();
        connectionElement.setExternalId(dataStoreId);
        connectionElement.addStoreConnection(storeConnection);
        connectionElement.setName(queryTable.getName());
        if (contextId != null) {
            connectionElement.setDescription(contextId);
        }
        connectionElement.addDefinedElement(queryTable);
    }

    protected MIRStoreConnection getStoreConnection(MIRQueryMapping queryMapping, DataStorageDelegate delegate)
            throws MapComponentException, AdapterException {
        // A delegate with no bound data store gets no connection, so callers must handle null.
        if (delegate.getBoundDataStore() == null) {
            return null;
        }
        String modelId = delegate.getBoundDataStore().getModel().getGlobalId();
        // The name is built from the data store's model, so data stores of one model resolve to
        // the same connection name.
        String connectionName = MappingConnection.buildConnectionName(delegate.getBoundDataStore().getModel());
        String technologyName = delegate.getBoundTechnology().getInternalName();
        MIRDataTypeConverter typeConverter = AbstractSystemTypesMapper.getTypeConverter(technologyName,
                delegate.getBoundDataStore().getName());
        // An existing connection is returned unchanged; the settings below are applied only when
        // the connection is created.
        MIRStoreConnection storeConnection = queryMapping.getStoreConnection(connectionName);
        if (storeConnection == null) {
            storeConnection = new MIRStoreConnection();
            storeConnection.setName(connectionName);
            storeConnection.setStoreType((byte) 3);
            storeConnection.setNativeType("Model Connection");
            // The model id, when present, is kept in the comment.
            if (!BridgeUtils.isNullOrEmpty(modelId)) {
                storeConnection.setComment(modelId);
            } else {
                BridgeUtils.debugMsg("\tundefined Model for component '" + delegate.getQualifiedName() + "'");
            }
            // The technology's internal name is kept in the description.
            storeConnection.setDescription(technologyName);
            if (typeConverter != null) {
                // System type and versions come from the converter's target data store; without a
                // converter they stay unset.
                MIRDataStoreVersion targetDataStore = typeConverter.getTargetDataStore();
                storeConnection.setSystemType(targetDataStore.getDataStoreType());
                storeConnection.setSystemReleaseVersion(targetDataStore.getReleaseVersion());
                storeConnection.setSystemMajorVersion(targetDataStore.getMajorVersion());
                storeConnection.setSystemMinorVersion(targetDataStore.getMinorVersion());
            } else {
                BridgeUtils.debugMsg("\tcan't create type converter for connection '" + connectionName + "' Technology: '"
                        + technologyName + "'");
            }
            storeConnection.addModel(queryMapping);
            storeConnection.setMatchingRule((short) 13);
            BridgeUtils.debugMsg("\tcreated new Store Connection '" + connectionName + "'");
        } else {
            BridgeUtils.debugMsg("\tused existing Store Connection '" + connectionName + "'");
        }
        return storeConnection;
    }

}
