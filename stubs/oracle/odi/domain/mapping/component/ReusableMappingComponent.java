// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.ReusableMapping;

public class ReusableMappingComponent extends MapComponent
{
    protected ReusableMapping reusableMapping;

    public ReusableMappingComponent()
    {
        super("REUSABLEMAPPING", true);
    }

    public ReusableMapping getReusableMapping()
    {
        return reusableMapping;
    }
}
