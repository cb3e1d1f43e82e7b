// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.properties;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.core.repository.RepositoryObject;
import oracle.odi.domain.mapping.expression.MapExpression;

/** A named setting of a component: a plain value or an expression. */
public class Property extends RepositoryObject
{
    protected String name;
    protected String value;
    protected MapExpression expressionValue;
    protected List<MapExpression> transformExpressions = new ArrayList<>();

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public MapExpression getExpressionValue()
    {
        return expressionValue;
    }

    /** The expressions an unpivot transform key gives its value locators. */
    public List<MapExpression> getTransformExpressions()
    {
        return transformExpressions;
    }
}
