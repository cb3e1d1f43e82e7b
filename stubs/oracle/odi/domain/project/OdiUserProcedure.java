// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiTechnology;

public class OdiUserProcedure extends AbstractOdiEntity
{
    protected OdiFolder folder;
    protected List<OdiUserProcedureLine> lines = new ArrayList<>();
    protected OdiTechnology defaultSourceTechnology;
    protected OdiTechnology defaultTargetTechnology;

    protected OdiUserProcedure()
    {
    }

    public List<OdiUserProcedureLine> getLines()
    {
        return lines;
    }

    public OdiUserProcedure(OdiFolder folder, String name)
    {
        super(null, name);
        this.folder = folder;
    }

    /** Adds a line at the end of the procedure. */
    public OdiUserProcedureLine addLine(String name)
    {
        OdiUserProcedureLine line = new OdiUserProcedureLine(this, name);
        lines.add(line);
        return line;
    }

    public void setDefaultSourceTechnology(OdiTechnology technology)
    {
        defaultSourceTechnology = technology;
    }

    public void setDefaultTargetTechnology(OdiTechnology technology)
    {
        defaultTargetTechnology = technology;
    }
}
