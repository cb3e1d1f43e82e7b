/*
 * Holds the HDFS import settings as a mutable bean. The configuration directory is fixed at
 * construction, and the other values are set afterwards. Their setters normalise input, so the key
 * tab is never null and an empty proxy reads as null.
 */
package MITI.bridges.HadoopDistributedFileSystem.Import.options;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The options of an HDFS import: the Hadoop configuration directory, the folders to import and
 * the Kerberos login.
 */
public class ImportOptions {

  private final String configDir;
  private Set<String> directories = new LinkedHashSet<String>();
  private String keyTabFile = "";
  private String user = "";
  private String userProxy = null;

  public ImportOptions(String configDir) {
    this.configDir = configDir;
  }

  /**
   * The folders to import; empty for the user's home directory.
   */
  public Set<String> getDirectories() {
    // Returns the stored set itself, so changes made by the caller are seen by later reads.
    return directories;
  }

  /**
   * Sets the folders to import from a list separated by ';'.
   */
  public void setDirectories(String directories) {
    // Example: "a; ;b;a" yields {a, b} in that order, because entries are trimmed, blanks dropped
    // and repeats removed by the set; null yields an empty set.
    this.directories = new LinkedHashSet<String>();
    if (directories != null) {
      for (String dir : directories.split(";")) {
        if (!dir.trim().isEmpty()) {
          this.directories.add(dir.trim());
        }
      }
    }
  }

  public String getKeyTabFile() {
    return keyTabFile;
  }

  public void setKeyTabFile(String keyTabFile) {
    this.keyTabFile = (keyTabFile == null) ? "" : keyTabFile;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    // Unlike the key tab, null is stored as given.
    this.user = user;
  }

  /**
   * The user the Kerberos user acts for, or null when it acts for itself.
   */
  public String getUserProxy() {
    return userProxy;
  }

  public void setUserProxy(String userProxy) {
    this.userProxy = (userProxy == null || userProxy.isEmpty()) ? null : userProxy;
  }
}
