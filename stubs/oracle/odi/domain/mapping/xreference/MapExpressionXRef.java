// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.xreference;

import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.expression.MapExpression;

/** A reference from an expression to the attribute its text names. */
public class MapExpressionXRef
{
    private final MapExpression expression;
    private final MapAttribute referencedAttribute;

    public MapExpressionXRef(MapExpression expression, MapAttribute referencedAttribute)
    {
        this.expression = expression;
        this.referencedAttribute = referencedAttribute;
    }

    public MapExpression getExpression()
    {
        return expression;
    }

    public Object getOwner()
    {
        return expression;
    }

    public MapAttribute getReferencedAttribute()
    {
        return referencedAttribute;
    }
}
