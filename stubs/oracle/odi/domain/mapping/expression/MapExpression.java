// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import oracle.odi.core.repository.RepositoryObject;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.DataStorageDelegate;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;
import oracle.odi.domain.topology.OdiTechnology;

/** The text of an expression and the attributes it names (as COMPONENT.ATTRIBUTE). */
public class MapExpression extends RepositoryObject
{
    protected String text;
    protected MapAttribute owningAttribute;
    protected MapComponent owningComponent;
    protected String technicalDescription;
    protected MapConnectorPoint scopingInputPoint;
    protected OdiTechnology logicalExpressionTechnology;

    protected MapExpression()
    {
    }

    /** The expression of a component (a condition) or of one of its attributes. */
    public MapExpression(MapComponent owningComponent, MapAttribute owningAttribute, String text)
    {
        super(owningAttribute != null ? owningAttribute : owningComponent);
        this.owningComponent = owningComponent;
        this.owningAttribute = owningAttribute;
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public MapAttribute getOwningAttribute()
    {
        return owningAttribute;
    }

    public MapComponent getOwningComponent()
    {
        return owningComponent;
    }

    public String getTechnicalDescription()
    {
        return technicalDescription;
    }

    private static final Pattern REFERENCE = Pattern.compile("([A-Za-z_][\\w$#]*)\\.([A-Za-z_][\\w$#]*)");

    /** The input point the expression reads through: the one named in the file, else the component's first input. */
    public MapConnectorPoint getScopingInputPoint()
    {
        if (scopingInputPoint == null && owningComponent != null && !owningComponent.getInputConnectorPoints().isEmpty())
            return owningComponent.getInputConnectorPoints().get(0);
        return scopingInputPoint;
    }

    /** The technology named in the file, else that of the datastore the component is bound to. */
    public ITechnology getLogicalExpressionTechnology()
    {
        if (logicalExpressionTechnology == null && owningComponent instanceof DataStorageDelegate)
            return ((DataStorageDelegate) owningComponent).getBoundTechnology();
        return logicalExpressionTechnology;
    }

    /** The attributes of the mapping that the text names, in order, each once; quoted text is skipped. */
    public List<IExpressionReferencedObject> getReferencedObjects()
    {
        List<IExpressionReferencedObject> referenced = new ArrayList<>();
        if (text == null || owningComponent == null)
            return referenced;
        Matcher matcher = REFERENCE.matcher(text.replaceAll("'[^']*'", "''"));
        while (matcher.find())
        {
            for (MapComponent component : owningComponent.getRootContainer().getAllComponents())
            {
                if (!component.getName().equals(matcher.group(1)))
                    continue;
                for (MapAttribute attribute : component.getAttributes())
                    if (attribute.getName().equals(matcher.group(2)) && !referenced.contains(attribute))
                        referenced.add(attribute);
            }
        }
        return referenced;
    }

    public List<MapExpressionXRef> getCrossReferences()
    {
        List<MapExpressionXRef> references = new ArrayList<>();
        for (IExpressionReferencedObject attribute : getReferencedObjects())
            references.add(new MapExpressionXRef(this, (MapAttribute) attribute));
        return references;
    }
}
