/*
 * Gathers lineage-relevant objects into a caller-supplied set while a model is walked depth-first.
 * process starts depthTraversal with this object as the operation, and traverse is then called
 * back for each visited object. For each object, traverse decides whether to add it to the set,
 * together with related objects such as connection clients, classifier maps, feature maps or
 * successor steps, and whether the walk should descend into its children. pre_process and
 * post_process do nothing, so all the work happens in traverse.
 */
package MITI.lineage.links;

import MITI.MIRException;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIR_Object;

import java.util.Iterator;
import java.util.Set;

public class LineageObjectCollector implements MIR_Object.MIRTraversalOperation {

    /**
     * The set belongs to the caller and every add writes straight into it, so an object reached
     * twice is kept once.
     */
    private Set<MIRObject> objects;
    /**
     * When true, objects of type 299 join the first collected group.
     */
    private boolean includeMappings = false;

    public LineageObjectCollector(Set<MIRObject> objects, boolean includeMappings) {
        this.objects = objects;
        this.includeMappings = includeMappings;
    }
    /**
     * Traverse all relevant objects
     */
    public void process(MIRObject object) {
        try {
            // depthTraversal calls back into traverse for each object it visits.
            object.depthTraversal(this);
        } catch (MIRException e) {
        }
    }

    public void post_process(MIRObject object) {
        // do nothing;
    }

    public void pre_process(MIRObject object, boolean logicalSearch) {
        //  do nothing
    }

    /**
     * Decides by element type whether the object is collected and whether the traversal descends into it.
     */
    public boolean traverse(MIRObject object) {
        // The checks run top to bottom and the first matching type decides, so an object matching
        // several types is handled only by the earliest branch.
        if (object.isInstanceOf((short) 295) ||
                object.isInstanceOf((short) 343) ||
                object.isInstanceOf((short) 284) ||
                object.isInstanceOf((short) 282) ||
                object.isInstanceOf((short) 310) ||
                object.isInstanceOf((short) 212) ||
                object.isInstanceOf((short) 308) ||
                (includeMappings && object.isInstanceOf((short) 299))) {
            objects.add(object);
            // Each object on this object's client-of-connection iterator is also added; it is
            // added directly, not by descending into it.
            for (Iterator it = ((MIRContent)object).getClientOfConnectionIterator(); it.hasNext();) {
                ((Set) objects).add(it.next());
            }
            // Of this group only type 282 is descended into; the others are collected and their
            // children skipped.
            return object.isInstanceOf((short) 282);
        }
        if (object.isInstanceOf((short) 277)) {
            return true;
        }

        if (object.isInstanceOf((short) 159)) {
            return false;
        }

        // Type 75 objects that are neither type 92 nor type 94 are collected with every classifier
        // map whose destination they are, plus each feature map inside those maps.
        if (object.isInstanceOf((short) 75) && !object.isInstanceOf((short) 92) && !object.isInstanceOf((short) 94)) {
            objects.add(object);
            for (Object obj : ((MIRClassifier)object).getDestinationOfClassifierMaps()) {
                MIRClassifierMap classifierMap = (MIRClassifierMap) obj;
                objects.add(classifierMap);
                for (Object featureMap : classifierMap.getFeatureMaps()) {
                    objects.add((MIRFeatureMap) featureMap);
                }
            }
            return true;
        }

        if (object.isInstanceOf((short) 76)) {
            return false;
        }

        if (object.isInstanceOf((short) 77) && !object.isInstanceOf((short) 95)) {
            final MIRFeature feature = (MIRFeature) object;
            final MIRClassifier parent = feature.getClassifier();
            // A feature with no classifier, or whose classifier is type 92, is not collected, but
            // the walk still descends below it.
            if (parent != null && !parent.isInstanceOf((short) 92)) {
                objects.add(object);
            }
            return true;
        }

        if (object.isInstanceOf((short) 123)) {
            if (((MIRReportField)object).getFeature() != null) { // Don't add the report object if it has no model field
                objects.add(object);
            }
            return true;
        }

        if (object.isInstanceOf((short) 297)) {
            objects.add(object);
            // Successor step references are added straight to the set, and the step's children are
            // not visited.
            for (Iterator it = ((MIRActivityStep)object).getSuccessorOfStepReferenceIterator(); it.hasNext(); ) {
                ((Set) objects).add(it.next());
            }
            return false;
        }

        if (object.isInstanceOf((short) 262) ||
                object.isInstanceOf((short) 203) ||
                object.isInstanceOf((short) 197) ||
                object.isInstanceOf((short) 205)) {
            objects.add(object);
            return false;
        }
        if (object.isInstanceOf((short) 321)) {
            objects.add(object);
            return true;
        }

        if (object.isInstanceOf((short) 215)) {
            objects.add(object);
            return true;
        }
        if (object.isInstanceOf((short) 317)) {
            objects.add(object);
            return true;
        }
        if (object.isInstanceOf((short) 216)) {
            objects.add(object);
            return true;
        }
        if (object.isInstanceOf((short) 5)) {
            objects.add(object);
            return false;
        }
        if (object.isInstanceOf((short) 100)) {
            objects.add(object);
            return false;
        }
        if (object.isInstanceOf((short) 334)) {
            objects.add(object);
            return true;
        }
        if (object.isInstanceOf((short) 90)) {
            objects.add(object);
            return true;
        }
        // Types 112 and 10 are pruned without being collected; any type not matched above is
        // visited but not collected.
        if (object.isInstanceOf((short) 112) || object.isInstanceOf((short) 10)) {
            return false;
        }
        return true;
    }

}
