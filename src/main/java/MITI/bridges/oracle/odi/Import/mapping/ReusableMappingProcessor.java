/*
 * Converts a reusable-mapping component used inside another mapping into a MIR sub-query with
 * signature tables. createMIRObjects makes one MIRQueryTable per input connector point and one per
 * output connector point, and tags each with the bound object's global id and with INPUTSIGNATURE
 * or OUTPUTSIGNATURE. process creates a MIRSqlQuery for the component under the mapping's root
 * query and adds each table as an input or output data set according to that tag.
 * processMappingExpressions then turns the component's expression references into feature maps
 * targeting signature columns, and turns expressions that reference nothing into target-only maps.
 * Attributes are matched to tables through the signature component that owns their bound
 * attribute, and they are named owner.attribute.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStructuralFeature;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

public class ReusableMappingProcessor extends AbstractProjectorProcessor<ReusableMappingComponent, MIRQueryTable>
{
    /**
     * Native-type tags: the first labels the sub-query, and the signature tags decide in process
     * whether a table is an input or an output data set.
     */
    public static String REUSABLEMAPPING = "REUSABLEMAPPING";
    public static String INPUTSIGNATURE = "INPUTSIGNATURE";
    public static String OUTPUTSIGNATURE = "OUTPUTSIGNATURE";

    @Override
    public void process(MappingModelProcessor mappingProcessor, MIRQueryMapping mirMapQuery,
            List<ImportElement<MIRQueryTable, ReusableMappingComponent>> objectList) throws MappingException
    {
        // Only emptiness is checked; the first element's component is then used to build the
        // single sub-query for the whole list.
        if (!objectList.iterator().hasNext())
            throw new IllegalArgumentException("Wrong objects number");

        ReusableMappingComponent reusableMappingComponent = objectList.iterator().next().getComponent();
        ReusableMapping currentMapping = reusableMappingComponent.getReusableMapping();
        // The called mapping is resolved through shortcuts so that the technical name below is the
        // base mapping's global id.
        if (currentMapping.isShortcut())
            currentMapping = (ReusableMapping) currentMapping.getShortcutBaseObject();

        BridgeUtils.debugMsg("processing Reusable Mapping projector '" + reusableMappingComponent.getName() + "'. Call '"
                + currentMapping.getName() + "'");

        final MIRSqlQuery sqlQuery = new MIRSqlQuery();
        sqlQuery.setName(reusableMappingComponent.getName());
        mirMapQuery.getSqlQuery().addSubSqlQuery(sqlQuery);

        // The native id is this component's id while the technical name is the called mapping's
        // id, so each use of a reusable mapping gets its own sub-query that still points to the
        // shared definition.
        sqlQuery.setNativeId(reusableMappingComponent.getGlobalId());
        sqlQuery.setNativeType(ReusableMappingProcessor.REUSABLEMAPPING);
        sqlQuery.setDescription(reusableMappingComponent.getDescription());
        sqlQuery.setTechnicalName(currentMapping.getGlobalId());

        for (ImportElement<MIRQueryTable, ReusableMappingComponent> element : objectList)
        {
            MIRQueryTable mirTable = element.getMIRObject();
            BridgeUtils.debugMsg("\tprocessing Reusable Mapping signature '" + mirTable.getName() + "'");

            initQueryTable(mirMapQuery, mirTable, reusableMappingComponent);
            // The tag is compared ignoring case, and any table not tagged INPUTSIGNATURE becomes
            // an output data set.
            if (mirTable.getNativeType().equalsIgnoreCase(INPUTSIGNATURE))
            {
                sqlQuery.addInputTransformationDataSet(mirTable);
            }
            else
            {
                sqlQuery.addOutputTransformationDataSet(mirTable);
            }
        }
    }

    /**
     * Builds a column only when the signature component owning the attribute's bound attribute has
     * the table's native id, which createMIRObjects set from the connector point's bound object.
     * For every other table it returns null. The physical name uses the same owner.attribute form
     * as getTargetAttributeName.
     */
    @Override
    protected MIRStructuralFeature createFeatureFromAttribute(MIRQueryMapping mapping, MIRQueryTable mirTable,
            MapAttribute mapAttribute) throws AdapterException, MappingException
    {
        MIRQueryColumn result = null;
        IMapComponent owningComponent = getReusableAttributeOwningComponent(mapAttribute);
        if (owningComponent != null && mirTable.getNativeId().equalsIgnoreCase(owningComponent.getGlobalId()))
        {
            String column_name = mapAttribute.getDescription();

            result = createFeature(mapping, mapAttribute.getOwningComponent().getName(), mapAttribute.getName(),
                    mapAttribute.getDataType(), mapAttribute.getGlobalId(), mapAttribute.getSize(),
                    mapAttribute.getScale(), column_name);
            result.setPhysicalName(((MapAttribute) mapAttribute).getOwner().getName() + "." + mapAttribute.getName());
        }
        return result;
    }

    @Override
    protected String getTargetAttributeName(MapAttribute targetAttribute)
    {
        // For example, owner OUT1 and attribute AMT give OUT1.AMT.
        String result = ((MapAttribute) targetAttribute).getOwner().getName() + "." + targetAttribute.getName();
        return result;
    }

    @Override
    public List<ImportElement<MIRQueryTable, ReusableMappingComponent>> createMIRObjects(ReusableMappingComponent projector)
            throws MapConnectionException
    {
        List<ImportElement<MIRQueryTable, ReusableMappingComponent>> mirObjectComponentsList = new ArrayList<ImportElement<MIRQueryTable, ReusableMappingComponent>>();

        MIRQueryTable mirQueryTable = null;
        BridgeUtils.statusMsg("\tcreating mir objects...");

        try
        {
            // Input tables are created with only an input point and output tables with only an
            // output point, so each ImportElement records the direction it came from.
            for (MapConnectorPoint inputAttr : (List<MapConnectorPoint>) (List) projector.getInputConnectorPoints())
            {
                BridgeUtils.statusMsg("\t\tanalyzed input " + inputAttr.getName());

                ImportElement<MIRQueryTable, ReusableMappingComponent> componentAndMIRObject = createObject(inputAttr,
                        null);

                mirQueryTable = componentAndMIRObject.getMIRObject();
                // The bound object's global id becomes the table's native id;
                // createFeatureFromAttribute compares signature components against this id.
                mirQueryTable.setNativeId(inputAttr.getBoundObject().getGlobalId());
                mirQueryTable.setName(inputAttr.getName());
                mirQueryTable.setNativeType(INPUTSIGNATURE);

                mirObjectComponentsList.add(componentAndMIRObject);
            }

            for (MapConnectorPoint outputAttr : (List<MapConnectorPoint>) (List) projector.getOutputConnectorPoints())
            {
                BridgeUtils.statusMsg("\t\tanalyzed output " + outputAttr.getName());

                ImportElement<MIRQueryTable, ReusableMappingComponent> componentAndMIRObject = createObject(null,
                        outputAttr);

                mirQueryTable = componentAndMIRObject.getMIRObject();
                mirQueryTable.setNativeId(outputAttr.getBoundObject().getGlobalId());
                mirQueryTable.setName(outputAttr.getName());
                mirQueryTable.setNativeType(OUTPUTSIGNATURE);

                mirObjectComponentsList.add(componentAndMIRObject);
            }
        }
        catch (MapComponentException e)
        {
            e.printStackTrace();
        }
        catch (AdapterException e)
        {
            e.printStackTrace();
        }

        return mirObjectComponentsList;
    }

    /**
     * Runs two passes. The first covers each expression reference whose target attribute belongs
     * to a signature table. The second covers each attribute expression that references no
     * objects. A reference whose table or features cannot be found is logged and skipped without
     * failing the import.
     */
    @Override
    public void processMappingExpressions(MIRQueryMapping mirMapping, ReusableMappingComponent reusableMapping)
            throws AdapterException, MappingException
    {
        BridgeUtils.statusMsg("processing mapping expressions for " + reusableMapping.getName() + " ("
                + reusableMapping.getExpressionReferences().size() + " links)");
        MIRQueryTable queryTable = null;

        BridgeUtils.statusMsg("\tprocess mapping expression source attributes, sequences and variables ...");
        for (MapExpressionXRef exprRef : (List<MapExpressionXRef>) (List) reusableMapping.getExpressionReferences())
        {
            MapExpression targetExpression = exprRef.getExpression();
            MapAttribute targetAttribute = targetExpression.getOwningAttribute();
            String targetAttributeName = getTargetAttributeName(targetAttribute);

            // The target table is found in two steps: getSqlQuery locates the sub-query, then
            // getQueryTable finds the table for the signature component within it.
            IMapComponent reusableMappingAttributeOwningComponent = getReusableAttributeOwningComponent(targetAttribute);
            if (reusableMappingAttributeOwningComponent != null)
            {
                MIRSqlQuery sqlQueryName = getSqlQuery(mirMapping, targetAttribute, reusableMappingAttributeOwningComponent);
                queryTable = this.getQueryTable(mirMapping, sqlQueryName, reusableMappingAttributeOwningComponent);
            }
            if (queryTable == null)
            {
                BridgeUtils
                        .debugMsg("\tcan't find query table for component '" + reusableMapping.getName() + "'");
                continue;
            }

            // With a referenced source attribute, the code builds a feature map from the source
            // column to the target column and records the expression text and technical
            // description on it; a missing source table or a missing source or target feature
            // skips the reference.
            MapAttribute sourceAttribute = exprRef.getReferencedAttribute();
            if (sourceAttribute != null)
            {
                MIRQueryTable sourceQryTable = getQueryTable(mirMapping, sourceAttribute);
                if (sourceQryTable != null)
                {
                    String sourceAttributeName = getSourceAttributeName(sourceAttribute);
                    MIRFeature sourceFeature = sourceQryTable.getFeature(sourceAttributeName);
                    if (sourceFeature == null)
                    {
                        BridgeUtils.debugMsg("\t\tcan't find source feature '" + sourceAttributeName + "' in '"
                                + sourceQryTable.getName() + "'");
                        continue;
                    }

                    MIRFeature targetFeature = queryTable.getFeature(targetAttributeName);
                    if (targetFeature == null)
                    {
                        BridgeUtils.debugMsg("\t\tcan't find target feature '" + targetAttributeName + "' with expression "
                                + targetExpression.getText());
                        continue;
                    }

                    setOperationDetails(createFeatureMap(sourceFeature, targetFeature), targetExpression.getText(),
                            targetExpression.getTechnicalDescription());
                }
                else
                {
                    BridgeUtils.debugMsg("\t\tcan't find source query table '"
                            + sourceAttribute.getOwningComponent().getName() + "'");
                    continue;
                }
            }
            else
            {
                // There is no referenced attribute
                BridgeUtils.debugMsg("\t\tcan't find MapExpressionXRef '" + exprRef + "' "
                        + exprRef.getOwner().getClass().getSimpleName());

                // Without a referenced attribute, only references owned by a MapExpression produce
                // a map, and that map has the target feature alone and no source.
                if (exprRef.getOwner() instanceof MapExpression)
                {
                    MIRFeature targetFeature = queryTable.getFeature(targetAttributeName);
                    if (targetFeature != null)
                    {
                        String targetExpressionText = targetExpression.getText();
                        BridgeUtils.statusMsg("\t\tset featuremap operation: " + targetExpressionText);
                        setOperationDetails(createFeatureMap(targetFeature), targetExpressionText,
                                targetExpression.getTechnicalDescription());
                    }
                    else
                    {
                        BridgeUtils.debugMsg("\t\tcan't find target feature '" + targetAttributeName
                                + "' with expression " + targetExpression.getText());
                        continue;
                    }
                }
            }
        }

        // Process now expressions which are constants
        BridgeUtils.statusMsg("\tprocess mapping expression constants ...");
        // An expression with an empty referenced-objects list is treated as a constant and gets a
        // target-only feature map carrying its text.
        for (MapExpression targetExpression : (List<MapExpression>) (List) reusableMapping.getAttributeExpressions())
        {
            boolean isConstant = false;

            if (targetExpression.getReferencedObjects().size() == 0)
            {
                isConstant = true;
            }

            if (isConstant)
            {
                // The given expression is a constant.
                MapAttribute targetAttribute = targetExpression.getOwningAttribute();

                IMapComponent targetComponentToUse = getReusableAttributeOwningComponent(targetAttribute);
                if (targetComponentToUse != null)
                {
                    // The table is looked up here by component alone, not through the sub-query as
                    // in the first pass.
                    queryTable = this.getQueryTable(mirMapping, targetComponentToUse);
                }
                if (queryTable == null)
                    continue;

                String targetAttributeName = getTargetAttributeName(targetAttribute);
                MIRFeature targetFeature = queryTable.getFeature(targetAttributeName);
                if (targetFeature != null)
                {
                    String targetExpressionText = targetExpression.getText();
                    BridgeUtils.statusMsg("\t\tset featuremap operation: " + targetExpressionText);
                    setOperationDetails(createFeatureMap(targetFeature), targetExpressionText,
                            targetExpression.getTechnicalDescription());
                }
                else
                {

                    BridgeUtils.debugMsg("\t\tcan't find target feature '" + targetAttributeName
                            + "' with expression " + targetExpression.getText());
                    continue;
                }

            }
        }
    }

    /**
     * Returns the owning component of the attribute's bound object only when that bound object is
     * itself a MapAttribute; otherwise it returns null, and callers then skip the attribute.
     */
    private IMapComponent getReusableAttributeOwningComponent(MapAttribute targetAttribute)
    {
        IMapComponent result = null;
        IModelObject anObject = ((MapAttribute) targetAttribute).getBoundObject();
        if (anObject != null && anObject instanceof MapAttribute)
            result = ((MapAttribute) anObject).getOwningComponent();

        return result;
    }

    @Override
    protected MIRSqlQuery getClassifierMapParent(MIRClassifier currentFeature)
    {
        // The classifier's grandparent is cast to MIRSqlQuery, so a hierarchy with anything else
        // at that level raises a ClassCastException.
        return (MIRSqlQuery) currentFeature.getParent().getParent();
    }

}
