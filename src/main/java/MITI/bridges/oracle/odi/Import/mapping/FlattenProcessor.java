package MITI.bridges.oracle.odi.Import.mapping;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.util.ObjectCollector;

import java.util.List;
import java.util.Set;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.component.FlattenComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.Property;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

/**
 * Imports a flatten component as a projector query table, then adds one attribute-based operation.
 * That operation links the complex-type attribute the flatten reads to the first component
 * attribute that has no expression of its own. The complex-type reference is read from the
 * component's "Complex Type Attribute" property by getComplexTypeAttribute, which packs the
 * referenced attribute, expression text, description and technology into ComplexTypeAttributeData.
 * processMappingExpressions runs the inherited processing first, then looks up both attributes'
 * features among the objects of the target mapping.
 */
public class FlattenProcessor extends AbstractProjectorProcessor<FlattenComponent, MIRQueryTable> {

    /**
     * Holds what the Complex Type Attribute property yields; it is built only in
     * getComplexTypeAttribute.
     */
    private class ComplexTypeAttributeData {
        public MapAttribute complexTypeAttr;
        public String expressionText;
        public String technicalDescription;
        public ITechnology expressionTechnology;

        public ComplexTypeAttributeData(ITechnology expressionTechnology, MapAttribute complexTypeAttr,
                                        String expressionText, String technicalDescription) {
            this.expressionTechnology = expressionTechnology;
            this.complexTypeAttr = complexTypeAttr;
            this.expressionText = expressionText;
            this.technicalDescription = technicalDescription;
        }
    }

    /**
     * Left empty, so no per-attribute post-processing happens for flatten attributes.
     */
    @Override
    protected void postProcessAttribute(MapAttribute attr, MIRFeature obj) throws MapComponentException {
    }

    /**
     * Returns null when no property has that name (compared ignoring case), when its expression
     * has no cross references, or when an AdapterException or MappingException is thrown and
     * swallowed. If several properties match, the later one overwrites the earlier result.
     */
    private ComplexTypeAttributeData getComplexTypeAttribute(FlattenComponent comp) {
        ComplexTypeAttributeData result = null;
        try {
            for (Property flattenProp : (List<Property>) (List) comp.getProperties()) {
                if (flattenProp.getName().equalsIgnoreCase("Complex Type Attribute")) {
                    MapExpression flattenExpr = flattenProp.getExpressionValue();
                    // only the first cross reference is used
                    for (Object xref : flattenExpr.getCrossReferences()) {
                        MapExpressionXRef flattenExprXRef = (MapExpressionXRef) xref;
                        result = new ComplexTypeAttributeData(flattenExpr.getLogicalExpressionTechnology(),
                                flattenExprXRef.getReferencedAttribute(), flattenExpr.getText(),
                                flattenExpr.getTechnicalDescription());
                        break;
                    }
                }
            }
        } catch (AdapterException | MappingException e) {
        }
        return result;
    }

    @Override
    public void processMappingExpressions(MIRQueryMapping targetMapping, FlattenComponent comp) throws
            AdapterException, MappingException {
        super.processMappingExpressions(targetMapping, comp);

        // The derived attribute is the first one with a null expression; if every attribute has an
        // expression, it stays null and null is passed on below.
        MapAttribute derivedAttribute = null;
        for (MapAttribute attr : (List<MapAttribute>) (List) comp.getAttributes()) {
            if (attr.getExpression() == null) {
                derivedAttribute = attr;
                break;
            }
        }
        ComplexTypeAttributeData complexTypeData = getComplexTypeAttribute(comp);
        if (complexTypeData == null) return;
        // Gathers the objects already present in the target mapping after the inherited
        // processing, so the features of both attributes can be found among them.
        Set objs = new ObjectCollector(new short[]{255}).collect(targetMapping);
        MIRFeature ff1 = getMIRFeature(objs, complexTypeData.complexTypeAttr);
        MIRFeature ff2 = getMIRFeature(objs, derivedAttribute);

        MIRFeatureMap op = createAttributeBasedOperation(comp, complexTypeData.complexTypeAttr, ff1,
                derivedAttribute, ff2, complexTypeData.expressionText, complexTypeData.technicalDescription);
        // No operation was created, so there is nothing to give a native type.
        if (op == null) return;

        // Set the native type on attribute based operations
        ITechnology expressionTechnology = complexTypeData.expressionTechnology;
        // The native type is the technology's internal name, and it stays unset when the
        // expression reports no logical technology.
        if (expressionTechnology != null) {
            op.setNativeType(expressionTechnology.getInternalName());
        }
    }
}
