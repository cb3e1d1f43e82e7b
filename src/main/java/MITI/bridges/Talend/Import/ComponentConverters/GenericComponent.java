/*
 * Converts a component node into a generic MIR transformation with no component-specific logic,
 * after logging the component name. Each output and input metadata that converts to a non-null
 * data set becomes an output or input data set of the transformation. When at least one input data
 * set exists, each output data set gets its own classifier map with all input data sets as
 * sources. Each attribute of that output gets a feature map whose sources are the input attributes
 * with exactly the same name.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.LoaderLog;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationTaskModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GenericComponent extends AbstractComponentConverter
{

    @Override
    protected MIRGenericTransformation createMirTransformation(NodeTypeWrapper nodeWrapper)
    {
        // A fresh transformation is created per node; internalConvert later casts the object it
        // receives back to this type.
        return (MIRGenericTransformation) new MIRGenericTransformation();
    }

    @Override
    protected void internalConvert(MIRTransformation transformation, NodeTypeWrapper nodeWrapper, MIRTransformationTaskModel transform)
    {
        MIRGenericTransformation genericTransformation = (MIRGenericTransformation) transformation;
        LoaderLog.getInstance().LogComponent(nodeWrapper.getComponentName());
        List <MetadataTypeWrapper> outputMetadataList = nodeWrapper.getOutputMetadataList();
        for (int i = 0; i < outputMetadataList.size(); i++)
        {
            MetadataTypeWrapper metadataTypeWrapper = outputMetadataList.get(i);
            // A null result from convertToDataSet is skipped, so the transformation can end up
            // with fewer output data sets than the node has output metadata entries.
            MIRTransformationDataSet transformationStoreContent = (MIRTransformationDataSet) convertToDataSet(transform, false, new MIRTransformationDataSet(), metadataTypeWrapper, nodeWrapper);
            if (null != transformationStoreContent)
            {
                genericTransformation.addOutputTransformationDataSetUniqueName(transformationStoreContent);
            }
        }
        List <MetadataTypeWrapper> inputMetadataList = nodeWrapper.getInputMetadataList();
        List <MIRTransformationDataSet> inputTransformationSetList = new ArrayList <MIRTransformationDataSet>();
        for (int i = 0; i < inputMetadataList.size(); i++)
        {
            MetadataTypeWrapper metadataTypeWrapper = inputMetadataList.get(i);
            MIRTransformationDataSet transformationStoreContent = (MIRTransformationDataSet) convertToDataSet(transform, false, new MIRTransformationDataSet(), metadataTypeWrapper, nodeWrapper);
            if (null != transformationStoreContent)
            {
                genericTransformation.addInputTransformationDataSetUniqueName(transformationStoreContent);
                inputTransformationSetList.add(transformationStoreContent);
            }
        }
        MIRClassifierMap map;
        // With no surviving input data set no classifier maps are built at all, so the outputs
        // carry no lineage.
        if (genericTransformation.getInputTransformationDataSetCount() > 0)
        {
            Iterator <MIRTransformationDataSet> dataSetIterator = genericTransformation.getOutputTransformationDataSetIterator();
            while (dataSetIterator.hasNext())
            {
                MIRTransformationDataSet transformationStoreContent = dataSetIterator.next();
                // One map per output data set, named after the transformation; every input data
                // set is added as a source classifier.
                map = new MIRClassifierMap();
                map.setName(genericTransformation.getName());
                map.addDestinationClassifier(transformationStoreContent);
                Iterator <MIRTransformationDataSet> dataSetInputIterator = genericTransformation.getInputTransformationDataSetIterator();
                while (dataSetInputIterator.hasNext())
                {
                    map.addSourceClassifier(dataSetInputIterator.next());
                }
                // The double cast views the generic feature iterator as data attributes, so next()
                // fails with a ClassCastException if a feature of the data set is of another type.
                Iterator <MIRTransformationDataAttribute> attributeIterator = (Iterator <MIRTransformationDataAttribute>) (Iterator <?>) transformationStoreContent.getFeatureIterator();
                while (attributeIterator.hasNext())
                {
                    MIRTransformationDataAttribute outAttr = attributeIterator.next();
                    MIRFeatureMap feaMap = new MIRFeatureMap();
                    feaMap.addDestinationFeature(outAttr);
                    // The input iterator is fetched again for each attribute because the previous
                    // one was exhausted by the source-classifier loop above.
                    dataSetInputIterator = genericTransformation.getInputTransformationDataSetIterator();
                    while (dataSetInputIterator.hasNext())
                    {
                        // Matching is by name only. For example, output attribute id with inputs
                        // A(id, name) and B(code) yields a feature map from A.id alone. If no
                        // input has id, the feature map still gets added with a destination and no
                        // sources.
                        MIRFeature feature = dataSetInputIterator.next().getFeature(outAttr.getName());
                        if (null != feature)
                        {
                            feaMap.addSourceFeature(feature);
                        }
                    }
                    map.addFeatureMap(feaMap);
                }
                genericTransformation.addClassifierMap(map);
            }
        }
    }
}
