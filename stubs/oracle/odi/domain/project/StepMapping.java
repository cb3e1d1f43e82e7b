// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import oracle.odi.domain.mapping.Mapping;

public class StepMapping extends Step
{
    protected Mapping mapping;

    protected StepMapping()
    {
    }

    public Mapping getMapping()
    {
        return mapping;
    }
}
