/*
 * Base for exporters, holding the export processor they ask for the ODI context, entity manager
 * and instance.
 */
package MITI.bridges.oracle.odi.Export;

public class AbstractExporter
{
    protected final OdiExportProcessor exportProcessor;

    public AbstractExporter(OdiExportProcessor exportProcessor)
    {
        this.exportProcessor = exportProcessor;
    }
}
