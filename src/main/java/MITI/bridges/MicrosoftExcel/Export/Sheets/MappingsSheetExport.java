package MITI.bridges.MicrosoftExcel.Export.Sheets;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.util.ObjectCollector;

import java.util.Set;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Fills Mappings_Sheet with query mappings and feature maps whose target can be resolved.
 */
public class MappingsSheetExport extends GeneralSheetExport
{

    public MappingsSheetExport(Workbook workBook, Sheet s)
    {
        super(workBook, s, 3);
    }

    protected final String getSheetName()
    {
        return "Mappings_Sheet";
    }

    protected boolean isExportableObject(MIRElement e) throws MIRException
    {
        // MIRElement whose type is not a query mapping (276) or a feature map (78)
        // can not be exported.
        if (e.getElementType() != 276
                && e.getElementType() != 78)
        {
            return false;
        }

        // A query mapping counts if any feature map anywhere beneath it has a destination feature
        // whose classifier is of type 243. The search stops at the first match.
        if (e.getElementType() == 276)
        {
            // if no feature map of the query mapping targets an entity storage (243)
            // then e is not exportable

            MIRQueryMapping qe = (MIRQueryMapping) e;
            // Get all feature maps from this query mapping
            ObjectCollector colll = new ObjectCollector(new short[] { 78 });
            qe.depthTraversal(colll);
            Set<MIRFeatureMap> fms = (Set<MIRFeatureMap>) (Set) colll.getObjects();

            for (MIRFeatureMap fm : fms)
            {
                MIRFeature mirf = fm.getDestinationFeature();
                if (mirf != null && mirf.getClassifier().getElementType() == 243)
                {
                    return true;
                }
            }
            return false;
        }
        else if (e.getElementType() == 78)
        {
            // A standalone feature map needs a destination feature, its classifier and that
            // classifier's model. If any of them is null, the element is skipped.
            MIRFeature mirf = ((MIRFeatureMap) e).getDestinationFeature();
            if (mirf == null)
            {
                return false;
            }

            MIRClassifier cls = mirf.getClassifier();
            MIRModel model = getModel(cls);
            if ((cls == null) || (model == null)) {
                return false;
            }
        }
        return true;
    }
}
