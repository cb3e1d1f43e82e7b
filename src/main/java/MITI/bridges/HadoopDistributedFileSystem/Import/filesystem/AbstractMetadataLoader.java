/*
 * Holds what a vendor-specific HDFS loader collects: descriptive fields for the model and a list
 * of File objects. Subclasses implement loadFiles, which loadMetadata calls once per requested
 * directory, and register the results through addFile. ModelProcessor later reads the getters and
 * consumes the list. The version defaults to 2.5, and missing dates fall back to the current time.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.filesystem;

import MITI.MIRException;
import MITI.bridges.HadoopDistributedFileSystem.Import.filesystem.objects.File;
import MITI.bridges.HadoopDistributedFileSystem.Import.options.ImportOptions;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public abstract class AbstractMetadataLoader {

  protected ImportOptions options = null;
  protected MIRDataTypeConverter typeConverter = null;
  protected String uri = "";
  protected String name = "";
  protected String vendorName = "";
  protected String productName = "";
  protected String description = "";
  protected int majorVersion = 0;
  protected int minorVersion = 0;
  protected String strVersion = "";
  protected MIRDate creationDate = null;
  protected MIRDate modificationDate = null;
  private ArrayList<File> files = new ArrayList<>();

  public AbstractMetadataLoader(ImportOptions importOptions) throws MIRException {
    this.options = importOptions;

    // These are defaults; with 2 and 5, strVersion becomes "2.5". The fields are protected, so a
    // subclass can change them.
    majorVersion = 2;
    minorVersion = 5;
    strVersion = majorVersion + "." + minorVersion;
  }

  protected final void addFile(File dir) {
    // A null file is dropped rather than stored.
    if (dir != null) {
      files.add(dir);
    }
  }

  public final List<File> getFiles() {
    // Returns the live list, not a copy, and ModelProcessor empties it while building the model.
    return files;
  }

  /**.
   * Loads file metadata for each given directory, or for the default location when none is given
   */
  public final void loadMetadata(Set<String> directories) throws MIRException {
    // An empty set leads to a single loadFiles(null) call, which leaves the default location to
    // the subclass. A null set throws NullPointerException.
    if (directories.size() == 0) {
      loadFiles(null);
    } else {
      for (String dir : directories) {
        loadFiles(dir);
      }
    }
  }

  protected abstract void loadFiles(String dir) throws MIRException;

  public abstract boolean test();

  public String getURI() {
    return uri;
  }

  public String getName() {
    return name;
  }

  public String getVendorName() {
    return vendorName;
  }

  public String getProductName() {
    return productName;
  }

  public String getDescription() {
    return description;
  }

  public int getMajorVersion() {
    return majorVersion;
  }

  public int getMinorVersion() {
    return minorVersion;
  }

  /**.
   * function to replace single quotes with doubled ones
   */
  protected String escapeQuotes(String text) {
    // The single quote has no special meaning as a regex, so "it's" becomes "it''s". A null input
    // stays null.
    return (text == null) ? null : text.replaceAll("'", "''");
  }

  public String getDbType() {
    return "HDFS";
  }

  public MIRDate getModificationDate() {
    if (modificationDate == null) {
      // With no stored date, each call builds a fresh current-time date, so two calls can return
      // different instants.
      return getDefaultDate();
    }
    return modificationDate;
  }

  public MIRDate getCreationDate() {
    if (creationDate == null) {
      return getDefaultDate();
    }
    return creationDate;
  }

  protected MIRDate getDefaultDate() {
    return new MIRDate(new Date());
  }
}
