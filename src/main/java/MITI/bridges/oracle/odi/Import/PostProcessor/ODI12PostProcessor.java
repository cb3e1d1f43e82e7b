/*
 * Supplies the ODI 12 versions of the shared ODI post-processing hooks. The constructor hands an
 * ODIDesignTreeEmbedding to the common constructor. The overrides provide an
 * ODIMappingExpressionParser, a native model id made from the content name plus a suffix, and a
 * dedicated profile for root models of element type 276.
 */
package MITI.bridges.oracle.odi.Import.PostProcessor;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.bridges.oracle.odi.common.postprocessor.ODIPostProcessor;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * ODI12 metadata post-processor
 */
public class ODI12PostProcessor extends ODIPostProcessor {
	public ODI12PostProcessor(MIRLogger logger, MIRMixManager mixManager, ArrayList<MIRParameterFinder> parameterFinders,
							  int imvParserType, MIRDirectoryStructureModel dsModel, List<MIRFolderContent> contentImportList) {
		// Instantiate the appropriate classes and call the common ODI constructor
		super(logger,
				mixManager,
				parameterFinders,
				imvParserType,
				dsModel,
				new ODIDesignTreeEmbedding(mixManager),
				contentImportList);
	}

	protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap featureMap) {
        // The parser receives this processor, its parser type, and the expression database type
        // derived from the given feature map.
        return new ODIMappingExpressionParser(this, imvParserType, getTransformationExpressionDbType(featureMap));
    }

    protected String getModelNativeId(MIRStoreContent modelContent, String modelSuffix) {
        // For example, content "SALES" with suffix "SRC" yields "SALES_SRC".
        return modelContent.getName() + "_" + modelSuffix;
    }

    @Override
    protected int getModelProfileId(MIRModel rootModel)
    {
        // Only element type 276 gets the mapping profile; every other type keeps the inherited
        // choice.
        switch (rootModel.getElementType())
        {
            case 276:
                return ProfileIds.ORACLE_DATA_INTEGRATOR__MAPPING;
            default:
                return super.getModelProfileId(rootModel);
        }
    }
}
