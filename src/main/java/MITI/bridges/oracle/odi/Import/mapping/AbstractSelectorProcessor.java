/*
 * Maps a selector map component onto MIR objects placed inside the projector tables downstream of
 * it. createMIRObjects walks downstream from each output connector point until it reaches
 * projector components. It makes one import element per pair of output point and projector point,
 * and stamps each element with the selector's global id. process names each element's object and
 * asks subclasses for its condition. processDownstreamLinks then gets the projector's holder table
 * from that projector's processor, reuses or adds the selector feature there, and maps each
 * referenced source attribute onto it. getSelectorCondition returns null by default, so nothing is
 * linked unless a subclass supplies a condition.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;

public abstract class AbstractSelectorProcessor<O extends IMapComponent, M extends MIRObject>
        extends AbstractComponentProcessor<O, M> {

    /**
     * For a startPoint (any point of a component that is not a projector), this
     * methods goes downstream thru the components diagram until it finds its
     * related projector. Then for each projector, it adds the related
     * mapConnectorPoint to the list target points. The walk thru is made by
     * following the downstream connected points.
     * 
     * @param mapConnectorPoint
     *            The startPoint of the recursive downstream query
     * @param targetPoints
     *            This is the list of all projector points which can be later
     *            used as targets for this selector.
     * @throws MapConnectionException
     */
    protected void getTargetPoints(MapConnectorPoint mapConnectorPoint, List<MapConnectorPoint> targetPoints)
            throws MapConnectionException {

        MapComponent component = mapConnectorPoint.getOwningComponent();
        // A point on a projector is recorded and the walk stops there; otherwise the walk recurses
        // into the downstream connected points of the component.
        if (component.isProjector()) {
            registerPoint(component, targetPoints, mapConnectorPoint);
        } else {
            List<MapConnectorPoint> connectedPoints = component.getDownstreamConnectedPoints();
            for (MapConnectorPoint mcp : connectedPoints) {
                if (mapConnectorPoint.getOwningComponent().isProjector()) {
                    registerPoint(component, targetPoints, mapConnectorPoint);
                } else {
                    getTargetPoints(mcp, targetPoints);
                }
            }
        }

    }

    /**
     * The contains check keeps the order of first discovery and drops duplicates, so a projector
     * point reached by two paths is listed once.
     */
    private void registerPoint(MapComponent component, List<MapConnectorPoint> targetPoints,
        MapConnectorPoint mapConnectorPoint) {
        if (!targetPoints.contains(mapConnectorPoint)) {
            targetPoints.add(mapConnectorPoint);
        }
    }

    /**
     * Creates a list of ${@link ImportElement}s which represent the bridge
     * elements to which the paired ${@link IMapComponent} will be connected.
     * 
     * They are connected tho the hosting components. Input point is the one to
     * which the current component was connected and the output point a
     * downstream point of one of this projector.
     * 
     * @throws MapConnectionException
     */
    @Override
    public List<ImportElement<M, O>> createMIRObjects(O component) throws MapConnectionException {
        
    	BridgeUtils.statusMsg("\tcreating abstract selector '"+component.getQualifiedName() +"' with "+component.getOutputConnectorPoints().size()+" outputs ...");
        List<ImportElement<M, O>> objects = new ArrayList<>();

        // A selector with no outputs produces an empty list.
        if (component.getOutputConnectorPoints().size() != 0) {
            for (MapConnectorPoint outputPoint : component.getOutputConnectorPoints()) {
                // Target points are gathered afresh for each output, so a projector reachable from
                // two outputs gets an element for each of them.
                List<MapConnectorPoint> targetPoints = new ArrayList<>();
                for (MapConnectorPoint connectedPoint : outputPoint.getDownstreamConnectedPoints()) {
                    getTargetPoints(connectedPoint, targetPoints);
                }

                for (MapConnectorPoint targetPoint : targetPoints) {
                    // The native id of the import element is used by the bridge
                    // to store an internal id, so it must still be empty here;
                    // it is set to the global id of the selector component.
                    ImportElement<M, O> mirObject = createObject(outputPoint, targetPoint);
                    if (!BridgeUtils.isNullOrEmpty(mirObject.getNativeId())) {
                        throw new IllegalStateException("The Selector native Id can not be used directly because "
                            + "it used for internal purpose...");
                    }
                    mirObject.setNativeId(component.getGlobalId());
                    objects.add(mirObject);
                }
            }

        }
        BridgeUtils.statusMsg("\tcreated "+objects.size()+" objects");
              
        return objects;
    }

    /**
     * Builds nativeId for a connector (diagram) object with a native id which
     * is composed of source native id, sep and target native id. This Id will
     * be the key for getting the custom property value, which is the
     * communication way between different elements of the selector, projectors
     * and filter.
     */
    protected String buildConnectorNativeId(IMapComponent parent, IMapComponent target) {
        // Joins the two global ids with an underscore: ids A1 and B2 give A1_B2.
        return parent.getGlobalId() + "_" + target.getGlobalId();

    }

    protected void processDownstreamLink(MIRQueryTable sourceTable, MIRFeature sourceFeature, MIRQueryTable targetTable,
            MIRObject targetObject, IMapComponent component, MapExpression expression, IExpressionReferencedObject reference)
            throws PropertyException {

    	// Nothing is mapped when the source feature is missing, for example when no source table
    	// feature has the referenced name.
    	MIRFeature targetFeature = (MIRFeature) targetObject;

        if(sourceFeature == null)
            return;
        
    	// If no source-to-target map can be made, a map with only the target is used instead and a
    	// debug message is logged.
    	MIRFeatureMap featureMap = createFeatureMap(sourceTable, sourceFeature, targetTable, targetFeature);
        if (featureMap != null ) {
            setOperationDetails(featureMap, expression.getText(), expression.getTechnicalDescription());
        } else {
            featureMap = createFeatureMap(targetFeature);
            if (featureMap != null)
                setOperationDetails(featureMap, expression.getText(), expression.getTechnicalDescription());
            BridgeUtils.debugMsg("can't create featuremap from " + sourceFeature + " to " + targetObject);
        }
    }

    protected void processDownstreamLinks(MappingModelProcessor mappingModel, MIRQueryMapping queryMapping,
            ImportElement<M, O> importElement, MapExpression expression) throws MapComponentException, MappingException {

        IMapComponent component = importElement.getComponent();
        List<IExpressionReferencedObject> refObjects = expression.getReferencedObjects();
        BridgeUtils.statusMsg("\tprocess selector '"+component.getQualifiedName()+"' targets ...");
        
        // The output is the projector point found by createMIRObjects. If that point, its
        // component or the holder table is missing, the method ends without doing anything.
        MapConnectorPoint connectorPoint = importElement.getOutput();
        if (connectorPoint != null) {
            IMapComponent hostingComponent = connectorPoint.getOwningComponent();
            if (hostingComponent != null) {
	            
            	BridgeUtils.statusMsg("\tprocess target projector '"+hostingComponent.getName()+"'");
            	
                // The holder table comes from the processor registered for the projector
                // component, not from this class.
                MIRQueryTable targetTable = mappingModel.getProcessor(hostingComponent)
                        .getSelectorHolderTable(queryMapping, connectorPoint);
                if (targetTable != null) {

                	BridgeUtils.statusMsg("\tprocessing " + refObjects.size() + " selector condition references for target table " + targetTable.getName());

                	// If the element's object is a feature and the holder table already has a
                	// feature with the same native id (ignoring case), that feature is used
                	// instead. Otherwise preprocessDownstreamLinks adds the element's own object,
                	// so the table never gets a second feature with that id.
                	M elementObject = importElement.getMIRObject();
                    MIRObject createdObject = null;
                    if (elementObject instanceof MIRFeature) {
                        String targetFeatureNativeId = ((MIRFeature) elementObject).getNativeId();
                        for (MIRFeature tableFeature : targetTable.getFeatures()) {
                            if (tableFeature.getNativeId().equalsIgnoreCase(targetFeatureNativeId)) {
                                createdObject = tableFeature;
                                break;
                            }
                        }
                    } else {
                        BridgeUtils.debugMsg("Incompatible selector type for component '" + component.getQualifiedName() + "'");
                    }

                    if (createdObject != null) {
                        elementObject = (M) createdObject;
                        BridgeUtils.statusMsg("\tfound existings selector - switched to '" + targetTable.getName()+"."+elementObject.getName()+"'");
                    }else
                    	preprocessDownstreamLinks(targetTable, elementObject);
                    
                    // Without references only the target side is recorded, and
                    // processConstantCondition uses the element's original object rather than a
                    // reused table feature.
                    if (refObjects.size() == 0 )
                            processConstantCondition(queryMapping, importElement, expression);
                    else 
                    	for (IExpressionReferencedObject refObject: refObjects){
                    	
	                        if (refObject instanceof MapAttribute) {
	                            
	                        	IMapComponent sourceComponent = ((MapAttribute) refObject).getOwningComponent();
	                            BridgeUtils.statusMsg("\t\tfound source component " + sourceComponent.getName());
	                            // The source table is resolved through getQueryTable. The source
	                            // feature is looked up by the reference's name and may be null, in
	                            // which case no link is made.
	                            MIRQueryTable sourceTable = getQueryTable(queryMapping, (MapAttribute) refObject);
	                            
	                            if(sourceTable  != null){
		                            BridgeUtils.statusMsg("\t\tfound source table " + sourceTable.getName());
		                            processDownstreamLink(sourceTable, sourceTable.getFeature(refObject.getName()), targetTable, elementObject, component,
		                                    expression, refObject);
	                            }
	                        } else {
	                            BridgeUtils.debugMsg("FIXME: Undefined reference type in FilterProcessor");
	                        }
                    	}

                    // Runs for both constant and referenced conditions, with whichever object the
                    // table now holds.
                    postprocessDownstreamLinks(targetTable, elementObject);
                }
            }
        }

    }

    protected void processConstantCondition(MIRQueryMapping queryMapping, ImportElement<?, ?> importElement,
            MapExpression expression) {
        // Casts the element's object to MIRFeature and builds a map with only a target.
        MIRFeatureMap featureMap=  createFeatureMap((MIRFeature)importElement.getMIRObject());
        setOperationDetails(featureMap, expression.getText(), expression.getTechnicalDescription());
    }

    protected void postprocessDownstreamLinks(MIRQueryTable targetTable, MIRObject targetObject) {
    }

    
    @Override
    public void process(MappingModelProcessor mappingModel, MIRQueryMapping queryMapping,
            List<ImportElement<M, O>> elements) throws MappingException {

        // An empty list is only logged here; the loop below then simply does nothing.
        if (!elements.iterator().hasNext()) {
        	BridgeUtils.debugMsg("\tthe selector component has not any targets");
        }
        

        for (ImportElement<M, O> importElement : elements) {
            
            IMapComponent component = importElement.getComponent();
            M mirObject = importElement.getMIRObject();
            
            // Name, description and the creation hook run for each element before its condition is
            // looked up.
            setSelectorName((O) component, mirObject);
            setSelectorDescription((O) component, mirObject);
            selectorCreated((O)component, mirObject);
            
            BridgeUtils.debugMsg("\tprocessing selector "+component.getName());
            
            // The element's input is the selector's output point, so the condition is chosen per
            // output.
            MapExpression selectorExpression = getSelectorCondition((O) component, importElement.getInput());
               if (selectorExpression != null) {
                processDownstreamLinks(mappingModel, queryMapping, importElement, selectorExpression);
            }
        }
    }

    protected void selectorCreated(O selector, M mirObject) throws PropertyException {
    }

    protected void setSelectorDescription(O component, M mirObject) {
    }

    protected void setSelectorName(O component, M mirObject) throws MapComponentException {
        mirObject.setName(component.getName());
    }

    protected void preprocessDownstreamLinks(MIRQueryTable targetTable, M targetObject) {
    	// Adds the selector object itself to the holder table, which requires it to be a
    	// MIRFeature.
    	targetTable.addFeature((MIRFeature)targetObject);
    }

    /**
     * The default returns null, so process creates no links; subclasses supply the real condition.
     */
    protected MapExpression getSelectorCondition(O component, MapConnectorPoint point) throws PropertyException {
        return null;
    }

}
