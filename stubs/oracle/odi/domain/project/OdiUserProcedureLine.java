// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiUserProcedureLine extends AbstractOdiEntity
{
    protected int logLevel;
    protected OdiProcedureLineCmd onTargetCommand;

    protected OdiUserProcedureLine()
    {
    }

    OdiUserProcedureLine(OdiUserProcedure procedure, String name)
    {
        super(procedure, name);
    }

    public void setLogLevel(int logLevel)
    {
        this.logLevel = logLevel;
    }

    public void setOnTargetCommand(OdiProcedureLineCmd command)
    {
        onTargetCommand = command;
    }
}
