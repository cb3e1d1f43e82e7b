/*
 * Builds join selectors for a join component that sits inside an ODI dataset: one element is
 * created per pairing of a dataset output point with each target point gathered downstream of it.
 * createMIRObjects finds the owning dataset, collects targets through the inherited
 * getTargetPoints and builds each element with createObject. It then clears the element's native
 * id and pins it to the join. setSelectorName names every resulting join after both the dataset
 * and the join.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRQueryJoin;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.Dataset;
import oracle.odi.domain.mapping.component.JoinComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;

/**
 * A custom processor for the join component containing multiple disjoint senarios within one dataset component.
 */
public class DataSetJoinProcessor extends JoinProcessor {

    @Override
    public List<ImportElement<MIRQueryJoin, JoinComponent>> createMIRObjects(JoinComponent component) throws MapConnectionException {
        BridgeUtils.statusMsg("\tcreating abstract dataset join selector '" + component.getQualifiedName() + "' ... ");
        List<ImportElement<MIRQueryJoin, JoinComponent>> elements = new ArrayList<>();
        // A join with no output points yields an empty list, as does an owner that is not a
        // composite component of type DATASET (case-insensitive).
        if (component.getOutputConnectorPoints().size() != 0) {
            try {
                IMapComponent odiDataSet = component.getOwningComponent();
                if (odiDataSet.isCompositeComponent() && odiDataSet.getTypeName().equalsIgnoreCase("DATASET")) {
                    Dataset dataset = (Dataset) odiDataSet;
                    BridgeUtils.statusMsg("\t\tprocessing DataSet '" + dataset.getName() + "' with " + dataset.getOutputConnectorPoints().size() + " outputs ...");
                    for (MapConnectorPoint outPoint : dataset.getOutputConnectorPoints()) {
                        // A fresh list per dataset output keeps the targets of one output from
                        // being paired with another output.
                        List<MapConnectorPoint> tgtPoints = new ArrayList<>();
                        List<MapConnectorPoint> downstreamPoints = outPoint.getDownstreamConnectedPoints();
                        for (MapConnectorPoint tp : downstreamPoints) {
                            getTargetPoints(tp, tgtPoints);
                        }

                        for (MapConnectorPoint inPoint : tgtPoints) {
                            ImportElement<MIRQueryJoin, JoinComponent> newElement = createObject(outPoint, inPoint);
                            // The native id is cleared, so these per-output joins carry no id from
                            // the ODI join.
                            newElement.setNativeId(null);
                            // The component is pinned here, because getComponent would otherwise
                            // resolve the owner of outPoint, which comes from the dataset's
                            // outputs.
                            newElement.setComponent(component);
                            elements.add(newElement);
                        }
                    }
                }
            } catch (MapComponentException e) {
                // A failure while reading the owner is only printed; elements built before it are
                // still returned.
                e.printStackTrace();
            }
        }

        BridgeUtils.statusMsg("\tcreated " + elements.size() + " objects");
        return elements;
    }

    @Override
    protected void setSelectorName(JoinComponent component, MIRQueryJoin join) throws MapComponentException {
        // Example: join JOIN1 inside dataset DS1 is named 'DS1.JOIN1'.
        join.setName(component.getOwningComponent().getName() + "." + component.getName());
    }
}
