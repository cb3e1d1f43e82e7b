// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;

public class OdiLoadPlanStepCase extends OdiLoadPlanStep
{
    protected OdiLoadPlanVariable testVariable;
    protected List<OdiCaseWhen> caseWhenList = new ArrayList<>();
    protected OdiCaseElse caseElse;

    public OdiLoadPlanVariable getTestVariable()
    {
        return testVariable;
    }

    public List<OdiCaseWhen> getCaseWhenList()
    {
        return caseWhenList;
    }

    public OdiCaseElse getCaseElse()
    {
        return caseElse;
    }
}
