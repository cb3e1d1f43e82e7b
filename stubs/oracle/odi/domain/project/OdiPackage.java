// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.project;

import java.util.ArrayList;
import java.util.List;
import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiPackage extends AbstractOdiEntity
{
    protected OdiFolder parentFolder;
    protected List<Step> steps = new ArrayList<>();
    protected Step firstStep;
    protected OdiPackage shortcutBaseObject;

    protected OdiPackage()
    {
    }

    public OdiFolder getParentFolder()
    {
        return parentFolder;
    }

    public List<Step> getSteps()
    {
        return steps;
    }

    public OdiPackage getShortcutBaseObject()
    {
        return shortcutBaseObject;
    }

    public Number getPackageId()
    {
        return id;
    }

    public boolean isShortcut()
    {
        return shortcutBaseObject != null;
    }

    public Step getFirstStep()
    {
        return firstStep != null || steps.isEmpty() ? firstStep : steps.get(0);
    }
}
