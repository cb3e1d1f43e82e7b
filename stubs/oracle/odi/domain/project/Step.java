// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

/** A step of a package. */
public class Step extends AbstractOdiEntity
{
    protected Step nextStepAfterSuccess;
    protected Step nextStepAfterFailure;

    protected Step()
    {
    }

    public Step getNextStepAfterSuccess()
    {
        return nextStepAfterSuccess;
    }

    public Step getNextStepAfterFailure()
    {
        return nextStepAfterFailure;
    }

    public Number getStepId()
    {
        return id;
    }
}
