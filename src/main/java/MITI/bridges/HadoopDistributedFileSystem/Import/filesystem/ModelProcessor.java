/*
 * Turns the files collected by an AbstractMetadataLoader into a MIRStoreModel. importMetadata
 * stores the bridge and loader in fields, builds the model with its system properties and attaches
 * the bridge's metadata origin. It then drains the loader's file list, creating a flat text file
 * for each entry inside a chain of design packages that mirrors its parent path. Packages are
 * found by name, so they are shared between files, and the model field must be set before any
 * directory is processed.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem;

import MITI.MIRException;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.objects.File;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.messages.MIRApacheHDFS.MBI_HDFS_COMMON;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;

import java.util.Map;

/**.
 * Model-processing methods.
 */
public class ModelProcessor {

  private static final String DEAFULT_MODEL_NAME = "HDFS";
  private MIRStoreModel model;
  private AbstractImportBridge bridge = null;
  private AbstractMetadataLoader hadoop = null;

  private MIRStoreModel createModel() {
    // This local shadows the model field. importMetadata assigns the result to the field before
    // any file is created, and processDirectory relies on that.
    final MIRStoreModel model = new MIRStoreModel();
    model.setSystemMajorVersion(hadoop.getMajorVersion());
    model.setSystemMinorVersion(hadoop.getMinorVersion());
    model.setSystemReleaseVersion(2);
    model.setSystemType(bridge.getSystemType());
    model.setSystemTypeOld(bridge.getSystemType());
    model.setComment(hadoop.getDescription());
    model.setStoreType((byte) 2);

    model.setCreationTime(hadoop.getCreationDate());
    model.setModificationTime(hadoop.getModificationDate());

    //Add extended properties
    String origin = hadoop.getURI();
    String name = hadoop.getName();
    MIRPropertyType pt;

    // The URI property type is registered even when the loader has no URI, but a value is set only
    // when the URI is non-empty.
    pt = MIRUdpLib.fetchPropertyType(model, (short) 2, "URI",
        (byte) 0, "", "", "SQL_VARCHAR", true);
    if (origin != null && origin.length() > 0) {
      MIRUdpLib.setPropertyValue(pt, origin, model);
    }
    // A null or empty loader name falls back to "HDFS".
    if (name == null || "".equals(name)) {
      model.setName(DEAFULT_MODEL_NAME);
    } else {
      model.setName(name);
    }

    return model;
  }

  /**.
   * adds a fixed-width descriptor to the file
   */
  public static void setFileDescriptor(MIRFlatTextFile file) {
    final String fname = file.getName();
    final MIRFixedWidthFileDescriptor cmdLine
            = new MIRFixedWidthFileDescriptor();
    cmdLine.setDecimalSeparator(".");
    cmdLine.setFirstRowsToSkip(1);

    cmdLine.setName(fname);
    file.addFlatFileDescriptor(cmdLine);

  }

  private MIRClassifier createFile(File file) throws MIRException {

    MIRDesignPackage parent = getDirectory(file.getParentPath());
    // The result is null only when the path splits into no parts, as "/" does, and such a file is
    // left out of the model.
    if (parent == null) {
      return null;
    }

    final MIRFlatTextFile mirFile = new MIRFlatTextFile();
    mirFile.setName(file.getName());
    mirFile.setNativeType("FILE");

    setFileDescriptor(mirFile);
    parent.addNamespaceElement(mirFile);
    importFileUDPS(file, mirFile);

    return mirFile;
  }

  private MIRDesignPackage getDirectory(String dirPath) {
    // String.split drops trailing empty parts but keeps a leading one. So "/data/in/" gives "",
    // "data" and "in", which nest as a top-level package named "" holding data, which holds in. A
    // null path throws NullPointerException.
    String[] paths = dirPath.split("/");
    MIRDesignPackage parent = null;
    for (String path : paths) {
      parent = processDirectory(parent, path);
    }
    return parent;
  }

  private MIRDesignPackage processDirectory(MIRDesignPackage parent, String path) {
    MIRDesignPackage mpackage = null;
    MIRNamespaceElement elem = null;
    // Top-level segments are looked up among the model's packages, and deeper ones among the
    // parent's elements.
    if (parent != null) {
      elem = parent.getNamespaceElement(path);
    } else {
      elem = model.getDesignPackage(path);
    }
    // Only an existing design package is reused. Any other element with that name leads to a new
    // package being added beside it.
    if (elem != null && elem instanceof MIRDesignPackage) {
      mpackage = (MIRDesignPackage) elem;
    }
    if (mpackage == null) {
      mpackage = new MIRDesignPackage();
      mpackage.setName(path);
      if (parent == null) {
        model.addDesignPackage(mpackage);
      } else {
        parent.addNamespaceElement(mpackage);
      }

    }
    return mpackage;
  }

  void setProperty(MIRStoreModel model, MIRElement elem, short elementType, String propertyName,
      String propertyValue) {
    MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, elementType,
        propertyName, (byte) 0, "", "", "SQL_VARCHAR",
        true);
    // A null or empty value leaves the property unset on the element.
    if (propertyValue != null && propertyValue.length() > 0) {
      MIRUdpLib.setPropertyValue(pt, propertyValue, elem);
    }

  }

  /**.
   * Imports extended definitions to the model
   */
  @SuppressWarnings("rawtypes")
  private void importFileUDPS(File file, MIRFlatTextFile mirFile) {
    for (Object obj : file.getUDPs()) {
      // Each UDP must be a Map.Entry with a String key and a String value, or a ClassCastException
      // is thrown.
      Map.Entry entry = (Map.Entry) obj;
      String propertyName = (String) entry.getKey();
      String propertyValue = (String) entry.getValue();
      setProperty(model, mirFile, mirFile.getElementType(), propertyName, propertyValue);
    }
  }

  /**.
   * Imports metadata from specified vendor
   */
  MIRStoreModel importMetadata(AbstractImportBridge bridge, AbstractMetadataLoader hadoop) throws MIRException {
    this.bridge = bridge;
    this.hadoop = hadoop;
    MBI_HDFS_COMMON.MSG_SET_MODELPROP.log();
    // This must follow the field assignments above, because createModel reads hadoop and bridge.
    model = createModel();

    MBI_HDFS_COMMON.MSG_CREATING_METAORIGIN.log();
    model.addMetadataOrigin(bridge.getMetadataOrigin());

    //Create file classifiers and their directory packages
    if (!hadoop.getFiles().isEmpty()) {
      MBI_HDFS_COMMON.MSG_CREATING_CLASSFIERS.log(hadoop.getFiles().size());
      // Removing from the end processes files in reverse order of addition and leaves the loader's
      // list empty. A second import from the same loader therefore finds no files.
      while (!hadoop.getFiles().isEmpty()) {
        final File file = hadoop.getFiles().remove(hadoop.getFiles().size() - 1);
        createFile(file);
      }
    }

    return model;

  }

}
