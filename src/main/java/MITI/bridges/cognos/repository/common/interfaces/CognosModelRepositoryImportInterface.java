package MITI.bridges.cognos.repository.common.interfaces;

import MITI.bridges.javabridgeinterface.BridgeInterface;

/**
 * The bridge interface kind that imports one model from a Cognos repository: ClassPathBuilder runs it
 * with the bridge's RepositoryModelImport class and the model path as the repository subset.
 */
public interface CognosModelRepositoryImportInterface extends BridgeInterface {
}
