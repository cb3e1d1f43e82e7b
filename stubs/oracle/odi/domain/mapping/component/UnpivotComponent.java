// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.Property;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

public class UnpivotComponent extends MapComponent
{
    protected MapAttribute rowLocator;
    protected List<MapAttribute> valueLocators = new ArrayList<>();
    protected List<Property> transformKeys = new ArrayList<>();

    public UnpivotComponent()
    {
        super("UNPIVOT", true);
    }

    public MapAttribute getRowLocator()
    {
        return rowLocator;
    }

    public List<MapAttribute> getValueLocators()
    {
        return valueLocators;
    }

    public List<Property> getTransformKeys()
    {
        return transformKeys;
    }

    /** The expression of each value locator for one transform key. */
    public Map<MapAttribute, MapExpression> getTransformExpressions(Property key)
    {
        Map<MapAttribute, MapExpression> expressions = new LinkedHashMap<>();
        for (MapExpression expression : key.getTransformExpressions())
            expressions.put(expression.getOwningAttribute(), expression);
        return expressions;
    }

    public List<MapExpressionXRef> getExpressionReferences()
    {
        List<MapExpressionXRef> references = new ArrayList<>();
        for (Property key : transformKeys)
            for (MapExpression expression : key.getTransformExpressions())
                references.addAll(expression.getCrossReferences());
        return references;
    }
}
