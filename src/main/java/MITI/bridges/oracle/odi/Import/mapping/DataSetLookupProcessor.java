/*
 * Builds lookup selectors for a lookup component placed inside an ODI dataset: one element is
 * created per pairing of a dataset output point with each target point gathered downstream of it.
 * The owning dataset is found from the component, and targets come from the inherited
 * getTargetPoints. Each element is built by createObject, tagged with the lookup's global id and
 * pinned to the lookup. setSelectorName names every selector after the dataset and the lookup.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRQueryLookup;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.component.LookupComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;

/**
 * A custom processor for the lookup component containing multiple disjoint senarios within one dataset component.
 */
public class DataSetLookupProcessor extends LookupProcessor {

    @Override
    public List<ImportElement<MIRQueryLookup, LookupComponent>> createMIRObjects(LookupComponent component) throws MapConnectionException {
        BridgeUtils.statusMsg("\tcreating abstract dataset lookup selector '" + component.getQualifiedName() + "' ... ");
        List<ImportElement<MIRQueryLookup, LookupComponent>> elements = new ArrayList<>();
        // No output points, or an owner that is not a composite DATASET component, yields an empty
        // list.
        if (component.getOutputConnectorPoints().size() != 0) {
            try {
                IMapComponent odiDataSet = component.getOwningComponent();
                if (odiDataSet.isCompositeComponent() && odiDataSet.getTypeName().equalsIgnoreCase("DATASET")) {
                    Dataset dataset = (Dataset) odiDataSet;
                    BridgeUtils.statusMsg("\t\tprocessing DataSet '" + dataset.getName() + "' with " + dataset.getOutputConnectorPoints().size() + " outputs ...");
                    for (MapConnectorPoint outPoint : dataset.getOutputConnectorPoints()) {
                        // Targets are collected separately for each dataset output, so pairs never
                        // mix outputs.
                        List<MapConnectorPoint> tgtPoints = new ArrayList<>();
                        List<MapConnectorPoint> downstreamPoints = outPoint.getDownstreamConnectedPoints();
                        for (MapConnectorPoint tp : downstreamPoints) {
                            getTargetPoints(tp, tgtPoints);
                        }

                        for (MapConnectorPoint inPoint : tgtPoints) {
                            // Every element built from this lookup gets the same global id, so all
                            // of its pairs share one native id.
                            String nativeId = component.getGlobalId();
                            ImportElement<MIRQueryLookup, LookupComponent> newElement = createObject(outPoint, inPoint);
                            newElement.setNativeId(nativeId);
                            // The component is pinned, since getComponent would otherwise resolve
                            // the owner of outPoint, taken from the dataset's outputs.
                            newElement.setComponent(component);
                            elements.add(newElement);
                        }
                    }
                }
            } catch (MapComponentException e) {
                // A failure is only printed; elements created before it are still returned.
                e.printStackTrace();
            }
        }

        BridgeUtils.statusMsg("\tcreated " + elements.size() + " objects");
        return elements;
    }

    @Override
    protected void setSelectorName(LookupComponent component, MIRQueryLookup lookup) throws MapComponentException {
        // Example: lookup LKP1 inside dataset DS1 is named 'DS1.LKP1'.
        lookup.setName(component.getOwningComponent().getName() + "." + component.getName());
    }
}
