/*
 * Converts the models listed in a repository's directory structure for ETL use, saving the results
 * back through a MIRMixManager. Store models of store type 2 or 0 have imported namespace elements
 * of three kinds moved into their data packages; a type 1 store is first switched to type 0 and
 * reverse engineered. Each query mapping content is replaced by a new design task content that
 * takes over all of its links. That content holds the data flow model built by QueryToDataFlow.
 * The result tells whether any relevant model was found, and an error is logged when none was.
 */
package MITI.converter.etl;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRRolapLib;
import MITI.converter.MIRModelConverter;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiDesignTaskContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiQueryMappingContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationTaskModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * ETL converter main class.
 */
public class MIREtlModelConverter extends MIRModelConverter {
  private static final String NAME = "ETL";

  /**
   * constructor
   */
  public MIREtlModelConverter() {
    // Declares what this converter accepts: element kind 286 and directory structure kinds 0 and
    // 2.
    acceptsElement((short) 286);
    acceptsDirectoryStructure((byte) 0);
    acceptsDirectoryStructure((byte) 2);
  }

  @Override
  protected String getName() {
    return NAME;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected boolean convert(File repositoryFile) throws MIRException {
    MIRMixManager mixManager = new MIRMixManager(logger, repositoryFile.getParentFile());
    MIRDirectoryStructureModel root = mixManager.loadDirectoryStructure();
    // An unsupported structure returns false before anything is loaded, logged or saved.
    if (!supports(root)) {
      return false;
    }

    // scanning members for physical stores
    ObjectCollector collector = new ObjectCollector(new short[]{159});
    collector.collect(root);
    boolean modelsExist = false;
    // getObjects is untyped, so the set is cast raw and each element is assumed to be a
    // MIRContent.
    for (MIRContent content : (Set<MIRContent>) (Set) collector.getObjects()) {
      if (content.isInstanceOf((short) 295)) {
        MIRStoreModel model = (MIRStoreModel) mixManager.loadModel(content);
        // store type 1 is turned into store type 0 and reverse engineered
        if (model.getStoreType() == 1) {
          convertModelStoreType(model, (byte) 0);
          new MIRRolapLib().reverseEngineerROLAPModel(model, logger);
        }

        // This is tested after the type 1 conversion, so such a model qualifies as type 0; a store
        // of any other type is loaded and deleted without saving.
        if (model.getStoreType() == 2 || model.getStoreType() == 0) {
          modelsExist = true;
          // The content is saved only when at least one namespace element was moved.
          if (convertToPhysicalStore(model)) {
            mixManager.saveModel(content);
          }
        }
        model.delete();
      }
      else if (content.isInstanceOf((short) 299)) {
        MIRDiQueryMappingContent queryContent = (MIRDiQueryMappingContent) content;
        MIRQueryMapping queryModel = (MIRQueryMapping) mixManager.loadModel(content);

        modelsExist = true;
        // move every link of the query mapping content over to a new design task content
        MIRDiDesignTaskContent taskContent = new MIRDiDesignTaskContent();
        taskContent.setFrom(queryContent);
        // Each loop detaches the first remaining link and reattaches it to the task content, so
        // the count drops until none are left.
        while (queryContent.getClientOfConnectionCount() > 0) {
          MIRConnection connection = (MIRConnection) queryContent.getClientOfConnections().first();
          connection.removeClientContent();
          connection.addClientContent(taskContent);
        }
        while (queryContent.getClientOfDiEmbeddingCount() > 0) {
          MIRDiEmbedding diEmbedding = (MIRDiEmbedding) queryContent.getClientOfDiEmbeddings().first();
          diEmbedding.removeClientDiDesignContent();
          diEmbedding.addClientDiDesignContent(taskContent);
        }
        while (queryContent.getSupplierOfDiEmbeddingCount() > 0) {
          MIRDiEmbedding diEmbedding = (MIRDiEmbedding) queryContent.getSupplierOfDiEmbeddings().first();
          diEmbedding.removeSupplierDiDesignContent();
          diEmbedding.addSupplierDiDesignContent(taskContent);
        }
        while (queryContent.getImplementationDiRuntimeContentCount() > 0) {
          MIRDiRuntimeContent diRuntimeContent = (MIRDiRuntimeContent) queryContent.getImplementationDiRuntimeContents()
              .first();
          diRuntimeContent.removeImplementationOfDiDesignContent(queryContent);
          diRuntimeContent.addImplementationOfDiDesignContent(taskContent);
        }

        // The conversion runs after the links are moved, so the task content already carries them
        // when the model is added.
        MIRTransformationTaskModel taskModel = convertQueryMapping(taskContent, queryModel);

        queryModel.delete();
        // A content held directly by the root is swapped there; otherwise it is swapped inside its
        // folder.
        if (queryContent.getFolderContentModel() != null) {
          root.removeFolderContent(queryContent);
          root.addFolderContent(taskContent);
        }
        else {
          MIRFolder folder = queryContent.getFolder();
          folder.removeFolderContent(queryContent);
          folder.addFolderContent(taskContent);
        }

        // The task content is saved before its model is deleted.
        mixManager.saveModel(taskContent);
        taskModel.delete();
      }
      else if (content.isInstanceOf((short) 279)) {
        // Content of kind 279 counts as an existing model but is left unchanged.
        modelsExist = true;
      }
    }
    if (!modelsExist) {
      MBCONV.ERR_NO_MODELS_FOR_ETL.log(logger);
    }
    // The structure is saved even when no models were found.
    mixManager.saveDirectoryStructure(root);
    return modelsExist;
  }

  /**
   * Builds the data flow model with a new QueryToDataFlow, attaches it to the task content and
   * returns it so the caller can delete it after saving.
   */
  private MIRTransformationTaskModel convertQueryMapping(MIRDiDesignTaskContent taskContent, MIRQueryMapping queryModel) {
    QueryToDataFlow converter = new QueryToDataFlow();
    MIRTransformationTaskModel taskModel = converter.convert(queryModel, logger);
    taskContent.addModel(taskModel);
    return taskModel;
  }

  /**
   * Returns true if any element was moved in any data package; a model without packages or
   * matching imports returns false.
   */
  private boolean convertToPhysicalStore(MIRStoreModel model) {
    boolean isUpdated = false;
    for (MIRDataPackage dataPackage : model.getDataPackages()) {
      // Matches are gathered first and moved afterwards, so the imported list is not changed while
      // it is being iterated.
      ArrayList<MIRNamespaceElement> importedElements = new ArrayList<MIRNamespaceElement>();
      for (MIRNamespaceElement namespaceElement : dataPackage.getImportedNamespaceElements()) {
        if (namespaceElement.isInstanceOf((short) 13) || namespaceElement.isInstanceOf((short) 209)
            || namespaceElement.isInstanceOf((short) 25)) {
          importedElements.add(namespaceElement);
        }
      }
      // imported elements of these kinds become owned by the data package
      for (MIRNamespaceElement element : importedElements) {
        dataPackage.removeImportedNamespaceElement(element);
        // The element's current namespace is cleared before the data package takes ownership of
        // it.
        element.removeNamespace();
        dataPackage.addNamespaceElement(element);
        isUpdated = true;
      }
    }
    return isUpdated;
  }
}
