package MITI.stitching.memory;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.logical.GlossaryModel;
import MITI.stitching.memory.microstrategy.report.ReportModel;
import MITI.stitching.memory.nativeid.StoreConnection;
import MITI.stitching.memory.nativeid.StoreModel;
import MITI.stitching.memory.sapbw.SourceSystemModel;

/**
 * Static dispatcher that picks a store-specific stitcher from the connection's matching rule.
 */
public class StitchingUtil {

    /**
     * Computes the matches between the objects in two models.
     *
     * @param userModel The model holding the store connection.
     * @param store     The store model to stitch to.
     * @param connection The connection object
     * @return The result of the stitching operation.
     */
    public static StitchingResult matchModels(MIRModel userModel, MIRConnection connection, MIRStoreModel store) throws MIRException {
        // The connection's name is the key used to find the matching store connection in the user
        // model.
        final String storeModelName = connection.getName();
        final MIRStoreConnection storeConnection = findStoreConnection(userModel, storeModelName);
        if (storeConnection == null) {
            // The error names the model's content when there is one, and otherwise the model
            // itself.
            final String modelName = userModel.getContent() != null ? userModel.getContent().getName() : userModel.getName();
            throw new StitchingException(STCHU.ERR_STITCHING_CONNECTION_RULE_MISTMATCH.getMessage(storeModelName, modelName));
        }

        short rule = connection.getMatchingRule();
        // Rules are deserialized for every call, but only the native ID, relational, flat file and
        // dimensional stitchers receive them.
        return matchModels(storeConnection, store, StitchingRule.deserialize(connection.getRules()), rule);
    }

    /**
     * Computes the matches between the objects in two models.
     *
     * @param store     The linking store object
     * @param userModel The store model to stitch to.
     * @param rule      The rule optional mapping rule to characterize the mapping between the models object.
     * @param matchingRule The connection rule to which the match will be performed.
     * @return The result of the stitching operation.
     */
    private static StitchingResult matchModels(MIRStoreConnection store, MIRStoreModel userModel, StitchingRule rule, short matchingRule) throws MIRException {

        // AUTO is resolved here and never reaches the dispatch below. If the store already has
        // connection elements or classifiers, store type 4 uses report-by-name and every other
        // type uses native ID. Otherwise the store type alone decides, and unknown types are
        // rejected.
        if (matchingRule == StitchingResult.MATCHING_RULE_AUTO) {
            final boolean hasRules = store.getConnectionElementCount() > 0 || store.getConnectionClassifierCount() > 0;
            if (hasRules){
                if (store.getStoreType() == 4) {
                    matchingRule = StitchingResult.MATCHING_RULE_REPORT_BY_NAME;
                } else {
                    matchingRule = StitchingResult.MATCHING_RULE_NATIVE_ID;
                }
            }
            // Select a matching rule depending on the store type.
            else if (store.getStoreType() == 0) {
                matchingRule = StitchingResult.MATCHING_RULE_RELATIONAL;
            } else if (store.getStoreType() == 2) {
                matchingRule = StitchingResult.MATCHING_RULE_FLAT_FILE;
            } else if (store.getStoreType() == 1) {
                matchingRule = StitchingResult.MATCHING_RULE_DIMENSIONAL;
            } else if (store.getStoreType() == 3) {
                matchingRule = StitchingResult.MATCHING_RULE_NAMESPACE;
            } else if (store.getStoreType() == 4) {
                matchingRule = StitchingResult.MATCHING_RULE_REPORT_BY_NAME;
            } else {
                throw new StitchingException(STCHU.ERR_UNSUPPORTED_STITCHING.getMessage());
            }
        }

        if (matchingRule == StitchingResult.MATCHING_RULE_NATIVE_ID) {
            final StoreConnection connection = new StoreConnection(store);
            return connection.stitch(new StoreModel(userModel), rule);
        }
        if (matchingRule == StitchingResult.MATCHING_RULE_REPORT_BY_NAME) {
            final MITI.stitching.memory.microstrategy.report.StoreConnection connection = new MITI.stitching.memory.microstrategy.report.StoreConnection(store);
            return connection.stitch(new ReportModel(userModel));
        }
        // BI summary reuses the relational stitcher and differs only by the final flag being true.
        if (matchingRule == StitchingResult.MATCHING_RULE_RELATIONAL || matchingRule == StitchingResult.MATCHING_RULE_BI_SUMMARY) {
            final MITI.stitching.memory.relational.StoreConnection connection = new MITI.stitching.memory.relational.StoreConnection(store);
            return connection.stitch(new MITI.stitching.memory.relational.StoreModel(userModel), rule, matchingRule == StitchingResult.MATCHING_RULE_BI_SUMMARY);
        }
        if (matchingRule == StitchingResult.MATCHING_RULE_FLAT_FILE) {
            final MITI.stitching.memory.flatfile.StoreConnection connection = new MITI.stitching.memory.flatfile.StoreConnection(store);
            return connection.stitch(new MITI.stitching.memory.flatfile.StoreModel(userModel), rule);
        }
        if (matchingRule == StitchingResult.MATCHING_RULE_SAPBW_DATA_SOURCE) {
            final MITI.stitching.memory.sapbw.StoreConnection connection = new MITI.stitching.memory.sapbw.StoreConnection(store);
            return connection.stitch(new SourceSystemModel(userModel));
        }
        // The final flag is true only for MATCHING_RULE_DIMENSIONAL and false for the
        // case-insensitive variant.
        if (matchingRule == StitchingResult.MATCHING_RULE_DIMENSIONAL || matchingRule == StitchingResult.MATCHING_RULE_DIMENSIONAL_CASE_INSENSITIVE ) {
            final MITI.stitching.memory.olap.StoreConnection connection = new MITI.stitching.memory.olap.StoreConnection(store);
            return connection.stitch(new MITI.stitching.memory.olap.StoreModel(userModel), rule, matchingRule == StitchingResult.MATCHING_RULE_DIMENSIONAL );
        }
        if (matchingRule == StitchingResult.MATCHING_RULE_NAMESPACE) {
            final MITI.stitching.memory.logical.StoreConnection connection = new MITI.stitching.memory.logical.StoreConnection(store);
            // Type 266 models go to the glossary stitcher. The cast goes through Object because
            // the two static types are unrelated.
            if (userModel.isInstanceOf((short) 266)){
                return connection.stitch(new GlossaryModel((MIRGlossaryModel) (Object) userModel));
            } else {
                return connection.stitch(new MITI.stitching.memory.logical.StoreModel(userModel));
            }
        }
        // Rules with no branch above, such as JAVASCRIPT, PATH, DOCUMENTER, SEMANTIC_MAP and
        // NATIVE_ID_PATH, end here as unsupported.
        throw new StitchingException(STCHU.ERR_UNSUPPORTED_STITCHING.getMessage());
    }

    /**
     * Find a store connection from a model object.
     *
     * @param userModel The user model to search for connection.
     * @param name      The name of the connection to find.
     * @return The connection object, or null if not found.
     */
    public static MIRStoreConnection findStoreConnection(MIRModel userModel, String name) {
        // matchModels treats a null result as a missing connection and throws.
        return userModel.getStoreConnection(name);
    }
}
