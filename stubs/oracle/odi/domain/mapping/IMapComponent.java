// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping;

import java.util.List;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;
import oracle.odi.domain.mapping.exception.MappingException;

public interface IMapComponent
{
    String getGlobalId();

    String getName();

    String getDescription();

    String getQualifiedName();

    String getTypeName();

    MapRootContainer getOwner();

    IMapComponent getOwningComponent();

    List<MapAttribute> getAttributes();

    List<MapConnectorPoint> getInputConnectorPoints();

    List<MapConnectorPoint> getOutputConnectorPoints();

    List<MapExpression> getAttributeExpressions();

    List<MapExpressionXRef> getExpressionReferences();

    IMapComponent getDelegate() throws MappingException;

    boolean isBound();

    boolean isCompositeComponent();

    boolean isProjector();

    boolean isSelector();

    /** True when nothing is connected upstream of the component. */
    boolean isSource();

    /** True when nothing is connected downstream of the component. */
    boolean isTarget();
}
