package MITI.bridges.cognos.repository.common.interfaces;

import MITI.bridges.javabridgeinterface.BridgeInterface;

/**
 * The bridge interface kind that imports one report from a Cognos repository: ClassPathBuilder runs it
 * with the bridge's RepositoryReportImport class and the report path as the repository subset.
 */
public interface CognosReportRepositoryImportInterface extends BridgeInterface {
}
